/*
 * Binds a PaymentMethodsViewModel to the payment-methods screen. Calling setViewModel or a change
 * in one of five observed LiveData values sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later reads and clears those bits and pushes only the affected values into the
 * views. Bits 0x1 to 0x10 each track one LiveData, 0x20 a new view model and 0x40 a full
 * invalidation, so every mask in executeBindings includes 0x60 to refresh everything when either
 * of those is set.
 */
package com.pelratra.android.databinding;

import android.view.View;

@SuppressWarnings("unchecked")
public class PaymentMethodsBinding extends PaymentMethodsFragmentBinding {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Both static tables are null: there are no included layouts, and every view is found through
	 * its tag rather than by id.
	 */
	private static final android.util.SparseIntArray sViewsWithIds = null;
	/**
	 * Created lazily on the first pass that has a view model, then kept and retargeted on later
	 * passes.
	 */
	private PaymentMethodsBinding.AddPaymentMethodClickListener mViewModelAddPaymentMethodClickAndroidViewViewOnClickListener;
	/**
	 * Starts with all bits set; the constructor's invalidateAll call then narrows it to 0x40.
	 */
	private long mDirtyFlags = -1;

	/**
	 * The root layout is not passed to the superclass, so it is kept here only so that its tag can
	 * be cleared.
	 */
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public PaymentMethodsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings fills eight slots, and the private constructor reads them by index: 0 is the
		// root and 1 to 7 are the views handed to the superclass.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private PaymentMethodsBinding(androidx.databinding.DataBindingComponent bindingComponent,
								  View root, Object[] bindings) {
		// The 5 is the number of LiveData slots observed, matching localFieldId 0 to 4 in
		// onFieldChange.
		super(bindingComponent, root, 5
				, (android.widget.Button) bindings[4]
				, (android.widget.ImageView) bindings[1]
				, (com.pelratra.android.appbase.views.LoadingLayout) bindings[7]
				, (androidx.recyclerview.widget.RecyclerView) bindings[6]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[5]
		);

		// Tags are reset to null once mapBindings has used them to locate the views.
		this.btnEmptyStateAddPaymentMethod.setTag(null);
		this.ivEmptyState.setTag(null);
		this.loading.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.rvPaymentMethods.setTag(null);
		this.tvEmptyStateDescription.setTag(null);
		this.tvEmptyStateTitle.setTag(null);
		this.tvPageDescription.setTag(null);
		setRootTag(root);
		// Forces a first pass even with no view model. With only 0x40 set and viewModel null, the
		// listener becomes null, the image id, bias and margin become 0, and each visibility value
		// is null.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigned rather than OR-ed, because 0x40 alone already satisfies every mask in
			// executeBindings.
			mDirtyFlags = 0x40L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Only id 86 is handled. Any other id returns false and leaves the binding unchanged.
		if (86 == variableId) {
			setViewModel((com.pelratra.android.profile.payments.PaymentMethodsViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(com.pelratra.android.profile.payments.PaymentMethodsViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			// 0x20 makes every block in executeBindings re-read from the new view model and
			// re-register its LiveData.
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(86);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot passed to updateLiveDataRegistration. Each slot sets its own
		// dirty bit, from 0x1 for slot 0 to 0x10 for slot 4.
		switch (localFieldId) {
			case 0:
				return onChangeViewModelAdapterItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.profile.payments.card.CreditCardItem>>) object, fieldId);
			case 1:
				return onChangeViewModelEmptyStateViewsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
			case 2:
				return onChangeViewModelPaymentMethodsDescription((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
			case 3:
				return onChangeViewModelPaymentMethodsListVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
			case 4:
				return onChangeViewModelLoadingViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelAdapterItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.profile.payments.card.CreditCardItem>> ViewModelAdapterItems, int fieldId) {
		// Only fieldId 0, a change of the LiveData value itself, marks the binding dirty; any
		// other id returns false.
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelEmptyStateViewsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmptyStateViewsVisible, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelPaymentMethodsDescription(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelPaymentMethodsDescription, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelPaymentMethodsListVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPaymentMethodsListVisible, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onChangeViewModelLoadingViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingViewVisible, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so a change that arrives during
			// this pass sets bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.pelratra.android.profile.payments.PaymentMethodsViewModel viewModel = mViewModel;
		androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.profile.payments.card.CreditCardItem>> viewModelAdapterItems = null;
		java.util.List<com.pelratra.android.profile.payments.card.CreditCardItem> viewModelAdapterItemsGetValue = null;
		android.view.View.OnClickListener viewModelAddPaymentMethodClickAndroidViewViewOnClickListener = null;
		int viewModelEmptyStateImage = 0;
		androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingViewVisible = null;
		androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelPaymentMethodsDescription = null;
		float viewModelEmptyStateImageVerticalBias = 0.0F;
		java.lang.Boolean viewModelLoadingViewVisibleGetValue = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPaymentMethodsListVisible = null;
		java.lang.Boolean viewModelPaymentMethodsListVisibleGetValue = null;
		int viewModelEmptyStateImageMarginEnd = 0;
		androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmptyStateViewsVisible = null;
		java.lang.Boolean viewModelEmptyStateViewsVisibleGetValue = null;
		java.lang.CharSequence viewModelPaymentMethodsDescriptionGetValue = null;

		if ((dirtyFlags & 0x7fL) != 0) {


			// These values come from plain getters rather than LiveData, so they are re-read only
			// when the view model is replaced or everything is invalidated.
			if ((dirtyFlags & 0x60L) != 0) {
				if (viewModel != null) {
					if (mViewModelAddPaymentMethodClickAndroidViewViewOnClickListener == null) {
						mViewModelAddPaymentMethodClickAndroidViewViewOnClickListener = new PaymentMethodsBinding.AddPaymentMethodClickListener();
					}
					// setValue returns null for a null view model, which removes the button's
					// click listener.
					viewModelAddPaymentMethodClickAndroidViewViewOnClickListener = mViewModelAddPaymentMethodClickAndroidViewViewOnClickListener.setValue(viewModel);
					// read viewModel.emptyStateImage
					viewModelEmptyStateImage = viewModel.getEmptyStateImage();
					// read viewModel.emptyStateImageVerticalBias
					viewModelEmptyStateImageVerticalBias = viewModel.getEmptyStateImageVerticalBias();
					// read viewModel.emptyStateImageMarginEnd
					viewModelEmptyStateImageMarginEnd = viewModel.getEmptyStateImageMarginEnd();
				}
			}
			// Example: a new adapterItems value sets only 0x1. Then 0x61 & 0x1 is nonzero, so this
			// block and the adapter update below run, while 0x62, 0x64, 0x68 and 0x70 all test to
			// zero.
			if ((dirtyFlags & 0x61L) != 0) {


				if (viewModel != null) {
					// read viewModel.adapterItems
					viewModelAdapterItems = viewModel.getAdapterItems();
				}
				// Re-registering under slot 0 moves observation to the current LiveData. A null
				// here leaves slot 0 without a LiveData to watch.
				updateLiveDataRegistration(0, viewModelAdapterItems);


				if (viewModelAdapterItems != null) {
					// read viewModel.adapterItems.getValue()
					viewModelAdapterItemsGetValue = viewModelAdapterItems.getValue();
				}
			}
			if ((dirtyFlags & 0x62L) != 0) {


				if (viewModel != null) {
					// read viewModel.emptyStateViewsVisible
					viewModelEmptyStateViewsVisible = viewModel.getEmptyStateViewsVisible();
				}
				updateLiveDataRegistration(1, viewModelEmptyStateViewsVisible);


				if (viewModelEmptyStateViewsVisible != null) {
					// read viewModel.emptyStateViewsVisible.getValue()
					viewModelEmptyStateViewsVisibleGetValue = viewModelEmptyStateViewsVisible.getValue();
				}
			}
			if ((dirtyFlags & 0x64L) != 0) {


				if (viewModel != null) {
					// read viewModel.paymentMethodsDescription
					viewModelPaymentMethodsDescription = viewModel.getPaymentMethodsDescription();
				}
				updateLiveDataRegistration(2, viewModelPaymentMethodsDescription);


				if (viewModelPaymentMethodsDescription != null) {
					// read viewModel.paymentMethodsDescription.getValue()
					viewModelPaymentMethodsDescriptionGetValue = viewModelPaymentMethodsDescription.getValue();
				}
			}
			if ((dirtyFlags & 0x68L) != 0) {


				if (viewModel != null) {
					// read viewModel.paymentMethodsListVisible
					viewModelPaymentMethodsListVisible = viewModel.getPaymentMethodsListVisible();
				}
				updateLiveDataRegistration(3, viewModelPaymentMethodsListVisible);


				if (viewModelPaymentMethodsListVisible != null) {
					// read viewModel.paymentMethodsListVisible.getValue()
					viewModelPaymentMethodsListVisibleGetValue = viewModelPaymentMethodsListVisible.getValue();
				}
			}
			if ((dirtyFlags & 0x70L) != 0) {


				if (viewModel != null) {
					// read viewModel.loadingViewVisible
					viewModelLoadingViewVisible = viewModel.getLoadingViewVisible();
				}
				updateLiveDataRegistration(4, viewModelLoadingViewVisible);


				if (viewModelLoadingViewVisible != null) {
					// read viewModel.loadingViewVisible.getValue()
					viewModelLoadingViewVisibleGetValue = viewModelLoadingViewVisible.getValue();
				}
			}
		}
		// View writes follow the reads, and each write is guarded by the same mask as the read
		// that produced its value.
		if ((dirtyFlags & 0x60L) != 0) {

			this.btnEmptyStateAddPaymentMethod.setOnClickListener(viewModelAddPaymentMethodClickAndroidViewViewOnClickListener);
			com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.ivEmptyState, viewModelEmptyStateImage);
			com.pelratra.android.appbase.binding2.ViewBindings.setConstraintVerticalBias(this.ivEmptyState, viewModelEmptyStateImageVerticalBias);
			// Only the second margin argument is bound; all other arguments are passed as null.
			com.pelratra.android.appbase.binding2.ViewBindings.setMargins(this.ivEmptyState, null, viewModelEmptyStateImageMarginEnd, null, null, null, null);
		}
		if ((dirtyFlags & 0x62L) != 0) {

			// One Boolean drives all four empty-state views, which therefore always share the same
			// visibility.
			com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.btnEmptyStateAddPaymentMethod, viewModelEmptyStateViewsVisibleGetValue);
			com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.ivEmptyState, viewModelEmptyStateViewsVisibleGetValue);
			com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvEmptyStateDescription, viewModelEmptyStateViewsVisibleGetValue);
			com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvEmptyStateTitle, viewModelEmptyStateViewsVisibleGetValue);
		}
		if ((dirtyFlags & 0x70L) != 0) {

			com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.loading, viewModelLoadingViewVisibleGetValue);
		}
		if ((dirtyFlags & 0x68L) != 0) {

			// The list and the page description share one flag, so they show and hide together.
			com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.rvPaymentMethods, viewModelPaymentMethodsListVisibleGetValue);
			com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvPageDescription, viewModelPaymentMethodsListVisibleGetValue);
		}
		if ((dirtyFlags & 0x61L) != 0) {

			// The third argument is passed as null.
			com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.rvPaymentMethods, viewModelAdapterItemsGetValue, null);
		}
		if ((dirtyFlags & 0x64L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPageDescription, viewModelPaymentMethodsDescriptionGetValue);
		}
	}

	// Listener Stub Implementations
	public static class AddPaymentMethodClickListener implements android.view.View.OnClickListener {
		private com.pelratra.android.profile.payments.PaymentMethodsViewModel value;

		@Override
		public void onClick(android.view.View view) {
			// The caller attaches this listener only when setValue returned it, and setValue
			// returns it only when value is non-null.
			this.value.addPaymentMethodClick(view);
		}

		public PaymentMethodsBinding.AddPaymentMethodClickListener setValue(com.pelratra.android.profile.payments.PaymentMethodsViewModel value) {
			this.value = value;
			return value == null ? null : this;
		}
	}
}
