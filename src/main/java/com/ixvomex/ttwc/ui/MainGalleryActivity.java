/*
 * Main screen hosting HeadFragment, loaded with Configure.BASE_URL, in flContent. Setup requests
 * storage and camera permissions, sets the Weixin app id and starts an update check. A back press
 * goes first to the fragment registered through setSelectedFragment, then pops the fragment back
 * stack, and exits only on a second press within 2000 ms. onActivityResult reads a pay_result
 * extra, shows a message and posts an EventBus event on success.
 */
package com.ixvomex.ttwc.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.ixvomex.ttwc.R;
import com.ixvomex.ttwc.base.BackHandledFragment;
import com.ixvomex.ttwc.base.BaseActivity;
import com.ixvomex.ttwc.bean.VersionCheckResult;
import com.ixvomex.ttwc.config.Configure;
import com.ixvomex.ttwc.event.MessageEvent;
import com.ixvomex.ttwc.interfac.BackHandledInterface;
import com.ixvomex.ttwc.util.DeviceUtils;
import com.ixvomex.ttwc.util.LogUtils;
import com.tsy.sdk.social.PlatformConfig;
import com.wuhenzhizao.titlebar.statusbar.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainGalleryActivity extends BaseActivity implements BackHandledInterface {
    private static final int REQUEST_CODE_PERMISSION_CHOOSE_PHOTO = 1;
    private static final String TAG = "MainGalleryActivity";
    FrameLayout frameLayout;
    /**
     * Time of the last back press that showed the exit prompt. It starts at 0, so the first press
     * always prompts.
     */
    private long lastTime;
    private BackHandledFragment mBackHandedFragment;


    @Override
    public int initLayout() {
        return R.layout.activity_main_gallery;
    }

    @Override
    public void initView() {
        StatusBarUtils.setDarkMode(getWindow());

        choosePhoto();
        frameLayout = findViewById(R.id.flContent);
        PlatformConfig.setWeixin(Configure.WXAPP_ID);

        initFragment();
        versionCheck();

    }

    @Override
    public void initData() {

    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace clears whatever flContent held before. The transaction is not added to the back
        // stack, so back presses do not undo it.
        transaction.replace(R.id.flContent, HeadFragment.getFragment(Configure.BASE_URL));
        transaction.commit();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "requestCode=" + requestCode + " resultCode=" + resultCode);

        // Only returned intents whose extras carry a non-empty pay_result are handled; anything
        // else returns silently.
        if (null != data) {
            Log.e("onActivityResult", "data is not null");
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String pay_result = bundle.getString("pay_result");
            if (!TextUtils.isEmpty(pay_result)) {
                String str = "";
                // Matching ignores case, and only success posts the pay_sta event with status
                // success. An unrecognised value leaves str empty, and it is still passed to the
                // toast.
                if (pay_result.equalsIgnoreCase("success")) {
                    str = "支付成功！";
                    MessageEvent mMessageEvent = new MessageEvent("pay_sta");
                    mMessageEvent.setStatus("success");
                    EventBus.getDefault().post(mMessageEvent);
                } else if (pay_result.equalsIgnoreCase("fail")) {
                    str = "支付失败！";
                } else if (pay_result.equalsIgnoreCase("cancel")) {
                    str = "用户取消了支付";
                }

                Toast.makeText(this, str, Toast.LENGTH_SHORT).show();

            }
        }

    }


    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_CHOOSE_PHOTO)
    public void choosePhoto() {
        String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.CAMERA};
        // hasPermissions is true only when every listed permission is granted. If any one is
        // missing, the whole set is requested along with the rationale text.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission
            Log.i(TAG, "choosePhoto　已经授权通过需要执行");
        } else {
            // Do not have permissions, request them now
            Log.i(TAG, "choosePhoto　请求权限");
            EasyPermissions.requestPermissions(this, "请开起存储空间权限，以正常使用上传图片功能！", REQUEST_CODE_PERMISSION_CHOOSE_PHOTO, perms);
        }
    }


    @Override
    public void onBackPressed() {
        //判断fragment是否处理了back事件，若未处理再自行处理
        if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                //2s内执行两次回退事件,执行回退,否则弹出提示
                if (System.currentTimeMillis() - lastTime > 2000) {
                    lastTime = System.currentTimeMillis();
                    Toast.makeText(getApplicationContext(), "再点击一次退出程序", Toast.LENGTH_SHORT).show();
                } else {
                    super.onBackPressed();
                }
            } else {
                // While fragments are on the back stack, each press pops one entry instead of
                // exiting.
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.mBackHandedFragment = selectedFragment;
    }


    private void versionCheck() {
        AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(Configure.CHECK_VERSION_URL)
                .setRequestMethod(HttpRequestMethod.GET)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        //这里根据服务返回进行解析
                        try {
                            LogUtils.println("MainGalleryActivity.onRequestVersionSuccess result=" + result);

                            // Returning a UIData shows the update prompt with that URL, title and
                            // content. Returning null, as happens for an empty, unparseable or
                            // not-newer result, shows nothing.
                            if (!TextUtils.isEmpty(result)) {
                                int localVersionCode = DeviceUtils.getVersionCode(MainGalleryActivity.this);
                                VersionCheckResult mResult = JSON.parseObject(result, VersionCheckResult.class);
                                if (null != mResult) {
                                    Integer versioncode = mResult.getVer();
                                    // getVer is unboxed here, so a missing version throws, is
                                    // caught, and the method returns null. Example: a server ver
                                    // of 12 against a local 11 offers the update, while 11 or
                                    // lower returns null.
                                    if (versioncode > localVersionCode) {
                                        String strUpdateContent = "";
                                        // An empty server message falls back to a built-in
                                        // two-line text.
                                        if (TextUtils.isEmpty(mResult.getMessage())) {
                                            strUpdateContent = "1:有新版本了，现在去更新！\n2:修改了部分bug";
                                        } else {
                                            strUpdateContent = mResult.getMessage();
                                        }


                                        return UIData.create()
                                                .setDownloadUrl(mResult.getUrl())
                                                .setTitle("发现新版本")
                                                .setContent(strUpdateContent);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        Log.i(TAG, "onRequestVersionFailure: message=" + message);
                        showToast(message);
                    }
                })
                .setForceRedownload(true)
                .setForceUpdateListener(new ForceUpdateListener() {
                    @Override
                    public void onShouldForceUpdate() {
                        System.out.println("MainActivity.onShouldForceUpdate");
                    }
                })
                .executeMission(getApplication());
    }

}
