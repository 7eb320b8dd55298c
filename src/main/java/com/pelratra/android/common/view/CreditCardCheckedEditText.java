/*
 * Variant for card numbers: the checkmark watcher is a Luhn-based one, and a second watcher
 * updates a credit_card image with the card brand.
 */
package com.pelratra.android.common.view;

import android.view.View;
import android.widget.ImageView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.util.ViewFinder;
import com.pelratra.android.hotel.model.whisky.CreditCardBrandTextWatcher;
import com.pelratra.android.hotel.model.whisky.LuhnCheckmarkTextWatcher;

public class CreditCardCheckedEditText extends CheckedEditText
{
	private ImageView	creditCard;

	public CreditCardCheckedEditText(View rootView, int relativeLayoutId)
	{
		// The super constructor already calls the overridden createCheckmarkWatcher, so only the
		// Luhn watcher is attached. creditCard is set after that and before its own watcher needs
		// it.
		super(rootView, relativeLayoutId);
		creditCard = ViewFinder.getImageView(relativeLayout, R.id.credit_card);

		createCreditCardBrandWatcher();
	}

	@Override
	protected void createCheckmarkWatcher()
	{
		LuhnCheckmarkTextWatcher watcher = new LuhnCheckmarkTextWatcher(editText, checkmark);
		editText.addTextChangedListener(watcher);
	}

	private void createCreditCardBrandWatcher()
	{
		CreditCardBrandTextWatcher watcher = new CreditCardBrandTextWatcher(editText, creditCard);
		editText.addTextChangedListener(watcher);
	}
}
