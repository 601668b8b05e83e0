/*
 * Reports a name to the server's hot-search endpoint with a GET and tells the caller only whether
 * the request succeeded.
 */
package com.sydelin.hp13.t5y.netApi;

import android.content.Context;

public class SetHotSearchNetApi {

    public interface SetHotResultCallback {
        void onSuccess();

        void onFaild();
    }

    /**
     * Reports a chosen name to the server's hot-search counts.
     */
    public static void setHotSearch(Context context, String name, SetHotResultCallback callback) {
        // The body is parsed as a plain Object and discarded, since the callback takes no result.
        NetClient.get("hot?name=" + NetClient.encode(name), Object.class, new NetClient.Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess();
            }

            @Override
            public void onFaild() {
                callback.onFaild();
            }
        });
    }
}
