/*
 * Declares the base binding for the search_display_message_stacked_banner_item layout. It holds
 * four TextViews (header, link, messageBullet and text) and a SearchDisplayMessageStackedItem view
 * model, which a subclass applies through the abstract setViewModel. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout
 * id. The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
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
import com.pelratra.android.streamingsearch.results.list.common.SearchDisplayMessageStackedItem;

public abstract class SearchDisplayMessageStackedBannerItemBinding extends ViewDataBinding {

	@NonNull
	public final TextView  header;

	@NonNull
	public final TextView  link;

	@NonNull
	public final TextView  messageBullet;

	@NonNull
	public final TextView  text;

	/**
	 * getViewModel returns this field unchanged. It stays null until a subclass assigns it.
	 */
	@Bindable
	protected SearchDisplayMessageStackedItem  mViewModel;

	protected SearchDisplayMessageStackedBannerItemBinding(Object _bindingComponent,
														   View _root,
														   int _localFieldCount,
														   TextView header,
														   TextView link,
														   TextView messageBullet,
														   TextView text
	) {
		// The four TextViews arrive from the caller already resolved from the inflated layout.
		// Nothing in this class looks views up.
		super(_bindingComponent, _root, _localFieldCount);
		this.header = header;
		this.link = link;
		this.messageBullet = messageBullet;
		this.text = text;
	}

	@NonNull
	public static SearchDisplayMessageStackedBannerItemBinding  inflate(@NonNull LayoutInflater _inflater) {
		// Reaches inflateInternal with a null parent and attach set to false, so the new view has
		// no parent and gets no parent layout params.
		return inflate(_inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static SearchDisplayMessageStackedBannerItemBinding  inflate(@NonNull LayoutInflater _inflater,
																		@Nullable ViewGroup _root,
																		boolean _attachToRoot) {
		// With _attachToRoot false, a non-null _root only supplies layout params and the view is
		// returned unattached.
		return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SearchDisplayMessageStackedBannerItemBinding  inflate(@NonNull LayoutInflater _inflater,
																		@Nullable ViewGroup _root,
																		boolean _attachToRoot,
																		@Nullable Object _bindingComponent) {
		return (SearchDisplayMessageStackedBannerItemBinding)ViewDataBinding.inflateInternal(_inflater, R.layout.search_display_message_stacked_banner_item, _root, _attachToRoot, _bindingComponent);
	}

	@NonNull
	@Deprecated
	public static SearchDisplayMessageStackedBannerItemBinding  inflate(@NonNull LayoutInflater _inflater,
																		@Nullable Object _bindingComponent) {
		return (SearchDisplayMessageStackedBannerItemBinding)ViewDataBinding.inflateInternal(_inflater, R.layout.search_display_message_stacked_banner_item, null, false, _bindingComponent);
	}

	@NonNull
	public static SearchDisplayMessageStackedBannerItemBinding  bind(@NonNull View _view) {
		// The lookup is keyed by this layout's id, so _view is expected to be a root inflated from
		// search_display_message_stacked_banner_item.
		return bind(_view, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static SearchDisplayMessageStackedBannerItemBinding  bind(@NonNull View _view,
																	 @Nullable Object _bindingComponent) {
		return (SearchDisplayMessageStackedBannerItemBinding)ViewDataBinding.bind(_bindingComponent, _view, R.layout.search_display_message_stacked_banner_item);
	}

	public abstract void setViewModel(@Nullable SearchDisplayMessageStackedItem ViewModel);

	@Nullable
	public SearchDisplayMessageStackedItem  getViewModel() {
		return mViewModel;
	}

}
