/*
 * Binds the reading settings dialog of the poetry detail screen. bind puts the font name label and
 * the brightness seek bar on the activity, starts the bar from the system brightness and the label
 * from the saved font style, then wires three handlers. The font row opens a second bottom dialog
 * for picking a font. The seek bar's click and drag release both check the write-settings
 * permission, and brightness is written only on release, when that permission is held or the
 * system is older than 6.0.
 */
package app.poetry.detail;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.sydelin.hp13.t5y.R;
import com.sydelin.hp13.t5y.activity.home.PoetryDetailActivity;

import app.poetry.main.core.util.PreferenceHelper;
import common.helper.StatisticsUtil;
import common.util.RomUtil;
import common.util.ToastUtil;

import ui.dialog.layer.ActionDialog;
import ui.dialog.layer.DialogHolder;

public class FontSettingsBinder implements ActionDialog.Binder {
    public final PoetryDetailActivity activity;

    public FontSettingsBinder(PoetryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(DialogHolder dialogHolder) {
        // Kept as activity fields, not locals, so they stay reachable after bind returns.
        activity.tvFontStyleName = (TextView) dialogHolder.getView(R.id.tv_font_style_name);
        activity.seekBar = (AppCompatSeekBar) dialogHolder.getView(R.id.seek_bar);
        LinearLayout ll_select_font = (LinearLayout) dialogHolder.getView(R.id.ll_select_font);
        // Stays 0 if the read fails, and the bar then starts at 0.
        int currentBrightness = 0;
        ContentResolver cResolver = activity.getContentResolver();
        try {
            currentBrightness = Settings.System.getInt(cResolver,
                    Settings.System.SCREEN_BRIGHTNESS);//系统中屏幕亮度的值 值域[0 ~ 255]
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("devtag", "currentBrightness: " + currentBrightness);

        // Integer scaling from the 0–255 system range; for example 128 * 100 / 255 = 12800 / 255,
        // which truncates to 50.
        int value = currentBrightness * 100 / 255;//(滑动条值域[0~100]）

        Log.d("devtag", "setValue: " + value);
        activity.seekBar.setProgress(value);//设置滑动条初始值
        //设置字体
        activity.tvFontStyleName.setText(PreferenceHelper.getString("fontStyle", "默认体"));
        ll_select_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否选中弹窗，选中点击无效
                if (activity.fontDialog != null && activity.fontDialog.isShowing()) {
                    return;
                } else {
                    // A statistics event is recorded only when the picker actually opens.
                    StatisticsUtil.onEvent(activity, "011_1.0.0_function8");
                    //弹出字体选择框
                    DialogHolder fontDialog = new DialogHolder(activity);
                    // Stored before show, so the guard above finds this dialog on the next tap
                    // while it is still showing.
                    activity.fontDialog = fontDialog;
                    fontDialog.setContentView(R.layout.dialog_select_font);
                    // The picker closes on an outside tap but not on back. Cancel is wired through
                    // onClickToDismiss and confirm through setOnClick, while FontDialogBinder
                    // fills the picker and PoetryAnimator animates it.
                    fontDialog.setCancelableOnTouchOutside(true);
                    fontDialog.setCancelableOnBackPressed(false);
                    fontDialog.setBackgroundColor(activity.getResources().getColor(R.color.color_000000_40));
                    fontDialog.setGravity(Gravity.BOTTOM);
                    fontDialog.setDuration(1000L);
                    fontDialog.bindData(new FontDialogBinder(activity));
                    fontDialog.setContentAnim(new PoetryAnimator(activity));
                    fontDialog.onClickToDismiss(R.id.cancel, new FontCancelListener(activity));
                    fontDialog.setOnClick(R.id.define, new FontConfirmListener(activity));
                    fontDialog.show();
                }
            }
        });
        // On 6.0 and later without write-settings permission, a tap opens a screen where the
        // permission can be granted and shows a prompt; with the permission, or on older systems,
        // the tap does nothing.
        activity.seekBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用动态权限
                    boolean permission = Settings.System.canWrite(activity);
                    if (!permission) {// 若用户未开启权限，则引导用户开启“修改系统设置”权限
                        // When RomUtil.isMeizu matches, a vendor security screen is opened;
                        // otherwise the standard ACTION_MANAGE_WRITE_SETTINGS page for this
                        // package opens. Either way the activity gets the outcome under request
                        // code 1002.
                        if (RomUtil.isMeizu()) {
                            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("packageName", activity.getPackageName());
                            activity.startActivityForResult(intent, 1002);
                            // The prompt asks the user to allow modifying system settings before
                            // using brightness adjustment.
                            ToastUtil.showPrompt("使用亮度调节请先允许修改系统设置");
                            return;
                        } else {
                            // If starting the settings page throws, the exception is only printed
                            // and the tap ends.
                            try {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                activity.startActivityForResult(intent, 1002);
                                ToastUtil.showPrompt("使用亮度调节请先允许修改系统设置");
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                    }
                }
            }
        });
        // Only the end of a drag acts; progress changes during the drag are ignored, so brightness
        // changes once per gesture.
        activity.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 6.0才用动态权限，若用户未开启权限，则引导用户开启“修改系统设置”权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
                    if (RomUtil.isMeizu()) {
                        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("packageName", activity.getPackageName());
                        activity.startActivityForResult(intent, 1002);
                        ToastUtil.showPrompt("使用亮度调节请先允许修改系统设置");
                    } else {
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivityForResult(intent, 1002);
                            ToastUtil.showPrompt("使用亮度调节请先允许修改系统设置");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Maps 0–100 back to 0–255, then applies and saves the value. Progress 50
                    // gives 255 * 50 / 100 = 127, one below the 128 read earlier, because both
                    // conversions truncate.
                    StatisticsUtil.setBrightness(activity, (255 * seekBar.getProgress()) / 100);
                    StatisticsUtil.saveBrightness(activity, (255 * seekBar.getProgress()) / 100);
                }
            }

        });
    }
}
