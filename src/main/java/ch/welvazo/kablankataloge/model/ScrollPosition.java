/*
 * An immutable focus index with value equality, in which -1, the BEGINNING constant, marks a folio
 * not yet opened.
 */
package ch.welvazo.kablankataloge.model;

/**
 * Where a reader is in a folio: the index of the article in focus.
 */
public class ScrollPosition {

    /** A folio not yet opened. */
    public static final ScrollPosition BEGINNING = new ScrollPosition(-1);

    private final int _focusIndex;

    public ScrollPosition(int focusIndex) {
        _focusIndex = focusIndex;
    }

    public int getFocusIndex() {
        return _focusIndex;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScrollPosition && ((ScrollPosition) other)._focusIndex == _focusIndex;
    }

    @Override
    public int hashCode() {
        // The hash is the index itself, which matches equals: new ScrollPosition(3) equals, and
        // hashes like, any other built from 3.
        return _focusIndex;
    }
}
