/*
 * Renders one poem, taken from the launching intent, into four alternative card layouts and lets
 * the user switch layouts, swap in a picture, and save the visible card as a JPEG. A click
 * listener and a style list drive showStyle and updateLockVisibility, which switch views on or off
 * but hold no state of their own. Picking a picture runs as a chain: requestMediaPermission or
 * onRequestPermissionsResult calls pickImage, the picker returns to onActivityResult, codes 0 and
 * 1 go on to a uCrop screen, and its REQUEST_CROP result loads the cropped file into an image
 * view. Saving runs requestWriteStoragePermission or the code-104 permission result, then
 * saveImage, which captures whichever of the four scroll containers is visible.
 */
package com.sydelin.hp13.t5y.activity.share;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.base.BaseActivity;
import com.sydelin.hp13.t5y.bean.PoetryDetailBean;
import com.sydelin.hp13.t5y.bean.StyleBean;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import app.poetry.main.core.util.PreferenceHelper;
import app.search.adapter.StyleAdapter;
import app.share.listener.ContentHeightListener;
import app.share.listener.ContentWidthListener;
import app.share.listener.ContentYuanHeightListener;
import app.share.listener.ShareClickListener;
import app.share.listener.ShareLayoutRunnable;
import app.util.ViewCaptureUtil;
import common.helper.StatisticsUtil;
import common.util.ScrollListenerUtil;
import common.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * The listener and runnable classes created in initView are each given this activity instance, and
 * the bound views are public fields.
 */
public class ShareActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.tv_author)
    public TextView tvAuthor;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.right_pic)
    public ImageView ivRightPic;
    @BindView(R.id.top_pic)
    public ImageView ivTopPic;
    @BindView(R.id.sv_poetry)
    public ScrollView scrollView;
    @BindView(R.id.sv_poetry_yuan)
    public ScrollView scrollViewYuan;
    @BindView(R.id.tv_content_yuan)
    public TextView tvContentYuan;
    @BindView(R.id.tv_author_yuan)
    public TextView tvAuthorYuan;
    @BindView(R.id.tv_title_yuan)
    public TextView tvTitleYuan;
    @BindView(R.id.top_pic_yuan)
    public ImageView ivTopPicYuan;
    @BindView(R.id.cl_content)
    public ConstraintLayout cl_content;
    @BindView(R.id.rv_change_share)
    public RecyclerView rvChangeShare;
    @BindView(R.id.vertical_title_no_pic)
    public TextView verticalTitleNoPic;
    @BindView(R.id.vertical_content_no_pic)
    public TextView verticalContentNoPic;
    @BindView(R.id.vertical_title)
    public TextView verticalTitle;
    @BindView(R.id.vertical_author_no_pic)
    public TextView verticalAuthorNoPic;
    @BindView(R.id.vertical_author)
    public TextView verticalAuthor;
    @BindView(R.id.vertical_content)
    public TextView verticalContent;
    @BindView(R.id.cl_vertical_content)
    public ConstraintLayout clVerticalContent;
    @BindView(R.id.cl_vertical_content_has_pic)
    public ConstraintLayout clVerticalContentPic;
    @BindView(R.id.cl_content_yuan)
    public ConstraintLayout clContentYuan;
    @BindView(R.id.hsv_poetry)
    public HorizontalScrollView horizontalScrollView;
    @BindView(R.id.hsv_poetry_no_pic)
    public HorizontalScrollView horizontalScrollViewNoPic;
    @BindView(R.id.iv_lock_0)
    public ImageView shubanLock;
    @BindView(R.id.iv_lock_1)
    public ImageView hengbanLock;
    @BindView(R.id.iv_lock_2)
    public ImageView yuanbanLock;

    /**
     * Filled in initView with five entries whose order sets the adapter positions 0 to 4 seen by
     * updateLockVisibility.
     */
    public List<StyleBean> styles = new ArrayList<>();
    /**
     * Read from the "poetryDetailBean" extra; when it is null, initView fills no text and shows a
     * toast instead.
     */
    public PoetryDetailBean poetryDetail;
    /**
     * Set by saveImage: the output folder after a successful write, null after a failed write.
     */
    public File savedFile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        poetryDetail = (PoetryDetailBean) bundle.getSerializable("poetryDetailBean");
        if (poetryDetail != null) {
// 初始竖版、无图；
            ivTopPic.setImageResource(R.mipmap.ic_share_top_pic);
            tvTitle.setText(poetryDetail.getTitle());
            tvAuthor.setText(poetryDetail.getAuthor());
            // Each "。" is followed by a newline so each sentence sits on its own line, e.g. "A。B。"
            // becomes "A。\nB。\n"; the same transform is repeated for each of the other three
            // layouts.
            String st = StatisticsUtil.formatContent(poetryDetail.getContent()).replace("。", "。\n");
            tvContent.setText(st);
// 初始横版
            verticalTitleNoPic.setText(poetryDetail.getTitle());
            verticalAuthorNoPic.setText(poetryDetail.getAuthor());
            String vst = StatisticsUtil.formatContent(poetryDetail.getContent()).replace("。", "。\n");
            verticalContentNoPic.setText(vst);
// 初始横版带图；
            ivRightPic.setImageResource(R.mipmap.ic_share_right_pic);
            verticalTitle.setText(poetryDetail.getTitle());
            verticalAuthor.setText(poetryDetail.getAuthor());
            String yst = StatisticsUtil.formatContent(poetryDetail.getContent()).replace("。", "。\n");
            verticalContent.setText(yst);
// 初始圆版；
            ivTopPicYuan.setImageResource(R.mipmap.ic_share_top_pic_yuan);
            tvTitleYuan.setText(poetryDetail.getTitle());
            tvAuthorYuan.setText(poetryDetail.getAuthor());
            String yuanst = StatisticsUtil.formatContent(poetryDetail.getContent()).replace("。", "。\n");
            tvContentYuan.setText(yuanst);

            // The picture-bearing horizontal views and both horizontal scroll containers are made
            // visible before the delayed runnable is queued.
            ivRightPic.setVisibility(View.VISIBLE);
            horizontalScrollViewNoPic.setVisibility(View.VISIBLE);
            horizontalScrollView.setVisibility(View.VISIBLE);
            // The Handler is bound to the current (main) thread's looper, so ShareLayoutRunnable
            // runs 100 ms later on that thread, after initView has returned.
            new Handler().postDelayed(new ShareLayoutRunnable(this), 100);
        } else {
            ToastUtil.show("数据未初始化,请重试");
        }
        // A single ShareClickListener serves back, save, and the three image views that accept a
        // new picture.
        setClickListeners(new int[]{R.id.iv_back, R.id.tv_save_pic, R.id.top_pic, R.id.right_pic, R.id.top_pic_yuan}, new ShareClickListener(this));

        // The third argument is 1 for the first entry only and 0 for the other four.
        StyleBean shuban = new StyleBean("竖版", R.mipmap.ic_share_shuban, 1);
        StyleBean hengban = new StyleBean("横版", R.mipmap.ic_share_hengban, 0);
        StyleBean shubanPic = new StyleBean("图文竖版", R.mipmap.ic_share_tu_shuban, 0);
        StyleBean hengbanPic = new StyleBean("图文横版", R.mipmap.ic_share_tu_hengban, 0);
        StyleBean yuan = new StyleBean("圆形", R.mipmap.ic_share_tu_shuban_yuan, 0);
        styles.add(shuban);
        styles.add(hengban);
        styles.add(shubanPic);
        styles.add(hengbanPic);
        styles.add(yuan);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvChangeShare.setLayoutManager(linearLayoutManager);
        StyleAdapter adapter = new StyleAdapter(this, styles);
        rvChangeShare.setAdapter(adapter);

        // 为各分享视图注册监听
        ScrollListenerUtil.register(scrollView, new ContentHeightListener(this));
        ScrollListenerUtil.register(horizontalScrollViewNoPic, new ContentWidthListener(this));
        ScrollListenerUtil.register(scrollViewYuan, new ContentYuanHeightListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each call restyles the title, author and content trio of every layout, not only the one
        // on screen, and it repeats on every resume.
        StatisticsUtil.applyTextStyle(this, tvTitle, tvAuthor, tvContent);
        StatisticsUtil.applyTextStyle(this, verticalTitleNoPic, verticalAuthorNoPic, verticalContentNoPic);
        StatisticsUtil.applyTextStyle(this, verticalTitle, verticalAuthor, verticalContent);
        StatisticsUtil.applyTextStyle(this, tvTitleYuan, tvAuthorYuan, tvContentYuan);
        // Locks are hidden when the "isPro" preference is true or ads are off; otherwise they keep
        // whatever visibility they already have.
        if (PreferenceHelper.getBoolean("isPro", false) || !BFYMethod.isShowAd()) {

            shubanLock.setVisibility(View.GONE);
            hengbanLock.setVisibility(View.GONE);
            yuanbanLock.setVisibility(View.GONE);
        }
    }

    // 显示指定分享模式；
    public void showStyle(int position, boolean isOn) {
        ivTopPic.setVisibility(isOn ? View.VISIBLE : View.GONE);

        // 竖版
        tvTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        tvAuthor.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        tvContent.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        scrollView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // 横版
        verticalTitleNoPic.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        verticalAuthorNoPic.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        verticalContentNoPic.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        horizontalScrollViewNoPic.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // 横版带图
        ivRightPic.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        verticalTitle.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        verticalAuthor.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        verticalContent.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        horizontalScrollView.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        // 圆版
        ivTopPicYuan.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        tvTitleYuan.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        tvAuthorYuan.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        tvContentYuan.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        scrollViewYuan.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
    }

    // 控制锁定图标的显示和隐藏
    public void updateLockVisibility(int position) {
        if (!PreferenceHelper.getBoolean("isPro", false)) {
            if (BFYMethod.isShowAd()) {
                if (position == 0 || position == 1) {
                    shubanLock.setVisibility(View.GONE);
                    hengbanLock.setVisibility(View.GONE);
                    yuanbanLock.setVisibility(View.GONE);
                } else {
                    shubanLock.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                    hengbanLock.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                    yuanbanLock.setVisibility(position == 4 ? View.VISIBLE : View.GONE);
                }
            } else {
                shubanLock.setVisibility(View.GONE);
                hengbanLock.setVisibility(View.GONE);
                yuanbanLock.setVisibility(View.GONE);
            }
        } else {
            shubanLock.setVisibility(View.GONE);
            hengbanLock.setVisibility(View.GONE);
            yuanbanLock.setVisibility(View.GONE);
        }
    }

    // 保存图片
    public final File saveImage(boolean isPreview) {
        Bitmap bitmap = null;
        if (scrollView.getVisibility() == View.VISIBLE) {
            cl_content.setBackgroundResource(R.drawable.shape_color_white_radius_16dp);
            bitmap = ViewCaptureUtil.capture(scrollView);
            cl_content.setBackgroundColor(Color.TRANSPARENT);
        } else if (horizontalScrollView.getVisibility() == View.VISIBLE) {
            clVerticalContentPic.setBackgroundResource(R.drawable.shape_color_white_radius_16dp);
            bitmap = ViewCaptureUtil.capture(horizontalScrollView);
            clVerticalContentPic.setBackgroundColor(Color.TRANSPARENT);
        } else if (horizontalScrollViewNoPic.getVisibility() == View.VISIBLE) {
            clVerticalContent.setBackgroundResource(R.drawable.shape_color_white_radius_16dp);
            bitmap = ViewCaptureUtil.capture(horizontalScrollViewNoPic);
            clVerticalContent.setBackgroundColor(Color.TRANSPARENT);
        } else if (scrollViewYuan.getVisibility() == View.VISIBLE) {
            clContentYuan.setBackgroundResource(R.drawable.shape_color_white_radius_16dp);
            bitmap = ViewCaptureUtil.capture(scrollViewYuan);
            clContentYuan.setBackgroundColor(Color.TRANSPARENT);
        }

        // Output goes to a "vgmap" folder at the root of external storage; the result of mkdir is
        // not checked.
        File root = new File(Environment.getExternalStorageDirectory(), "vgmap");
        if (!root.exists()) {
            root.mkdir();
        }
        // The current time in milliseconds names the file, so consecutive saves produce distinct
        // names, e.g. 1234567890123.jpg.
        String name = System.currentTimeMillis() + ".jpg";
        File file = new File(root, name);
        // The stream is closed on every path. A failed write goes to no gallery and shows no success.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100, the highest setting for Bitmap.compress.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            savedFile = null;
            if (!isPreview) {
                ToastUtil.show("保存失败");
            }
            return null;
        }
        Intent scannerIntent = null;
        // The test is strictly greater than M, so API 23 itself takes the else branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            try {
                // Inserts by file path; a FileNotFoundException is only logged, and the scan
                // broadcast is still sent.
                MediaStore.Images.Media.insertImage(this.getContentResolver(),
                        file.getAbsolutePath(), name, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file));
        } else {
            //插入图库
            MediaStore.Images.Media.insertImage(this.getContentResolver(), BitmapFactory
                    .decodeFile(file.getAbsolutePath()), file.getName(), null);
            scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(Uri.fromFile(file));
        }

        // Asks the media scanner to index the new file, so it shows up in gallery apps.
        sendBroadcast(scannerIntent);
        // Stores the folder, not the JPEG itself, so the return value and savedFile both point at
        // "vgmap".
        savedFile = root;
        // Shown on every successful write, previews included; since savedFile was just set to
        // root, a non-preview save then also shows "已保存到相册".
        ToastUtil.show("保存成功");
        if (!isPreview && savedFile != null) {
            ToastUtil.show("已保存到相册");
        } else if (!isPreview) {
            ToastUtil.show("保存失败");
        }
        return savedFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri resultUri = null;
        Throwable cropError = null;
        switch (requestCode) {
            // Code 0 sends the picked picture to the 335:160 crop. An exception, such as a null
            // data intent from a cancelled pick, is caught and silently ends this case.
            case 0:
                try {
                    resultUri = data.getData();
                    startHorizontalCrop(resultUri);
                    // The path resolved here is discarded; the crop was already started with the
                    // URI itself.
                    StatisticsUtil.getPathFromUri(ShareActivity.this, resultUri);
                } catch (Exception ex) {

                }
                break;
            // Code 1 sends the picked picture to the 140:300 crop, with the same silent handling
            // of exceptions.
            case 1:
                try {
                    resultUri = data.getData();
                    startVerticalCrop(resultUri);
                    StatisticsUtil.getPathFromUri(ShareActivity.this, resultUri);
                } catch (Exception ex) {

                }
                break;
            // Code 2 is not cropped: the picture's file path is resolved and loaded straight into
            // the round-layout image.
            case 2:
                String imgPath = null;
                try {
                    imgPath = StatisticsUtil.getPathFromUri(ShareActivity.this, data.getData());
                } catch (Exception ex) {

                }
                if (!TextUtils.isEmpty(imgPath)) {
                    RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                    // The picture is applied only while the round-layout image is visible;
                    // otherwise it is dropped.
                    if (ivTopPicYuan.getVisibility() == View.VISIBLE) {
                        // 以 Drawable 形式加载所选图片
                        Glide.with(this).asDrawable().load(imgPath).apply(requestOptions).into(ivTopPicYuan);
                    }
                }
                break;
        }
        // Crop outputs are written to fixed file names, so memory and disk caching are both turned
        // off; a cached entry for the same path would otherwise show the previous crop.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri finalResultUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
            Log.d("jdoe", "onActivityResult: " + finalResultUri.toString());
            RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            // The output file name tells which crop finished: crop_pic.jpg from
            // startHorizontalCrop goes to ivTopPic, vertical_pic.jpg from startVerticalCrop goes
            // to ivRightPic.
            if (finalResultUri.toString().contains("crop_pic.jpg")) {
                Glide.with(this).asDrawable().load(finalResultUri).apply(requestOptions).into(ivTopPic);
            } else if (finalResultUri.toString().contains("vertical_pic.jpg")) {
                Glide.with(this).asDrawable().load(finalResultUri).apply(requestOptions).into(ivRightPic);
            }
            // About 100 ms later the picture-bearing horizontal scroll view is scrolled to its
            // right end, giving the new image time to load and re-measure the content.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    alignScrollEnd(horizontalScrollView, clVerticalContentPic);
                }
            }, 100);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            cropError = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
        }
    }

    /**
     * Scrolls a horizontal container to its far end. The work is posted to a Handler so it runs
     * after the current main-thread message, when the content has a measured width. offset is
     * content width minus viewport width, clamped at zero: 1200 − 1080 scrolls to 120, while 900 −
     * 1080 gives −180 and stays at 0. Null views do nothing.
     */
    public static void alignScrollEnd(View scrollLayout, View contentView) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (scrollLayout != null && contentView != null) {
                    int offset = contentView.getMeasuredWidth() - scrollLayout.getWidth();
                    if (offset < 0) {
                        offset = 0;
                    }
                    scrollLayout.scrollTo(offset, 0);
                }
            }
        });
    }

    /**
     * uCrop裁剪图片，比例140:300,竖
     */
    public void startVerticalCrop(Uri imageUri) {
        Uri destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "vertical_pic.jpg"));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, imageUri);
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri);
        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 140);
        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 300);
        bundle.putInt(UCrop.EXTRA_MAX_SIZE_X, 500);
        bundle.putInt(UCrop.EXTRA_MAX_SIZE_Y, 1600);
        intent.setClass(ShareActivity.this, UCropActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, UCrop.REQUEST_CROP);
    }

    /**
     * uCrop裁剪图片，比例335:160，横
     */
    public void startHorizontalCrop(Uri imageUri) {
        Uri destinationUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop_pic.jpg"));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, imageUri);
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, destinationUri);
        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 335);
        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 160);
        bundle.putInt(UCrop.EXTRA_MAX_SIZE_X, 1600);
        bundle.putInt(UCrop.EXTRA_MAX_SIZE_Y, 500);
        intent.setClass(ShareActivity.this, UCropActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, UCrop.REQUEST_CROP);
    }

    /**
     * pickType
     * 0 - 照片，横，335:160;
     * 1 - 照片，竖，140:300;
     * 2 - 圆版，不裁剪
     */
    public static void requestMediaPermission(ShareActivity activity, int pickType) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // android 6.0+
        switch (pickType) {
        case 0:
            if (sdkVersion >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, 0);
                    return;
                }
            }
            activity.pickImage(0);
            break;
        case 1:
            if (sdkVersion >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, 1);
                    return;
                }
            }
            activity.pickImage(1);
            break;
        case 2:
            if (sdkVersion >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE}, 2);
                    return;
                }
            }
            activity.pickImage(2);
            break;
        }
    }

    /**
     * @param type 0 - 照片，横；
     *             1 - 照片，竖;
     *             2 - 圆版;
     */
    public final void pickImage(int type) {
        Intent intent = null;
        switch (type) {
        case 0:
        case 1:
            // 选择照片
            intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            break;
        case 2:
            // 选择照片
            intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            break;
        default:
            return;
        }
        startActivityForResult(intent, type);
    }

    /**
     * 保存图片权限
     */
    public static void requestWriteStoragePermission(ShareActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{WRITE_EXTERNAL_STORAGE}, 104);
            return;
        }

        activity.saveImage(false);
    }

    /**
     * 权限申请反馈
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 104) {
            if (permissions.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveImage(false);
            } else {
                ToastUtil.show("当前功能需要获取权限");
            }
        } else if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            pickImage(0);
        } else if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            pickImage(1);
        } else if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            pickImage(2);
        } else {
            ToastUtil.show("当前功能需要获取权限");
        }
    }
}
