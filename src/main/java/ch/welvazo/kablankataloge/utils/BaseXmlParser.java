/*
 * A base for XML readers. It creates Android pull parsers and offers two helpers that expect the
 * parser on a start tag and leave it on the matching end tag, so the caller's read loop can go on
 * with next().
 */
package ch.welvazo.kablankataloge.utils;

import android.util.Xml;

import ch.welvazo.kablankataloge.debug.log.DpsLog;
import ch.welvazo.kablankataloge.debug.log.DpsLogCategory;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Helpers for the pull parsers of the app's XML readers.
 */
public abstract class BaseXmlParser {

    /**
     * @return A pull parser on the stream, not yet advanced.
     */
    protected XmlPullParser createParser(InputStream content) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser detect the encoding from the document itself.
        parser.setInput(content, null);
        return parser;
    }

    /**
     * At a start tag: reads the element's text, null if it has none, and leaves the parser on its
     * end tag. Logs an error and returns null on failure.
     */
    protected String readXmlTextNoFail(XmlPullParser parser) {
        try {
            String text = null;
            // For <title>Hi</title>, the first next gives TEXT Hi and the second lands on the end
            // tag. For <title/>, the first next is already the end tag, so null is returned.
            if (parser.next() == XmlPullParser.TEXT) {
                text = parser.getText();
                parser.next();
            }
            return text;
        } catch (XmlPullParserException | IOException e) {
            // Errors are logged under FOLIO_VIEW whichever reader called.
            DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
        }
        return null;
    }

    /**
     * At a start tag: skips the element with its children and leaves the parser on its end tag.
     */
    protected void skipTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        // depth counts the open elements. Starting on <a> in <a><b/></a>, <b> raises it to 2, </b>
        // lowers it to 1, and </a> brings it to 0 and ends the loop.
        int depth = 1;
        while (depth > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                depth++;
            } else if (event == XmlPullParser.END_TAG) {
                depth--;
            } else if (event == XmlPullParser.END_DOCUMENT) {
                // Stops the loop on a truncated document instead of reading past its end.
                throw new XmlPullParserException("Unclosed <" + parser.getName() + "> at the end of the document");
            }
        }
    }
}
