/*
 * Binds one traveler row in a list: a container and a clickable row showing initials, name, email
 * and a primary badge, all read from a TravelerItem. Nothing is observed, so only setViewModel or
 * invalidateAll mark the binding dirty, and every pass rewrites every view. Clicks go through a
 * TravelerClickListener that is kept on the binding and pointed at the current item on each pass.
 */
package com.pelratra.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.travelers.item.TravelerItem;

public class TravelerAdapterItemBindingImpl extends TravelerAdapterItemBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The arrow image has no binding expression, so it is found by its id and passed to the
        // base class as bindings[6].
        sViewsWithIds.put(R.id.arrow, 6);
    }

	/**
	 * Created on first need and then reused, so rebinding to a new item only swaps the item it
	 * forwards to.
	 */
	private TravelerAdapterItemBindingImpl.TravelerClickListener viewModelClickListener;

	// Bit 0: viewModel, bit 1: full rebind
	private long mDirtyFlags = -1L;

	@NonNull
	private final FrameLayout travelerContainer;
	@NonNull
	private final ConstraintLayout travelerRow;

	public TravelerAdapterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Seven views in all, at indices 0 to 6.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private TravelerAdapterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
		// Zero local field slots, since no value read here is LiveData.
		super(bindingComponent, root, 0, (ImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
		this.travelerContainer = (FrameLayout) bindings[0];
		this.travelerContainer.setTag(null);
		this.travelerRow = (ConstraintLayout) bindings[1];
		this.travelerRow.setTag(null);
		this.travelerBubble.setTag(null);
		this.tvPrimaryTag.setTag(null);
		this.tvTravelerEmail.setTag(null);
		this.tvTravelerName.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		if (86 == variableId) {
			setViewModel((TravelerItem) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable TravelerItem mViewModel) {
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
		// No observed fields, so no change can map to a dirty bit.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String viewModelEmail = null;
		TravelerAdapterItemBindingImpl.TravelerClickListener viewModelClickListenerSetValueViewModel = null;
		boolean viewModelPrimaryBadgeVisible = false;
		java.lang.String viewModelName = null;
		java.lang.String viewModelInitials = null;
		com.pelratra.android.profile.travelers.item.TravelerItem viewModel = mViewModel;

		if ((dirtyFlags & 0x3L) != 0) {



					if (viewModel != null) {
						// read viewModel.getEmail()
						viewModelEmail = viewModel.getEmail();
						// read viewModel.getPrimaryBadgeVisible()
						viewModelPrimaryBadgeVisible = viewModel.getPrimaryBadgeVisible();
						// read viewModel.getName()
						viewModelName = viewModel.getName();
						// read viewModel.getInitials()
						viewModelInitials = viewModel.getInitials();
					}

					// With a null view model, the listener variable stays null and the row's click
					// listener is cleared below.
					if (viewModel != null) {

							if (viewModelClickListener == null) {
									viewModelClickListener = new TravelerAdapterItemBindingImpl.TravelerClickListener();
							}
							// setValue returns the listener itself for a non-null item, so the
							// same instance is set on the row on each pass.
							viewModelClickListenerSetValueViewModel = viewModelClickListener.setValue(viewModel);
					}
		}
		if ((dirtyFlags & 0x3L) != 0) {

			this.travelerRow.setOnClickListener(viewModelClickListenerSetValueViewModel);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.travelerBubble, viewModelInitials);
			ViewBindings.setViewVisible(this.tvPrimaryTag, viewModelPrimaryBadgeVisible);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTravelerEmail, viewModelEmail);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTravelerName, viewModelName);
		}
	}
	// Listener Stub Implementations
	public static class TravelerClickListener implements android.view.View.OnClickListener{
		private TravelerItem value;
		@Override
		public void onClick(android.view.View view) { 
			// Forwards the click to whichever item setValue last stored; that item is replaced on
			// every pass that has a view model.
			this.value.onClick(view); 
		}
		public TravelerClickListener setValue(TravelerItem value) { 
			this.value = value; 
			// Returning null for a null item lets the caller clear the row's listener rather than
			// install one with no item to forward to.
			return value == null ? null : this; 
		}
	}
}
