/*
 * Compound button whose background and first text come from custom XML attributes. The one- and
 * two-argument constructors chain down to the three-argument one, which calls init to read the
 * attributes.
 */
package com.pelratra.android.common.uicomponents.networkactionbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.pelratra.android.checkfelix.R;

//class to set network action button

public class NetworkActionButton extends CompoundButton  {
	private StateListDrawable mButtonDrawable;
	private String mStartText;
	private String mFinishText;
	Context mContext;

	public NetworkActionButton(Context context) {
		this(context, null);
	}

	public NetworkActionButton(Context context, AttributeSet attrs) {
		// This number is passed on as defStyle when the caller gives no style.
		this(context, attrs, 2130772095);
	}

	public NetworkActionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	void init(Context context, AttributeSet attrs, int defStyle) {
		final TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.NetworkActionButton);
		mContext = context;
		// styleable indices: 3 = background, 4 = start text, 5 = finish text
		mButtonDrawable = (StateListDrawable) ta
				.getDrawable(3);
		mStartText = ta
				.getString(4);
		mFinishText = ta
				.getString(5);
		setBackgroundDrawable(mButtonDrawable);
		setText(mStartText);
		// The typed array must not be read after recycle, so every value is fetched before this
		// call.
		ta.recycle();
	}

}
