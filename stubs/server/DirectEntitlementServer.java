// Stand-in for the publisher's direct-entitlement sign-in server, which is not to be had here.
// It signs in the accounts it was started with and makes a fresh token for each sign-in.
// Run: java stubs/server/DirectEntitlementServer.java PORT email:password...
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Each request is counted before handleRequest runs, and the exchange is closed in a finally
 * block. Anything but a POST to a path ending in /SignInWithCredentials gets 404, and a body that
 * fails to parse as a credentials document gets 400. Each sign-in answer is sent as HTTP 200, with
 * the outcome in the httpResponseCode attribute.
 */
public class DirectEntitlementServer {

    private final Map<String, String> _passwords = new HashMap<String, String>();
    private final AtomicInteger _requestCount = new AtomicInteger();
    private final HttpServer _server;

    /**
     * @param accounts Each "email:password".
     */
    public DirectEntitlementServer(int port, String... accounts) throws IOException {
        for (String account : accounts) {
            int colon = account.indexOf(':');
            _passwords.put(account.substring(0, colon), account.substring(colon + 1));
        }
        _server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        _server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                _requestCount.incrementAndGet();
                try {
                    handleRequest(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        _server.start();
    }

    public int getRequestCount() {
        return _requestCount.get();
    }

    public void stop() {
        _server.stop(0);
    }

    private void handleRequest(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())
                || !exchange.getRequestURI().getPath().endsWith("/SignInWithCredentials")) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String email;
        String password;
        try {
            Document credentials = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.getRequestBody());
            if (!"credentials".equals(credentials.getDocumentElement().getTagName())) {
                throw new IllegalArgumentException("not credentials");
            }
            email = credentials.getElementsByTagName("emailAddress").item(0).getTextContent();
            password = credentials.getElementsByTagName("password").item(0).getTextContent();
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        String result = password.equals(_passwords.get(email))
                ? "<result httpResponseCode=\"200\"><authToken>" + UUID.randomUUID() + "</authToken></result>"
                : "<result httpResponseCode=\"401\" errorCode=\"InvalidCredentials\"/>";
        byte[] body = result.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        String[] accounts = new String[args.length - 1];
        System.arraycopy(args, 1, accounts, 0, accounts.length);
        new DirectEntitlementServer(Integer.parseInt(args[0]), accounts);
        System.out.println("Direct entitlement stand-in listening on localhost:" + args[0]);
    }
}
