/*
 * Launcher activity that sets its layout and at once opens CurrencyDialogFragment through the
 * static showDialog call. Its base-class hooks are empty, and getHandler returns null.
 */
package com.pelratra.android.currency.tab;

import android.os.Bundle;
import android.os.Handler;

import com.pelratra.android.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

public class DummyLaunchActivty extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.a_launcher_dummy);
		
		CurrencyDialogFragment.showDialog(getSupportFragmentManager(), 
				CurrencyDialogFragment.class);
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
