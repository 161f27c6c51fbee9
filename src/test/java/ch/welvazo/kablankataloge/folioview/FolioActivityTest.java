/*
 * Tests FolioActivity end to end through FolioScreen's helpers, on the sample folio and on folders
 * written to a temporary directory. The tests cover opening by path or by URI, which article shows
 * first, empty titles, closing with a toast on bad input, waiting for a needed rotation, reopening
 * from the library, and bitmap release. Page widths identify what shows: the cover is 30 px and
 * the story 40 px.
 */
package ch.welvazo.kablankataloge.folioview;

import static ch.welvazo.kablankataloge.folioview.FolioScreen.SAMPLE;
import static ch.welvazo.kablankataloge.folioview.FolioScreen.folderIntent;
import static ch.welvazo.kablankataloge.folioview.FolioScreen.open;
import static ch.welvazo.kablankataloge.folioview.FolioScreen.pageView;
import static ch.welvazo.kablankataloge.folioview.FolioScreen.pageWidth;
import static ch.welvazo.kablankataloge.folioview.FolioScreen.settle;
import static ch.welvazo.kablankataloge.folioview.FolioScreen.writeFolio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import ch.welvazo.kablankataloge.AppStartTest;
import ch.welvazo.kablankataloge.LibraryActivity;
import ch.welvazo.kablankataloge.MainApplication;
import ch.welvazo.kablankataloge.R;
import ch.welvazo.kablankataloge.folioview.model.FolioViewModel;
import ch.welvazo.kablankataloge.folioview.toc.TocListView;
import ch.welvazo.kablankataloge.model.Article;
import ch.welvazo.kablankataloge.model.Folio;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FolioActivityTest {

    /**
     * The format slots are, in order, bindingDirection, article a's orientation and article b's
     * orientation.
     */
    private static final String TWO_ARTICLES = "<folio id=\"two\" title=\"Two\" bindingDirection=\"%s\">"
            + "<article id=\"a\" title=\"A\" orientation=\"%s\"/><article id=\"b\" title=\"B\" orientation=\"%s\"/></folio>";

    @Rule public TemporaryFolder _temp = new TemporaryFolder();

    @Test
    public void opensAFolderOnItsFirstArticle() throws Exception {
        FolioActivity activity = open(folderIntent(SAMPLE)).get();

        assertFalse(activity.isFinishing());
        // A 30 px page is the sample's cover, so the folio opened on its first article.
        assertEquals(30, pageWidth(activity));
        assertEquals("Sample Folio", activity.getActionBar().getTitle());
        TocListView toc = (TocListView) FolioScreen.root(activity).getChildAt(1);
        assertEquals(3, toc.getCount());
        assertEquals("The Story", toc.getItemAtPosition(1));
        Folio folio = currentFolio();
        for (Article article : folio.getArticles()) {
            // Overlays are non-null on every article, so all articles were parsed, not only the
            // one on screen.
            assertTrue(article.getId(), article.getOverlays() != null);
        }
        assertEquals("gallery", folio.getPartsMap().get("story").getOverlays().get(0).getId());
    }

    @Test
    public void opensAFolderGivenAsAUriWithAnotherManifest() throws Exception {
        File dir = writeFolio(_temp.newFolder(), "Issue.xml", String.format(TWO_ARTICLES, "left", "both", "both"), "a", "b");
        // The folder is passed as a Uri instead of a path string, and the manifest has a name
        // other than Folio.xml.
        FolioActivity activity = open(FolioScreen.intent().putExtra(FolioActivity.ARG_FOLIO_DIR, Uri.fromFile(dir)).putExtra(FolioActivity.ARG_FOLIO_MANIFEST, "Issue.xml")).get();
        assertFalse(activity.isFinishing());
        // Written articles reuse the sample's cover image, hence 30 px here too.
        assertEquals(30, pageWidth(activity));
        assertEquals("Two", activity.getActionBar().getTitle());
    }

    @Test
    public void opensARightBoundFolioOnItsLastArticle() throws Exception {
        File dir = writeFolio(_temp.newFolder(), "Folio.xml", String.format(TWO_ARTICLES, "right", "both", "both"), "a", "b");
        open(folderIntent(dir));
        // Right binding starts the focus on the last article, which is index 1 of two.
        assertEquals(1, currentFolio().getScrollPosition().getFocusIndex());
    }

    @Test
    public void listsAnUntitledArticleAndFolioWithAnEmptyTitle() throws Exception {
        File dir = writeFolio(_temp.newFolder(), "Folio.xml", "<folio id=\"u\"><article id=\"a\"/><article id=\"b\" title=\"B\"/></folio>", "a", "b");
        ActivityController<FolioActivity> folio = open(folderIntent(dir));
        // Article a has no title attribute, so its contents entry is an empty string.
        assertEquals("", ((TocListView) FolioScreen.root(folio.get()).getChildAt(1)).getItemAtPosition(0));
        // Pausing and then settling lets the pause work finish before the library lists the
        // untitled folio.
        folio.pause();
        settle(folio.get());
        assertEquals("", AppStartTest.libraryList(Robolectric.setupActivity(LibraryActivity.class)).getItemAtPosition(0));
    }

    @Test
    public void closesWithoutAReadableFolio() throws Exception {
        Intent noDir = FolioScreen.intent().putExtra(FolioActivity.ARG_FOLIO_SCHEME, "file");
        File noManifest = _temp.newFolder();
        File malformed = writeFolio(_temp.newFolder(), "Folio.xml", "<folio id=\"x\"><article id=\"a\">");
        File noId = writeFolio(_temp.newFolder(), "Folio.xml", "<folio><article id=\"a\"/></folio>");
        // The five cases are no extras, a scheme without a folder, a folder without a manifest, an
        // unterminated manifest, and a folio with no id.
        for (Intent intent : new Intent[] {FolioScreen.intent(), noDir,
                folderIntent(noManifest), folderIntent(malformed), folderIntent(noId)}) {
            // Calling create alone is enough, because each of these cases must finish during
            // onCreate.
            assertTrue(Robolectric.buildActivity(FolioActivity.class, intent).create().get().isFinishing());
        }
    }

    @Test
    public void closesWithInvalidArticles() throws Exception {
        // Article a is portrait only and article b landscape only, so no single orientation fits
        // both.
        File noSharedOrientation = writeFolio(_temp.newFolder(), "Folio.xml", String.format(TWO_ARTICLES, "left", "portrait", "landscape"), "a", "b");
        FolioActivity activity = Robolectric.buildActivity(FolioActivity.class, folderIntent(noSharedOrientation)).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.toast_invalid_articles_error), ShadowToast.getTextOfLatestToast());

        // Only article a gets files. Article b's manifest is written as truncated XML, and open
        // runs the background parse that hits it.
        File badArticle = writeFolio(_temp.newFolder(), "Folio.xml", String.format(TWO_ARTICLES, "left", "both", "both"), "a");
        FolioScreen.write(new File(badArticle, "b/Folio.xml"), "<article><page");
        // Clears the earlier toast so the assertion below can only see a new one.
        ShadowToast.reset();
        activity = open(folderIntent(badArticle)).get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.toast_invalid_articles_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void waitsForTheRotationAPortraitFolioNeeds() throws Exception {
        File dir = writeFolio(_temp.newFolder(), "Folio.xml", String.format(TWO_ARTICLES, "left", "portrait", "both"), "a", "b");
        // Starting in landscape with a portrait-only article, the activity requests portrait and
        // builds no views until the rotation arrives.
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<FolioActivity> controller = open(folderIntent(dir));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, controller.get().getRequestedOrientation());
        assertEquals(0, ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildCount());

        RuntimeEnvironment.setQualifiers("+port");
        // Delivering the portrait configuration lets the activity build its views, and the cover
        // page then shows.
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        settle(controller.get());
        assertEquals(30, pageWidth(controller.get()));
    }

    @Test
    public void reopensFromTheLibrary() throws Exception {
        ActivityController<FolioActivity> folio = open(folderIntent(SAMPLE));
        ((TocListView) FolioScreen.root(folio.get()).getChildAt(1)).performItemClick(null, 1, 1);
        folio.pause();
        settle(folio.get());

        LibraryActivity library = Robolectric.setupActivity(LibraryActivity.class);
        ListView list = AppStartTest.libraryList(library);
        assertEquals(1, list.getCount());
        // Clicking the single entry starts FolioActivity with the folio's id as an extra.
        list.performItemClick(null, 0, 0);
        Intent reopen = shadowOf(library).getNextStartedActivity();
        assertEquals("sample", reopen.getStringExtra(FolioActivity.ARG_FOLIO_ID));
        FolioActivity reopened = open(reopen).get();
        assertFalse(reopened.isFinishing());
        // It opens on the article it was left on.
        assertEquals(40, pageWidth(reopened));
        assertEquals("Sample Folio", reopened.getActionBar().getTitle());
    }

    @Test
    public void finishingReleasesTheBitmaps() throws Exception {
        ActivityController<FolioActivity> controller = open(folderIntent(SAMPLE));
        // The bitmap is captured first so its recycled state can still be checked after destroy.
        Bitmap page = ((BitmapDrawable) pageView(controller.get()).getDrawable()).getBitmap();
        ImageView view = pageView(controller.get());
        controller.get().finish();
        // Finishes the activity, then pauses, stops and destroys it as the system would. After
        // that the view must have no drawable, the bitmap must be recycled and the view model must
        // hold no folio.
        controller.pause().stop().destroy();
        assertNull(view.getDrawable());
        assertTrue(page.isRecycled());
        assertNull(currentFolio());
    }

    private static Folio currentFolio() {
        // Reads the folio held by the shared view model, which is null once the activity is
        // destroyed.
        return MainApplication.getApplication().getApplicationGraph().get(FolioViewModel.class).getCurrentFolio();
    }
}
