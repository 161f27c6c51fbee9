/*
 * Checks that the view model requests only the orientation every article of the folio allows. An
 * empty folio, or articles with no orientation in common, give NONE. Each case builds a fresh
 * folio from the listed article orientations and asks a new FolioViewModel.
 */
package ch.welvazo.kablankataloge.folioview.model;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import ch.welvazo.kablankataloge.foliomodel.SupportedOrientations;
import ch.welvazo.kablankataloge.model.Article;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.utils.ModificationKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolioViewModelTest {

    @Test
    public void requestsTheOrientationsEveryArticleSupports() {
        SupportedOrientations b = SupportedOrientations.BOTH;
        SupportedOrientations p = SupportedOrientations.PORTRAIT_ONLY;
        SupportedOrientations l = SupportedOrientations.LANDSCAPE_ONLY;
        assertEquals(SupportedOrientations.NONE, request());
        assertEquals(b, request(b, b));
        assertEquals(p, request(b, p, b));
        assertEquals(l, request(l, b));
        assertEquals(SupportedOrientations.NONE, request(p, l));
    }

    /**
     * Each article gets its index and a string a0, a1 and so on, both taken from the list's
     * current size, and shares one ModificationKey with the folio. For example, (BOTH,
     * PORTRAIT_ONLY, BOTH) adds three articles and expects PORTRAIT_ONLY.
     */
    private static SupportedOrientations request(SupportedOrientations... articles) {
        ModificationKey key = new ModificationKey();
        Folio folio = new Folio(key, "f", "F", Uri.parse("file:///f"), false);
        for (SupportedOrientations orientations : articles) {
            folio.getArticles().add(new Article(key, folio, folio.getArticles().size(), "a" + folio.getArticles().size(), null, orientations));
        }
        FolioViewModel viewModel = new FolioViewModel();
        viewModel.setCurrentFolio(folio);
        return viewModel.getOrientationToRequest();
    }
}
