/*
 * Robolectric tests of the splash agreement dialog, the main screen and the version check. A
 * static block installs an https handler that answers only Configure.CHECK_VERSION_URL, serving
 * the shared versionJson. launchMain waits for the request thread and then idles the main looper
 * so that posted results run. updateDialog builds on this to return the update dialog, if any, for
 * a given answer.
 */
package com.ixvomex.ttwc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.text.*;
import android.text.style.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.builder.VersionDialogActivity;
import com.ixvomex.ttwc.config.Configure;
import com.ixvomex.ttwc.event.MessageEvent;
import com.ixvomex.ttwc.ui.MainGalleryActivity;

import java.io.*;
import java.net.*;

import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    // the version check's answer; null fails the request
    private static String versionJson = "{\"ver\":1}";
    /**
     * Volatile because the request thread writes it while launchMain polls it from the test
     * thread.
     */
    private static volatile Thread requestThread;
    /**
     * Last status from a MessageEvent that onEvent received while registered.
     */
    private String payStatus;

    static {
        // The factory can be set only once per JVM, and a second call throws an Error; returning
        // null leaves non-https protocols to the default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            protected URLConnection openConnection(URL url) throws IOException {
                if (!url.toString().equals(Configure.CHECK_VERSION_URL)) throw new IOException("offline");
                // Lets launchMain find and join the thread doing the version request.
                requestThread = Thread.currentThread();
                return new HttpURLConnection(url) {
                    public InputStream getInputStream() throws IOException {
                        // The exception's message becomes the failure text that
                        // versionCheckOffersOnlyNewerVersion expects in a toast.
                        if (versionJson == null) throw new IOException("服务器错误");
                        return new ByteArrayInputStream(versionJson.getBytes());
                    }
                    public void connect() {}
                    public void disconnect() {}
                    public boolean usingProxy() { return false; }
                };
            }
        });
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later call sees only newer
     * starts.
     */
    private static void assertOpensMain(FlushActivity activity) {
        assertEquals(MainGalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementDialogLinksRefuseAndAgree() throws Exception {
        FlushActivity activity = Robolectric.setupActivity(FlushActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tvContent)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[][] pages = {{"用户协议", "http://passport.docs-site.example/sync/agreement"},
                {"隐私政策", "https://www.docs-site.example/privacy.html"}};
        for (int type = 0; type < 2; type++) {
            links[type].onClick(null);
            // Builds the page from the intent the link started, which must carry both the title
            // and the address.
            WebInstructionsActivity web = Robolectric.buildActivity(WebInstructionsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            assertEquals(pages[type][0], web.titlebar.getCenterTextView().getText());
            assertEquals(pages[type][1], shadowOf(web.webView).getLastLoadedUrl());
            web.titlebar.getChildAt(0).performClick();
            assertTrue(web.isFinishing());
        }
        dialog.findViewById(R.id.rvRefuse).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = Robolectric.setupActivity(FlushActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        assertOpensMain(activity);
        // After agreeing, a new splash starts nothing at once but opens the main screen later; the
        // real 3500 ms sleep must outlast that wait.
        activity = Robolectric.setupActivity(FlushActivity.class);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // This splash is destroyed before its wait ends; together with the last check, no second
        // main start may follow.
        Robolectric.buildActivity(FlushActivity.class).setup().destroy();
        Thread.sleep(3500);
        assertOpensMain(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Resets requestThread, then polls up to 500 times at 10 ms each, about 5 s, for the request
     * to begin; if none begins, join throws NullPointerException.
     */
    private static MainGalleryActivity launchMain() throws InterruptedException {
        requestThread = null;
        MainGalleryActivity activity = Robolectric.setupActivity(MainGalleryActivity.class);
        for (int i = 0; i < 500 && requestThread == null; i++) {
            Thread.sleep(10);
        }
        // Joining ensures the response has been read and its callback posted before the looper
        // runs.
        requestThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        payStatus = event.getStatus();
    }

    @Test
    public void mainShowsGalleryHandlesBackAndPayResult() throws Exception {
        MainGalleryActivity activity = launchMain();
        WebView page = (WebView) activity.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
        assertEquals(Configure.BASE_URL, shadowOf(page).getLastLoadedUrl());
        // The main screen asks for four permissions in one request.
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);

        EventBus.getDefault().register(this);
        String[][] results = {{"success", "支付成功！"}, {"fail", "支付失败！"}, {"cancel", "用户取消了支付"}};
        for (String[] result : results) {
            activity.onActivityResult(0, 0, new Intent().putExtra("pay_result", result[0]));
            assertEquals(result[1], ShadowToast.getTextOfLatestToast());
        }
        EventBus.getDefault().unregister(this);
        // Fail and cancel come after success in the loop, so this holds only if neither posts an
        // event with another status.
        assertEquals("success", payStatus);

        shadowOf(page).pushEntryToHistory(Configure.BASE_URL);
        shadowOf(page).pushEntryToHistory(Configure.BASE_URL + "/item");
        activity.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        // With no history left, the fragment declines the press, so the activity asks for one more
        // press and finishes on the third.
        activity.onBackPressed();
        assertEquals("再点击一次退出程序", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Sets the shared answer, launches the main screen, drops the permission request and returns
     * the update dialog, or null when no version dialog was started.
     */
    private static AlertDialog updateDialog(String json) throws Exception {
        versionJson = json;
        launchMain();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the permission request
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Robolectric.buildActivity(VersionDialogActivity.class, intent).setup();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void versionCheckOffersOnlyNewerVersion() throws Exception {
        // Version 1 gives no dialog; a failed request shows its message as a toast instead.
        assertNull(updateDialog("{\"ver\":1}"));
        assertNull(updateDialog(null));
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        // An empty message falls back to the fixed two-line text.
        assertEquals("1:有新版本了，现在去更新！\n2:修改了部分bug", shadowOf(updateDialog("{\"ver\":2,\"message\":\"\"}")).getMessage());
        AlertDialog dialog = updateDialog("{\"ver\":2,\"message\":\"fixes\",\"url\":\"https://m.gallery-app.example/a.apk\"}");
        assertEquals("发现新版本", shadowOf(dialog).getTitle());
        assertEquals("fixes", shadowOf(dialog).getMessage());
        // Update opens the download link by ACTION_VIEW; idling runs whatever the click posted.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://m.gallery-app.example/a.apk", view.getDataString());
    }
}
