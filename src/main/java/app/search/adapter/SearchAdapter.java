/*
 * Binds a list of search results into rows of the poem-item layout, each showing title, formatted
 * content and author. When a keyword is given, it is highlighted in the author text. Each bound
 * row gets a PoetryClickListener holding this adapter, which reads context and libType from these
 * public fields at tap time.
 */
package app.search.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.bean.SearchBean;

import common.helper.StatisticsUtil;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SearchBean> items;
    public String keyword;
    /**
     * The -1 default is always overwritten by the constructor; PoetryClickListener maps only 0 and
     * 1 to events.
     */
    public int libType = -1;

    public SearchAdapter(Context context, List<SearchBean> itemList, String keyword, int libType) {
        this.items = itemList;
        this.keyword = keyword;
        this.context = context;
        this.libType = libType;
        Log.d("xxxxxx", "libType: " + libType);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_author_all_poetry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        SearchBean item = items.get(position);
        // A null entry leaves the recycled holder's previous text and listener in place.
        if (item != null) {
            itemViewHolder.titleView.setText(item.getTitle());
            itemViewHolder.contentView.setText(StatisticsUtil.formatContent(item.getContent()));
            if (keyword != null) {
                // Only the author text is highlighted; title and content are never marked with the
                // keyword.
                itemViewHolder.authorView.setText(StatisticsUtil.highlightKeyword(keyword, item.getAuthor()));
            } else itemViewHolder.authorView.setText(item.getAuthor());

            // A new listener is made on each bind and captures this row's item, so a recycled
            // holder opens the item it currently shows.
            itemViewHolder.itemView.setOnClickListener(new PoetryClickListener(this, item));
        }


    }

    @Override
    public int getItemCount() {
        // The list is read live and must not be null; a null list throws here.
        return items.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public TextView authorView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.poetry_title);
            contentView = itemView.findViewById(R.id.poetry_content);
            authorView = itemView.findViewById(R.id.tv_live_time);
        }
    }


}
