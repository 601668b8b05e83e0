/*
 * Feeds the home card stack from a list of poems. Each card shows the title, a dynasty-and-author
 * line and the content. The card's background is chosen by looking up the bgVar preference in a
 * fixed list of festival and weather names. The adapter keeps the list it is given, so changes
 * made to it through the fragment show on the next redraw.
 */
package app.poetry.main.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.bean.RandomPoetryBean;
import com.sydelin.hp13.t5y.fragment.tab.HomeFragment;

import java.util.Arrays;
import java.util.List;

import app.poetry.main.core.util.PreferenceHelper;
import common.helper.StatisticsUtil;

/** The home cards, one poem each, on the background of the "bgVar" preference. */
public class PoetryAdapter extends BaseAdapter {
    /**
     * The names sit at the same positions as the drawables in BGS, so both arrays must keep the
     * same length and order. For example, index 9 (阴) maps to bg_card_overcast.
     */
    private static final List<String> BG_VARS = Arrays.asList("春节", "元宵节", "端午节", "七夕节", "中秋节",
            "重阳节", "清明节", "晴日", "晴夜", "阴", "雪", "雨", "风");
    private static final int[] BGS = {R.drawable.bg_card_spring_festival, R.drawable.bg_card_lantern,
            R.drawable.bg_card_dragon_boat, R.drawable.bg_card_qixi, R.drawable.bg_card_mid_autumn,
            R.drawable.bg_card_double_ninth, R.drawable.bg_card_qingming, R.drawable.bg_card_sunny_day,
            R.drawable.bg_card_sunny_night, R.drawable.bg_card_overcast, R.drawable.bg_card_snow,
            R.drawable.bg_card_rain, R.drawable.bg_card_wind};
    public final HomeFragment homeFragment;
    public final List<RandomPoetryBean> list;

    public PoetryAdapter(HomeFragment homeFragment, List<RandomPoetryBean> list) {
        this.homeFragment = homeFragment;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the poem.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled card is reused when one is given. Every text and the background are set again
        // below, so nothing from the previous poem stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_card, parent, false);
        // The content gets a newline after each 。 so that every sentence ends its own line. For
        // example, "A。B。" shows as two lines.
        RandomPoetryBean bean = list.get(position);
        ((TextView) view.findViewById(R.id.home_card_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.home_card_author))
                .setText(StatisticsUtil.formatAuthor(bean.getDynasty(), bean.getAuthor()));
        ((TextView) view.findViewById(R.id.home_card_content))
                .setText(StatisticsUtil.formatContent(bean.getContent()).replace("。", "。\n"));
        // The preference is read again for each card. An empty or unknown value gives index -1,
        // which selects bg_card_default.
        int i = BG_VARS.indexOf(PreferenceHelper.getString("bgVar", ""));
        view.setBackgroundResource(i < 0 ? R.drawable.bg_card_default : BGS[i]);
        return view;
    }
}
