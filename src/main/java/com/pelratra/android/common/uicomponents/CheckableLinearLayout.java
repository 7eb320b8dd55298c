/*
 * A LinearLayout that can be checked: checking it swaps its background between two colours taken
 * from XML attributes and recolours the text of every TextView nested anywhere inside it. After
 * inflation the layout walks its subtree once and wraps each leaf view together with its original
 * text colours. setChecked then sets the background, passes the state to each wrapper and finally
 * notifies the optional callback.
 */
package com.pelratra.android.common.uicomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;

import java.util.ArrayList;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

	public interface CheckableLinearLayoutCallback{
		public void checkedStateChaged(View v, boolean isChecked);
	}

	/**
	 * Pairs a leaf view with the text colours it had at inflation, so unchecking restores the
	 * whole ColorStateList rather than a single colour.
	 */
	private static class ChildViewWrapper {
		View v;
		ColorStateList color = null;
		int textColorSelected;

		public ChildViewWrapper(View v, int textColorSelected2) {
			this.textColorSelected = textColorSelected2;
			this.v = v;
			if (v instanceof TextView)
				color = ((TextView) v).getTextColors();
		}

		public void setTextColor(boolean isChecked) {
			if (v instanceof TextView)
				if (isChecked == true)
					((TextView) v).setTextColor(textColorSelected);
				else
					((TextView) v).setTextColor(color);
		}
	}

	int selectedBgColor = getResources().getColor(R.color.blue);
	int unselectedBgColor = 0;
	int textColorSelected = -1;
	boolean isChecked = false;

	private ArrayList<ChildViewWrapper> checkableViews;

	CheckableLinearLayoutCallback callback = null;

	public CheckableLinearLayout(Context context, AttributeSet a) {
		super(context, a);
		// The styleable is read by index: the first three attributes give the selected background,
		// the unselected background and the selected text colour, each falling back to the field's
		// initial value.
		TypedArray arr = context.obtainStyledAttributes(a, R.styleable.CheckableLinearLayout);

		selectedBgColor = arr.getColor(0, selectedBgColor);
		unselectedBgColor = arr.getColor(1, unselectedBgColor);
		textColorSelected = arr.getColor(2, textColorSelected);
		arr.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		checkableViews = new ArrayList<ChildViewWrapper>();

		// Initialise our list of children to toggle when the checked property is set 
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++)
			findCheckableChildren(getChildAt(i));
	}

	/**
	 * Recurses through nested ViewGroups and registers only leaf views; non-TextView leaves are
	 * wrapped too, but their setTextColor does nothing.
	 */
	private void findCheckableChildren(View v) {
		if (v instanceof ViewGroup) {
			final int childCount = ((ViewGroup) v).getChildCount();
			for (int i = 0; i < childCount; i++)
				findCheckableChildren(((ViewGroup) v).getChildAt(i));
		} else if (v instanceof View)
			checkableViews.add(new ChildViewWrapper(v, textColorSelected));
	}

	@Override
	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public void setChecked(boolean checked) {
		isChecked = checked;

		if (checked)
			setBackgroundColor(selectedBgColor);
		else
			setBackgroundColor(unselectedBgColor);

		// Update the text colour of the children
		if (checkableViews != null)
			for (ChildViewWrapper v : checkableViews)
				v.setTextColor(checked);

		// This fires on every call, even when the state did not change. The child text colours are
		// skipped while checkableViews is still null, before onFinishInflate.
		if (callback!=null)
			callback.checkedStateChaged(this, checked);
	}

	@Override
	public void toggle() {
		setChecked(!isChecked());
	}

	public void setCheckableCallback(CheckableLinearLayoutCallback callback){
		this.callback = callback;
	}
}
