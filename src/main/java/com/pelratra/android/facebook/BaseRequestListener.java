package com.pelratra.android.facebook;

import com.pelratra.android.facebook.lib.AsyncFacebookRunner;

/**
 * Base class for the Facebook request listeners used in this package.
 */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
}
