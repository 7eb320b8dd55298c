/*
 * Declares the base binding for the sites_admin_server_list_item layout. It keeps two TextViews, a
 * plain selectedMarker View and a SiteListItem model, which a subclass applies through the
 * abstract setModel. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads
 * missing a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.site.SiteListItem;

public abstract class SitesAdminServerListItemBinding extends ViewDataBinding {

	@NonNull
	public final TextView  domain;

	@NonNull
	public final TextView  name;

	/**
	 * A plain View, so only View-level state such as visibility or background can be set through
	 * this field.
	 */
	@NonNull
	public final View  selectedMarker;

	/**
	 * Stays null until a subclass assigns it; getModel returns it as is.
	 */
	@Bindable
	protected SiteListItem  mModel;

	protected SitesAdminServerListItemBinding(Object _bindingComponent,
											  View _root,
											  int _localFieldCount,
											  TextView domain,
											  TextView name,
											  View selectedMarker
	) {
		// The three views are stored exactly as the caller found them in the inflated layout.
		super(_bindingComponent, _root, _localFieldCount);
		this.domain = domain;
		this.name = name;
		this.selectedMarker = selectedMarker;
	}

	@NonNull
	public static SitesAdminServerListItemBinding  inflate(@NonNull LayoutInflater _inflater) {
		// Leads to inflateInternal with a null parent and attach false, giving an unattached root
		// view.
		return inflate(_inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SitesAdminServerListItemBinding  inflate(@NonNull LayoutInflater _inflater,
														   @Nullable ViewGroup _root,
														   boolean _attachToRoot) {
		// _root becomes the parent only when _attachToRoot is true; otherwise it only supplies
		// layout params.
		return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SitesAdminServerListItemBinding  inflate(@NonNull LayoutInflater _inflater,
														   @Nullable ViewGroup _root,
														   boolean _attachToRoot,
														   @Nullable Object _bindingComponent) {
		return (SitesAdminServerListItemBinding)ViewDataBinding.inflateInternal(_inflater, R.layout.sites_admin_server_list_item, _root, _attachToRoot, _bindingComponent);
	}

	@NonNull
	@Deprecated
	public static SitesAdminServerListItemBinding  inflate(@NonNull LayoutInflater _inflater,
														   @Nullable Object _bindingComponent) {
		return (SitesAdminServerListItemBinding)ViewDataBinding.inflateInternal(_inflater, R.layout.sites_admin_server_list_item, null, false, _bindingComponent);
	}

	@NonNull
	public static SitesAdminServerListItemBinding  bind(@NonNull View _view) {
		// Wraps a view already inflated from this layout; the lookup is keyed by the layout id.
		return bind(_view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SitesAdminServerListItemBinding  bind(@NonNull View _view,
														@Nullable Object _bindingComponent) {
		return (SitesAdminServerListItemBinding)ViewDataBinding.bind(_bindingComponent, _view, R.layout.sites_admin_server_list_item);
	}

	public abstract void setModel(@Nullable SiteListItem Model);

	@Nullable
	public SiteListItem  getModel() {
		return mModel;
	}

}
