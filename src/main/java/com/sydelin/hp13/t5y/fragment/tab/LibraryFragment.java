/*
 * Library tab holding two child pages, an author list and a type list, in a ViewPager under a
 * fixed-mode QMUI tab segment with an indicator. initData builds the child fragments and the
 * adapter, then links the segment to the pager.
 */
package com.sydelin.hp13.t5y.fragment.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.fragment.tab.lib.LibAuthorFragment;
import com.sydelin.hp13.t5y.fragment.tab.lib.LibTypeFragment;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import app.poetry.main.core.base.BaseFragment;
import app.search.adapter.SearchPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LibraryFragment extends BaseFragment {

    @BindView(R.id.view_page)
    public ViewPager viewPage;
    @BindView(R.id.segment)
    public QMUITabSegment segment;
    public List<Fragment> fragments = new ArrayList<>();
    public FragmentPagerAdapter pagerAdapter;
    public LibAuthorFragment authorFragment;
    public LibTypeFragment typeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The child fragments are created once and reused if initData runs again.
        if (authorFragment == null) {
            authorFragment = new LibAuthorFragment();
        }
        if (typeFragment == null) {
            typeFragment = new LibTypeFragment();
        }
        // The page list is rebuilt, so a later initData call doesn't add the pages again.
        fragments.clear();
        fragments.add(authorFragment);
        fragments.add(typeFragment);
        // The adapter takes the fragments list, which holds the pages in tab order.
        pagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), fragments);
        viewPage.setAdapter(pagerAdapter);
        // Opens on the first page, the author list.
        viewPage.setCurrentItem(0, true);
        // The tabs are added by hand in page order; passing false to setupWithViewPager keeps
        // these titles instead of taking them from the adapter.
        segment.addTab(new QMUITabSegment.Tab(getString(R.string.library_item1_title)));
        segment.addTab(new QMUITabSegment.Tab(getString(R.string.library_item2_title)));
        segment.setupWithViewPager(viewPage, false);
        segment.setMode(QMUITabSegment.MODE_FIXED);
        segment.setHasIndicator(true);
        segment.setIndicatorWidthAdjustContent(true);
        segment.setIndicatorDrawable(getResources().getDrawable(R.drawable.library_segment_indicator));
        // Normal and selected colors are the same, so only the indicator marks the current tab.
        segment.setDefaultNormalColor(getResources().getColor(R.color.color_333E46_100));
        segment.setDefaultSelectedColor(getResources().getColor(R.color.color_333E46_100));
        segment.notifyDataChanged();

    }
}
