/*
 * Handles the two actions of the selection menu on a poem. Copy puts the selected text on the
 * clipboard under the poem's title as its label. Collect stores a CollectionBean with the poem's
 * id, title, author and the selected text in Realm, unless one with that id already exists. When
 * the host is a PoetryDetailActivity, it then marks that screen as collected.
 */
package app.selection;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;
import com.sydelin.hp13.t5y.bean.CollectionBean;

import app.text.TextSelectionHelper;
import common.util.ToastUtil;
import io.realm.Realm;

/** The selection menu of a poem's text: copy to the clipboard, or collect the poem. */
public class SelectionMenuListener implements TextSelectionHelper.OnSelectListener {
    public final Realm realm;
    public final String poetryId, title, author;
    public final Activity activity;

    public SelectionMenuListener(Realm realm, String poetryId, String title, String author, Activity activity) {
        this.realm = realm;
        this.poetryId = poetryId;
        this.title = title;
        this.author = author;
        this.activity = activity;
    }

    @Override
    public void onCopy(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The title becomes the clip's label, and the selected text is the copied content.
        clipboard.setPrimaryClip(ClipData.newPlainText(title, text));
        ToastUtil.show("已复制");
    }

    @Override
    public void onCollect(CharSequence text) {
        // Duplicates are detected by poem id only, so a second selection from the same poem is
        // refused even when its text differs.
        if (realm.where(CollectionBean.class).equalTo("id", poetryId).findAll().size() > 0) {
            ToastUtil.show("已收藏过");
            return;
        }
        // createObject needs an open write transaction, so begin comes first. After the commit,
        // the id check above finds the new object on the next call.
        realm.beginTransaction();
        CollectionBean bean = realm.createObject(CollectionBean.class);
        bean.setId(poetryId);
        bean.setPoetryName(title);
        bean.setAuthorName(author);
        // Only the selected sentence is stored as content, not the whole poem.
        bean.setContent(text.toString());
        realm.commitTransaction();
        // The heart shows the poem as collected, so it un-collects rather than adds a second copy.
        if (activity instanceof PoetryDetailActivity) {
            PoetryDetailActivity detail = (PoetryDetailActivity) activity;
            detail.isCollected = true;
            detail.ivCollection.setImageResource(R.mipmap.ic_collected);
        }
        ToastUtil.show("已收藏");
    }
}
