/*
 * Fills the author description dialog. bind looks up the dialog's three text views, then asks
 * SearchAuthorDesNetApi for the description of activity.authorName and writes the result into
 * those views from the callback.
 */
package app.author.poetry;

import android.widget.TextView;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.detail.AuthorAllPoetryActivity;
import com.sydelin.hp13.t5y.bean.GetAuthorDesBean;
import com.sydelin.hp13.t5y.netApi.SearchAuthorDesNetApi;

import ui.dialog.layer.ActionDialog;
import ui.dialog.layer.DialogHolder;

public class AuthorDesBinder implements ActionDialog.Binder {
    public final AuthorAllPoetryActivity activity;

    public AuthorDesBinder(AuthorAllPoetryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(DialogHolder dialogHolder) {
        TextView dialog_name = (TextView) dialogHolder.getView(R.id.tv_author_name);
        TextView dialog_time = (TextView) dialogHolder.getView(R.id.tv_author_time);
        TextView dialog_content = (TextView) dialogHolder.getView(R.id.tv_content);
        // The views are captured as locals, so the callback writes into the same dialog instance
        // that was bound.
        SearchAuthorDesNetApi.searchAuthorDesResult(activity, activity.authorName, new SearchAuthorDesNetApi.SearchAuthorDesResultCallback() {
            @Override
            public void onSuccess(GetAuthorDesBean getAuthorDesBean) {
                // A null bean leaves whatever text the layout already had; only onFaild clears the
                // three fields.
                if (getAuthorDesBean != null) {
                    dialog_name.setText(getAuthorDesBean.getName());
                    dialog_time.setText(getAuthorDesBean.getTypeName());
                    dialog_content.setText(getAuthorDesBean.getInfo());
                }
            }

            @Override
            public void onFaild() {
                dialog_name.setText("");
                dialog_time.setText("");
                dialog_content.setText("");
            }
        });
    }
}
