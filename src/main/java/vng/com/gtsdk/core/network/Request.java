/*
 * Sends a form-encoded POST on a new background thread and hands the parsed JSON answer, or an
 * Error, to a RequestListener on the main thread. post resolves the URL through ARequest.host,
 * gets the raw body from send, parses it, and posts one callback through a Handler bound to the
 * main looper. send builds the form body, opens the connection, checks the status and reads the
 * whole response as UTF-8 text.
 */
package vng.com.gtsdk.core.network;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import vng.com.sdk.internal.core.domain.requests.ARequest;

/**
 * The GT SDK's calls to its servers (their host from the server setting, ARequest.host):
 * form-encoded POSTs answered with JSON.
 */
public class Request {
    /**
     * Used for both the connect and the read timeout, so a stalled server fails the request after
     * at most 30 seconds in each phase.
     */
    private static final int TIMEOUT_MS = 30000;

    /**
     * Posts params to url off the main thread; the listener is told on the main thread. An empty
     * body gives success(null); a connection error, an HTTP error or a body that is not JSON gives
     * fail.
     */
    public static void post(final String url, final Map<String, String> params, final RequestListener listener) {
        // Created on the calling thread but bound to the main looper, so the callback always runs
        // on the main thread whichever thread called post.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                Error error = null;
                try {
                    String body = send(ARequest.host(url), params);
                    // A whitespace-only body counts as empty and gives success(null); a JSON array
                    // body fails the JSONObject parse and gives "Invalid response: ...".
                    json = body.trim().isEmpty() ? null : new JSONObject(body);
                } catch (JSONException e) {
                    error = new Error("Invalid response: " + e.getMessage());
                } catch (Exception e) {
                    error = new Error(e.getMessage());
                }
                // Copied into final locals because the anonymous Runnable can only capture
                // effectively final values, and json and error are reassigned above.
                final JSONObject result = json;
                final Error failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Exactly one of fail or success is called for each post.
                        if (failure != null) {
                            listener.fail(failure);
                        } else {
                            listener.success(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static String send(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Joins the pairs with '&' in the map's iteration order, each part form-encoded as UTF-8;
        // for example {a: "x y", b: null} becomes "a=x+y&b=".
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() != null ? e.getValue() : "", "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, such as 404, throws "HTTP 404" before the body is
            // read.
            if (code < 200 || code >= 300) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            // Reads in 4096-byte chunks until end of stream, so the whole body is held in memory
            // before decoding.
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            // Runs whether send returns or throws.
            connection.disconnect();
        }
    }
}
