/*
 * Handles debounced clicks on the poetry detail toolbar. Back closes the screen, the like icon
 * toggles a Realm-stored favourite for activity.poetryId, more opens the activity's menu helper,
 * and share passes the loaded poem to ShareActivity. Favourite state is held in
 * activity.isCollected, and the like icon is drawn from it.
 */
package app.poetry.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;
import com.sydelin.hp13.t5y.activity.share.ShareActivity;
import com.sydelin.hp13.t5y.base.BaseActivity;
import com.sydelin.hp13.t5y.bean.CollectionBean;

import common.helper.StatisticsUtil;
import common.util.ToastUtil;

import io.realm.RealmQuery;

public class PoetryClickListener implements BaseActivity.OnDebouncedClickListener {
    public final PoetryDetailActivity activity;

    public PoetryClickListener(PoetryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (BaseActivity.isFastClick()) {
            return;
        }
        // Stays empty for branches that show no toast; only the like branch sets it and shows it.
        String toastText = "";
        switch (view.getId()) {
            case R.id.iv_detail_back:
                activity.finish();
                break;
            case R.id.iv_detail_like:
                // Unfavouriting flips the flag, then deletes every CollectionBean whose id equals
                // poetryId inside one transaction, so any duplicate rows for the same poem are all
                // removed.
                if (activity.isCollected) {
                    activity.isCollected = false;
                    activity.realm.beginTransaction();
                    RealmQuery<CollectionBean> realmQuery = activity.realm.where(CollectionBean.class);
                    realmQuery.equalTo("id", activity.poetryId);
                    realmQuery.findAll().deleteAllFromRealm();
                    activity.realm.commitTransaction();
                    toastText = "取消收藏";
                    // The icon is picked from the flag after it has flipped, so here it becomes
                    // ic_detail_like.
                    activity.ivCollection.setImageResource(activity.isCollected?R.mipmap.ic_collected:R.mipmap.ic_detail_like);
                } else {
                    // Checked before the flag changes, so a tap before the detail has loaded
                    // leaves the poem unfavourited.
                    if (activity.poetryDetailBean==null) {
                        ToastUtil.show("数据未初始化,请稍后再试");
                        return;
                    }
                    activity.isCollected = true;
                    activity.realm.beginTransaction();

                    // The new row is created inside the open transaction and gets the id, title,
                    // author and content of the loaded detail before the commit.
                    CollectionBean collectionBean = activity.realm.createObject(CollectionBean.class);
                    collectionBean.setId(activity.poetryId);
                    collectionBean.setPoetryName(activity.poetryDetailBean.getTitle());
                    collectionBean.setAuthorName(activity.poetryDetailBean.getAuthor());
                    collectionBean.setContent(activity.poetryDetailBean.getContent());
                    activity.realm.commitTransaction();

                    toastText = "已收藏";
                    activity.ivCollection.setImageResource(activity.isCollected?R.mipmap.ic_collected:R.mipmap.ic_detail_like);
                }
                ToastUtil.show(toastText);
                break;
            case R.id.iv_detail_more:
                PoetryDetailActivity.showMore(activity);
                break;
            case R.id.iv_detail_share:
                // The statistics event is recorded on every share tap, even when the detail has
                // not loaded yet.
                StatisticsUtil.onEvent(activity, "009_1.0.0_function6");
                if (activity.poetryDetailBean != null) {
                    Intent intent = new Intent(activity, ShareActivity.class);
                    //将bundle对象放入intent对象中
                    Bundle bundle = new Bundle();
                    // The whole bean travels as a Serializable extra under the key
                    // poetryDetailBean.
                    bundle.putSerializable("poetryDetailBean", activity.poetryDetailBean);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    ToastUtil.show("数据未初始化,请稍后再试");
                }
                break;
        }
    }
}
