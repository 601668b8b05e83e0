/*
 * Fills a row of names from a string array and, when a name is chosen, asks the server for its
 * poems and shows them in a list. A type of "a" picks the authors array and display mode 0 for
 * SearchAdapter. Any other value, such as LibTypeFragment's "t", picks the types array and mode 1.
 * The first name is loaded as soon as the view is set up.
 */
package com.sydelin.hp13.t5y.fragment.tab.lib;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.bean.SearchBean;
import com.sydelin.hp13.t5y.netApi.SearchAuthorAllPoetryNetApi;

import app.poetry.main.core.base.BaseFragment;
import app.search.adapter.SearchAdapter;

import java.util.ArrayList;

// Authors (LibTypeFragment: types); a tap lists the name's poems.
public class LibAuthorFragment extends BaseFragment {
    /**
     * Sent unchanged with each request, and it also chooses the name array and the adapter mode.
     */
    public String type = "a";
    public RecyclerView list;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lib;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LinearLayout names = requireView().findViewById(R.id.lib_names);
        list = requireView().findViewById(R.id.lib_list);
        // The chosen array must hold at least one name, because all[0] is loaded below.
        String[] all = getResources().getStringArray(type.equals("a") ? R.array.lib_authors : R.array.lib_types);
        for (String name : all) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_search_text, names, false);
            item.setText(name);
            item.setOnClickListener(v -> choose(name));
            // A width of 0, a height of -2 (wrap content) and a weight of 1 make every name take
            // an equal share of the row.
            names.addView(item, new LinearLayout.LayoutParams(0, -2, 1));
        }
        choose(all[0]);
    }

    public void choose(String name) {
        // Each tap sends its own request, and answers can arrive in any order, so the last one to
        // arrive fills the list.
        SearchAuthorAllPoetryNetApi.searchAllPoetryResult(list.getContext(), "1", "300", name, type, new SearchAuthorAllPoetryNetApi.SearchResultCallback() {
            @Override
            public void onSuccess(ArrayList<SearchBean> poems) {
                // A new adapter replaces the list for each answer; a failed request leaves the
                // previous list in place.
                list.setAdapter(new SearchAdapter(list.getContext(), poems, null, type.equals("a") ? 0 : 1));
            }

            @Override
            public void onFaild() {
            }
        });
    }
}
