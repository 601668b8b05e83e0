/*
 * Feeds a fixed, caller-supplied list of fragments to a view pager; page count and each page come
 * straight from that list, so position i shows fragments.get(i).
 */
package app.search.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SearchPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public SearchPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
