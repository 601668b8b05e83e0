/*
 * Opens the poem detail screen for one search result when its row is tapped. Before that it logs
 * an analytics event chosen by the adapter's libType. The adapter supplies the context used for
 * both logging and launching, and the bean supplies the id, sent as a string extra named id.
 */
package app.search.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;
import com.sydelin.hp13.t5y.bean.SearchBean;

import app.common.lib.util.ActivityTracker;
import common.helper.StatisticsUtil;

public class PoetryClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final SearchBean bean;

    public PoetryClickListener(SearchAdapter adapter, SearchBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the detail screen is already on top, so taps from it do not stack
        // another detail activity.
        if (ActivityTracker.getTopActivity() instanceof PoetryDetailActivity) return;
        // libType 0 and 1 each log their own event; any other value, including -1, logs nothing.
        switch (adapter.libType) {
            case 0:
                StatisticsUtil.onEvent(adapter.context, "007_1.0.0_function4");
                break;
            case 1:
                StatisticsUtil.onEvent(adapter.context, "006_1.0.0_function3");
                break;

            default:

                break;
        }
        Intent intent = new Intent(adapter.context, PoetryDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(bean.getId()));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);


    }


}
