// Stand-in for the version-check library: the update dialog.
package com.allenliu.versionchecklib.v2.builder;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class VersionDialogActivity extends Activity {
    static DownloadBuilder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIData ui = builder.uiData;
        new AlertDialog.Builder(this).setTitle(ui.title).setMessage(ui.content).setCancelable(false)
                .setPositiveButton("更新", (dialog, which) -> {
                    // Hands the link to a viewer here, where the library downloads the APK itself.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ui.downloadUrl)));
                    finish();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    builder.forceUpdateListener.onShouldForceUpdate();
                    finish();
                }).show();
    }
}
