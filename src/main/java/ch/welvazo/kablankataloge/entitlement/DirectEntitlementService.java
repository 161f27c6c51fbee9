/*
 * Signs a user in against the direct entitlement server and returns what came back. getToken
 * checks the credentials and builds an escaped XML body with DirectEntitlementParser. It adds the
 * app id, marketing version and device id as parameters, reads the endpoint from settings and
 * POSTs to its SignInWithCredentials path through HttpUtils. On a successful status it parses the
 * body into a DirectEntitlementResponse. Missing input, missing configuration and an unavailable
 * connection all return a default response with httpResponseCode -1, while I/O and parse errors
 * propagate as exceptions.
 */
package ch.welvazo.kablankataloge.entitlement;

import ch.welvazo.kablankataloge.configuration.SettingsService;
import ch.welvazo.kablankataloge.debug.log.DpsLog;
import ch.welvazo.kablankataloge.debug.log.DpsLogCategory;
import ch.welvazo.kablankataloge.signal.SignalFactory;
import ch.welvazo.kablankataloge.utils.DeviceUtils;
import ch.welvazo.kablankataloge.utils.HttpUtils;

import com.google.common.base.Strings;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * Service that is used to handle direct entitlements.
 */
@Singleton
public class DirectEntitlementService {
    /**
     * These are the query parameter names sent with every sign-in request.
     */
    protected static final String APP_ID_PARAM = "appId";
    protected static final String APP_VERSION_PARAM = "appVersion";
    protected static final String UUID_PARAM = "uuid";

    /**
     * The collaborators are assigned once by the constructor and shared by all calls on the
     * singleton.
     */
    private HttpUtils _httpUtils;
    private SettingsService _settingsService;
    private DeviceUtils _deviceUtils;
    private DirectEntitlementParser _xmlParser;

    @Inject
    public DirectEntitlementService(SignalFactory signalFactory, HttpUtils httpUtils, SettingsService settingsService,
                                    DeviceUtils deviceUtils, DirectEntitlementParser xmlParser) {
        _httpUtils = httpUtils;
        _settingsService = settingsService;
        _deviceUtils = deviceUtils;
        _xmlParser = xmlParser;

    }

    /**
     * Returns the default response (code -1, with null token and errorCode) when either credential
     * is null or empty, the endpoint setting is missing or no connection is available. Errors
     * thrown by the parser, HttpUtils or the connection propagate, for example
     * DirectEntitlementParserException for malformed XML, but only after the connection is
     * disconnected.
     */
    public DirectEntitlementResponse getToken(String userName, String password) throws Exception {
        DirectEntitlementResponse directEntitlementResponse = new DirectEntitlementResponse();
        if (!Strings.isNullOrEmpty(userName) && !Strings.isNullOrEmpty(password)) {

            // Create new connection.
            HttpURLConnection connection = null;
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            try {
                // Create the authorization body.
                String postData = _xmlParser.createCredentialsPayload(userName, password);

                params.add(new BasicNameValuePair(APP_ID_PARAM, _deviceUtils.getApplicationId()));
                params.add(new BasicNameValuePair(APP_VERSION_PARAM, _deviceUtils.getMarketingVersion()));
                params.add(new BasicNameValuePair(UUID_PARAM, _deviceUtils.getDeviceId()));

                // This is a base URL, and the path is appended below, so a base of host/api
                // becomes host/api/SignInWithCredentials.
                String directEntitlementServerUrl = _settingsService.getString("Endpoints/DirectEntitlement");

                // If the setting was null or empty, just return handled response.
                if (Strings.isNullOrEmpty(directEntitlementServerUrl)) {
                    DpsLog
                            .e(
                                    DpsLogCategory.ENTITLEMENT,
                                    "direct entitlement endpoint setting is null or empty, so no direct entitlement was attempted."
                            );
                    // connection is still null here, so the finally block has nothing to
                    // disconnect.
                    return directEntitlementResponse;
                }

                List<Header> headers = new ArrayList<Header>();
                // The request asks for XML because parseSignInResponse reads only the result and
                // authToken XML elements.
                Header header = new BasicHeader("Accept", "application/xml");
                headers.add(header);

                String directEntitlementEndpoint = directEntitlementServerUrl + "/SignInWithCredentials";

                // Create the connection
                connection = _httpUtils.createConnection(
                        directEntitlementEndpoint,
                        params,
                        postData,
                        headers,
                        "application/xml",
                        "POST",
                        0L
                );

                // If we did not have any connections available, log an error and get out of here.
                if (connection == null) {
                    DpsLog.e(DpsLogCategory.ENTITLEMENT, "no connection available for host: %s", directEntitlementServerUrl);
                    return directEntitlementResponse;
                }

                // Connect and get response.
                connection.connect();
                // getResponseCode blocks until the server's status line has been read.
                int serverResponseCode = connection.getResponseCode();

                // Parse successful responses; otherwise only keep the response code.
                if (HttpUtils.isHttpSuccessful(serverResponseCode)) {
                    // The parsed result replaces the default response. The parser closes the
                    // stream, and if no result element is present it leaves httpResponseCode at
                    // -1, so a 200 with an empty body still yields -1.
                    directEntitlementResponse = _xmlParser.parseSignInResponse(connection.getInputStream());
                } else {
                    // Only the status is kept, and token and errorCode stay null.
                    directEntitlementResponse.httpResponseCode = serverResponseCode;
                    DpsLog.e(
                            DpsLogCategory.ENTITLEMENT,
                            "Unsuccessful response code [%d] received from direct entitlement server.",
                            serverResponseCode
                    );
                }

            } finally {
                if (connection != null) {
                    // This runs on every exit from the try block, including the early returns and
                    // any thrown exception.
                    connection.disconnect();
                }
            }

            // We did not have a directEntitlementResponse for some reason, so create a new one.
            if (directEntitlementResponse == null) {
                // Guards against a null parse result, so that callers never receive null from this
                // method.
                directEntitlementResponse = new DirectEntitlementResponse();
            }

        } else {
            // Nothing is sent, and the default response with code -1 is returned.
            DpsLog.e(DpsLogCategory.ENTITLEMENT, "username or password was null or empty");
        }

        return directEntitlementResponse;
    }
}
