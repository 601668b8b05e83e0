/*
 * Connects the share layout's views to ShareActivity's fields and later releases them. The
 * constructor looks up each id in the given root view and assigns it to the matching field. unbind
 * sets every such field and the stored target to null, and a second call throws. The fields form
 * groups: plain views, a parallel set with the Yuan suffix, vertical title, author and content
 * views in with-picture and no-picture forms, scroll views, and three lock icons.
 */
package com.sydelin.hp13.t5y.activity.share;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydelin.hp13.t5y.R;

/**
 * Binds activity_share's views onto ShareActivity; a missing view throws at bind time.
 */
public class ShareActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; it becomes null in unbind, which is how a second unbind is
     * detected.
     */
    public ShareActivity target;

    /**
     * The quoted field descriptions go into the error message when a view is missing or is not of
     * the requested class, and both cases throw.
     */
    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;
        // The lookups run in this order, so a failing id stops binding there and leaves later
        // fields unset.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRightPic = Utils.findRequiredViewAsType(source, R.id.right_pic, "field 'ivRightPic'", ImageView.class);
        target.ivTopPic = Utils.findRequiredViewAsType(source, R.id.top_pic, "field 'ivTopPic'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_poetry, "field 'scrollView'", ScrollView.class);
        // Each Yuan field binds to its own id with the _yuan suffix, parallel to the plain views
        // above.
        target.scrollViewYuan = Utils.findRequiredViewAsType(source, R.id.sv_poetry_yuan, "field 'scrollViewYuan'", ScrollView.class);
        target.tvContentYuan = Utils.findRequiredViewAsType(source, R.id.tv_content_yuan, "field 'tvContentYuan'", TextView.class);
        target.tvAuthorYuan = Utils.findRequiredViewAsType(source, R.id.tv_author_yuan, "field 'tvAuthorYuan'", TextView.class);
        target.tvTitleYuan = Utils.findRequiredViewAsType(source, R.id.tv_title_yuan, "field 'tvTitleYuan'", TextView.class);
        target.ivTopPicYuan = Utils.findRequiredViewAsType(source, R.id.top_pic_yuan, "field 'ivTopPicYuan'", ImageView.class);
        // This field keeps the underscore in its name, the same as its id.
        target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
        target.rvChangeShare = Utils.findRequiredViewAsType(source, R.id.rv_change_share, "field 'rvChangeShare'", RecyclerView.class);
        // Field names do not always follow ids: vertical_title_no_pic goes to verticalTitleNoPic,
        // while cl_vertical_content_has_pic goes to clVerticalContentPic.
        target.verticalTitleNoPic = Utils.findRequiredViewAsType(source, R.id.vertical_title_no_pic, "field 'verticalTitleNoPic'", TextView.class);
        target.verticalContentNoPic = Utils.findRequiredViewAsType(source, R.id.vertical_content_no_pic, "field 'verticalContentNoPic'", TextView.class);
        target.verticalTitle = Utils.findRequiredViewAsType(source, R.id.vertical_title, "field 'verticalTitle'", TextView.class);
        target.verticalAuthorNoPic = Utils.findRequiredViewAsType(source, R.id.vertical_author_no_pic, "field 'verticalAuthorNoPic'", TextView.class);
        target.verticalAuthor = Utils.findRequiredViewAsType(source, R.id.vertical_author, "field 'verticalAuthor'", TextView.class);
        target.verticalContent = Utils.findRequiredViewAsType(source, R.id.vertical_content, "field 'verticalContent'", TextView.class);
        target.clVerticalContent = Utils.findRequiredViewAsType(source, R.id.cl_vertical_content, "field 'clVerticalContent'", ConstraintLayout.class);
        target.clVerticalContentPic = Utils.findRequiredViewAsType(source, R.id.cl_vertical_content_has_pic, "field 'clVerticalContentPic'", ConstraintLayout.class);
        target.clContentYuan = Utils.findRequiredViewAsType(source, R.id.cl_content_yuan, "field 'clContentYuan'", ConstraintLayout.class);
        // The two horizontal scroll views are told apart only by the no_pic suffix on the id and
        // the NoPic suffix on the field.
        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hsv_poetry, "field 'horizontalScrollView'", HorizontalScrollView.class);
        target.horizontalScrollViewNoPic = Utils.findRequiredViewAsType(source, R.id.hsv_poetry_no_pic, "field 'horizontalScrollViewNoPic'", HorizontalScrollView.class);
        // The lock ids are numbered while the fields are named: iv_lock_0 goes to shubanLock,
        // iv_lock_1 to hengbanLock and iv_lock_2 to yuanbanLock.
        target.shubanLock = Utils.findRequiredViewAsType(source, R.id.iv_lock_0, "field 'shubanLock'", ImageView.class);
        target.hengbanLock = Utils.findRequiredViewAsType(source, R.id.iv_lock_1, "field 'hengbanLock'", ImageView.class);
        target.yuanbanLock = Utils.findRequiredViewAsType(source, R.id.iv_lock_2, "field 'yuanbanLock'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so the activity is marked
        // unbound from this point on.
        this.target = null;
        // Every field set in the constructor is set to null here, so a field added to the binding
        // needs a matching line in this list.
        target.tvContent = null; target.tvAuthor = null; target.tvTitle = null;
        target.ivRightPic = null; target.ivTopPic = null; target.scrollView = null;
        target.scrollViewYuan = null; target.tvContentYuan = null; target.tvAuthorYuan = null;
        target.tvTitleYuan = null; target.ivTopPicYuan = null; target.cl_content = null;
        target.rvChangeShare = null; target.verticalTitleNoPic = null;
        target.verticalContentNoPic = null; target.verticalTitle = null;
        target.verticalAuthorNoPic = null; target.verticalAuthor = null;
        target.verticalContent = null; target.clVerticalContent = null;
        target.clVerticalContentPic = null; target.clContentYuan = null;
        target.horizontalScrollView = null; target.horizontalScrollViewNoPic = null;
        target.shubanLock = null; target.hengbanLock = null; target.yuanbanLock = null;
    }
}
