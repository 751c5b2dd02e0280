/*
 * Smoke test that starts the app's launcher activity, found through the package's launch intent.
 * It prints the text of every TextView in the activity's window and in each shown dialog, walking
 * each view tree depth-first.
 */
package com.ixvomex.ttwc;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the launch intent's component, so the test follows whichever
        // activity the app declares as its launcher; the cast is unchecked.
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        print(Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
