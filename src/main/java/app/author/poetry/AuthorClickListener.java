/*
 * Routes debounced clicks on the author poetry screen: the back icon closes the activity, and the
 * author description text opens the description dialog through the activity's static helper.
 */
package app.author.poetry;

import android.view.View;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.detail.AuthorAllPoetryActivity;
import com.sydelin.hp13.t5y.base.BaseActivity;

public class AuthorClickListener implements BaseActivity.OnDebouncedClickListener {
    public final AuthorAllPoetryActivity activity;

    public AuthorClickListener(AuthorAllPoetryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A second rapid tap is dropped here, before any view id is checked.
        if (BaseActivity.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.tv_author_des:
                AuthorAllPoetryActivity.showAuthorDes(activity);
                break;
        }
    }
}
