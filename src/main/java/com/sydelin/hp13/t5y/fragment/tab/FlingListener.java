/*
 * Drives the home card stack from swipe events. Each card swiped away is taken off the front of
 * the fragment's shared poem list, and when the stack runs low another random-poem request is
 * sent.
 */
package com.sydelin.hp13.t5y.fragment.tab;

import com.sydelin.hp13.t5y.tool.CustomView.SwipeFlingAdapterView;

public class FlingListener implements SwipeFlingAdapterView.OnFlingListener {
    private final RandomPoetryCallback callback;

    public FlingListener(RandomPoetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void removeFirstObjectInAdapter() {
        callback.homeFragment.poetryList.remove(0);
        callback.homeFragment.poetryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
        // RandomPoetryCallback appends the new poems, as loadCount is past 1.
        callback.homeFragment.requestRandomPoetry();
    }
}
