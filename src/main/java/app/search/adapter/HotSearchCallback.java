/*
 * Receives the hot-search result callback with empty handlers; the adapter given to the
 * constructor is not stored.
 */
package app.search.adapter;

import com.sydelin.hp13.t5y.netApi.SetHotSearchNetApi;

public class HotSearchCallback implements SetHotSearchNetApi.SetHotResultCallback {

    public HotSearchCallback(SearchResultAdapter adapter) {
    }

    @Override
    public void onFaild() {
    }

    @Override
    public void onSuccess() {
    }
}
