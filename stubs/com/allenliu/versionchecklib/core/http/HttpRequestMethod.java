// Stand-in for the version-check library.
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET
}
