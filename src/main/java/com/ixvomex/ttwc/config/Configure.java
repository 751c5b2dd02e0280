/*
 * App-wide settings: the site base URL, the version-check endpoint, the USERAGAENT string, the
 * Weixin app id, a log switch and two mutable static fields.
 */
package com.ixvomex.ttwc.config;

/**
 * 功能：配置文件
 */
public class Configure {

    public  static final  String USERAGAENT = "njsc2022_android_20220602";
    public  final static String BASE_URL = "https://m.gallery-app.example";
    public  final static String CHECK_VERSION_URL = "https://m.gallery-app.example/api/checkver";

    public  final static String WXAPP_ID = "YOUR_WX_APP_ID";

    public static int webFlag=0;
    public static String JUMPURL = BASE_URL;

    public static final boolean isPrintLog = true;
}
