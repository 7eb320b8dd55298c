/*
 * Declares the base binding for the search_stays_results_listitem_stay_badge layout. It keeps five
 * views found in the inflated layout (three ImageViews, a separator View and a TextView) and a
 * BadgeState model, which a subclass applies through the abstract setModel. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.BadgeState;

public abstract class SearchStaysResultsListitemStayBadgeBinding extends ViewDataBinding {

	@NonNull
	public final ImageView  badgeEndIcon;

	@NonNull
	public final ImageView  badgeIcon;

	/**
	 * Typed as a plain View, so only View-level properties such as visibility are reachable
	 * through this field.
	 */
	@NonNull
	public final View  badgeSeparator;

	@NonNull
	public final TextView  badgeText;

	@NonNull
	public final ImageView  genius;

	/**
	 * Stays null until a subclass assigns it; getModel returns it unchanged.
	 */
	@Bindable
	protected BadgeState  mModel;

	protected SearchStaysResultsListitemStayBadgeBinding(Object _bindingComponent,
														 View _root,
														 int _localFieldCount,
														 ImageView badgeEndIcon,
														 ImageView badgeIcon,
														 View badgeSeparator,
														 TextView badgeText,
														 ImageView genius
	) {
		// The five views are stored exactly as the caller resolved them from the layout, in the
		// order of the constructor parameters.
		super(_bindingComponent, _root, _localFieldCount);
		this.badgeEndIcon = badgeEndIcon;
		this.badgeIcon = badgeIcon;
		this.badgeSeparator = badgeSeparator;
		this.badgeText = badgeText;
		this.genius = genius;
	}

	@NonNull
	public static SearchStaysResultsListitemStayBadgeBinding  inflate(@NonNull LayoutInflater _inflater) {
		// Produces an unattached view with no parent through inflateInternal, with null as the
		// parent and false for attach.
		return inflate(_inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SearchStaysResultsListitemStayBadgeBinding  inflate(@NonNull LayoutInflater _inflater,
																	  @Nullable ViewGroup _root,
																	  boolean _attachToRoot) {
		// _root is used for layout params and becomes the parent only when _attachToRoot is true.
		return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SearchStaysResultsListitemStayBadgeBinding  inflate(@NonNull LayoutInflater _inflater,
																	  @Nullable ViewGroup _root,
																	  boolean _attachToRoot,
																	  @Nullable Object _bindingComponent) {
		return (SearchStaysResultsListitemStayBadgeBinding)ViewDataBinding.inflateInternal(_inflater, R.layout.search_stays_results_listitem_stay_badge, _root, _attachToRoot, _bindingComponent);
	}

	@NonNull
	@Deprecated
	public static SearchStaysResultsListitemStayBadgeBinding  inflate(@NonNull LayoutInflater _inflater,
																	  @Nullable Object _bindingComponent) {
		return (SearchStaysResultsListitemStayBadgeBinding)ViewDataBinding.inflateInternal(_inflater, R.layout.search_stays_results_listitem_stay_badge, null, false, _bindingComponent);
	}

	@NonNull
	public static SearchStaysResultsListitemStayBadgeBinding  bind(@NonNull View _view) {
		// Wraps a view already inflated from this layout instead of creating a new one.
		return bind(_view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SearchStaysResultsListitemStayBadgeBinding  bind(@NonNull View _view,
																   @Nullable Object _bindingComponent) {
		return (SearchStaysResultsListitemStayBadgeBinding)ViewDataBinding.bind(_bindingComponent, _view, R.layout.search_stays_results_listitem_stay_badge);
	}

	public abstract void setModel(@Nullable BadgeState Model);

	@Nullable
	public BadgeState  getModel() {
		return mModel;
	}

}
