package ch.welvazo.kablankataloge.entitlement;

import ch.welvazo.kablankataloge.utils.BaseXmlParser;

import com.google.common.escape.Escaper;
import com.google.common.xml.XmlEscapers;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Class to build the direct entitlement sign in payload and parse the sign in response.
 */
@Singleton
public class DirectEntitlementParser extends BaseXmlParser {
    public static final String RESULT_TAG = "result";
    public static final String HTTP_RESPONSE_CODE_ATTR = "httpResponseCode";
    public static final String ERROR_CODE_ATTR = "errorCode";
    public static final String AUTH_TOKEN_TAG = "authToken";

    @Inject
    DirectEntitlementParser() {
        super();
    }

    /**
     * Used to create the payload for the direct entitlement sign in post.
     *
     * @param username
     *            User's username
     * @param password
     *            User's password
     * @return creates the payload for the direct entitlement sign in service call
     * @throws DirectEntitlementParserException
     */
    public String createCredentialsPayload(String username, String password) throws DirectEntitlementParserException {

        // The first placeholder takes the escaped username and the second the escaped password. A
        // null locale in the format call means no localization is applied.
        final String credentialsPayloadFormat = "<credentials><emailAddress>%s</emailAddress><password>%s</password></credentials>";

        // Escape XML on user's credentials
        final Escaper escaper = XmlEscapers.xmlContentEscaper();
        // A null credential becomes an empty element, e.g. <emailAddress></emailAddress>. Escaping
        // turns "a&b<c" into "a&amp;b&lt;c", so user input cannot open new elements.
        final String escapedUserName = escaper.escape(username == null ? "" : username);
        final String escapedPassword = escaper.escape(password == null ? "" : password);

        // Create the payload using escaped credentials.
        return String.format(null, credentialsPayloadFormat, new Object[] {escapedUserName, escapedPassword});
    }

    /**
     * Null content returns the default response, with code -1 and a null token. A missing or
     * non-numeric httpResponseCode attribute surfaces as DirectEntitlementParserException. A
     * non-null stream is always closed.
     */
    public DirectEntitlementResponse parseSignInResponse(final InputStream content) throws DirectEntitlementParserException {

        final DirectEntitlementResponse directEntitlementResponse = new DirectEntitlementResponse();

        if (content != null) {
            try {
                final XmlPullParser parser = this.createParser(content);
                // The loop ends at the first END_TAG event it reaches, and any event other than a
                // start tag is passed over.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String name = parser.getName();

                    if (name.equals(RESULT_TAG)) {
                        // Integer.parseInt throws NumberFormatException on a null or non-numeric
                        // value, and the catch below wraps it.
                        directEntitlementResponse.httpResponseCode = Integer.parseInt(parser.getAttributeValue(null,
                                HTTP_RESPONSE_CODE_ATTR));
                        directEntitlementResponse.errorCode = parser.getAttributeValue(null, ERROR_CODE_ATTR);
                    } else if (name.equals(AUTH_TOKEN_TAG)) {
                        directEntitlementResponse.token = this.readXmlTextNoFail(parser);
                    } else {
                        skipTag(parser);
                    }
                }

            } catch (IOException e) {
                throw new DirectEntitlementParserException(e);
            } catch (XmlPullParserException e) {
                throw new DirectEntitlementParserException(e);
            } catch (NumberFormatException e) {
                // This is thrown from Integer.parseInt
                throw new DirectEntitlementParserException(e);
            } finally {
                // A failure to close is swallowed, so it never replaces the parsed result or an
                // exception already on its way out.
                if (content != null) {
                    try {
                        content.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return directEntitlementResponse;
    }
}
