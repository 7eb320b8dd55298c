/*
 * Creates or wraps views of the search_stays_results_listitem_french_disclaimer_footer layout.
 * Every static inflate and bind overload reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id. The overloads given no component pass
 * DataBindingUtil.getDefaultComponent(). The footer item is supplied through the abstract setModel
 * and read back unchanged by getModel.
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
import com.pelratra.android.streamingsearch.results.list.hotel.banner.FrenchImpressumFooterItem;

/**
 * Base binding for search_stays_results_listitem_french_disclaimer_footer. It exposes no child
 * views and only holds a FrenchImpressumFooterItem that a subclass binds.
 */
public abstract class SearchStaysResultsListitemFrenchDisclaimerFooterBinding extends ViewDataBinding {

	/**
	 * Stays null until a subclass assigns it; getModel returns it as is.
	 */
	@Bindable
	protected FrenchImpressumFooterItem  mModel;

	protected SearchStaysResultsListitemFrenchDisclaimerFooterBinding(Object _bindingComponent,
																	  View _root,
																	  int _localFieldCount
	) {
		// Only the component, root and local field count are forwarded, since the layout exposes
		// no child views to store.
		super(_bindingComponent, _root, _localFieldCount);
	}

	@NonNull
	public static SearchStaysResultsListitemFrenchDisclaimerFooterBinding  inflate(@NonNull LayoutInflater _inflater) {
		// Ends in inflateInternal with no parent and no attachment, so the returned root is free
		// to be added to a list later.
		return inflate(_inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SearchStaysResultsListitemFrenchDisclaimerFooterBinding  inflate(@NonNull LayoutInflater _inflater,
																				   @Nullable ViewGroup _root,
																				   boolean _attachToRoot) {
		// A non-null _root with _attachToRoot false only provides layout params; the view is added
		// to _root only when _attachToRoot is true.
		return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SearchStaysResultsListitemFrenchDisclaimerFooterBinding  inflate(@NonNull LayoutInflater _inflater,
																				   @Nullable ViewGroup _root,
																				   boolean _attachToRoot,
																				   @Nullable Object _bindingComponent) {
		return (SearchStaysResultsListitemFrenchDisclaimerFooterBinding)ViewDataBinding.inflateInternal(_inflater, R.layout.search_stays_results_listitem_french_disclaimer_footer, _root, _attachToRoot, _bindingComponent);
	}

	@NonNull
	@Deprecated
	public static SearchStaysResultsListitemFrenchDisclaimerFooterBinding  inflate(@NonNull LayoutInflater _inflater,
																				   @Nullable Object _bindingComponent) {
		return (SearchStaysResultsListitemFrenchDisclaimerFooterBinding)ViewDataBinding.inflateInternal(_inflater, R.layout.search_stays_results_listitem_french_disclaimer_footer, null, false, _bindingComponent);
	}

	@NonNull
	public static SearchStaysResultsListitemFrenchDisclaimerFooterBinding  bind(@NonNull View _view) {
		// Wraps a view already inflated from this layout instead of inflating a new one.
		return bind(_view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SearchStaysResultsListitemFrenchDisclaimerFooterBinding  bind(@NonNull View _view,
																				@Nullable Object _bindingComponent) {
		return (SearchStaysResultsListitemFrenchDisclaimerFooterBinding)ViewDataBinding.bind(_bindingComponent, _view, R.layout.search_stays_results_listitem_french_disclaimer_footer);
	}

	public abstract void setModel(@Nullable FrenchImpressumFooterItem Model);

	@Nullable
	public FrenchImpressumFooterItem  getModel() {
		return mModel;
	}

}
