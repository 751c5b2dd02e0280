/*
 * Returns this app's own version code; a NameNotFoundException reaches the caller.
 */
package com.ixvomex.ttwc.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
