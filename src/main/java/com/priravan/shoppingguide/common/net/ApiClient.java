/*
 * Sends GET or form-encoded POST requests to the data API on a three-thread daemon pool and hands
 * the result back on the main thread. get and post join getBaseUrl and the path, request runs call
 * on the pool, and call parses the body as JSON. A reply succeeds only when its code is 0;
 * otherwise its msg, the HTTP status or the exception message becomes the error. Callbacks run on
 * the main looper, so callers may touch views directly.
 */
package com.priravan.shoppingguide.common.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.dataoke.shoppingguide.app12612.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Client of the data API: answers {"code":0,"data":...}; errors reach the callback on the main thread.
 */
public class ApiClient {

    public interface Callback {
        void onSuccess(JSONObject body);

        void onError(String message);
    }

    /**
     * Connect and read timeouts in milliseconds, each applied separately to every request.
     */
    private static final int TIMEOUT = 5000;

    /**
     * Daemon threads do not keep the JVM alive; at most three requests run at once and the rest
     * wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "api-client");
            t.setDaemon(true);
            return t;
        }
    });

    /**
     * Parameters become the query string and the '?' is left off when there are none, e.g. path
     * "/page" with {name: brand} gives the base URL plus "page?name=brand".
     */
    public static void get(Context ctx, String path, Map<String, String> params, Callback cb) {
        String query = encode(params);
        request(getBaseUrl(ctx) + trim(path) + (query.isEmpty() ? "" : "?" + query), null, cb);
    }

    /**
     * encode turns null params into an empty string, which is still non-null, so call still sends
     * a POST, with an empty body.
     */
    public static void post(Context ctx, String path, Map<String, String> params, Callback cb) {
        request(getBaseUrl(ctx) + trim(path), encode(params), cb);
    }

    @SuppressWarnings("deprecation")
    public static String getBaseUrl(Context ctx) {
        String url = PreferenceManager.getDefaultSharedPreferences(ctx).getString("api_base_url", null);
        if (TextUtils.isEmpty(url)) {
            url = ctx.getString(R.string.api_base_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private static void request(final String url, final String form, final Callback cb) {
        // Bound to the main looper whatever thread calls request, so both callbacks always run on
        // the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject body = null;
                String error;
                try {
                    body = call(url, form);
                    // A body without code is read as -1 and so counts as an error, with msg or
                    // "request failed" as its message.
                    error = body.optInt("code", -1) == 0 ? null : body.optString("msg", "request failed");
                } catch (Exception e) {
                    // Some exceptions carry no message; toString then still gives at least the
                    // class name.
                    error = e.getMessage() == null ? e.toString() : e.getMessage();
                }
                final JSONObject result = body;
                final String message = error;
                // With no callback the request still runs but its outcome is dropped.
                if (cb == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            cb.onSuccess(result);
                        } else {
                            cb.onError(message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Performs one blocking HTTP exchange; a non-null form makes it a POST. On 2xx it returns the
     * parsed JSON, so a body that is not JSON throws; otherwise it throws with the server's msg if
     * the error body is JSON carrying one, else "HTTP <status>".
     */
    private static JSONObject call(String url, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setUseCaches(false);
            conn.setRequestProperty("Accept", "application/json");
            if (form != null) {
                byte[] bytes = form.getBytes("UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                // The fixed length must be the UTF-8 byte count, not the string length, since the
                // server is told the size up front.
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
            }
            int status = conn.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            // getErrorStream may be null; read turns that into "", which the JSON parse below
            // rejects, so the message falls back to "HTTP <status>".
            String text = read(ok ? conn.getInputStream() : conn.getErrorStream());
            if (!ok) {
                String msg = null;
                try {
                    msg = new JSONObject(text).optString("msg", null);
                } catch (Exception ignored) {
                }
                throw new Exception(TextUtils.isEmpty(msg) ? "HTTP " + status : msg);
            }
            return new JSONObject(text);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Reads the stream to the end into memory and closes it; a null stream yields "". The bytes
     * are decoded as UTF-8 only after all are read, so multibyte characters split across chunks
     * stay intact.
     */
    private static String read(InputStream in) throws Exception {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        try {
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        } finally {
            in.close();
        }
        return buf.toString("UTF-8");
    }

    /**
     * Joins key=value pairs with '&', both sides URL-encoded as UTF-8 and null values as empty, in
     * the map's iteration order, e.g. {user: "a b"} gives "user=a+b".
     */
    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * Strips leading slashes so the path joins the base URL, which ends in '/', without a double
     * slash; null becomes "".
     */
    private static String trim(String path) {
        return path == null ? "" : path.replaceFirst("^/+", "");
    }
}
