/*
 * sendPostRequest sends the parameters as a URL-encoded form, sendGetRequestParam appends an id to
 * the URL, and both read the reply through readBody. Connecting and reading each time out after
 * 15000 ms, and the timeout surfaces as the same caught IOException.
 */
package com.zalrovio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Talks to the content server. Both requests return the response body, or an empty string when
 * the network fails, so callers parse or show it without a null check.
 */
public class RequestHandler {

    /**
     * Fields are joined in the HashMap's iteration order, which is not insertion order. A null
     * value is sent as an empty field, and keys and values are UTF-8 URL-encoded, so "Seed rate?"
     * goes out as "query=Seed+rate%3F".
     */
    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : postDataParams.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            // POST needs output enabled before getOutputStream can be called.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            os.write(form.toString().getBytes("UTF-8"));
            os.close();
            // On an HTTP error status, HttpURLConnection.getInputStream throws an IOException, so
            // a refused request also returns "".
            return readBody(conn);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String sendGetRequestParam(String requestURL, String id) {
        try {
            // The id is appended as is, with no encoding or separator, so requestURL must end
            // exactly where the id belongs.
            HttpURLConnection conn = (HttpURLConnection) new URL(requestURL + id).openConnection();
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            return readBody(conn);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Collects the whole body before decoding it as UTF-8 in one pass, so a multi-byte character
     * split across two 4096-byte reads still decodes correctly. The finally block closes the
     * stream and disconnects even if reading fails.
     */
    private String readBody(HttpURLConnection conn) throws IOException {
        InputStream in = conn.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
            conn.disconnect();
        }
    }
}
