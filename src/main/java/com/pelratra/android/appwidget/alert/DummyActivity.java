/*
 * Holds itself in a static field from construction until destruction, and on create sends an
 * explicit broadcast to AlertBroadcastReciever with a WIDGETUPDATEREQ extra.
 */
package com.pelratra.android.appwidget.alert;

import android.content.Intent;
import android.os.Bundle;

import com.pelratra.android.common.view.BaseActivity;

public class DummyActivity extends BaseActivity {

	private static DummyActivity activity = null;

	public DummyActivity() {
		activity = this;
	}

	public static DummyActivity getRunningInstance() {

		return activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = new Intent(this, AlertBroadcastReciever.class);
		intent.putExtra("WIDGETUPDATEREQ", "sasaasas");
		this.sendBroadcast(intent);

	}

	@Override
	protected void onDestroy() {
		// The check stops an older instance destroyed late from clearing a newer one's reference.
		if (activity == this) {
			activity = null;
		}
		super.onDestroy();
	}

}
