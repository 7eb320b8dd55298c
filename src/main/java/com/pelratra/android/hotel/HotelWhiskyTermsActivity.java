/*
 * Shows the terms of use in a web view, loaded from a page built on the app's base URL constant.
 * No handler and no listeners are used here, so the lifecycle hooks are left empty.
 */
package com.pelratra.android.hotel;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.pelratra.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;

public class HotelWhiskyTermsActivity extends BaseFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_hotel_whisky_terms);

		WebView webView = (WebView) findViewById(R.id.whisky_terms_webview);
		// Appends the fixed terms path and its query to the base URL; nothing about the booking is
		// passed along.
		String url = Constants.KAYAK_URL + "/terms-of-use?basic=y";
		webView.loadUrl(url);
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
