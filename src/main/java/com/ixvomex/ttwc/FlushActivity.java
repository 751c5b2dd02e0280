/*
 * Splash screen that either shows a one-time agreement dialog or, once the user has agreed, opens
 * the gallery screen after a three-second delay. initData reads the stored flag
 * "isAgreeAgreement". When that flag is not true, it shows the dialog and starts no timer.
 * Otherwise a Timer calls jumpMainActivity after 3000 ms. Agreeing saves the flag and jumps
 * straight away, while refusing finishes the activity. The timer field is shared with onDestroy,
 * which cancels it so that a pending jump is dropped.
 */
package com.ixvomex.ttwc;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.ixvomex.ttwc.base.BaseActivity;
import com.ixvomex.ttwc.ui.MainGalleryActivity;
import com.ixvomex.ttwc.util.AppSharePreferenceMgr;
import com.ixvomex.ttwc.view.SegmentTextView;
import com.tencent.bugly.crashreport.CrashReport;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FlushActivity extends BaseActivity  {

    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Fullscreen and dark status-bar mode are set on the window before super.onCreate runs, so
        // the window is already configured when the superclass's creation work happens.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        StatusBarUtils.setDarkMode(getWindow());
        super.onCreate(savedInstanceState);

    }

    @Override
    public int initLayout() {
        return R.layout.activity_flush;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        //未同意用户协议时先弹窗
        if (!Boolean.parseBoolean(AppSharePreferenceMgr.get(this, "isAgreeAgreement"))) {
            agreementDialog();
            // Returning here leaves timer null and schedules nothing; in this case the dialog's
            // agree button performs the jump.
            return;
        }
        //3秒钟之后转到主界面
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                jumpMainActivity();
            }
        };
        // One-shot task that runs once after 3000 ms on the Timer's own background thread, not the
        // main thread.
        timer.schedule(task, 3000);
    }

    //用户协议弹窗
    protected void agreementDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.pupop_agreement)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        SegmentTextView tvContent = holder.getView(R.id.tvContent);
                        // The two marked phrases in the agreement text are coloured with
                        // R.color.change and made clickable. Each opens WebInstructionsActivity,
                        // with type 0 for the user agreement and 1 for the privacy policy,
                        // matching the branch in that activity's initView.
                        tvContent.setTextOnTextView(getString(R.string.text_agreement),
                                new SegmentTextView.StringEditBean("《用户协议》", ContextCompat.getColor(FlushActivity.this, R.color.change), new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        Intent intent = new Intent(FlushActivity.this, WebInstructionsActivity.class);
                                        intent.putExtra("type", 0);
                                        startActivity(intent);
                                    }
                                }),
                                new SegmentTextView.StringEditBean("《隐私政策》", ContextCompat.getColor(FlushActivity.this, R.color.change), new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        Intent intent = new Intent(FlushActivity.this, WebInstructionsActivity.class);
                                        intent.putExtra("type", 1);
                                        startActivity(intent);
                                    }
                                }));
                        holder.setOnClickListener(R.id.tvAgree, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The flag is saved before jumping, so later launches skip the
                                // dialog and take the timed path in initData.
                                AppSharePreferenceMgr.put(FlushActivity.this, "isAgreeAgreement", true);
                                jumpMainActivity();
                            }
                        });
                        holder.setOnClickListener(R.id.rvRefuse, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Refusing closes the splash without saving the flag, so the
                                // dialog appears again on the next launch.
                                finish();
                            }
                        });
                    }
                })
                .setMargin(getResources().getDimensionPixelSize(R.dimen.dp_10))
                .show(getSupportFragmentManager());
    }

    private void jumpMainActivity() {
        // Crash reporting is initialised only here, after agreement, and this is reached from both
        // the timer path and the agree-button path.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        setIntentClass(MainGalleryActivity.class);
        // Finishing removes the splash, so pressing back from the gallery screen does not return
        // to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null when the dialog path ran, hence the null check.
        if (timer != null) {
            timer.cancel();
        }
    }
}
