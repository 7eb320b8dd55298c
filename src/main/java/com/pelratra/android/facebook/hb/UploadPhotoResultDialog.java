/*
 * Shows the response text of a photo upload in a dialog whose title is set at construction.
 */
package com.pelratra.android.facebook.hb;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the server's answer to a photo upload under the given title.
 */
public class UploadPhotoResultDialog extends Dialog {

    private final String response;

    public UploadPhotoResultDialog(Context context, String title, String response) {
        super(context);
        setTitle(title);
        // Kept until onCreate, which builds the view from it.
        this.response = response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(getContext());
        text.setText(response);
        // The ScrollView lets a long response be read in full instead of being cut off at the
        // dialog's height.
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(text);
        setContentView(scroll);
    }
}
