// Stand-in for the maker's SDK remote config: there is none, so every key gives its default.
package com.bafenyi.zh.bafenyilib.config;

public class BFYConfig {
    public static String getOtherParamsForKey(String key, String def) {
        return def;
    }
}
