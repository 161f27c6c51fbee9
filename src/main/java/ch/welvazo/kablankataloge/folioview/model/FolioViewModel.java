/*
 * Holds the folio the folio screen currently shows, as one instance shared by the gesture listener
 * and others. From that folio's articles it derives which screen orientations to request.
 * getOrientationToRequest needs a current folio to be set.
 */
package ch.welvazo.kablankataloge.folioview.model;

import ch.welvazo.kablankataloge.foliomodel.SupportedOrientations;
import ch.welvazo.kablankataloge.model.Article;
import ch.welvazo.kablankataloge.model.Folio;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio the folio screen shows.
 */
@Singleton
public class FolioViewModel {

    /**
     * volatile, so a folio set on one thread is seen by readers on other threads without locking.
     */
    private volatile Folio _currentFolio;

    @Inject
    public FolioViewModel() {
    }

    public Folio getCurrentFolio() {
        return _currentFolio;
    }

    public void setCurrentFolio(Folio folio) {
        _currentFolio = folio;
    }

    /**
     * @return The orientations that every article of the current folio supports; NONE when they
     *         share none or there are no articles.
     */
    public SupportedOrientations getOrientationToRequest() {
        // Throws NullPointerException if no folio is set. Both flags start true only when there
        // are articles, and each article can only clear them. For example, articles BOTH and
        // PORTRAIT_ONLY leave portrait true and landscape false, which gives PORTRAIT_ONLY.
        boolean portrait = !_currentFolio.getArticles().isEmpty();
        boolean landscape = portrait;
        for (Article article : _currentFolio.getArticles()) {
            SupportedOrientations orientations = article.getSupportedOrientations();
            portrait &= orientations == SupportedOrientations.PORTRAIT_ONLY || orientations == SupportedOrientations.BOTH;
            landscape &= orientations == SupportedOrientations.LANDSCAPE_ONLY || orientations == SupportedOrientations.BOTH;
        }
        // An empty folio keeps both flags false and so falls through to NONE.
        if (portrait) {
            return landscape ? SupportedOrientations.BOTH : SupportedOrientations.PORTRAIT_ONLY;
        }
        return landscape ? SupportedOrientations.LANDSCAPE_ONLY : SupportedOrientations.NONE;
    }
}
