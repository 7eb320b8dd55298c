/*
 * Keeps the shared NumberPicker's behaviour and changes only its look: after the parent
 * constructor runs, the plus, minus and tvCount views get tab-specific background drawables.
 */
package com.pelratra.android.common.uicomponents.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.pelratra.android.checkfelix.R;

public class NumberPicker extends com.pelratra.android.common.uicomponents.NumberPicker {


	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		plus.setBackgroundResource(R.drawable.tab_stepper_button_plus);
		minus.setBackgroundResource(R.drawable.tab_stepper_button_minus);
		tvCount.setBackgroundResource(R.drawable.tab_stepper_middle);
	}

}
