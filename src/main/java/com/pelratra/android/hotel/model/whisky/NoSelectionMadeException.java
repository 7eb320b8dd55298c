/*
 * Unchecked exception carrying a string resource id and a view; showDialog resolves the text and
 * shows it with no title in a dialog that focuses that view.
 */
package com.pelratra.android.hotel.model.whisky;

import android.content.Context;
import android.view.View;

import com.pelratra.android.common.uicomponents.ViewFocusingDialog;

public class NoSelectionMadeException extends RuntimeException {

	private int textId;

	private View scrollTo;

	public NoSelectionMadeException(int textId, View scrollTo) {
		this.textId = textId;
		this.scrollTo = scrollTo;
	}

	public void showDialog(Context context) {
		String message = context.getString(textId);
		ViewFocusingDialog.show(context, null, message, scrollTo);
	}

}
