/*
 * Keeps the views of a place address form in step with an AddEditPlaceViewModel. Text, enabled
 * states and loading visibility are read from the view model's LiveData, while clicks and typing
 * go back through listeners and a text watcher that it supplies. Observers registered under local
 * field ids call onFieldChange, which sets one dirty bit, and setViewModel and invalidateAll set
 * others; each change asks for a rebind. executeBindings later takes and clears the bits under the
 * object's lock, re-reads only the values whose masks match, and then writes them to the views.
 * The action button's click comes back into this class and is forwarded to the view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.decorations.SearchTextWatcher;
import com.pelratra.android.profile.places.add.AddEditPlaceViewModel;

/**
 * Binds the place address layout to an AddEditPlaceViewModel and handles the action button's click
 * itself. Dirty bits: 0x1 actionButtonEnabled, 0x2 placeAddressText, 0x4 placeNameText, 0x8
 * actionButtonText, 0x10 view model, 0x20 placeAddressEditTextEnabled, 0x40 loadingViewVisibility,
 * 0x80 full rebind.
 */
public class PlaceAddressBindingImpl extends AddEditPlaceFragmentBinding implements ViewClickListener.ViewClickCallback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only placeTitle is looked up by id, at bindings index 5; indices 0 to 4 have no entry
        // here.
        sViewsWithIds.put(R.id.placeTitle, 5);
    }

    private final ConstraintLayout mboundView0;
    private final TextInputEditText mboundView2;
    private final Button mboundView3;
    private final LoadingLayout mboundView4;
    /**
     * One cached listener is reused across rebinds, and executeBindings only swaps the view model
     * held inside it through setValue.
     */
    private PlaceAddressBindingImpl.PlaceAddressClickListener mViewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListener;
    /**
     * Built once in the constructor and attached to the action button only when the full-rebind
     * bit 0x80 is set.
     */
    private final View.OnClickListener mCallback217;
    /**
     * The constructor's call to invalidateAll replaces this with 0x80, so the first pass sees only
     * the full-rebind bit, which every mask in executeBindings contains.
     */
    private long mDirtyFlags = -1L;

    public PlaceAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array; the private constructor casts indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings({"unchecked", "RedundantCast"})
    private PlaceAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local field ids, 0 to 6, that onFieldChange handles.
        super(bindingComponent, root, 7
                , (TextView) bindings[1], (TextView) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Each tag is cleared after mapBindings has run, so the bound views are left untagged.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LoadingLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.placeAddressSearchView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback217 = new ViewClickListener(this, 1);
        // Marks everything dirty so that the views are filled on the first binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including one set by a LiveData change that
        // executeBindings has not yet consumed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit alone is enough: every mask in
            // executeBindings includes 0x80.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 86 is the only variable id this binding accepts; any other id returns false, so the
        // caller learns that nothing was set.
        if (86 == variableId) {
            setViewModel((AddEditPlaceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AddEditPlaceViewModel ViewModel) {
        // Registers the view model itself at local field id 4 before storing it, so its own change
        // notifications reach onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in every per-value mask, so a new view model causes all of its LiveData
            // to be re-read, but the action button listener is not reattached because that needs
            // 0x80.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one handler that sets one dirty bit, and the ids match those
        // passed to updateLiveDataRegistration in executeBindings. An unknown id returns false and
        // triggers nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelActionButtonEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelPlaceAddressText((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelPlaceNameText((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelActionButtonText((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModel((AddEditPlaceViewModel) object, fieldId);
            case 5:
                return onChangeViewModelPlaceAddressEditTextEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelLoadingViewVisibility((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelActionButtonEnabled(MutableLiveData<Boolean> ViewModelActionButtonEnabled, int fieldId) {
        // Only fieldId 0, the change of the whole value, marks the bit; returning true tells the
        // base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlaceAddressText(MutableLiveData<String> ViewModelPlaceAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlaceNameText(MutableLiveData<String> ViewModelPlaceNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionButtonText(MutableLiveData<String> ViewModelActionButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(AddEditPlaceViewModel ViewModel, int fieldId) {
        // Follows the same rule as the LiveData handlers, but sets 0x10, so every value is re-read
        // from the view model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlaceAddressEditTextEnabled(MutableLiveData<Boolean> ViewModelPlaceAddressEditTextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingViewVisibility(MutableLiveData<Boolean> ViewModelLoadingViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means that a change arriving while
        // views are being set marks bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works with one view model even if setViewModel runs
        // meanwhile.
        AddEditPlaceViewModel viewModel = mViewModel;
        // These defaults stand when the view model or a LiveData is null: text becomes null and
        // the enabled flags become false.
        String viewModelActionButtonTextGetValue = null;
        Boolean loadingViewVisibilityGetValue = null;
        LiveData<Boolean> viewModelActionButtonEnabled = null;
        boolean viewModelActionButtonEnabledGetValue = false;
        LiveData<String> viewModelPlaceAddressText = null;
        String viewModelPlaceNameTextGetValue = null;
        String viewModelPlaceAddressTextGetValue = null;
        View.OnClickListener viewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListener = null;
        LiveData<String> viewModelPlaceNameText = null;
        SearchTextWatcher viewModelPlaceNameTextWatcher = null;
        LiveData<String> viewModelActionButtonText = null;
        LiveData<Boolean> viewModelPlaceAddressEditTextEnabled = null;
        LiveData<Boolean> viewModelLoadingViewVisibility = null;
        boolean viewModelPlaceAddressEditTextEnabledGetValue = false;

        // 0xff covers all eight bits, so any dirty bit leads into the read phase.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x91 is 0x80 (full rebind), 0x10 (view model) and 0x01 (actionButtonEnabled). For
            // example, after setViewModel the flags are 0x10, and 0x10 & 0x91 = 0x10, so the value
            // is re-read.
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.actionButtonEnabled
                        viewModelActionButtonEnabled = viewModel.getActionButtonEnabled();
                    }
                    // Runs even when the view model is null, so the observer at id 0 follows
                    // whichever LiveData is current, null included.
                    updateLiveDataRegistration(0, viewModelActionButtonEnabled);


                    if (viewModelActionButtonEnabled != null) {
                        // read viewModel.actionButtonEnabled.getValue()
                        viewModelActionButtonEnabledGetValue = ViewDataBinding.safeUnbox(viewModelActionButtonEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x92L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.placeAddressText
                        viewModelPlaceAddressText = viewModel.getPlaceAddressText();
                    }
                    updateLiveDataRegistration(1, viewModelPlaceAddressText);


                    if (viewModelPlaceAddressText != null) {
                        // read viewModel.placeAddressText.getValue()
                        viewModelPlaceAddressTextGetValue = viewModelPlaceAddressText.getValue();
                    }
            }
            // 0x90 holds no LiveData bit, because the text watcher and the search click listener
            // change only with the view model itself or on a full rebind.
            if ((dirtyFlags & 0x90L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.placeNameTextWatcher
                        viewModelPlaceNameTextWatcher = viewModel.getPlaceNameTextWatcher();
                    }
                    if (viewModel != null) {
                        // read viewModel.placeAddressSearchViewClick
                        viewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListener = (((mViewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListener == null) ? (mViewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListener = new PlaceAddressBindingImpl.PlaceAddressClickListener()) : mViewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x94L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.placeNameText
                        viewModelPlaceNameText = viewModel.getPlaceNameText();
                    }
                    updateLiveDataRegistration(2, viewModelPlaceNameText);


                    if (viewModelPlaceNameText != null) {
                        // read viewModel.placeNameText.getValue()
                        viewModelPlaceNameTextGetValue = viewModelPlaceNameText.getValue();
                    }
            }
            if ((dirtyFlags & 0x98L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.actionButtonText
                        viewModelActionButtonText = viewModel.getActionButtonText();
                    }
                    updateLiveDataRegistration(3, viewModelActionButtonText);


                    if (viewModelActionButtonText != null) {
                        // read viewModel.actionButtonText.getValue()
                        viewModelActionButtonTextGetValue = viewModelActionButtonText.getValue();
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.placeAddressEditTextEnabled
                        viewModelPlaceAddressEditTextEnabled = viewModel.getPlaceAddressEditTextEnabled();
                    }
                    updateLiveDataRegistration(5, viewModelPlaceAddressEditTextEnabled);


                    if (viewModelPlaceAddressEditTextEnabled != null) {
                        // read viewModel.placeAddressEditTextEnabled.getValue()
                        viewModelPlaceAddressEditTextEnabledGetValue = ViewDataBinding.safeUnbox(viewModelPlaceAddressEditTextEnabled.getValue());
                    }
            }
            // 0xd0 is 0x80, 0x40 (loadingViewVisibility) and 0x10; the value is kept as a Boolean,
            // so a null reaches setViewVisible unchanged.
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingViewVisibility
                        viewModelLoadingViewVisibility = viewModel.getLoadingViewVisibility();
                    }
                    updateLiveDataRegistration(6, viewModelLoadingViewVisibility);


                    if (viewModelLoadingViewVisibility != null) {
                        // read viewModel.loadingViewVisibility.getValue()
                        loadingViewVisibilityGetValue = viewModelLoadingViewVisibility.getValue();
                    }
            }
        }
        // Each write below uses the same mask as its read above, so a view is touched only when
        // its value was freshly read in this pass.
        if ((dirtyFlags & 0x94L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelPlaceNameTextGetValue);
        }
        if ((dirtyFlags & 0x90L) != 0) {

            // The watcher and the search view listener are replaced together, since both come from
            // the same view model under mask 0x90.
            TextViewBindings.bindTextWatcher(this.mboundView2, viewModelPlaceNameTextWatcher);
            this.placeAddressSearchView.setOnClickListener(viewModelPlaceAddressSearchViewClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.mboundView3.setEnabled(viewModelActionButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Only a full rebind attaches this listener, and it never needs replacing because the
            // click reads mViewModel at click time.
            this.mboundView3.setOnClickListener(mCallback217);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelActionButtonTextGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            ViewBindings.setViewVisible(this.mboundView4, loadingViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            this.placeAddressSearchView.setEnabled(viewModelPlaceAddressEditTextEnabledGetValue);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            TextViewBindingAdapter.setText(this.placeAddressSearchView, viewModelPlaceAddressTextGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // viewModel
        AddEditPlaceViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.actionButtonClick();
        }
    }

    /**
     * Holds the view model behind a reusable click listener; setValue returns null for a null view
     * model, so a view given that result would have no listener.
     */
    public static class PlaceAddressClickListener implements View.OnClickListener {
        private AddEditPlaceViewModel value;

        public PlaceAddressClickListener setValue(AddEditPlaceViewModel viewModel) {
            this.value = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {

            // Passes the clicked view on to the stored view model.
            value.placeAddressSearchViewClick(arg0);
        }
    }
}
