/*
 * Shows an alert with a tip about total prices when lap infants are included. Its only button is
 * OK. showWith first looks for an instance attached under the fixed tag, so calling it again while
 * the dialog is attached adds no second copy.
 */
package com.pelratra.android.streamingsearch.params.ptc;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pelratra.android.checkfelix.R;

public class PtcTotalPriceForLapInfantsDialog extends DialogFragment {

	private static final String TAG = "PtcTotalPriceForLapInfantsDialog.TAG";

	public static PtcTotalPriceForLapInfantsDialog findWith(FragmentManager fragmentManager) {
		return (PtcTotalPriceForLapInfantsDialog) fragmentManager.findFragmentByTag(TAG);
	}

	public static void showWith(FragmentManager fragmentManager) {
		if (findWith(fragmentManager) == null) {
			PtcTotalPriceForLapInfantsDialog dialog = new PtcTotalPriceForLapInfantsDialog();
			// Back press and outside taps do not close the dialog, so the OK button is the only
			// way to dismiss it.
			dialog.setCancelable(false);
			dialog.show(fragmentManager, TAG);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The null listener means OK only closes the dialog, which AlertDialog does by default
		// after any button click.
		return new AlertDialog.Builder(getActivity())
				.setMessage(R.string.PTC_TOTAL_PRICE_TIP_FOR_LAP_INFANTS)
				.setPositiveButton(R.string.OK, null)
				.create();
	}

}
