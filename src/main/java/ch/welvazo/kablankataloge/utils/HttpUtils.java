/*
 * Builds HttpURLConnection objects, after checking through the injected ConnectivityManager that a
 * network is connected. createConnection adds URL-encoded query parameters, then sets the method,
 * headers, content type and an optional If-Modified-Since. It writes any body and returns the
 * connection without reading the response. isHttpSuccessful tells 2xx codes apart from all others.
 */
package ch.welvazo.kablankataloge.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.common.base.Strings;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

/**
 * Makes HTTP connections.
 */
@Singleton
public class HttpUtils {

    private final ConnectivityManager _connectivityManager;

    @Inject
    public HttpUtils(ConnectivityManager connectivityManager) {
        _connectivityManager = connectivityManager;
    }

    /**
     * @return A connection with the request set up and postData, when not null, sent as its body;
     *         null when no network is connected.
     */
    public HttpURLConnection createConnection(String url, List<NameValuePair> params, String postData, List<Header> headers,
                                              String contentType, String method, long ifModifiedSince) throws IOException {
        NetworkInfo networkInfo = _connectivityManager.getActiveNetworkInfo();
        // Returns null instead of throwing when offline, so every caller must check for null
        // before using the result.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return null;
        }

        StringBuilder fullUrl = new StringBuilder(url);
        // The first parameter gets '?' and each later one '&'. For example, a=1 and b="x y" give
        // url?a=1&b=x+y. A null value is sent as an empty string, as in name=.
        char separator = '?';
        for (NameValuePair param : params) {
            fullUrl.append(separator).append(URLEncoder.encode(param.getName(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(Strings.nullToEmpty(param.getValue()), "UTF-8"));
            separator = '&';
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(fullUrl.toString()).openConnection();
        connection.setRequestMethod(method);
        for (Header header : headers) {
            connection.setRequestProperty(header.getName(), header.getValue());
        }
        // Set after the caller's headers, so it replaces any Content-Type among them.
        connection.setRequestProperty("Content-Type", contentType);
        if (ifModifiedSince > 0) {
            connection.setIfModifiedSince(ifModifiedSince);
        }
        if (postData != null) {
            connection.setDoOutput(true);
            // The stream is closed even when the write fails, and that IOException then reaches
            // the caller.
            OutputStream body = connection.getOutputStream();
            try {
                body.write(postData.getBytes("UTF-8"));
            } finally {
                body.close();
            }
        }
        return connection;
    }

    /**
     * Only codes 200 through 299 count, so 304 Not Modified returns false.
     */
    public static boolean isHttpSuccessful(int code) {
        return code >= 200 && code < 300;
    }
}
