// Stand-in for a sign-in and share SDK: keeps the WeChat app id.
package com.tsy.sdk.social;

public class PlatformConfig {
    public static String weixinAppId;

    public static void setWeixin(String appId) {
        weixinAppId = appId;
    }
}
