package com.pelratra.android.hotel.model.whisky;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that ignores every event; subclasses override only the ones they need.
 */
public abstract class AbstractTextWatcher implements TextWatcher {

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
