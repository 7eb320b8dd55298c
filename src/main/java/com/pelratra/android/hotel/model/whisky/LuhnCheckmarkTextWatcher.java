package com.pelratra.android.hotel.model.whisky;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the check mark only while the view's text is a card number that passes the Luhn check.
 * Spaces and dashes are ignored; any other non-digit, or fewer than two digits, fails.
 */
public class LuhnCheckmarkTextWatcher extends CheckmarkTextWatcher {

	public LuhnCheckmarkTextWatcher(TextView target, ImageView checkView) {
		super(target, checkView);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		checkView.setVisibility(passesLuhn(textView.getText()) ? View.VISIBLE : View.GONE);
	}

	static boolean passesLuhn(CharSequence text) {
		if (text == null) {
			return false;
		}
		int sum = 0;
		int digits = 0;
		for (int i = text.length() - 1; i >= 0; i--) {
			char c = text.charAt(i);
			if (c == ' ' || c == '-') {
				continue;
			}
			if (c < '0' || c > '9') {
				return false;
			}
			int digit = c - '0';
			// Every second digit from the right is doubled, and 9 is taken off a two-digit result.
			if (digits % 2 == 1) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
			digits++;
		}
		return digits > 1 && sum % 10 == 0;
	}
}
