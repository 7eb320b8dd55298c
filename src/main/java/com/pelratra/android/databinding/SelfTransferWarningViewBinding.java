/*
 * Declares the base binding for the self_transfer_warning_view layout. It exposes no child views
 * and holds a FlightDetailsVisibilityViewModel, which a subclass applies through the abstract
 * setViewModel and getViewModel returns. The inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The ones without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.FlightDetailsVisibilityViewModel;

public abstract class SelfTransferWarningViewBinding extends ViewDataBinding {

	/**
	 * Null until a subclass assigns it, and getViewModel returns it unchanged.
	 */
	@Bindable
	protected FlightDetailsVisibilityViewModel  mViewModel;

	protected SelfTransferWarningViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		// Only the component, root and local field count are passed up, since no child views are
		// stored here.
		super(_bindingComponent, _root, _localFieldCount);
	}

	@NonNull
	public static SelfTransferWarningViewBinding  inflate(@NonNull LayoutInflater _inflater) {
		// Leads to inflateInternal with a null parent and attach false, so the result is a
		// detached root view.
		return inflate(_inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SelfTransferWarningViewBinding  inflate(@NonNull LayoutInflater _inflater,
														  @Nullable ViewGroup _root,
														  boolean _attachToRoot) {
		// With _attachToRoot false, _root only contributes layout params to the new view.
		return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SelfTransferWarningViewBinding  inflate(@NonNull LayoutInflater _inflater,
														  @Nullable ViewGroup _root,
														  boolean _attachToRoot,
														  @Nullable Object _bindingComponent) {
		return (SelfTransferWarningViewBinding)ViewDataBinding.inflateInternal(_inflater, R.layout.self_transfer_warning_view, _root, _attachToRoot, _bindingComponent);
	}

	@NonNull
	@Deprecated
	public static SelfTransferWarningViewBinding  inflate(@NonNull LayoutInflater _inflater,
														  @Nullable Object _bindingComponent) {
		return (SelfTransferWarningViewBinding)ViewDataBinding.inflateInternal(_inflater, R.layout.self_transfer_warning_view, null, false, _bindingComponent);
	}

	@NonNull
	public static SelfTransferWarningViewBinding  bind(@NonNull View _view) {
		// Wraps an existing view inflated from this layout rather than inflating a new one.
		return bind(_view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SelfTransferWarningViewBinding  bind(@NonNull View _view, @Nullable Object _bindingComponent) {
		return (SelfTransferWarningViewBinding)ViewDataBinding.bind(_bindingComponent, _view, R.layout.self_transfer_warning_view);
	}

	public abstract void setViewModel(@Nullable FlightDetailsVisibilityViewModel ViewModel);

	@Nullable
	public FlightDetailsVisibilityViewModel  getViewModel() {
		return mViewModel;
	}

}
