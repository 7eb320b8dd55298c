/*
 * Binds a saved-items header, where a container, a count label and an icon are driven by four
 * LiveData values from a FlightResultsOverlayViewModel: icon visibility, button background, label
 * visibility and label text. Setting the view model, or a change in an observed LiveData, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the
 * lock, re-reads only the flagged values and pushes them to the views. LiveData slot n and dirty
 * bit 1<<n must agree between onFieldChange and the updateLiveDataRegistration calls.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.streamingsearch.results.list.flight.FlightResultsOverlayViewModel;

public class SavedItemsHeaderBinding extends SavedEventsViewBinding {
	@Nullable
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final android.util.SparseIntArray sViewsWithIds = null;

	@NonNull
	private final android.widget.LinearLayout container;

	// Bits 0-3: observed LiveData fields, bit 4: viewModel, bit 5: full rebind
	private long mDirtyFlags = -1L;

	public SavedItemsHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Three views: the container at 0, the icon at 1 and the count label at 2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private SavedItemsHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		// Four local field slots, one per LiveData; the count label and icon are handed to the
		// base class, which holds those fields.
		super(bindingComponent, root, 4, (TextView) bindings[2], (ImageView) bindings[1]);
		this.container = (LinearLayout) bindings[0];
		this.container.setTag(null);
		this.savedEventsCount.setTag(null);
		this.savedEventsIcon.setTag(null);
		setRootTag(root);
		// Replaces the initial -1 with the full-rebind bit, so the first pass reads all four
		// values.
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (86 == variableId) {
			// Only variable id 86 binds; other ids return false.
			setViewModel((FlightResultsOverlayViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable FlightResultsOverlayViewModel mViewModel) {
		this.mViewModel = mViewModel;
		synchronized (this) {
			// Bit 4 is in every mask in executeBindings, so a new view model re-reads all values
			// and re-registers all four slots.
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
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			// The casts follow the types registered per slot: slot 1 holds a MediatorLiveData, and
			// the others hold plain LiveData.
			return onChangeViewModelIsSavedIconVisible((androidx.lifecycle.LiveData<Boolean>)object, fieldId);
		case 1:
			return onChangeViewModelSavedItemsButtonBackground((androidx.lifecycle.MediatorLiveData<Integer>)object, fieldId);
		case 2:
			return onChangeViewModelIsSavedLabelVisible((androidx.lifecycle.LiveData<Boolean>)object, fieldId);
		case 3:
			return onChangeViewModelSavedItemsCountLabel((androidx.lifecycle.LiveData<String>)object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelIsSavedIconVisible(androidx.lifecycle.LiveData<Boolean> ViewModelIsSavedIconVisible, int fieldId) {
		// Only fieldId 0, a change of the LiveData value, marks bit 0 and asks for a rebind; other
		// ids return false.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSavedItemsButtonBackground(androidx.lifecycle.MediatorLiveData<Integer> ViewModelSavedItemsButtonBackground, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelIsSavedLabelVisible(androidx.lifecycle.LiveData<Boolean> ViewModelIsSavedLabelVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelSavedItemsCountLabel(androidx.lifecycle.LiveData<String> ViewModelSavedItemsCountLabel, int fieldId) {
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
			dirtyFlags = mDirtyFlags;
			// Copying and clearing under the lock lets a change that lands during the view updates
			// set a fresh bit for the next pass.
			mDirtyFlags = 0;
		}
		java.lang.Boolean viewModelIsSavedIconVisibleGetValue = null;
		java.lang.Boolean viewModelIsSavedLabelVisibleGetValue = null;
		com.pelratra.android.streamingsearch.results.list.flight.FlightResultsOverlayViewModel viewModel = mViewModel;
		androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelSavedItemsButtonBackground = null;
		androidx.lifecycle.LiveData<java.lang.String> viewModelSavedItemsCountLabel = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSavedLabelVisible = null;
		java.lang.String viewModelSavedItemsCountLabelGetValue = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSavedIconVisible = null;
		java.lang.Integer viewModelSavedItemsButtonBackgroundGetValue = null;
		int viewModelSavedItemsButtonBackgroundViewModelSavedItemsButtonBackgroundGetValueUnboxViewModelSavedItemsButtonBackgroundGetValue = 0;

		if ((dirtyFlags & 0x3fL) != 0) {
			if ((dirtyFlags & 0x31L) != 0) {

					if (viewModel != null) {
						// read viewModel.isSavedIconVisible()
						viewModelIsSavedIconVisible = viewModel.isSavedIconVisible();
					}
					updateLiveDataRegistration(0, viewModelIsSavedIconVisible);


					if (viewModelIsSavedIconVisible != null) {
						// read viewModel.isSavedIconVisible().getValue()
						viewModelIsSavedIconVisibleGetValue = viewModelIsSavedIconVisible.getValue();
					}
			}
			// 0x32 is bit 1 plus the viewModel and full-rebind bits. If only the count label
			// changed, dirtyFlags is 0x8, so this branch and its background lookup are skipped.
			if ((dirtyFlags & 0x32L) != 0) {

					if (viewModel != null) {
						// read viewModel.getSavedItemsButtonBackground()
						viewModelSavedItemsButtonBackground = viewModel.getSavedItemsButtonBackground();
					}
					// Runs even for a null LiveData, so switching to a null view model also moves
					// slot 1 off the old source.
					updateLiveDataRegistration(1, viewModelSavedItemsButtonBackground);


					if (viewModelSavedItemsButtonBackground != null) {
						// read viewModel.getSavedItemsButtonBackground().getValue()
						viewModelSavedItemsButtonBackgroundGetValue = viewModelSavedItemsButtonBackground.getValue();
					}


					// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSavedItemsButtonBackground().getValue())
					viewModelSavedItemsButtonBackgroundViewModelSavedItemsButtonBackgroundGetValueUnboxViewModelSavedItemsButtonBackgroundGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSavedItemsButtonBackgroundGetValue);
			}
			if ((dirtyFlags & 0x34L) != 0) {

					if (viewModel != null) {
						// read viewModel.isSavedLabelVisible()
						viewModelIsSavedLabelVisible = viewModel.isSavedLabelVisible();
					}
					updateLiveDataRegistration(2, viewModelIsSavedLabelVisible);


					if (viewModelIsSavedLabelVisible != null) {
						// read viewModel.isSavedLabelVisible().getValue()
						viewModelIsSavedLabelVisibleGetValue = viewModelIsSavedLabelVisible.getValue();
					}
			}
			if ((dirtyFlags & 0x38L) != 0) {

					if (viewModel != null) {
						// read viewModel.getSavedItemsCountLabel()
						viewModelSavedItemsCountLabel = viewModel.getSavedItemsCountLabel();
					}
					updateLiveDataRegistration(3, viewModelSavedItemsCountLabel);


					if (viewModelSavedItemsCountLabel != null) {
						// read viewModel.getSavedItemsCountLabel().getValue()
						viewModelSavedItemsCountLabelGetValue = viewModelSavedItemsCountLabel.getValue();
					}
			}
		}
		// Each view update runs under the same mask as the read that produced its value, so an
		// unread local, still null or 0, is never pushed to a view.
		if ((dirtyFlags & 0x32L) != 0) {

			ViewBindings.setBackgroundResource(this.container, viewModelSavedItemsButtonBackgroundViewModelSavedItemsButtonBackgroundGetValueUnboxViewModelSavedItemsButtonBackgroundGetValue);
		}
		if ((dirtyFlags & 0x38L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savedEventsCount, viewModelSavedItemsCountLabelGetValue);
		}
		if ((dirtyFlags & 0x34L) != 0) {

			// Label visibility and label text both target savedEventsCount but update
			// independently, so a visibility change alone leaves the text untouched.
			ViewBindings.setViewVisible(this.savedEventsCount, viewModelIsSavedLabelVisibleGetValue);
		}
		if ((dirtyFlags & 0x31L) != 0) {

			// The boxed Boolean is passed as is and may be null; how null is handled is left to
			// ViewBindings.setViewVisible.
			ViewBindings.setViewVisible(this.savedEventsIcon, viewModelIsSavedIconVisibleGetValue);
		}
	}
}
