package com.sydelin.hp13.t5y.bean;

/**
 * A city's weather location code, stored in the Realm.
 */
public class CityCodeBean {
    private String city;
    private String cityCode;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
