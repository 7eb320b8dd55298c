/*
 * Binds a SocialConnectionsViewModel to a toolbar frame that holds a loading layout, a failure
 * layout and a RecyclerView of adapter items. Four things are observed: the items LiveData (local
 * id 0), the failure visibility (1), the view model itself (2) and the loading visibility (3).
 * Each sets its own dirty bit, from 0x1 to 0x8, while 0x10 marks a full invalidation.
 * executeBindings rereads only the values whose masks match the dirty bits and registers each
 * LiveData it reads.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings({"unchecked","deprecation"})
public class SocialConnectionsBinding extends SocialConnectionsActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout mboundView0;

    public SocialConnectionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of binding slots: the frame 0, loading 1, failure 2 and list 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SocialConnectionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, which onFieldChange numbers 0 to 3.
        super(bindingComponent, root, 4
            , (com.pelratra.android.appbase.ui.component.EmptyExplanationLayout) bindings[2]
            , (com.pelratra.android.appbase.views.LoadingLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.failure.setTag(null);
        this.loading.setTag(null);
        this.mboundView0 = (com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask in executeBindings (0x1f, 0x15, 0x16, 0x1c, 0x14),
                // so the next pass binds every view.
                mDirtyFlags = 0x10L;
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
        // Only variable id 86 is accepted; any other id returns false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.preferences.social.SocialConnectionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.preferences.social.SocialConnectionsViewModel viewModel) {
        // Observes the view model itself under local id 2, so its own change notifications come
        // back through onChangeViewModel and set 0x4.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 is part of every mask, so a new view model rereads all three LiveData and the
            // failure click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration and updateRegistration calls; an unknown
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSocialConnectionItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelFailureViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.pelratra.android.preferences.social.SocialConnectionsViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSocialConnectionItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelSocialConnectionItems, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 raises the flag and returns true to request a rebind; other field ids
            // are ignored. The same rule holds in the three handlers below.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFailureViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFailureViewVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.preferences.social.SocialConnectionsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingViewVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelSocialConnectionItems = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelSocialConnectionItemsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelFailureViewVisibility = null;
        java.lang.Integer viewModelFailureViewVisibilityGetValue = null;
        int viewModelFailureViewVisibilityInt = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoadingViewVisibility = null;
        java.lang.Integer viewModelLoadingViewVisibilityGetValue = null;
        android.view.View.OnClickListener viewModelFailureViewClickListener = null;
        com.pelratra.android.preferences.social.SocialConnectionsViewModel viewModel = mViewModel;
        int viewModelLoadingViewVisibilityInt = 0;

        // 0x1f is any flag, so the block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


                // 0x15 is items (0x1), view model (0x4) or full invalidation (0x10). For example,
                // a loading-only change gives 0x8 & 0x15 = 0, so the list is not rebound.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.socialConnectionItems
                            viewModelSocialConnectionItems = viewModel.getSocialConnectionItems();
                        }
                        // Registering on each read keeps observation on the current view model's
                        // LiveData after the view model is replaced.
                        updateLiveDataRegistration(0, viewModelSocialConnectionItems);


                        if (viewModelSocialConnectionItems != null) {
                            // read viewModel.socialConnectionItems.getValue()
                            viewModelSocialConnectionItemsGetValue = viewModelSocialConnectionItems.getValue();
                        }
                }
                if ((dirtyFlags & 0x16L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.failureViewVisibility
                            viewModelFailureViewVisibility = viewModel.getFailureViewVisibility();
                        }
                        updateLiveDataRegistration(1, viewModelFailureViewVisibility);


                        // If the view model, the LiveData or its value is null, safeUnbox yields
                        // 0, which is View.VISIBLE.
                        if (viewModelFailureViewVisibility != null) {
                            // read viewModel.failureViewVisibility.getValue()
                            viewModelFailureViewVisibilityGetValue = viewModelFailureViewVisibility.getValue();
                        }


                        // unbox viewModel.failureViewVisibility.getValue()
                        viewModelFailureViewVisibilityInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFailureViewVisibilityGetValue);
                }
                // 0x1c is loading (0x8), view model (0x4) or full invalidation (0x10).
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadingViewVisibility
                            viewModelLoadingViewVisibility = viewModel.getLoadingViewVisibility();
                        }
                        updateLiveDataRegistration(3, viewModelLoadingViewVisibility);


                        if (viewModelLoadingViewVisibility != null) {
                            // read viewModel.loadingViewVisibility.getValue()
                            viewModelLoadingViewVisibilityGetValue = viewModelLoadingViewVisibility.getValue();
                        }


                        // unbox viewModel.loadingViewVisibility.getValue()
                        viewModelLoadingViewVisibilityInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingViewVisibilityGetValue);
                }
                // The failure click listener is not LiveData, so it is reread only when the view
                // model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x14L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.failureViewClickListener
                            viewModelFailureViewClickListener = viewModel.getFailureViewClickListener();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            // The listener is null when no view model is bound.
            this.failure.setOnClickListener(viewModelFailureViewClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The failure view's visibility is set from the int unboxed above.
            this.failure.setVisibility(viewModelFailureViewVisibilityInt);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The loading view's visibility follows the same null-to-0 rule as the failure view.
            this.loading.setVisibility(viewModelLoadingViewVisibilityInt);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The list passed here is null when there is no view model, no LiveData or no value
            // yet.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.recyclerView, viewModelSocialConnectionItemsGetValue, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.socialConnectionItems
        flag 1 (0x2L): viewModel.failureViewVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.loadingViewVisibility
        flag 4 (0x10L): null
    flag mapping end*/
}
