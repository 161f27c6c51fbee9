/*
 * Looks up setting values by element path in the app's settings XML resource, reparsing the whole
 * resource on every call. getString walks parse events while tracking the names of open elements
 * below the root, and it returns the text of the first element whose joined path matches. The
 * boolean content-viewer flag is read through it.
 */
package ch.welvazo.kablankataloge.configuration;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import ch.welvazo.kablankataloge.R;
import ch.welvazo.kablankataloge.debug.log.DpsLog;
import ch.welvazo.kablankataloge.debug.log.DpsLogCategory;
import ch.welvazo.kablankataloge.utils.BaseXmlParser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;

/**
 * The app's settings, read from res/xml/settings.xml.
 */
@Singleton
public class SettingsService extends BaseXmlParser {

    private final Resources _resources;

    @Inject
    public SettingsService(Resources resources) {
        _resources = resources;
    }

    /**
     * @param path Slash-separated element names below the root, such as "Endpoints/DirectEntitlement".
     * @return The text of that element, or null.
     */
    public String getString(String path) {
        // Each call opens a fresh parser; the finally block closes it whether the lookup returns,
        // fails or finds nothing.
        XmlResourceParser parser = _resources.getXml(R.xml.settings);
        try {
            // The names of the open elements below the root.
            List<String> open = new ArrayList<String>();
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Depth 1 is the root, so paths never include the root's name. For example,
                // <Settings><Endpoints><DirectEntitlement> yields the list ["Endpoints",
                // "DirectEntitlement"], which joins to "Endpoints/DirectEntitlement".
                if (event == XmlPullParser.START_TAG && parser.getDepth() > 1) {
                    open.add(parser.getName());
                    if (TextUtils.join("/", open).equals(path)) {
                        // Returns on the first match in document order, so a later duplicate path
                        // is never read.
                        return readXmlTextNoFail(parser);
                    }
                } else if (event == XmlPullParser.END_TAG && !open.isEmpty()) {
                    // The emptiness check above keeps the root's end tag from popping an empty
                    // list.
                    open.remove(open.size() - 1);
                }
            }
        } catch (Exception e) {
            // Any parse or read failure is logged, and the method falls through to return null.
            DpsLog.e(DpsLogCategory.ACTIVITY, e);
        } finally {
            parser.close();
        }
        return null;
    }

    /**
     * @return Whether sign-in goes through the content viewer's distribution service.
     */
    public boolean isAdobeContentViewer() {
        // A missing setting gives null, and any text other than "true" (ignoring case) gives
        // false.
        return Boolean.parseBoolean(getString("ContentViewer"));
    }
}
