package com.pelratra.android.appbase.views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose clickable spans (links in its text) react to taps.
 */
public class TextViewWithClickableSpans extends AppCompatTextView {

    public TextViewWithClickableSpans(Context context) {
        this(context, null);
    }

    public TextViewWithClickableSpans(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
