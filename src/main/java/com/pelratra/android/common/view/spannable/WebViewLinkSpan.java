/*
 * URL span that opens its link in WebViewActivity instead of the default URLSpan click handling,
 * and draws it without an underline unless the two-argument constructor asks for one.
 */
package com.pelratra.android.common.view.spannable;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.pelratra.android.web.WebViewActivity;

@SuppressLint("ParcelCreator")
public class WebViewLinkSpan extends URLSpan {
    private final boolean isUseUnderline;

    public WebViewLinkSpan(String url) {
        super(url);
        this.isUseUnderline = false;
    }

    public WebViewLinkSpan(String url, boolean isUseUnderline) {
        super(url);
        this.isUseUnderline = isUseUnderline;
    }

    @Override
    public void onClick(View widget) {
        String url = getURL();
        // A null URL makes the click do nothing.
        if (url != null) {
            Intent intent = WebViewActivity.getIntent(widget.getContext(), null, url, true);
            widget.getContext().startActivity(intent);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Set after super so this flag overrides the underline the parent applies.
        ds.setUnderlineText(isUseUnderline);
    }
}
