/*
 * Binds the price_freeze_lookup_error_dialog layout to typed close button, image, retry and title
 * views. No model variable is declared, so there is no setter or getter and the binding only
 * offers view access. inflate builds the tree from R.layout.price_freeze_lookup_error_dialog, and
 * bind wraps an existing view; the shorter overloads add DataBindingUtil's default component
 * before delegating.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public abstract class PriceFreezeLookupErrorDialogBinding extends ViewDataBinding {

	public final TextView closeButton;

	public final ImageView image;

	public final TextView retry;

	public final TextView title;

	protected PriceFreezeLookupErrorDialogBinding(
			final Object _bindingComponent,
			final View _root,
			final int _localFieldCount,
			final TextView closeButton,
			final ImageView image,
			final TextView retry,
			final TextView title) {

		// Only the base class fields are set up before the four views are stored; _localFieldCount
		// is passed through unchanged.
		super(_bindingComponent, _root, _localFieldCount);

		this.closeButton = closeButton;
		this.image = image;
		this.retry = retry;
		this.title = title;
	}

	public static PriceFreezeLookupErrorDialogBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup root,
			final boolean attachToRoot) {

		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static PriceFreezeLookupErrorDialogBinding inflate(final LayoutInflater inflater) {

		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PriceFreezeLookupErrorDialogBinding inflate(
			final LayoutInflater inflater,
			final ViewGroup root,
			final boolean attachToRoot,
			final Object component) {

		// attachToRoot true adds the dialog's views to root; false uses root only for layout
		// parameters.
		return ViewDataBinding.<PriceFreezeLookupErrorDialogBinding>inflateInternal(
				inflater, R.layout.price_freeze_lookup_error_dialog, root, attachToRoot, component);
	}

	@Deprecated
	public static PriceFreezeLookupErrorDialogBinding inflate(
			final LayoutInflater inflater,
			final Object component) {

		// With no root, root-element layout_ attributes yield no layout parameters until the view
		// is attached.
		return ViewDataBinding.<PriceFreezeLookupErrorDialogBinding>inflateInternal(
				inflater, R.layout.price_freeze_lookup_error_dialog, null, false, component);
	}

	public static PriceFreezeLookupErrorDialogBinding bind(final View view) {

		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PriceFreezeLookupErrorDialogBinding bind(
			final View view,
			final Object component) {

		// Succeeds only for a view inflated from price_freeze_lookup_error_dialog; another
		// layout's binding fails the cast.
		return (PriceFreezeLookupErrorDialogBinding) bind(component, view, R.layout.price_freeze_lookup_error_dialog);
	}
}
