/*
 * Holds a static FolioViewModel field that the application graph fills by static injection.
 */
package ch.welvazo.kablankataloge.folioview.controller;

import ch.welvazo.kablankataloge.folioview.model.FolioViewModel;

import javax.inject.Inject;

public class FolioViewUtils {

    // ApplicationModule lists this class for static injection.
    @Inject static FolioViewModel folioViewModel;
}
