package com.pelratra.android.currency;

import android.os.Bundle;
import android.os.Handler;

import com.pelratra.android.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.currency.tab.CurrencyDialogFragment;

import java.lang.ref.WeakReference;

/**
 * Screen of the currency converter: it shows the converter dialog over a placeholder layout.
 */
public class CurrencyConverterActivity extends BaseFragmentActivity {

	/**
	 * Held weakly so this static handle does not keep a destroyed activity alive.
	 */
	private static WeakReference<CurrencyConverterActivity> activity;

	public static CurrencyConverterActivity getCurrentInstance() {
		return (activity != null ? activity.get() : null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = new WeakReference<CurrencyConverterActivity>(this);
		setContentView(R.layout.a_launcher_dummy);
		// On recreation the fragment manager restores the dialog itself.
		if (savedInstanceState == null) {
			CurrencyDialogFragment.showDialog(getSupportFragmentManager(), CurrencyDialogFragment.class);
		}
	}

	@Override
	public void onDestroy() {
		if (getCurrentInstance() == this) {
			activity = null;
		}
		super.onDestroy();
	}

	@Override
	protected void nullifier() {
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	@Override
	protected Handler getHandler() {
		return null;
	}
}
