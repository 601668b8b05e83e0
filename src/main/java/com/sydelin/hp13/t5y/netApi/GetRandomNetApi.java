/*
 * Requests random poems for the home cards, putting the given count URL-encoded into the query and
 * having the answer parsed as a list.
 */
package com.sydelin.hp13.t5y.netApi;

import com.google.gson.reflect.TypeToken;
import com.sydelin.hp13.t5y.base.BaseActivity;
import com.sydelin.hp13.t5y.bean.RandomPoetryBean;

import java.util.ArrayList;

public class GetRandomNetApi {

    public interface RandomResultCallback extends NetClient.Callback<ArrayList<RandomPoetryBean>> {
    }

    /**
     * count random poems for the home cards.
     */
    public static void getRandomResult(BaseActivity activity, String count, RandomResultCallback callback) {
        // The anonymous TypeToken keeps the full ArrayList<RandomPoetryBean> type at runtime, so
        // Gson builds RandomPoetryBean objects rather than generic maps.
        NetClient.get("random?count=" + NetClient.encode(count), new TypeToken<ArrayList<RandomPoetryBean>>() {
        }.getType(), callback);
    }
}
