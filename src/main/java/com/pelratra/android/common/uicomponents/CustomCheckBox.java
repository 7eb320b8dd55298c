/*
 * A CheckBox whose button image is replaced by the custom_checkbox_button drawable; each of the
 * three constructors calls setup after the superclass has applied its attributes, so this drawable
 * overrides any button set in XML.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.pelratra.android.checkfelix.R;

public class CustomCheckBox extends CheckBox {

	public CustomCheckBox(Context context) {
		super(context);
		setup();
	}

	public CustomCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}

	@Override
	public void onDraw(Canvas c){
		super.onDraw(c);
	}

	public void setup(){
		setButtonDrawable(R.drawable.custom_checkbox_button);

	}
}
