/*
 * Performs a blocking GET on the given URL and returns the whole response body as UTF-8 text, or
 * null when anything goes wrong. The feed.base redirect is applied before the connection opens, so
 * callers always pass the public feed URL.
 */
package com.alvimex.jadwal.f1.calendar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a feed with a GET request. When the system property feed.base is set (for example
 * http://127.0.0.1:8765), it takes the place of the URL's scheme and host, and the path is kept.
 */
public class HttpHandler {

    public String makeServiceCall(String reqUrl) {
        try {
            URL url = new URL(reqUrl);
            String base = System.getProperty("feed.base");
            if (base != null) {
                // getFile keeps both the path and any query string. A base that ends in a slash
                // would therefore put two slashes before the path.
                url = new URL(base + url.getFile());
            }
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // getInputStream throws for an error status, and the catch below turns that into null
            // just like a failed connection. The try-with-resources closes the stream on every
            // path.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                // Decoding happens only after every byte is in, so a multi-byte UTF-8 character
                // split across two reads is still decoded whole.
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            // Any failure (no route, refused, an error status) is reported as no response.
            return null;
        }
    }
}
