/*
 * Tests FolioXmlReader on the sample folio and on generated folders. readTopLevelFolioXml runs
 * first to yield the folio's articles, and readArticleXml then fills one article's page and
 * overlays from that article's own Folio.xml. One test checks every parsed slideshow value. The
 * other checks that bad slideshows throw FolioReaderException and leave the article's overlays
 * null.
 */
package ch.welvazo.kablankataloge.foliomodel.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.net.Uri;

import ch.welvazo.kablankataloge.MainApplication;
import ch.welvazo.kablankataloge.folioview.FolioScreen;
import ch.welvazo.kablankataloge.model.Article;
import ch.welvazo.kablankataloge.model.Folio;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolioXmlReaderTest {

    @Rule public TemporaryFolder _temp = new TemporaryFolder();

    @Test
    public void readsSlideshowsWithTheirFlagsAndLayouts() throws Exception {
        FolioXmlReader reader = MainApplication.getApplication().getApplicationGraph().get(FolioXmlReader.class);
        Folio folio = reader.readTopLevelFolioXml(new FileInputStream(new File(FolioScreen.SAMPLE, "Folio.xml")),
                Uri.fromFile(FolioScreen.SAMPLE));
        // Index 1 is the sample's story article, which carries the slideshow.
        Article story = folio.getArticles().get(1);
        reader.readArticleXml(story);

        // Page paths resolve against the article's own folder inside the folio folder.
        assertEquals(new File(FolioScreen.SAMPLE, "story/page.png"), story.getPage().getFile());
        SlideshowOverlay slideshow = (SlideshowOverlay) story.getOverlays().get(0);
        assertTrue(slideshow.autoStart);
        assertEquals(2, slideshow.loopCount);
        assertEquals(1.5f, slideshow.crossFadeImageDelay, 0f);
        assertTrue(slideshow.crossFadeImages);
        // Rect takes left, top, right and bottom, so this is a 200 by 100 area whose top-left
        // corner is at (10, 20).
        assertEquals(new Rect(10, 20, 210, 120), slideshow.portraitLayout.displayBounds);
        assertEquals(new File(FolioScreen.SAMPLE, "story/page.png"), slideshow.portraitAssets.get("one").getFile());
        SlideshowOverlay.Button button = slideshow.portraitLayout.buttons.get(0);
        assertEquals(new Rect(0, 0, 20, 10), button.bounds);
        assertEquals("one", button.targetId);
        assertTrue(button.stopEnabled);
        assertNull(slideshow.landscapeLayout);
    }

    @Test
    public void rejectsSlideshowsWithBadValues() throws Exception {
        FolioXmlReader reader = MainApplication.getApplication().getApplicationGraph().get(FolioXmlReader.class);
        // No article ids are passed, so only the top-level manifest exists. Each loop pass then
        // writes a/Folio.xml itself.
        File dir = FolioScreen.writeFolio(_temp.newFolder(),
                "Folio.xml", "<folio id=\"f\"><article id=\"a\"/></folio>");
        Folio folio = reader.readTopLevelFolioXml(new FileInputStream(new File(dir, "Folio.xml")), Uri.fromFile(dir));
        // The three cases are a non-numeric loopCount, a slideshow with no id, and a portrait
        // layout missing values. Each must be rejected.
        for (String slideshow : new String[] {"<slideshow id=\"s\" loopCount=\"often\"/>", "<slideshow/>",
                "<slideshow id=\"s\"><portrait x=\"1\"/></slideshow>"}) {
            FolioScreen.write(new File(dir, "a/Folio.xml"), "<article>" + slideshow + "</article>");
            try {
                reader.readArticleXml(folio.getArticles().get(0));
                throw new AssertionError("read " + slideshow);
            } catch (FolioReaderException expected) {
                // A failed read must not leave partly parsed overlays on the article.
                assertNull(folio.getArticles().get(0).getOverlays());
            }
        }
    }
}
