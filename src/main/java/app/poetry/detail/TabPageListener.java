/*
 * Keeps the tab header in step with page changes. When the ViewPager selects a page,
 * onPageSelected highlights that tab, slides the underline from activity.currentIndex to that
 * tab's offset, then stores the new index. Scroll progress and scroll state are ignored.
 */
package app.poetry.detail;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;

public class TabPageListener implements ViewPager.OnPageChangeListener {
    public final PoetryDetailActivity activity;

    public TabPageListener(PoetryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page numbers match the tab order TabClickListener uses: 0 text, 1 notes, 2 translation,
        // 3 appreciation.
        switch (i) {
            case 0:
                PoetryDetailActivity.selectTab(activity, activity.tvText, new TextView[]{activity.tvNotes, activity.tvTranslation, activity.tvAppreciation});
                // Built before currentIndex changes, so the slide starts from the previously
                // selected tab; the result is kept in activity.lineAnimation rather than in a
                // local.
                activity.lineAnimation = PoetryDetailActivity.createLineAnimation(activity, activity.currentIndex, 0);
                activity.currentIndex = 0;
                break;
            case 1:
                PoetryDetailActivity.selectTab(activity, activity.tvNotes, new TextView[]{activity.tvText, activity.tvTranslation, activity.tvAppreciation});
                activity.lineAnimation = PoetryDetailActivity.createLineAnimation(activity, activity.currentIndex, activity.notesOffset);
                activity.currentIndex = 1;
                break;
            case 2:
                PoetryDetailActivity.selectTab(activity, activity.tvTranslation, new TextView[]{activity.tvText, activity.tvNotes, activity.tvAppreciation});
                activity.lineAnimation = PoetryDetailActivity.createLineAnimation(activity, activity.currentIndex, activity.translationOffset);
                activity.currentIndex = 2;
                break;
            case 3:
                PoetryDetailActivity.selectTab(activity, activity.tvAppreciation, new TextView[]{activity.tvText, activity.tvNotes, activity.tvTranslation});
                activity.lineAnimation = PoetryDetailActivity.createLineAnimation(activity, activity.currentIndex, activity.appreciationOffset);
                activity.currentIndex = 3;
                break;
        }

        // Runs for 300 ms and holds its end position, the same as the click path.
        activity.lineAnimation.setFillAfter(true);
        activity.lineAnimation.setDuration(300);
        activity.imgLine.startAnimation(activity.lineAnimation);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
