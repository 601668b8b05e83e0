/*
 * The appreciation page inflates the shared fragment_detail layout and keeps its title, author and
 * content views in public fields, ready to be filled from outside.
 */
package com.sydelin.hp13.t5y.fragment.tab.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sydelin.hp13.t5y.R;

import app.poetry.main.core.base.BaseFragment;

public class DetailAppreciationFragment extends BaseFragment {
    public TextView tvAppreciationTitle, tvAppreciationAuthorName, tvAppreciationContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // requireView throws if the fragment has no view yet, so initData must run after the view
        // is created.
        View view = requireView();
        tvAppreciationTitle = view.findViewById(R.id.tv_title);
        tvAppreciationAuthorName = view.findViewById(R.id.tv_author);
        tvAppreciationContent = view.findViewById(R.id.tv_content);
    }
}
