/*
 * Runs once per process start. It stores itself in the static instance that PreferenceHelper
 * reads, sets the network base URL from a string resource, initializes Realm and registers
 * ActivityTracker. If the CityCodeBean table is empty, it fills the table from the city_code.csv
 * asset inside one transaction.
 */
package com.sydelin.hp13.t5y;

import android.app.Application;

import com.sydelin.hp13.t5y.bean.CityCodeBean;
import com.sydelin.hp13.t5y.netApi.NetClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.common.lib.util.ActivityTracker;
import io.realm.Realm;

/**
 * Sets up the server address, the Realm, the activity tracker and, on the first start, the city
 * codes of the weather.
 */
public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NetClient.baseUrl = getString(R.string.server_url);
        // Realm.init must come before any getDefaultInstance, including the one below.
        Realm.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        Realm realm = Realm.getDefaultInstance();
        // Because the import runs only on an empty table, it happens on first start and not again
        // once rows exist.
        if (realm.where(CityCodeBean.class).findAll().size() == 0) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("city_code.csv"), StandardCharsets.UTF_8))) {
                realm.beginTransaction();
                for (String line; (line = reader.readLine()) != null; ) {
                    // Each line is split on commas and its first two columns are stored, city then
                    // code. A line with fewer than two columns throws.
                    String[] row = line.split(",");
                    CityCodeBean bean = realm.createObject(CityCodeBean.class);
                    bean.setCity(row[0]);
                    bean.setCityCode(row[1]);
                }
                realm.commitTransaction();
            } catch (IOException e) {
                // A read failure is rethrown unchecked, so startup fails rather than continuing
                // without city codes.
                throw new IllegalStateException(e);
            }
        }
    }
}
