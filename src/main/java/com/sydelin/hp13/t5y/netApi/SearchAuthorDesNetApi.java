/*
 * Fetches an author's description by name: one GET whose encoded name query is parsed into a
 * GetAuthorDesBean and handed to the callback.
 */
package com.sydelin.hp13.t5y.netApi;

import android.content.Context;

import com.sydelin.hp13.t5y.bean.GetAuthorDesBean;

public class SearchAuthorDesNetApi {

    public interface SearchAuthorDesResultCallback extends NetClient.Callback<GetAuthorDesBean> {
    }

    public static void searchAuthorDesResult(Context context, String authorName, SearchAuthorDesResultCallback callback) {
        NetClient.get("author?name=" + NetClient.encode(authorName), GetAuthorDesBean.class, callback);
    }
}
