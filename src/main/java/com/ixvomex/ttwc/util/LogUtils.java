/*
 * Prints messages to standard output only while Configure.isPrintLog is true.
 */
package com.ixvomex.ttwc.util;

import com.ixvomex.ttwc.config.Configure;

public class LogUtils {

    public static void println(String msg) {
        if (Configure.isPrintLog) {
            System.out.println(msg);
        }
    }
}
