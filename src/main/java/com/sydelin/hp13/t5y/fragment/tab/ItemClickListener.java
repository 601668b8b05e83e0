/*
 * Opens PoetryDetailActivity for a tapped card and passes the poem's id as the string extra "id";
 * the fragment is reached through the shared RandomPoetryCallback.
 */
package com.sydelin.hp13.t5y.fragment.tab;

import android.content.Intent;
import android.os.Bundle;

import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;
import com.sydelin.hp13.t5y.bean.RandomPoetryBean;
import com.sydelin.hp13.t5y.tool.CustomView.SwipeFlingAdapterView;

public class ItemClickListener implements SwipeFlingAdapterView.OnItemClickListener {
    private final RandomPoetryCallback callback;

    public ItemClickListener(RandomPoetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClicked(int position, Object dataObject) {
        HomeFragment homeFragment = callback.homeFragment;
        Intent intent = new Intent(homeFragment.requireActivity(), PoetryDetailActivity.class);
        Bundle bundle = new Bundle();
        // The clicked object must be a RandomPoetryBean, or the cast throws; the position is not
        // used.
        bundle.putString("id", String.valueOf(((RandomPoetryBean) dataObject).getId()));
        intent.putExtras(bundle);
        homeFragment.startActivity(intent);
    }
}
