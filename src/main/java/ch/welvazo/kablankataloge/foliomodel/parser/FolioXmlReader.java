/*
 * Parses folio manifests into model objects with a pull parser. readTopLevelFolioXml builds a
 * Folio and its ordered Article list from a stream, and it always closes that stream.
 * readArticleXml later opens one article's own manifest through the content resolver and hands the
 * page asset and slideshow overlays to that article. Slideshow flag attributes are copied onto the
 * public fields of SlideshowOverlay by reflection. After that, portrait and landscape children
 * supply layout bounds, buttons and assets. Every XML, I/O or number failure surfaces as a
 * FolioReaderException.
 */
package ch.welvazo.kablankataloge.foliomodel.parser;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;

import ch.welvazo.kablankataloge.foliomodel.Asset;
import ch.welvazo.kablankataloge.foliomodel.Overlay;
import ch.welvazo.kablankataloge.foliomodel.SupportedOrientations;
import ch.welvazo.kablankataloge.model.Article;
import ch.welvazo.kablankataloge.model.Folio;
import ch.welvazo.kablankataloge.utils.BaseXmlParser;
import ch.welvazo.kablankataloge.utils.ModificationKey;

import com.google.common.io.Closeables;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads folio manifests: the top-level Folio.xml of a folio's folder, and each article's own
 * Folio.xml in the article's folder.
 */
@Singleton
public class FolioXmlReader extends BaseXmlParser {

    /**
     * The manifest name inside each article's folder; only readArticleXml uses it.
     */
    private static final String MANIFEST = "Folio.xml";

    private final Context _context;

    @Inject
    public FolioXmlReader(Context context) {
        _context = context;
    }

    /**
     * @return The folio of the manifest, with its articles; all of them share one new modification key.
     */
    public Folio readTopLevelFolioXml(InputStream content, Uri folioDir) throws FolioReaderException {
        try {
            XmlPullParser parser = createParser(content);
            // nextTag moves past the prolog and whitespace to the root element. require then
            // throws if that root is not <folio>, and the catch below rethrows this as
            // FolioReaderException.
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "folio");
            // One key is shared by the folio and all of its articles.
            ModificationKey key = new ModificationKey();
            // The title may be null. Binding is right-to-left only when the attribute is exactly
            // "right", so a missing attribute means left binding.
            Folio folio = new Folio(key, requireId(parser), parser.getAttributeValue(null, "title"), folioDir,
                    "right".equals(parser.getAttributeValue(null, "bindingDirection")));
            // nextTag returns START_TAG for each child and END_TAG at </folio>, which ends the
            // loop.
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                if ("article".equals(parser.getName())) {
                    String orientation = parser.getAttributeValue(null, "orientation");
                    // The index is the list size before the add, so articles get 0, 1, 2 in
                    // document order. "portrait" maps to PORTRAIT_ONLY and "landscape" to
                    // LANDSCAPE_ONLY; any other value, or a missing one, maps to BOTH.
                    folio.getArticles().add(new Article(key, folio, folio.getArticles().size(), requireId(parser),
                            parser.getAttributeValue(null, "title"),
                            "portrait".equals(orientation) ? SupportedOrientations.PORTRAIT_ONLY
                                    : "landscape".equals(orientation) ? SupportedOrientations.LANDSCAPE_ONLY
                                    : SupportedOrientations.BOTH));
                }
                // Every child, article or not, is passed to skipTag before the next nextTag call;
                // the loop's nextTag must then land on the following sibling or </folio>.
                skipTag(parser);
            }
            return folio;
        } catch (XmlPullParserException | IOException e) {
            throw new FolioReaderException(e);
        } finally {
            // The caller's stream is closed here on success and failure alike.
            Closeables.closeQuietly(content);
        }
    }

    /**
     * Reads the article's own manifest and sets its content: the page and the slideshows.
     */
    public void readArticleXml(Article article) throws FolioReaderException {
        // The article folder is the folio root with the article id appended. For example, root
        // path /data/folio and id a1 give /data/folio/a1, whose manifest is
        // /data/folio/a1/Folio.xml.
        Uri articleDir = Uri.withAppendedPath(article.getFolio().getRootUri(), article.getId());
        // A File form of the folder, used to resolve src attributes relative to the article.
        File dir = new File(articleDir.getPath());
        InputStream content = null;
        try {
            // A manifest that cannot be opened throws FileNotFoundException, an IOException, which
            // becomes FolioReaderException.
            content = _context.getContentResolver().openInputStream(Uri.withAppendedPath(articleDir, MANIFEST));
            XmlPullParser parser = createParser(content);
            parser.nextTag();
            parser.require(XmlPullParser.START_TAG, null, "article");
            // Stays null when there is no <page> child; a later <page> replaces an earlier one.
            Asset page = null;
            List<Overlay> overlays = new ArrayList<Overlay>();
            while (parser.nextTag() == XmlPullParser.START_TAG) {
                if ("page".equals(parser.getName())) {
                    page = new Asset(null, new File(dir, parser.getAttributeValue(null, "src")));
                } else if ("slideshow".equals(parser.getName())) {
                    // readSlideshow reads through </slideshow> itself, so continue skips the
                    // skipTag call below, which would otherwise consume further input.
                    overlays.add(readSlideshow(parser, dir));
                    continue;
                }
                skipTag(parser);
            }
            // Content is set only after the whole manifest parsed, so a failure leaves the article
            // unchanged.
            article.setContent(page, overlays);
        } catch (XmlPullParserException | IOException e) {
            throw new FolioReaderException(e);
        } finally {
            Closeables.closeQuietly(content);
        }
    }

    private SlideshowOverlay readSlideshow(XmlPullParser parser, File dir)
            throws XmlPullParserException, IOException, FolioReaderException {
        // The slideshow element itself must carry an id, or reading stops with an exception.
        SlideshowOverlay slideshow = new SlideshowOverlay(requireId(parser));
        // The flags are attributes named as the fields.
        try {
            // getFields returns only public fields, inherited ones included, and each field reads
            // the attribute of the same name. For example, a float field f with f="2.5" becomes
            // 2.5f. Only boolean, float and int fields are set; fields of other types are ignored.
            for (Field field : SlideshowOverlay.class.getFields()) {
                String value = parser.getAttributeValue(null, field.getName());
                if (value == null) {
                    continue;
                }
                if (field.getType() == boolean.class) {
                    // Any value other than "true" (ignoring case) sets false rather than failing.
                    field.setBoolean(slideshow, Boolean.parseBoolean(value));
                } else if (field.getType() == float.class) {
                    field.setFloat(slideshow, Float.parseFloat(value));
                } else if (field.getType() == int.class) {
                    field.setInt(slideshow, Integer.parseInt(value));
                }
            }
        } catch (NumberFormatException | IllegalAccessException e) {
            // A malformed number or a field that cannot be written stops the whole article read.
            throw new FolioReaderException(e);
        }

        // Reads the slideshow's children until its own END_TAG. Children other than portrait and
        // landscape are skipped whole.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            boolean portrait = "portrait".equals(parser.getName());
            if (portrait || "landscape".equals(parser.getName())) {
                SlideshowOverlay.Layout layout = new SlideshowOverlay.Layout();
                // The layout element's own x, y, width and height attributes give the display
                // bounds.
                layout.displayBounds = readBounds(parser);
                layout.buttons = new ArrayList<SlideshowOverlay.Button>();
                // LinkedHashMap keeps assets in document order. A repeated id replaces the earlier
                // asset but keeps the earlier position.
                LinkedHashMap<String, Asset> assets = new LinkedHashMap<String, Asset>();
                // This inner loop ends on the layout's END_TAG, so the layout element needs no
                // skipTag of its own.
                while (parser.nextTag() == XmlPullParser.START_TAG) {
                    if ("asset".equals(parser.getName())) {
                        String id = requireId(parser);
                        assets.put(id, new Asset(id, new File(dir, parser.getAttributeValue(null, "src"))));
                    } else if ("button".equals(parser.getName())) {
                        SlideshowOverlay.Button button = new SlideshowOverlay.Button();
                        button.bounds = readBounds(parser);
                        // These three ids stay null when their attributes are absent.
                        button.defaultId = parser.getAttributeValue(null, "defaultId");
                        button.selectedId = parser.getAttributeValue(null, "selectedId");
                        button.targetId = parser.getAttributeValue(null, "targetId");
                        // Absent or any value other than "true" gives false.
                        button.stopEnabled = Boolean.parseBoolean(parser.getAttributeValue(null, "stopEnabled"));
                        layout.buttons.add(button);
                    }
                    // Runs for asset, button and any unknown child alike, moving the parser past
                    // that child.
                    skipTag(parser);
                }
                // A second portrait or landscape element replaces the first one's layout and
                // assets.
                if (portrait) {
                    slideshow.portraitLayout = layout;
                    slideshow.portraitAssets = assets;
                } else {
                    slideshow.landscapeLayout = layout;
                    slideshow.landscapeAssets = assets;
                }
            } else {
                skipTag(parser);
            }
        }
        return slideshow;
    }

    private static Rect readBounds(XmlPullParser parser) throws FolioReaderException {
        try {
            // Integer.parseInt throws NumberFormatException for a missing attribute too, so every
            // absent coordinate becomes FolioReaderException.
            int x = Integer.parseInt(parser.getAttributeValue(null, "x"));
            int y = Integer.parseInt(parser.getAttributeValue(null, "y"));
            // Converts size to edges. For example, x=10, y=20, width=100 and height=50 give
            // Rect(10, 20, 110, 70).
            return new Rect(x, y, x + Integer.parseInt(parser.getAttributeValue(null, "width")),
                    y + Integer.parseInt(parser.getAttributeValue(null, "height")));
        } catch (NumberFormatException e) {
            throw new FolioReaderException(e);
        }
    }

    private static String requireId(XmlPullParser parser) throws FolioReaderException {
        String id = parser.getAttributeValue(null, "id");
        if (id == null) {
            // The message names the element and the parser's position to help locate the bad
            // manifest entry.
            throw new FolioReaderException("<" + parser.getName() + "> without an id at " + parser.getPositionDescription());
        }
        return id;
    }
}
