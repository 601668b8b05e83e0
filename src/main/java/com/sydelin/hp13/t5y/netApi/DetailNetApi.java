/*
 * Requests one poem's detail through NetClient, putting the id URL-encoded into the query and
 * having the answer parsed into a PoetryDetailBean.
 */
package com.sydelin.hp13.t5y.netApi;

import android.content.Context;

import com.sydelin.hp13.t5y.bean.PoetryDetailBean;

public class DetailNetApi {

    public interface DetailResultCallback extends NetClient.Callback<PoetryDetailBean> {
    }

    public static void getDetailResult(Context context, String id, DetailResultCallback callback) {
        NetClient.get("detail?id=" + NetClient.encode(id), PoetryDetailBean.class, callback);
    }
}
