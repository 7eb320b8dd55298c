package com.pelratra.android.hotel;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

/**
 * Shows the string extra "com.pelratra.extra.text". The intent must carry extras; otherwise
 * getExtras() returns null and onCreate throws.
 */
public class HotelWhiskyPlaintextActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_hotel_whisky_plaintext);

		TextView text = (TextView) findViewById(R.id.whisky_plaintext);
		text.setText(getIntent().getExtras().getString("com.pelratra.extra.text"));
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	@Override
	protected Handler getHandler() {
		return null;
	}

	@Override
	protected void nullifier() {
	}
}
