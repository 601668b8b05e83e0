/*
 * Runs a keyword search with one GET and gives the caller two lists, matching authors and matching
 * poems, rather than the combined response object.
 */
package com.sydelin.hp13.t5y.netApi;

import android.content.Context;

import com.sydelin.hp13.t5y.bean.SearchAuthorBean;
import com.sydelin.hp13.t5y.bean.SearchBean;

import java.util.ArrayList;

public class SearchKeywordNetApi {

    public interface SearchKeywordCallback {
        void onSuccess(ArrayList<SearchAuthorBean> authors, ArrayList<SearchBean> poems);

        void onFaild();
    }

    /**
     * The response shape the body is parsed into; its two fields become the callback's two
     * arguments.
     */
    public static class SearchKeywordResult {
        public ArrayList<SearchAuthorBean> authors;
        public ArrayList<SearchBean> poems;
    }

    /**
     * The authors and poems that match a keyword.
     */
    public static void searchKeyword(Context context, String keyword, SearchKeywordCallback callback) {
        NetClient.get("search?keyword=" + NetClient.encode(keyword), SearchKeywordResult.class, new NetClient.Callback<SearchKeywordResult>() {
            @Override
            public void onSuccess(SearchKeywordResult result) {
                callback.onSuccess(result.authors, result.poems);
            }

            @Override
            public void onFaild() {
                // A failure carries no detail; the caller only learns that the search failed.
                callback.onFaild();
            }
        });
    }
}
