/*
 * Keeps this class name usable while behaving exactly as the tab-package FareAlertsActivity it
 * extends.
 */
package com.pelratra.android.farealert;

import android.os.Bundle;

@Deprecated
public class FareAlertsActivity extends com.pelratra.android.farealert.tab.FareAlertsActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
