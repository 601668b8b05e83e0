// Stand-in for the maker's SDK switches: ads are on.
package com.bafenyi.zh.bafenyilib;

public class BFYMethod {
    public static boolean isShowAd() {
        return true;
    }
}
