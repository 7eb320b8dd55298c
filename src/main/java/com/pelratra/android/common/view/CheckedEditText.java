/*
 * Wraps a RelativeLayout that holds an edit_text field and a checkmark image, and wires a text
 * watcher that drives the checkmark as the user types.
 */
package com.pelratra.android.common.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.util.ViewFinder;
import com.pelratra.android.hotel.model.whisky.CheckmarkTextWatcher;

public class CheckedEditText
{

	protected RelativeLayout	relativeLayout;

	protected EditText			editText;

	protected ImageView			checkmark;

	public CheckedEditText(View rootView, int relativeLayoutId)
	{
		super();

		this.relativeLayout = ViewFinder.getRelativeLayout(rootView, relativeLayoutId);
		// Children are looked up inside relativeLayout, not rootView.
		this.editText = ViewFinder.getEditText(relativeLayout, R.id.edit_text);
		this.checkmark = ViewFinder.getImageView(relativeLayout, R.id.checkmark);

		// This is called from the constructor, so an override runs before any subclass constructor
		// body and may only use the fields assigned above.
		createCheckmarkWatcher();
	}

	protected void createCheckmarkWatcher()
	{
		CheckmarkTextWatcher watcher = new CheckmarkTextWatcher(editText, checkmark);
		editText.addTextChangedListener(watcher);
	}

	public EditText getEditText()
	{
		return editText;
	}

	/**
	 * @return editText.getText().toString()
	 */
	public String getText()
	{
		return editText.getText().toString();
	}
}
