/*
 * Builds a bold heading followed by a vertical list of bullet lines. setStrings copies the texts
 * and calls init, which inflates the heading layout, chains one TextView per bullet below the
 * previous view, then adds the block to this view.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;

import java.util.ArrayList;
import java.util.List;

public class BulletTextView extends RelativeLayout {

	Context mContext;
	List<String> bullets;
	String boldText;

	private final float BULLET_TEXT_SIZE = 15;
	private final float LINE_SPACING_ADD_FACTOR = 3;
	private final float LINE_SPACING_MULT_FACTOR = 1;


	public BulletTextView(Context context) {
		super(context);
		mContext = context;
	}

	public BulletTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public BulletTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	/**
	 * Both arguments must be non-null since they are copied first; each call appends another
	 * block, as nothing added earlier is removed.
	 */
	public void setStrings(String boldText, List<String> bullets) {
		this.boldText = new String(boldText);
		this.bullets = new ArrayList<String>(bullets);
		init();
	}

	void init() {

		View bulletLayout = inflate(mContext, R.layout.layout_type_of_trip, null);
		TextView bold = (TextView) bulletLayout.findViewById(R.id.type_of_trip_text_view);
		bold.setText(boldText);
		int bulletID = bold.getId();
		int index = 1;
		for (String feature : bullets) {
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Left margin is 45 pixels, indenting bullets under the heading.
			relativeParams.setMargins(45, 0, 0, 0);
			relativeParams.addRule(RelativeLayout.BELOW, bulletID);

			// give each bullet its own id so the next one can be placed below it
			bulletID = Integer.MAX_VALUE - index;
			TextView bullet = new TextView(mContext);
			bullet.setId(bulletID);
			// The single-argument setTextSize reads 15 as scaled pixels.
			bullet.setTextSize(BULLET_TEXT_SIZE);
			bullet.setLineSpacing(LINE_SPACING_ADD_FACTOR,
					LINE_SPACING_MULT_FACTOR);
			bullet.setText("\u2022 " + feature);
			bullet.setLayoutParams(relativeParams);
			((RelativeLayout) bulletLayout).addView(bullet);
			index++;
		}
		this.addView(bulletLayout);
		this.invalidate();
	}

}
