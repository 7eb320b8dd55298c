/*
 * Lets a screen switch between showing its content and a loading state.
 */
package com.pelratra.android.trips.common;

public interface ContentLoadingView {

    void showContent();

    void showLoading();

}
