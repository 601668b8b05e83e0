// Stand-in for the QWeather weather SDK: the status codes of its answers.
package com.qweather.sdk.bean.base;

public enum Code {
    OK("200");

    private final String code;

    Code(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
