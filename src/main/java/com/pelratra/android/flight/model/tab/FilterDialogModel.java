/*
 * Holds what one filter row needs: logo and title resource ids plus the BaseTabFragment that edits
 * the filter. Display strings are resolved from a Context on demand, and the description is read
 * from the fragment's current selection rather than stored. getBundle lazily creates a single
 * Bundle for the model and rewrites its header title on every call, so a bundle handed to
 * setBundle is reused and that key in it is overwritten.
 */
package com.pelratra.android.flight.model.tab;

import android.content.Context;
import android.os.Bundle;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseTabFragment;

public class FilterDialogModel {
	private int logoImageDrawable;
	private int filterTitle;
	private String filterDescription;
	private int arrowImageDrawable = R.drawable.arrow_dark;
	private BaseTabFragment dialogFragment = null;
	private Bundle bundleFragment = null;

	public FilterDialogModel(int logoImageDrawable, int filterTitle, BaseTabFragment dialogFragment) {
		this.logoImageDrawable = logoImageDrawable;
		this.filterTitle = filterTitle;
		this.setDialogFragment(dialogFragment);
	}

	public int getLogoImageDrawable() {
		return logoImageDrawable;
	}


	public String getFilterTitleUpperCase(Context context) {
		return context.getString(filterTitle).toUpperCase();
	}
	
	public String getFilterTitle(Context context) {
		return context.getString(filterTitle);
	}

	/**
	 * Returns an empty string when the fragment is null or its call throws, and the throwable is
	 * only printed.
	 */
	public String getFilterDescription(Context context) {
		String str = "";
		try {
			str = getDialogFragment().getSelectedFilterDisplayString(context);
		} catch (Throwable th) {
			Utilities.print(th);
		}
		return str;
	}

	public BaseTabFragment getDialogFragment() {
		return this.dialogFragment;
	}

	public void setDialogFragment(BaseTabFragment dialogFragment) {
		this.dialogFragment = dialogFragment;
	}


	public Bundle getBundle() {
		if (this.bundleFragment == null) {
			this.bundleFragment = new Bundle();
		}
		// The title is read again on every call through the application context, so the bundle
		// carries the current title string.
		this.bundleFragment.putString("filterHeaderTitle", getFilterTitle(Utilities.getContext()));
		return this.bundleFragment;
	}

	public void setBundle(Bundle bundle) {
		this.bundleFragment = bundle;
	}
	
	@Override
	public String toString() {
		return ("FilterDialogModel [logoImageDrawable=" + this.logoImageDrawable + ", filterTitle=" + this.filterTitle + ", filterDescription=" + this.filterDescription + ", arrowImageDrawable=" + this.arrowImageDrawable + "]");
	}
}
