// Stand-in for the CommonTitleBar library's status-bar helper.
package com.wuhenzhizao.titlebar.statusbar;

import android.view.View;
import android.view.Window;

public class StatusBarUtils {

    public static void setDarkMode(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
