// Stand-in for the QWeather weather SDK: the current-weather answer, filled by Gson.
package com.qweather.sdk.bean.weather;

public class WeatherNowBean {
    private String code;
    private Now now;
    private Basic basic;

    public String getCode() {
        return code;
    }

    public Now getNow() {
        return now;
    }

    public Basic getBasic() {
        return basic;
    }

    public static class Now {
        public String text, windScale;
    }

    public static class Basic {
        public String updateTime;
    }
}
