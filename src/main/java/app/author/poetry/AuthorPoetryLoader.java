/*
 * Loads the author's poems as a Runnable. run asks SearchAuthorAllPoetryNetApi for activity.page
 * of activity.authorName and, on a non-empty result, swaps the activity's list and installs a new
 * SearchAdapter on AllPoetryRec.
 */
package app.author.poetry;

import com.sydelin.hp13.t5y.activity.detail.AuthorAllPoetryActivity;
import com.sydelin.hp13.t5y.bean.SearchBean;
import com.sydelin.hp13.t5y.netApi.SearchAuthorAllPoetryNetApi;

import app.search.adapter.SearchAdapter;

import java.util.ArrayList;

public class AuthorPoetryLoader implements Runnable {
    public final AuthorAllPoetryActivity activity;

    public AuthorPoetryLoader(AuthorAllPoetryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchAuthorAllPoetryNetApi.searchAllPoetryResult(activity, activity.page, "300", activity.authorName, "a", new SearchAuthorAllPoetryNetApi.SearchResultCallback() {
            @Override
            public void onSuccess(ArrayList<SearchBean> list) {
                // Each success replaces poetryList and the adapter rather than appending, so the
                // list shows only the latest page; a null or empty result keeps the current
                // adapter, and a failure changes nothing.
                if (list != null && list.size() > 0) {
                    activity.poetryList = list;
                    activity.adapter = new SearchAdapter(activity, list, activity.keyword, activity.searchType);
                    activity.AllPoetryRec.setAdapter(activity.adapter);
                    activity.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFaild() {
            }
        });
    }
}
