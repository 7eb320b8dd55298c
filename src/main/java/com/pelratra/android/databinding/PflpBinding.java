/*
 * Binds a PriceFreezeLookupViewModel to a small promo layout. One observed LiveData controls the
 * visibility of both container layouts, and two click listeners forward taps on the info icon and
 * the action button to the view model. Dirty bit 0x1 marks a LiveData change, 0x2 a new view model
 * and 0x4 a full invalidation.
 */
package com.pelratra.android.databinding;

import android.view.View;

import com.pelratra.android.checkfelix.R;

@SuppressWarnings("unchecked")
public class PflpBinding extends PriceFreezeLookupPromoBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	private long mDirtyFlags = -1;
	private final android.view.View.OnClickListener mCallback78;
	private final android.view.View.OnClickListener mCallback79;

	private final android.widget.FrameLayout mboundView0;
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

	static {
		// pflpTitle is located by id into slot 4 rather than through a tag, and its tag is
		// therefore not cleared.
		sViewsWithIds.put(R.id.pflpTitle, 4);
	}

	public PflpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private PflpBinding(androidx.databinding.DataBindingComponent bindingComponent,
						View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (android.widget.ImageView) bindings[2]
				, (android.widget.TextView) bindings[3]
				, (android.widget.TextView) bindings[4]
		);

		this.infoIcon.setTag(null);
		this.mboundView0 = (android.widget.FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.pflpActionButton.setTag(null);
		setRootTag(root);
		// The source ids 1 and 2 match the cases in _internalCallbackOnClick, so icon taps reach
		// case 1 and button taps reach case 2.
		mCallback78 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
		mCallback79 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Of the three dirty bits, only 0x4 attaches the click listeners.
			mDirtyFlags = 0x4L;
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
		// Only id 86 is handled. Any other id returns false.
		if (86 == variableId) {
			setViewModel((com.pelratra.android.frontdoor.stays.PriceFreezeLookupViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(com.pelratra.android.frontdoor.stays.PriceFreezeLookupViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(86);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
		// Only fieldId 0, a change of the LiveData value, sets bit 0x1.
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

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are copied and cleared under the lock, so bits set during this pass
			// survive for the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.pelratra.android.frontdoor.stays.PriceFreezeLookupViewModel viewModel = mViewModel;
		androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisible = null;
		java.lang.Boolean viewModelVisibleGetValue = null;

		// Mask 0x7 covers all three bits, so any change re-reads the LiveData value. With no view
		// model, the value stays null.
		if ((dirtyFlags & 0x7L) != 0) {


			if (viewModel != null) {
				// read viewModel.visible
				viewModelVisible = viewModel.getVisible();
			}
			updateLiveDataRegistration(0, viewModelVisible);


			if (viewModelVisible != null) {
				// read viewModel.visible.getValue()
				viewModelVisibleGetValue = viewModelVisible.getValue();
			}
		}
		// The listeners read mViewModel when a click happens, so a new view model (0x2) does not
		// require re-attaching them.
		if ((dirtyFlags & 0x4L) != 0) {

			this.infoIcon.setOnClickListener(mCallback78);
			this.pflpActionButton.setOnClickListener(mCallback79);
		}
		if ((dirtyFlags & 0x7L) != 0) {

			// The root FrameLayout and the inner ConstraintLayout get the same value.
			com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, viewModelVisibleGetValue);
			com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView1, viewModelVisibleGetValue);
		}
	}

	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
		switch (sourceId) {
			case 1: {
				// localize variables for thread safety
				com.pelratra.android.frontdoor.stays.PriceFreezeLookupViewModel viewModel = mViewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;




				viewModelJavaLangObjectNull = (viewModel) != (null);
				// A click that arrives while no view model is set is ignored.
				if (viewModelJavaLangObjectNull) {


					viewModel.onOnboardingClick();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				com.pelratra.android.frontdoor.stays.PriceFreezeLookupViewModel viewModel = mViewModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;




				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull) {


					viewModel.onLookupClick();
				}
				break;
			}
		}
	}
}
