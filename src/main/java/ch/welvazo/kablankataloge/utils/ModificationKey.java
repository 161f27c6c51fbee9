package ch.welvazo.kablankataloge.utils;

/**
 * An instance is the capability to change the model objects made with it.
 */
public class ModificationKey {
}
