/*
 * A horizontal row built in code from a checkbox, a bullet image and a text, added in that order,
 * with one setter for each. The constructor is protected, so only this package or subclasses can
 * create it.
 */
package com.pelratra.android.common.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ListRowLayout extends LinearLayout {
	private CheckBox checkbox = null;
	private ImageView mBullet = null;
	public TextView mText = null;

	protected ListRowLayout(Context context) {
		super(context);
		checkbox = new CheckBox(context);
		mBullet = new ImageView(context);
		mText = new TextView(context);
		addView(checkbox);
		addView(mBullet);
		addView(mText);
	}

	public void setChecked(boolean value) {
		this.checkbox.setChecked(value);
	}

	public void setText(String value) {
		this.mText.setText(value);
	}

	public void setBullet(Bitmap value) {
		this.mBullet.setImageBitmap(value);
	}
}
