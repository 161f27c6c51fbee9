/*
 * Tests direct sign-in against a stub server listening on the port of the configured
 * DirectEntitlement endpoint. It also tests the XML payload and response parsing. The sign-in test
 * covers a fresh token per call, a 401 with an error code for a wrong password, and -1 without any
 * request for empty or null credentials. Once the server stops, it expects an IOException.
 */
package ch.welvazo.kablankataloge.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.net.Uri;

import ch.welvazo.kablankataloge.MainApplication;
import ch.welvazo.kablankataloge.configuration.SettingsService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.DirectEntitlementServer;

@RunWith(RobolectricTestRunner.class)
public class DirectEntitlementTest {

    private DirectEntitlementService _service;
    private DirectEntitlementParser _parser;
    private int _port;

    @Before
    public void setUp() {
        _service = MainApplication.getApplication().getApplicationGraph().get(DirectEntitlementService.class);
        _parser = MainApplication.getApplication().getApplicationGraph().get(DirectEntitlementParser.class);
        // The stub must listen where the service sends requests, so the port is read from the
        // endpoint URL in the settings.
        _port = Uri.parse(MainApplication.getApplication().getApplicationGraph().get(SettingsService.class)
                .getString("Endpoints/DirectEntitlement")).getPort();
    }

    @Test
    public void signsInAgainstTheServer() throws Exception {
        DirectEntitlementServer server = new DirectEntitlementServer(_port, "reader@example.com:s3cret");
        try {
            DirectEntitlementResponse first = _service.getToken("reader@example.com", "s3cret");
            assertEquals(200, first.httpResponseCode);
            assertNotNull(first.token);
            // Signing in twice with the same credentials must yield two different tokens.
            assertNotEquals(first.token, _service.getToken("reader@example.com", "s3cret").token);

            DirectEntitlementResponse wrong = _service.getToken("reader@example.com", "guess");
            assertEquals(401, wrong.httpResponseCode);
            assertEquals("InvalidCredentials", wrong.errorCode);
            assertNull(wrong.token);

            // These two return -1 before any request is sent. That is why the server counts 3
            // requests: two good sign-ins and one wrong password.
            assertEquals(-1, _service.getToken("reader@example.com", "").httpResponseCode);
            assertEquals(-1, _service.getToken(null, "s3cret").httpResponseCode);
            assertEquals(3, server.getRequestCount());
        } finally {
            server.stop();
        }
        // With nothing listening on the port, the connection attempt throws instead of producing a
        // response code.
        try {
            _service.getToken("reader@example.com", "s3cret");
            fail("signed in with nothing listening");
        } catch (IOException expected) {
        }
    }

    @Test
    public void payloadEscapesTheCredentials() throws Exception {
        // The characters &, < and > each become an entity in both fields, so a password containing
        // a closing tag stays inside its own element.
        assertEquals("<credentials><emailAddress>a&amp;b&lt;c&gt;</emailAddress><password>&lt;/password&gt;&amp;</password></credentials>",
                _parser.createCredentialsPayload("a&b<c>", "</password>&"));
    }

    @Test(expected = DirectEntitlementParserException.class)
    public void nonNumericResponseCodeIsRejected() throws Exception {
        // httpResponseCode must parse as an integer, so "OK" makes the parser throw.
        _parser.parseSignInResponse(new ByteArrayInputStream(
                "<result httpResponseCode=\"OK\"><authToken>t</authToken></result>".getBytes(StandardCharsets.UTF_8)));
    }
}
