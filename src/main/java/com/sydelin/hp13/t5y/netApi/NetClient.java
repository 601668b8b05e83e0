/*
 * Sends each GET on a new thread with HttpURLConnection and reports the outcome on the main
 * thread. get joins baseUrl and the path, reads a 200 body as UTF-8 JSON and parses it with Gson
 * into the given type. Any exception on the way is logged and becomes onFaild.
 */
package com.sydelin.hp13.t5y.netApi;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the poetry server off the main thread and answers on it: onSuccess with the parsed body of
 * a 200 answer, onFaild for any other status or an unreachable server.
 */
public class NetClient {
    /**
     * The server's address, set by App from the server_url setting.
     */
    public static String baseUrl;

    public interface Callback<T> {
        void onSuccess(T result);

        void onFaild();
    }

    public static <T> void get(String path, Type type, Callback<T> callback) {
        // Bound to the main looper whatever thread calls get, so callbacks always run on the main
        // thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // baseUrl must be set before the first call; if it is null the URL begins with "null", and
        // the constructor's malformed-URL exception ends in onFaild.
        String url = baseUrl + path;
        new Thread(() -> {
            T result = null;
            boolean ok = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Five seconds to connect and ten seconds per read; going past either throws,
                // which ends in onFaild.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() == 200) {
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        // Malformed JSON throws and leads to onFaild, while an empty body parses
                        // to null and is still passed to onSuccess.
                        result = new Gson().fromJson(reader, type);
                        ok = true;
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                Log.w("appdev", "request failed: " + url, e);
            }
            // Copied into final locals because the posted lambda cannot capture the reassigned
            // variables.
            T answer = result;
            boolean success = ok;
            mainHandler.post(() -> {
                if (success) {
                    callback.onSuccess(answer);
                } else {
                    callback.onFaild();
                }
            });
        }).start();
    }

    /**
     * Form-encodes the value as UTF-8, so "a b&c" becomes "a+b%26c".
     */
    public static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
