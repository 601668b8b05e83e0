/*
 * Binds each StyleBean's picture and name into a row and tints the row whose selected flag is 1. A
 * click calls choose, which clears every flag, sets the clicked one and redraws the whole list.
 * choose then tells the ShareActivity which layout to show, whether the picture goes with it, and
 * which position to check for its lock.
 */
package app.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.share.ShareActivity;
import com.sydelin.hp13.t5y.bean.StyleBean;

import java.util.List;

/**
 * The share screen's row of styles; choosing one selects it alone and shows its layout.
 */
public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.ItemViewHolder> {
    // showStyle's layout of each style; 图文竖版 is 竖版 with its picture.
    public static final int[] LAYOUTS = {0, 1, 0, 2, 3};
    public ShareActivity activity;
    public List<StyleBean> styles;

    public StyleAdapter(ShareActivity activity, List<StyleBean> styles) {
        this.activity = activity;
        this.styles = styles;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_style, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        StyleBean style = styles.get(position);
        holder.imageView.setImageResource(style.image);
        holder.nameView.setText(style.name);
        // A background of 0 removes the tint, which a recycled row needs once it is no longer the
        // selected one.
        holder.itemView.setBackgroundResource(style.selected == 1 ? R.color.color_0eacff_20 : 0);
        // The position is read from the holder when the click happens rather than captured at bind
        // time.
        holder.itemView.setOnClickListener(v -> choose(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return styles.size();
    }

    public void choose(int position) {
        for (StyleBean style : styles) {
            style.selected = 0;
        }
        // The position must be valid both for styles and for LAYOUTS, which has five entries.
        styles.get(position).selected = 1;
        // The full refresh lets the previously selected row lose its tint as well.
        notifyDataSetChanged();
        // Position 2 is the only style shown with its picture. For example, position 2 gives
        // layout 0 with the picture, and position 4 gives layout 3 without it.
        activity.showStyle(LAYOUTS[position], position == 2);
        activity.updateLockVisibility(position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_style);
            nameView = itemView.findViewById(R.id.tv_style_name);
        }
    }
}
