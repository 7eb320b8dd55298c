package com.pelratra.android.common;

import android.widget.ImageView;

/** Told by {@link ImageDownloader} once a downloaded image has been put into its view. */
public interface ImageDownloaderCallBackListener {
    void callBack(ImageView v);
}
