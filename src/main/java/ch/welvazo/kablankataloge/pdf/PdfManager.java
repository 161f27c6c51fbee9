/*
 * An injectable class with no state and an empty constructor.
 */
package ch.welvazo.kablankataloge.pdf;

import javax.inject.Inject;

public class PdfManager {

    @Inject
    public PdfManager() {
    }
}
