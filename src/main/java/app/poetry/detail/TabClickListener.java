/*
 * Switches the detail screen's four tabs on a header click. It highlights the chosen tab, slides
 * the underline from the current tab's position to the chosen one, moves the ViewPager to the
 * matching page and records the new index in activity.currentIndex.
 */
package app.poetry.detail;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;
import com.sydelin.hp13.t5y.base.BaseActivity;

public class TabClickListener implements BaseActivity.OnDebouncedClickListener {
    public final PoetryDetailActivity activity;

    public TabClickListener(PoetryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the other click listeners, no isFastClick check runs here.
        Animation animation = null;
        switch (view.getId()) {
            case R.id.ll_text:
                PoetryDetailActivity.selectTab(activity, activity.tvText, new TextView[]{activity.tvNotes, activity.tvTranslation, activity.tvAppreciation});
                // The animation is built from currentIndex before that field is updated, so it
                // starts at the old tab. Tab 0 ends at offset 0, and the others end at
                // notesOffset, translationOffset or appreciationOffset.
                animation = PoetryDetailActivity.createLineAnimation(activity, activity.currentIndex, 0);
                activity.viewPager.setCurrentItem(0);
                activity.currentIndex = 0;
                break;
            case R.id.ll_notes:
                PoetryDetailActivity.selectTab(activity, activity.tvNotes, new TextView[]{activity.tvText, activity.tvTranslation, activity.tvAppreciation});
                animation = PoetryDetailActivity.createLineAnimation(activity, activity.currentIndex, activity.notesOffset);
                activity.viewPager.setCurrentItem(1);
                activity.currentIndex = 1;
                break;
            case R.id.ll_translation:
                PoetryDetailActivity.selectTab(activity, activity.tvTranslation, new TextView[]{activity.tvText, activity.tvNotes, activity.tvAppreciation});
                animation = PoetryDetailActivity.createLineAnimation(activity, activity.currentIndex, activity.translationOffset);
                activity.viewPager.setCurrentItem(2);
                activity.currentIndex = 2;
                break;
            case R.id.ll_appreciation:
                PoetryDetailActivity.selectTab(activity, activity.tvAppreciation, new TextView[]{activity.tvText, activity.tvNotes, activity.tvTranslation});
                animation = PoetryDetailActivity.createLineAnimation(activity, activity.currentIndex, activity.appreciationOffset);
                activity.viewPager.setCurrentItem(3);
                activity.currentIndex = 3;
                break;
        }
        // Fill-after keeps the underline at its end position once the 300 ms animation finishes,
        // instead of snapping back.
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.imgLine.startAnimation(animation);
    }
}
