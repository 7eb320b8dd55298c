/*
 * Shows a fixed message screen on a white background with a styled heading; it reads the "TYPE"
 * char sequence from the launching intent's extras, so it expects to be started with extras that
 * contain that key.
 */
package com.pelratra.android.comingsoon;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.view.BaseActivity;

/**
 * Coming soon notification screen.
 */
public class ComingSoon extends BaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(2130903155);

		TextView tView = (TextView) findViewById(R.id.comingSoonMessageTV);
		tView.setText(getString(2131427437));

		LinearLayout bg = (LinearLayout) findViewById(R.id.this_is_the_container_of_our_letters);
		bg.setBackgroundColor(Color.WHITE);
		
		// getExtras and the "TYPE" value are used without a null check, so the caller must supply
		// both.
		Bundle b = getIntent().getExtras();

		CharSequence type = b.getCharSequence("TYPE");
		type.toString();
		
		TextView heading = (TextView) findViewById(R.id.heading);
		Utilities.applyFont(heading, 2, Typeface.BOLD, Color.DKGRAY);
	}
}
