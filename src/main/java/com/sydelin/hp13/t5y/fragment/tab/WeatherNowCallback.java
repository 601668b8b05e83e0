/*
 * Applies the current-weather reply for the saved city. A successful reply stores the weather text
 * and wind scale on HomeFragment and recomputes its background. An error, a non-OK code or
 * unreadable fields fall back to the day or night background. In every case the lunar title and
 * the cards are refreshed afterwards.
 */
package com.sydelin.hp13.t5y.fragment.tab;

import android.util.Log;

import com.google.gson.Gson;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.weather.WeatherNowBean;
import com.qweather.sdk.view.QWeather;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherNowCallback implements QWeather.OnResultWeatherNowListener {
    private final RandomPoetryCallback callback;

    public WeatherNowCallback(RandomPoetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        // Same fallback that RandomPoetryCallback uses when no weather request is made; the
        // background is stored first because updateLunarTitle reads it.
        HomeFragment.setDayNightBackground(callback.homeFragment);
        //更新阴历标题
        callback.homeFragment.updateLunarTitle();
        callback.homeFragment.poetryAdapter.notifyDataSetChanged();

    }
    @Override
    public void onSuccess(WeatherNowBean weatherBean) {

        Log.i("appdev", " Weather Now onSuccess: " + new Gson().toJson(weatherBean));
        //先判断返回的status是否正确，当status正确时获取数据
        if (Code.OK.getCode().equalsIgnoreCase(weatherBean.getCode())) {
            // The bean is turned back into JSON to read the "text" and "windScale" keys. A missing
            // key throws JSONException, which falls back to time of day as an error does.
            String nowString = new Gson().toJson(weatherBean.getNow());
            String cityString = new Gson().toJson(weatherBean.getBasic());
            try {
                JSONObject nowKeySet = new JSONObject(nowString);
                JSONObject basicKeySet = new JSONObject(cityString);
                String tianqi = nowKeySet.getString("text");
                String windScale = nowKeySet.getString("windScale");
                Log.d("appdev", "windScale: " + windScale);
                Log.d("appdev", "tianqi------: " + tianqi);
                // Values are trimmed before they are stored; updateBackgroundByWeather later
                // parses windScale as an integer.
                callback.homeFragment.weatherText = tianqi.trim();
                callback.homeFragment.windScale = windScale.trim();
                //根据天气更新背景
                callback.homeFragment.updateBackgroundByWeather();
                //更新阴历标题
                callback.homeFragment.updateLunarTitle();
                callback.homeFragment.poetryAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
                onError(e);
            }
        } else {
            // A non-OK code goes through onError, which keeps the fallback in one place.
            onError(new IllegalStateException("weather code " + weatherBean.getCode()));
        }
    }
}
