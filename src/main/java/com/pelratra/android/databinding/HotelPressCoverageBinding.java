/*
 * Binds a hotel press-coverage section: the container's visibility and the carousel RecyclerView's
 * items and snap helper all come from a HotelDetailsPressCoverageViewModel. Nothing is observed,
 * so only setViewModel or invalidateAll mark the binding dirty, and each executeBindings pass
 * re-reads every value at once.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.preferred.HotelDetailsPressCoverageViewModel;

public class HotelPressCoverageBinding extends HotelDetailsPressCoverageBinding {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		// The title view has no binding expression, so it is found by its id and placed at
		// bindings[2] for the base class.
		sViewsWithIds.put(R.id.pressCoverageTitle, 2);
	}

	@NonNull
	private final android.widget.LinearLayout pressCoverageContainer;

	// Bit 0: viewModel, bit 1: full rebind
	private long mDirtyFlags = -1L;

	public HotelPressCoverageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Three views in all: the container at 0, the carousel at 1 and the title at 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private HotelPressCoverageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		// Zero local field slots, since none of the view model's values read here are LiveData.
		super(bindingComponent, root, 0, (RecyclerView) bindings[1], (TextView) bindings[2]);
		this.pressCoverageContainer = (LinearLayout) bindings[0];
		this.pressCoverageContainer.setTag(null);
		this.pressCoverageCarousel.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (86 == variableId) {
			setViewModel((HotelDetailsPressCoverageViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable HotelDetailsPressCoverageViewModel mViewModel) {
		this.mViewModel = mViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(86);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no observed fields, there is never a change to map to a dirty bit.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean viewModelVisible = false;
		java.util.List<com.pelratra.android.streamingsearch.results.details.hotel.preferred.PullQuoteListItemViewModel> viewModelArticles = null;
		androidx.recyclerview.widget.SnapHelper viewModelListSnapHelper = null;
		com.pelratra.android.streamingsearch.results.details.hotel.preferred.HotelDetailsPressCoverageViewModel viewModel = mViewModel;

		// 0x3 covers both the viewModel bit and the full-rebind bit; these are the only bits this
		// class sets, so any pending pass rebinds everything.
		if ((dirtyFlags & 0x3L) != 0) {



					// A null view model leaves visible false and the articles and snap helper
					// null, and these defaults are still passed to the views below.
					if (viewModel != null) {
						// read viewModel.getVisible()
						viewModelVisible = viewModel.getVisible();
						// read viewModel.getArticles()
						viewModelArticles = viewModel.getArticles();
						// read viewModel.getListSnapHelper()
						viewModelListSnapHelper = viewModel.getListSnapHelper();
					}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			ViewBindings.setViewVisible(this.pressCoverageContainer, viewModelVisible);
			ViewBindings.setRecyclerViewSnapHelper(this.pressCoverageCarousel, viewModelListSnapHelper);
			// The third argument to bindAdapterItems is always null from this binding.
			RecyclerViewBindings.bindAdapterItems(this.pressCoverageCarousel, viewModelArticles, null);
		}
	}
}
