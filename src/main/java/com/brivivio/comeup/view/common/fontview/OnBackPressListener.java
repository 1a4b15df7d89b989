/*
 * Callback that NotoEditText fires when the back key is released.
 */
package com.brivivio.comeup.view.common.fontview;

public interface OnBackPressListener {
    void onBackPress();
}
