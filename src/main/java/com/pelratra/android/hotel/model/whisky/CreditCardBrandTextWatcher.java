/*
 * Swaps a brand icon while a card number is typed: each change maps the field's full text to a
 * CardBrand and shows that brand's drawable, starting from the generic card icon.
 */
package com.pelratra.android.hotel.model.whisky;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.card.CardBrand;

public class CreditCardBrandTextWatcher extends AbstractTextWatcher {
	private TextView textView;
	private ImageView brandView;
	private int currentDrawableId;

	public CreditCardBrandTextWatcher(TextView textView, ImageView brandView) {
		this.textView = textView;
		this.brandView = brandView;
		this.currentDrawableId = R.drawable.ic_card_generic;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		final String text = textView.getText().toString();
		final CardBrand brand = CardBrand.fromNumber(text);

		final int drawableId = brand.getDrawableId();
		// The image is set only when the drawable id differs from the one last shown, so
		// keystrokes that map to the same drawable do not reload it.
		if (drawableId != currentDrawableId) {
			currentDrawableId = drawableId;
			brandView.setImageResource(drawableId);
		}
	}
}
