/*
 * Callback with no arguments for signalling an updated count.
 */
package com.pelratra.android.common.uicomponents;

public interface OnCountUpdateListener {
    public void onCountUpdate();
}
