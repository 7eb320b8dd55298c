/*
 * Shows a web page inside a WebView, with JavaScript and zoom turned on. The page URL comes from
 * the launching intent's "webviewurl" extra. onCreate styles the header, sets up the WebView and a
 * covering progress panel, then loads the URL. The chrome client hides the panel once progress
 * reaches 95, and load errors appear as a toast. The Back key steps through the WebView history
 * before leaving the activity, and onDestroy stops and destroys the WebView.
 */
package com.pelratra.android.hotel;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HotelResultDetailWeb extends BaseActivity {
	/**
	 * Extra key under which the launching intent must pass the page URL.
	 */
	private final String URL_STRING_CONST = "webviewurl";
	WebView reviewWebView;
	private String webviewurl;
	/**
	 * An initial scale of 100 percent shows the page at its natural size, with no starting zoom.
	 */
	private final int SCALE_IN_PERCENT = 100;
	private TextView dialogmessage;
	/**
	 * A plain layout used as a progress overlay. It is shown once in onCreate and hidden when
	 * loading is nearly done.
	 */
	private LinearLayout progressdialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarBackMode();
		setContentView(R.layout.hotel_detail_web);
		LinearLayout mHeaderLayout = (LinearLayout) findViewById(R.id.headerLayout);
		if (mHeaderLayout != null) {
			// When Utilities.amISpecialOrTablet returns false, the header gets the drawable
			// background; otherwise it gets plain white.
			if (!Utilities.amISpecialOrTablet(this)) {
				mHeaderLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.header_background));
			} else {
				mHeaderLayout.setBackgroundColor(getResources().getColor(R.color.common_white));
			}
		}
		Utilities.kayakLogoScreenHeader(this);
		// The intent must carry extras, or getExtras returns null and this line throws.
		webviewurl = getIntent().getExtras().getString(URL_STRING_CONST);

		reviewWebView = (WebView) findViewById(R.id.web_detail);
		reviewWebView.getSettings().setJavaScriptEnabled(true);
		reviewWebView.getSettings().setBuiltInZoomControls(true);
		reviewWebView.setInitialScale(SCALE_IN_PERCENT);
		progressdialog = (LinearLayout) findViewById(R.id.progressview);
		dialogmessage = (TextView) findViewById(R.id.progressview_textview);
		// Setting a click listener makes the overlay clickable, so it takes taps meant for the
		// page underneath while loading.
		progressdialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// DO NOTHING ON CLICKING THIS LAYOUT
			}
		});

		// Shown before openURL, so the overlay covers the page from the start of the first load.
		showTransparentProgressActivity();
		try {
			// call the hidden method setIsCacheDrawBitmap with arg false
			Method method = reviewWebView.getClass().getMethod("setIsCacheDrawBitmap", new Class[] { boolean.class });
			if (method != null) {
				method.invoke(reviewWebView, new Object[] { false });
				reviewWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			}

		} catch (NoSuchMethodException e) {

		} catch (IllegalAccessException e) {

		} catch (InvocationTargetException e) {

		}
		reviewWebView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(android.webkit.WebView view, int progress) {
				// The overlay is hidden at 95 rather than 100. Later calls just set GONE again,
				// and later navigations do not bring it back.
				if (progress >= 95) {
					try {
						hideTransparentProgressView();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
				}
			}
		});
		// Kept so the anonymous client can use the activity as the toast's context.
		final HotelResultDetailWeb web = this;
		reviewWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Activity activity = (Activity) web;
				Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
			}
		});
		openURL();
	}

	private void showTransparentProgressActivity() {
		dialogmessage.setText(getString(R.string.please_wait));
		progressdialog.setVisibility(View.VISIBLE);
	}

	private void hideTransparentProgressView() {
		progressdialog.setVisibility(View.GONE);
	}

	/**
	 * Returns true when Back was used to go back in the page history, so the activity stays open.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && reviewWebView.canGoBack()) {
			reviewWebView.goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);

		}
		return handled;
	}

	/**
	 * open the review link URL on the same activity in WebView
	 */
	private void openURL() {
		reviewWebView.loadUrl(webviewurl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Loading is stopped before destroy, because the WebView can't be used after it is
		// destroyed.
		if (reviewWebView != null) {
			reviewWebView.stopLoading();
			reviewWebView.destroy();
		}
	}
}
