/*
 * Lets page JavaScript trigger a login: init adds a bridge object to a WebView, and its showLogin
 * method calls the listener, doing nothing when the listener is null.
 */
package com.pelratra.android.web

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * An object that handles the Whisky login trigger.
 */
class WebWhiskyLoginTrigger(private val listener: WhiskyLoginListener?) {

    interface WhiskyLoginListener {
        fun onWhiskyLogin()
    }

    @SuppressLint("AddJavascriptInterface")
    fun init(view: WebView) {
        // The bridge is registered under JS_OBJECT_NAME, the name that page scripts use to call
        // it.
        view.addJavascriptInterface(JavascriptBridge(), JS_OBJECT_NAME)
    }

    private inner class JavascriptBridge {
        @JavascriptInterface
        fun showLogin() {
            listener?.onWhiskyLogin()
        }
    }

    companion object {
        private const val JS_OBJECT_NAME = "KAndroid"
        val TAG = "WebWhiskyLoginTrigger"
    }

}
