/*
 * Lays the results out as one flat list with two headers: position 0 heads the authors that follow
 * it, a second header at authors.size()+1 heads the poems, and the poems come last. Each row shows
 * the keyword highlighted and gets a SearchItemClickListener holding its position. Static helpers
 * keep a most-recent-first search history as a JSON array in preferences, and report a chosen name
 * as a hot search.
 */
package app.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.bean.SearchAuthorBean;
import com.sydelin.hp13.t5y.bean.SearchBean;
import com.sydelin.hp13.t5y.netApi.SetHotSearchNetApi;

import app.poetry.main.core.util.PreferenceHelper;
import common.helper.StatisticsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Rows as SearchItemClickListener reads them: header, authors, header, poems; none when both are empty.
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public Context context;
    public List<SearchAuthorBean> authors = new ArrayList<>();
    public List<SearchBean> items = new ArrayList<>();
    /**
     * This keyword is highlighted in author names and poem titles at bind time.
     */
    public String keyword;
    public OnItemClickListener itemClickListener;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The two extra rows are the headers. For example, 2 authors and 3 poems give 7 rows. If
        // only one list is empty, its header still shows with no rows under it.
        return authors.isEmpty() && items.isEmpty() ? 0 : authors.size() + items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 authors, position 0 is a header, positions 1-2 are authors, 3 is the poem header,
        // and positions from 4 on are poems.
        return position == 0 || position == authors.size() + 1 ? 0 : position <= authors.size() ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers and authors share the plain text layout, whose root the binding casts straight
        // to TextView. Poems use the three-field poem layout.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(viewType == 2 ? R.layout.item_author_all_poetry : R.layout.item_search_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // A new listener is set on each bind, so a recycled row always carries its current
        // position.
        view.setOnClickListener(new SearchItemClickListener(this, position));
        int type = getItemViewType(position);  // 0 header, 1 author, 2 poem
        if (type == 0) {
            ((TextView) view).setText(position == 0 ? R.string.library_item1_title : R.string.search_poems);
        } else if (type == 1) {
            ((TextView) view).setText(StatisticsUtil.highlightKeyword(keyword, authors.get(position - 1).getName()));
        } else {
            // Poem rows start after the authors and both headers. For example, with 2 authors,
            // position 4 gives poem 0.
            SearchBean poem = items.get(position - authors.size() - 2);
            ((TextView) view.findViewById(R.id.poetry_title)).setText(StatisticsUtil.highlightKeyword(keyword, poem.getTitle()));
            ((TextView) view.findViewById(R.id.tv_live_time)).setText(StatisticsUtil.formatAuthor(poem.getDynasty(), poem.getAuthor()));
            ((TextView) view.findViewById(R.id.poetry_content)).setText(StatisticsUtil.formatContent(poem.getContent()));
        }
    }

    public static List<String> history() {
        // Returns a fresh, mutable list on each call. When nothing is stored, the default [] gives
        // an empty list.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(PreferenceHelper.getString("searchHistory", "[]"), String[].class)));
    }

    public static void saveHistory(SearchResultAdapter adapter, String keyword) {
        List<String> history = history();
        // Removing before inserting keeps each keyword once and moves a repeated one to the front.
        // The list is never trimmed.
        history.remove(keyword);
        history.add(0, keyword);
        PreferenceHelper.putString("searchHistory", new Gson().toJson(history));
    }

    public static void recordSelection(SearchResultAdapter adapter, String name) {
        // Sends the name to the hot-search request using the adapter's context. The reply goes to
        // a HotSearchCallback that holds the adapter.
        SetHotSearchNetApi.setHotSearch(adapter.context, name, new HotSearchCallback(adapter));
    }
}
