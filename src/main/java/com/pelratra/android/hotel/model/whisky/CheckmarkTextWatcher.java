/*
 * Shows a check image beside a text field only while that field holds text, re-checking after
 * every change the watcher is told about.
 */
package com.pelratra.android.hotel.model.whisky;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CheckmarkTextWatcher extends AbstractTextWatcher {
	protected TextView textView;
	protected ImageView checkView;

	public CheckmarkTextWatcher(TextView target, ImageView checkView) {
		this.textView = target;
		this.checkView = checkView;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The passed arguments are unused; the watched view's own text is read, and null or empty
		// text hides the check.
		final CharSequence text = textView.getText();
		final boolean hide = text == null || text.length() == 0;
		checkView.setVisibility(hide ? View.GONE : View.VISIBLE);
	}
}
