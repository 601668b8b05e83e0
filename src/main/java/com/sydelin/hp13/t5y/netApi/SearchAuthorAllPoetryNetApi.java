package com.sydelin.hp13.t5y.netApi;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sydelin.hp13.t5y.bean.SearchBean;

import java.util.ArrayList;

public class SearchAuthorAllPoetryNetApi {

    public interface SearchResultCallback extends NetClient.Callback<ArrayList<SearchBean>> {
    }

    /**
     * A page of the poems of an author (type "a") or of a poem type (type "t").
     */
    public static void searchAllPoetryResult(Context context, String page, String pageSize, String name, String type, SearchResultCallback callback) {
        NetClient.get("poems?page=" + NetClient.encode(page) + "&pageSize=" + NetClient.encode(pageSize)
                        + "&name=" + NetClient.encode(name) + "&type=" + NetClient.encode(type),
                new TypeToken<ArrayList<SearchBean>>() {
                }.getType(), callback);
    }
}
