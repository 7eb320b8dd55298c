/*
 * Binds a TripApprovalViewModel to the trip-approval screen: a profile picture, initial, name and
 * email, a request button, a loading overlay and an error layout that retries when tapped. Seven
 * LiveData values from the model each own one local slot (0 to 6) and one dirty bit (0x1 to 0x40);
 * the model itself uses slot 7 and bit 0x80, and 0x100 marks a full invalidation. Observer
 * callbacks and setViewModel only OR bits into mDirtyFlags and request a rebind. executeBindings
 * then re-reads only the LiveData whose own bit, the model bit or the full bit is set, and writes
 * the matching views. Clicks return through _internalCallbackOnClick, keyed by source id 1 for the
 * request button and 2 for the error layout.
 */
package com.pelratra.android.appbase.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.BindingIds;

/**
 * Implements ClickCallback so both listeners built in the constructor can call back into this
 * binding.
 */
public class RequestTripApprovalFragmentBindingImpl extends RequestTripApprovalFragmentBinding implements com.pelratra.android.appbase.clicklistener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final com.pelratra.android.appbase.views.LoadingLayout mboundView6;
    @NonNull
    private final com.pelratra.android.appbase.ui.component.EmptyExplanationLayout mboundView7;
    /**
     * Source id 1, attached to the request button mboundView5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 2, attached to the error layout mboundView7 so tapping it retries.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    // dirty flag
    private long mDirtyFlags = -1L;

    public RequestTripApprovalFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Eight slots: 0 root, 1 initial, 2 picture, 3 name, 4 email, 5 request button, 6 loading
        // layout, 7 error layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RequestTripApprovalFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Eight local field slots: 0 to 6 for the LiveData values registered in executeBindings, 7
        // for the view model.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.email.setTag(null);
        this.initial.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.pelratra.android.appbase.ui.component.EmptyExplanationLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.pelratra.android.appbase.clicklistener.ClickListener(this, 1);
        mCallback6 = new com.pelratra.android.appbase.clicklistener.ClickListener(this, 2);
        // Invalidate and request the callback
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit 0x100, which every mask in executeBindings
                // includes, so the first pass reads all values and attaches both click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.pelratra.android.tripapprovals.TripApprovalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.tripapprovals.TripApprovalViewModel ViewModel) {
        // Slot 7 observes the model object itself; its LiveData fields are registered separately
        // in executeBindings, not here.
        updateRegistration(7, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every read mask from 0x181 to 0x1c0, so a new model causes all seven
            // LiveData to be re-read and re-registered.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration, and
        // slot n maps to dirty bit 1 << n. Example: an email change arrives on slot 1 and sets
        // 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfilePictureUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelInitial((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelNameVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModel((com.pelratra.android.tripapprovals.TripApprovalViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfilePictureUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelProfilePictureUrl, int fieldId) {
        // A change counts only when reported with the all-properties id; any other id is ignored
        // and returns false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInitial(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInitial, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingVisible, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelNameVisible, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.tripapprovals.TripApprovalViewModel ViewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel to a local before the null check so a concurrent
        // setViewModel cannot null it between the check and the call; without a model the click is
        // dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelratra.android.tripapprovals.TripApprovalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRequestApprovalClick();
                }
                break;
            }
            // Source 2 comes from the error layout.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.pelratra.android.tripapprovals.TripApprovalViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onRetryClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step; bits set by LiveData callbacks during this
            // pass remain for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String viewModelEmailGetValue = null;
        java.lang.Boolean viewModelErrorVisibleValue = null;
        java.lang.String viewModelInitialGetValue = null;
        java.lang.String viewModelProfilePictureUrlGetValue = null;
        java.lang.Boolean viewModelNameVisibleValue = null;
        java.lang.Boolean viewModelLoadingVisibleValue = null;
        java.lang.String viewModelNameGetValue = null;
        // Read from the model directly rather than through a LiveData, so it is refreshed only
        // when the picture block under mask 0x181 runs.
        com.pelratra.android.core.util.ProfilePictureTransformation viewModelProfilePictureTransformation = null;

        // localize variables for thread safety
        com.pelratra.android.tripapprovals.TripApprovalViewModel viewModel = mViewModel;

        // 0x1ff covers all nine bits, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each read mask is 0x180 plus one LiveData bit. Example: an email update leaves
            // dirtyFlags = 0x2; 0x2 & 0x181 = 0 skips this block so the picture is not reloaded,
            // while 0x2 & 0x182 = 0x2 re-reads the email.
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelProfilePictureUrl = null;
                if (viewModel != null) {
                    // read viewModel.profilePictureUrl
                    viewModelProfilePictureUrl = viewModel.getProfilePictureUrl();
                    // read viewModel.profilePictureTransformation
                    viewModelProfilePictureTransformation = viewModel.getProfilePictureTransformation();
                }
                // Called even when the LiveData is null, so the observer in slot 0 always follows
                // the current model's LiveData rather than an older one.
                updateLiveDataRegistration(0, viewModelProfilePictureUrl);
                // A missing model or LiveData leaves the value null, and that null is still
                // written to the view below.
                if (viewModelProfilePictureUrl != null) {
                    // read viewModel.profilePictureUrl.getValue()
                    viewModelProfilePictureUrlGetValue = viewModelProfilePictureUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelEmail = null;
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(1, viewModelEmail);
                if (viewModelEmail != null) {
                    // read viewModel.email.getValue()
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisible = null;
                if (viewModel != null) {
                    // read viewModel.errorVisible
                    viewModelErrorVisible = viewModel.getErrorVisible();
                }
                updateLiveDataRegistration(2, viewModelErrorVisible);
                if (viewModelErrorVisible != null) {
                    // read viewModel.errorVisible.getValue()
                    viewModelErrorVisibleValue = viewModelErrorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelInitial = null;
                if (viewModel != null) {
                    // read viewModel.initial
                    viewModelInitial = viewModel.getInitial();
                }
                updateLiveDataRegistration(3, viewModelInitial);
                if (viewModelInitial != null) {
                    // read viewModel.initial.getValue()
                    viewModelInitialGetValue = viewModelInitial.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingVisible = null;
                if (viewModel != null) {
                    // read viewModel.loadingVisible
                    viewModelLoadingVisible = viewModel.getLoadingVisible();
                }
                updateLiveDataRegistration(4, viewModelLoadingVisible);
                if (viewModelLoadingVisible != null) {
                    // read viewModel.loadingVisible.getValue()
                    viewModelLoadingVisibleValue = viewModelLoadingVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(5, viewModelName);
                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNameVisible = null;
                if (viewModel != null) {
                    // read viewModel.nameVisible
                    viewModelNameVisible = viewModel.getNameVisible();
                }
                updateLiveDataRegistration(6, viewModelNameVisible);
                if (viewModelNameVisible != null) {
                    // read viewModel.nameVisible.getValue()
                    viewModelNameVisibleValue = viewModelNameVisible.getValue();
                }
            }
        }
        // The write masks mirror the read masks, so a view is written only when its value was
        // re-read in this pass; otherwise the local would still hold its null default.
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.initial, viewModelInitialGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The picture URL and its transformation are written together under the same mask that
            // read them.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.mboundView2, viewModelProfilePictureUrlGetValue, null, null, null, null, viewModelProfilePictureTransformation, null, null, null, null);
        }
        // Only the full-invalidate bit attaches the click listeners; model or LiveData updates
        // leave them as they are.
        if ((dirtyFlags & 0x100L) != 0) {
            this.mboundView5.setOnClickListener(mCallback5);
            this.mboundView7.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The value is a nullable Boolean taken straight from the LiveData, null when there is
            // no model or no value yet.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView6, viewModelLoadingVisibleValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView7, viewModelErrorVisibleValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // name gets its text under mask 0x1a0 and its visibility under mask 0x1c0, driven by
            // two separate LiveData.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.name, viewModelNameVisibleValue);
        }
    }
}
