package com.pelratra.android.facebook.hb;

import com.pelratra.android.facebook.lib.AsyncFacebookRunner;
import com.pelratra.android.facebook.lib.Facebook;

/**
 * The Facebook client and runner shared by the photo upload.
 */
public class Utility {
    public static Facebook mFacebook;
    public static AsyncFacebookRunner mAsyncRunner;
}
