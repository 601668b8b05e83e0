package com.sydelin.hp13.t5y.fragment.tab.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sydelin.hp13.t5y.R;

import app.poetry.main.core.base.BaseFragment;
import common.helper.StatisticsUtil;

public class DetailTextFragment extends BaseFragment {
    public TextView tvTitle, tvAuthor, tvContent;
    /** Set by PoetryDetailActivity; the selection menu collects under it. */
    public String poetryId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        View view = requireView();
        tvTitle = view.findViewById(R.id.tv_title);
        tvAuthor = view.findViewById(R.id.tv_author);
        tvContent = view.findViewById(R.id.tv_content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also picks up a font bought on the Buy VIP screen.
        StatisticsUtil.applyTextStyle(requireActivity(), tvTitle, tvAuthor, tvContent);
    }
}
