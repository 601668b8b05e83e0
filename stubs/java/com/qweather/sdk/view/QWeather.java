// Stand-in for the QWeather weather SDK: asks the stub server (string resource server_url).
package com.qweather.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Unlike the QWeather SDK, which queries QWeather's own service with a key, this stub fetches
 * weather/now from the server_url string resource and parses it with Gson.
 */
public class QWeather {
    public interface OnResultWeatherNowListener {
        void onError(Throwable e);

        void onSuccess(WeatherNowBean bean);
    }

    public static void getWeatherNow(Context context, String location, OnResultWeatherNowListener listener) {
        String base = context.getString(context.getResources().getIdentifier("server_url", "string", context.getPackageName()));
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(base + "weather/now?location="
                        + URLEncoder.encode(location, "UTF-8")).openConnection();
                try (Reader reader = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
                    WeatherNowBean bean = new Gson().fromJson(reader, WeatherNowBean.class);
                    main.post(() -> listener.onSuccess(bean));
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }
}
