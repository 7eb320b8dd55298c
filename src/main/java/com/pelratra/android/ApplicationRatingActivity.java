/*
 * Shows a dialog-style screen asking the user to rate the app, with its texts filled in with the
 * application name and switched to store-specific wording when Constants.AMAZON_APP is set. Each
 * of the four exits (rate, cancel, never, back key) clears the static doShow flag, stores a value
 * under "kayakAppRunCount" and finishes the activity. Rate and never store -2, while cancel and
 * back store 1. The static search counter sits beside these for other code to bump and read.
 */
package com.pelratra.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

public class ApplicationRatingActivity extends Activity {

	public static boolean doShow = false;
	private Context mContext;
	private final String AMAZON_URL = "http://www.amazon.com/gp/mas/dl/android?p=";
	private final String MARKET_URL = "market://details?id=";
	public static int searchesCount = 0;

	/**
	 * Synchronized on the class, so concurrent increments through this method are not lost;
	 * getSearchesCount takes the same lock.
	 */
	public static synchronized void updateSearchesCount() {
		searchesCount++;
	}

	public static synchronized int getSearchesCount() {
		return searchesCount;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.application_rating_dialog);
		if (Constants.AMAZON_APP) {
			TextView tv = (TextView) findViewById(R.id.rating_desc_2);
			tv.setText(String.format(getResources().getString(
					R.string.rating_desc_2_amazon),
					Utilities.getApplicationName()));
			Button b = (Button) findViewById(R.id.rating_button);
			b.setText(R.string.rating_button_amazon);
		} else {
			TextView tv = (TextView) findViewById(R.id.rating_desc_2);
			tv.setText(String.format(getResources().getString(
					R.string.rating_desc_2), Utilities.getApplicationName()));
		}
		// Looked up again after either branch; focusing it makes rating the default choice for key
		// navigation.
		Button b = (Button) findViewById(R.id.rating_button);
		b.requestFocus();
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doShow = false;
				try {
					// -2 marks the app as rated
					Utilities
							.setPersistentInt(ApplicationRatingActivity.this,
									"kayakAppRunCount", -2);
					// The URI is the chosen store prefix followed by the package name. If no
					// activity can handle it, the exception reaches the catch and an alert is
					// shown instead, and the dialog still finishes.
					mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse((Constants.AMAZON_APP ? AMAZON_URL
									: MARKET_URL) + "com.pelratra.android")));
				} catch (Throwable e) {
					Utilities.showAlert(
							ApplicationRatingActivity.this.mContext,
							mContext.getString(R.string.marketless_device));
				}
				finish();
			}

		});

		b = (Button) findViewById(R.id.rating_cancel_button);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doShow = false;
				Utilities.setPersistentInt(ApplicationRatingActivity.this,
						"kayakAppRunCount", 1);
				finish();
			}

		});

		b = (Button) findViewById(R.id.rating_do_not);
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doShow = false;
				Utilities.setPersistentInt(ApplicationRatingActivity.this,
						"kayakAppRunCount", -2);
				finish();
			}

		});

		TextView tv = (TextView) findViewById(R.id.rating_desc);
		tv.setText(String.format(
				getResources().getString(R.string.rating_desc),
				Utilities.getApplicationName()));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is handled like the cancel button and returns true so the default back handling
		// does not also run; other keys go to the superclass.
		case (KeyEvent.KEYCODE_BACK):
			doShow = false;
			Utilities.setPersistentInt(ApplicationRatingActivity.this,
					"kayakAppRunCount", 1);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
