/*
 * Shows the poems of one author, named by the authorName intent extra, in a list. A single
 * AuthorClickListener handles both the back click and the author-description click.
 * AuthorPoetryLoader starts loading once the views are set up. showAuthorDes opens a dialog with
 * the author-description layout over a colored background, bound by AuthorDesBinder and animated
 * by AuthorAnimator.
 */
package com.sydelin.hp13.t5y.activity.detail;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.base.BaseActivity;
import com.sydelin.hp13.t5y.bean.SearchBean;

import app.author.poetry.AuthorAnimator;
import app.author.poetry.AuthorClickListener;
import app.author.poetry.AuthorDesBinder;
import app.author.poetry.AuthorPoetryLoader;
import app.search.adapter.SearchAdapter;
import ui.dialog.layer.DialogHolder;

import java.util.List;

public class AuthorAllPoetryActivity extends BaseActivity {
    public String authorName;
    public String page = "1";
    public String keyword;
    public int searchType = -1;
    public List<SearchBean> poetryList;
    public SearchAdapter adapter;
    public RecyclerView AllPoetryRec;

    @Override
    public int getLayoutId() {
        return R.layout.activity_author_all_poetry;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without the extra, authorName is null and the title shows empty.
        authorName = getIntent().getStringExtra("authorName");
        ((TextView) findViewById(R.id.tv_title)).setText(authorName);
        AllPoetryRec = findViewById(R.id.rv_poetry);
        setClickListeners(new int[]{R.id.iv_back, R.id.tv_author_des}, new AuthorClickListener(this));
        // Loading runs last, after the list view has been looked up and the click listeners set.
        new AuthorPoetryLoader(this).run();
    }

    public static void showAuthorDes(AuthorAllPoetryActivity activity) {
        DialogHolder dialog = new DialogHolder(activity);
        dialog.setContentView(R.layout.dialog_author_des);
        dialog.setBackgroundColor(activity.getResources().getColor(R.color.color_000000_40));
        // The binder fills the dialog's views; the content animation is set next, before show
        // runs.
        dialog.bindData(new AuthorDesBinder(activity));
        dialog.setContentAnim(new AuthorAnimator(activity));
        dialog.show();
    }
}
