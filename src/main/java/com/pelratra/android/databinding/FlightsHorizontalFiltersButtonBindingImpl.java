/*
 * Binds a horizontal filter button, where a container and its text view are driven by a
 * HorizontalFilterBindings view model whose visibility, activated, selected and label values are
 * LiveData. Setting the view model, or a change in any observed LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and re-reads only the values whose bits are set. Each LiveData is registered to its own
 * local field slot, 0 to 3, and onFieldChange maps a slot back to the dirty bit 1<<slot, so the
 * two must stay in step.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBindings;

public class FlightsHorizontalFiltersButtonBindingImpl extends FlightsHorizontalFiltersButtonBinding {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds = null;

	@NonNull
	private final android.widget.LinearLayout filterContainer;
	@NonNull
	private final android.widget.TextView filterText;

	// Bits 0-3: observed LiveData fields, bit 4: viewModel, bit 5: full rebind
	private long mDirtyFlags = -1L;

	public FlightsHorizontalFiltersButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// The layout holds two views, bindings[0] and bindings[1]; no included layouts or id-only
		// views are looked up.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private FlightsHorizontalFiltersButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		// The 4 tells the base class how many local field slots to hold for the LiveData
		// registrations made in executeBindings.
		super(bindingComponent, root, 4);
		this.filterContainer = (LinearLayout) bindings[0];
		this.filterContainer.setTag(null);
		this.filterText = (TextView) bindings[1];
		this.filterText.setTag(null);
		setRootTag(root);
		// Replaces the initial -1 with only the full-rebind bit, 0x20, which every mask in
		// executeBindings includes, so the first pass reads all values.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only variable id 86 is accepted; any other id returns false, so the caller knows the
		// variable does not belong to this layout.
		if (86 == variableId) {
			setViewModel((HorizontalFilterBindings) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable HorizontalFilterBindings mViewModel) {
		this.mViewModel = mViewModel;
		synchronized (this) {
			// Bit 4 (0x10) is part of every mask in executeBindings, so a new view model re-reads
			// all five values and moves all four LiveData registrations.
			mDirtyFlags |= 0x10L;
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
			// Assigns instead of ORing, because bit 5 alone already selects every branch and older
			// bits add nothing.
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeViewModelIsVisible((androidx.lifecycle.MutableLiveData)object, fieldId);
		case 1:
			return onChangeViewModelIsActivated((androidx.lifecycle.MutableLiveData)object, fieldId);
		case 2:
			return onChangeViewModelIsSelected((androidx.lifecycle.MutableLiveData)object, fieldId);
		case 3:
			return onChangeViewModelFilterText((androidx.lifecycle.MutableLiveData)object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelIsVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsVisible, int fieldId) {
		// fieldId 0 marks a change to the LiveData value itself; any other id is ignored and
		// returns false, so no rebind is requested.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelIsActivated(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsActivated, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelIsSelected(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsSelected, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelFilterText(androidx.lifecycle.MutableLiveData<String> ViewModelFilterText, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared together under the lock, so a change that arrives
			// while the views are being updated sets a fresh bit for the next pass and is not
			// lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		android.view.View.OnClickListener viewModelOnFilterClicked = null;
		java.lang.String viewModelFilterTextGetValue = null;
		com.pelratra.android.streamingsearch.results.filters.flight.horizontal.HorizontalFilterBindings viewModel = mViewModel;
		java.lang.Boolean viewModelIsSelectedGetValue = null;
		androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsVisible = null;
		java.lang.Boolean viewModelIsVisibleGetValue = null;
		boolean viewModelIsActivatedViewModelIsActiv = false;
		androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsSelected = null;
		androidx.lifecycle.MutableLiveData<java.lang.String> viewModelFilterText = null;
		androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsActivated = null;
		java.lang.Boolean viewModelIsActivatedGetValue = null;

		if ((dirtyFlags & 0x3fL) != 0) {
			// 0x31 is bit 0 plus the viewModel and full-rebind bits. For example, if only
			// isActivated changed, dirtyFlags is 0x2 and 0x2 & 0x31 is 0, so this branch is
			// skipped.
			if ((dirtyFlags & 0x31L) != 0) {

					if (viewModel != null) {
						// read viewModel.isVisible()
						viewModelIsVisible = viewModel.isVisible();
					}
					// Called even when viewModelIsVisible is null, so switching to a new or null
					// view model moves slot 0 off the old LiveData.
					updateLiveDataRegistration(0, viewModelIsVisible);


					if (viewModelIsVisible != null) {
						// read viewModel.isVisible().getValue()
						viewModelIsVisibleGetValue = viewModelIsVisible.getValue();
					}
			}
			if ((dirtyFlags & 0x32L) != 0) {

					if (viewModel != null) {
						// read viewModel.isActivated()
						viewModelIsActivated = viewModel.isActivated();
					}
					updateLiveDataRegistration(1, viewModelIsActivated);


					if (viewModelIsActivated != null) {
						// read viewModel.isActivated().getValue()
						viewModelIsActivatedGetValue = viewModelIsActivated.getValue();
					}


					// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isActivated().getValue())
					viewModelIsActivatedViewModelIsActiv = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsActivatedGetValue);
			}
			if ((dirtyFlags & 0x34L) != 0) {

					if (viewModel != null) {
						// read viewModel.isSelected()
						viewModelIsSelected = viewModel.isSelected();
					}
					updateLiveDataRegistration(2, viewModelIsSelected);


					if (viewModelIsSelected != null) {
						// read viewModel.isSelected().getValue()
						viewModelIsSelectedGetValue = viewModelIsSelected.getValue();
					}
			}
			// The click listener is not LiveData, so only a new view model or a full rebind
			// re-reads it.
			if ((dirtyFlags & 0x30L) != 0) {

					if (viewModel != null) {
						// read viewModel.getOnFilterClicked()
						viewModelOnFilterClicked = viewModel.getOnFilterClicked();
					}
			}
			if ((dirtyFlags & 0x38L) != 0) {

					if (viewModel != null) {
						// read viewModel.getFilterText()
						viewModelFilterText = viewModel.getFilterText();
					}
					updateLiveDataRegistration(3, viewModelFilterText);


					if (viewModelFilterText != null) {
						// read viewModel.getFilterText().getValue()
						viewModelFilterTextGetValue = viewModelFilterText.getValue();
					}
			}
		}
		if ((dirtyFlags & 0x31L) != 0) {

			// Visibility and selection receive the boxed value, which can be null, while
			// activation receives the unboxed value, where null has become false.
			ViewBindings.setViewVisible(this.filterContainer, viewModelIsVisibleGetValue);
		}
		if ((dirtyFlags & 0x32L) != 0) {

			ViewBindings.setActivated(this.filterContainer, viewModelIsActivatedViewModelIsActiv);
		}
		if ((dirtyFlags & 0x34L) != 0) {

			ViewBindings.setSelected(this.filterContainer, viewModelIsSelectedGetValue);
		}
		if ((dirtyFlags & 0x30L) != 0) {

			// A null view model leaves viewModelOnFilterClicked null, which clears any listener
			// set on an earlier pass.
			this.filterText.setOnClickListener(viewModelOnFilterClicked);
		}
		if ((dirtyFlags & 0x38L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterText, viewModelFilterTextGetValue);
		}
	}
}
