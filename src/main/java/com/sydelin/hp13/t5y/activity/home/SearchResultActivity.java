/*
 * Search screen that lists past keywords until a search runs, then fills one RecyclerView adapter
 * with the matching authors and poems. Tapping a history entry puts it in the box and searches for
 * it. A keyword that is empty after trimming brings the history back instead of sending a request.
 */
package com.sydelin.hp13.t5y.activity.home;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.base.BaseActivity;
import com.sydelin.hp13.t5y.bean.SearchAuthorBean;
import com.sydelin.hp13.t5y.bean.SearchBean;
import com.sydelin.hp13.t5y.netApi.SearchKeywordNetApi;

import app.search.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {
    public EditText keywordView;
    public ListView historyView;
    public RecyclerView resultView;
    public SearchResultAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        keywordView = findViewById(R.id.et_search);
        historyView = findViewById(R.id.lv_history);
        resultView = findViewById(R.id.rv_search);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        showHistory();
    }

    /**
     * Trimming makes a box of spaces alone count as empty.
     */
    public String getSearchKeyword() {
        return keywordView.getText().toString().trim();
    }

    public void showHistory() {
        // The click lambda captures this same list, so index i always points at the entry shown in
        // that row.
        List<String> history = SearchResultAdapter.history();
        historyView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history));
        historyView.setOnItemClickListener((list, view, i, id) -> {
            keywordView.setText(history.get(i));
            search();
        });
        // A new adapter replaces the old one, so earlier results leave the screen along with the
        // re-shown history.
        resultView.setAdapter(adapter = new SearchResultAdapter(this));
    }

    public void search() {
        String keyword = getSearchKeyword();
        if (keyword.isEmpty()) {
            showHistory();
            return;
        }
        SearchKeywordNetApi.searchKeyword(this, keyword, new SearchKeywordNetApi.SearchKeywordCallback() {
            @Override
            public void onSuccess(ArrayList<SearchAuthorBean> authors, ArrayList<SearchBean> poems) {
                // The same adapter is updated in place and redrawn, and removing the history
                // list's adapter hides its rows.
                adapter.keyword = keyword;
                adapter.authors = authors;
                adapter.items = poems;
                adapter.notifyDataSetChanged();
                historyView.setAdapter(null);
            }

            // A failed search leaves the screen as it was.
            @Override
            public void onFaild() {
            }
        });
    }
}
