/*
 * An immutable base class holding an overlay's id; the slideshow overlays built by the manifest
 * reader are stored as this type.
 */
package ch.welvazo.kablankataloge.foliomodel;

/**
 * Interactive content laid over an article's page.
 */
public class Overlay {

    private final String _id;

    public Overlay(String id) {
        _id = id;
    }

    public String getId() {
        return _id;
    }
}
