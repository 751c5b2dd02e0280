/*
 * Implemented by MainGalleryActivity, which stores the registered fragment and gives it back
 * presses first.
 */
package com.ixvomex.ttwc.interfac;

import com.ixvomex.ttwc.base.BackHandledFragment;

public interface BackHandledInterface {
    void setSelectedFragment(BackHandledFragment selectedFragment);
}
