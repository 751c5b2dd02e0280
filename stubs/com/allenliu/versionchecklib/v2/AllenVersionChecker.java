// Stand-in for the version-check library.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;

public class AllenVersionChecker {

    /**
     * Returns a new object on each call; the library returns one shared instance.
     */
    public static AllenVersionChecker getInstance() {
        return new AllenVersionChecker();
    }

    public DownloadBuilder requestVersion() {
        return new DownloadBuilder();
    }
}
