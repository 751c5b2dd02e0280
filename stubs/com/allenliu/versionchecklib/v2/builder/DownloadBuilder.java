// Stand-in for the version-check library: the request.
package com.allenliu.versionchecklib.v2.builder;

import android.content.*;
import android.os.*;

import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.*;

import java.io.InputStream;
import java.net.*;

public class DownloadBuilder {
    private String requestUrl;
    private HttpRequestMethod requestMethod;
    private RequestVersionListener listener;
    ForceUpdateListener forceUpdateListener;
    UIData uiData;

    public DownloadBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder setRequestMethod(HttpRequestMethod requestMethod) {
        this.requestMethod = requestMethod;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This stub drops the flag; the library keeps it and then downloads again even when the file
     * is already there.
     */
    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    /**
     * Only requests the version and opens the dialog; the library also downloads the APK.
     */
    public void executeMission(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                connection.setRequestMethod(requestMethod.name());
                try (InputStream in = connection.getInputStream()) {
                    String result = new String(in.readAllBytes(), "UTF-8");
                    main.post(() -> {
                        uiData = listener.onRequestVersionSuccess(this, result);
                        if (uiData != null) {
                            VersionDialogActivity.builder = this;
                            context.startActivity(new Intent(context, VersionDialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                }
            } catch (Exception e) {
                main.post(() -> listener.onRequestVersionFailure(e.getMessage()));
            }
        }).start();
    }
}
