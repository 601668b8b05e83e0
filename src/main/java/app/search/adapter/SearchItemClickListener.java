/*
 * Handles a tap on one row of the combined search result list. Which positions are header rows,
 * author rows or poem rows depends on which of the adapter's two lists are non-empty. Author rows
 * open the author page with name and type; poem rows notify the adapter's item listener, log an
 * event and open the poem detail with the id. Before opening either screen, it saves the keyword
 * as history when it is non-empty and records the chosen name or title. The adapter's context must
 * be a SearchResultActivity, because the keyword is read through a cast.
 */
package app.search.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sydelin.hp13.t5y.activity.detail.AuthorAllPoetryActivity;
import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;
import com.sydelin.hp13.t5y.activity.home.SearchResultActivity;
import com.sydelin.hp13.t5y.bean.SearchAuthorBean;
import com.sydelin.hp13.t5y.bean.SearchBean;

import common.helper.StatisticsUtil;

public class SearchItemClickListener implements View.OnClickListener {
    public final SearchResultAdapter adapter;
    /**
     * Adapter position fixed when the listener is made; onClick maps it back to a list index.
     */
    public final int position;

    public SearchItemClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Header rows are ignored, author rows open the author page, other rows open the poem detail
        SearchBean item = null;
        // Authors only: position 0 and position authors.size()+1 are headers, and 1..n are
        // authors. For example, with 3 authors, position 2 opens authors.get(1).
        if (adapter.authors.size() > 0 && adapter.items.size() == 0) {
            if (position == 0 || position == adapter.authors.size() + 1) return;
            if (position <= adapter.authors.size()) {
                SearchAuthorBean author = adapter.authors.get(position - 1);
                Intent authorIntent = new Intent(adapter.context, AuthorAllPoetryActivity.class);
                if (!((SearchResultActivity) adapter.context).getSearchKeyword().equals("")) {
                    SearchResultAdapter.saveHistory(adapter, ((SearchResultActivity) adapter.context).getSearchKeyword());
                }
                authorIntent.putExtra("authorName", author.getName());
                // The author's type, not a separate id field, is sent as the id extra.
                authorIntent.putExtra("id", String.valueOf(author.getType()));
                adapter.context.startActivity(authorIntent);
                SearchResultAdapter.recordSelection(adapter, author.getName());
                // Returning here keeps the poem-detail launch below from running for an author
                // row.
                return;
            }
        } else if (adapter.items.size() > 0 && adapter.authors.size() == 0) {
            // Poems only: the first two positions are headers, so position p maps to items.get(p -
            // 2), and position 2 is the first poem.
            if (position == 0 || position == 1) return;

            if (position <= adapter.items.size() + 1) {
                item = adapter.items.get(position - 2);
                if (!((SearchResultActivity) adapter.context).getSearchKeyword().equals("")) {
                    SearchResultAdapter.saveHistory(adapter, ((SearchResultActivity) adapter.context).getSearchKeyword());
                }
                SearchResultAdapter.recordSelection(adapter, item.getTitle());
            }
        } else if (adapter.authors.size() > 0 && adapter.items.size() > 0) {
            // Both lists: authors take positions 1..n and poems start after a second header at
            // n+1. For example, with 2 authors, position 4 maps to items.get(4 - 4), the first
            // poem.
            if (position == 0 || position == adapter.authors.size() + 1) return;

            if (position <= adapter.authors.size()) {
                SearchAuthorBean author = adapter.authors.get(position - 1);
                Intent authorIntent = new Intent(adapter.context, AuthorAllPoetryActivity.class);
                if (!((SearchResultActivity) adapter.context).getSearchKeyword().equals("")) {
                    SearchResultAdapter.saveHistory(adapter, ((SearchResultActivity) adapter.context).getSearchKeyword());
                }
                authorIntent.putExtra("authorName", author.getName());
                authorIntent.putExtra("id", String.valueOf(author.getType()));
                adapter.context.startActivity(authorIntent);
                SearchResultAdapter.recordSelection(adapter, author.getName());

                return;
            } else {
                item = adapter.items.get(position - (adapter.authors.size() + 2));
                if (!((SearchResultActivity) adapter.context).getSearchKeyword().equals("")) {
                    SearchResultAdapter.saveHistory(adapter, ((SearchResultActivity) adapter.context).getSearchKeyword());
                    // In this branch the selection is recorded only when the keyword is non-empty,
                    // unlike the poems-only branch.
                    SearchResultAdapter.recordSelection(adapter, item.getTitle());
                }
            }
        }
        // The optional external listener hears of the tap before this class opens the detail
        // screen itself.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
        StatisticsUtil.onEvent(adapter.context, "005_1.0.0_function2");


        Intent intent = new Intent(adapter.context, PoetryDetailActivity.class);
        Bundle bundle = new Bundle();
        // The id is stored as a String, the same type PoetryClickListener sends under the same
        // key.
        bundle.putSerializable("id", String.valueOf(item.getId()));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

}
