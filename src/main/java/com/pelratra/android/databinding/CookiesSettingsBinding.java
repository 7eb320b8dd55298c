/*
 * Binds a cookie list screen's views to a CookieListViewModel. The list gets the view model's
 * adapter, the error label gets its text and visibility, and the loading layout gets its
 * visibility. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose inputs
 * changed. Three LiveData values are observed through slots 0 to 2, and their changes come back
 * through onFieldChange as further dirty bits.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CookiesSettingsBinding extends CookieListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView cookiesList;
    @NonNull
    private final android.widget.TextView errorText;
    @NonNull
    private final com.pelratra.android.appbase.views.LoadingLayout loadingLayout;

    /**
     * Collects the four views under root into a four-slot array. There are no includes and no id
     * map, so every view is located by its binding tag.
     */
    public CookiesSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CookiesSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {

        // The 3 makes the base class keep three observer slots, one for each LiveData case in
        // onFieldChange.
        super(bindingComponent, root, 3);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each view's lookup tag is cleared once its reference has been kept.
        this.mboundView0.setTag(null);
        this.cookiesList = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.cookiesList.setTag(null);
        this.errorText = (android.widget.TextView) bindings[2];
        this.errorText.setTag(null);
        this.loadingLayout = (com.pelratra.android.appbase.views.LoadingLayout) bindings[3];
        this.loadingLayout.setTag(null);

        setRootTag(root);
        // The field initializer left every bit set. invalidateAll replaces that with bit 0x10 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is bit 0x10, which every mask in executeBindings includes, so the next pass
            // re-reads and re-applies everything.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change, including a full invalidation, is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 86 is handled. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.setting.cookies.v2.CookieListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.setting.cookies.v2.CookieListViewModel ViewModel) {
        // The view model itself is not observed. Only bit 0x8 is raised, and its LiveData fields
        // are registered again on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 is
        // loading visibility, 1 is error visibility and 2 is error text. Returning true reports
        // that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelErrorText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingVisible, int fieldId) {
        // A LiveData change arrives with fieldId 0. The bit marks only the loading layout for
        // refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed under the lock, so a change that lands during this
            // pass sets fresh bits and is handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingVisible = null;
        boolean viewModelLoadingVisibleGet = false;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter viewModelCookiesListAdapter = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisible = null;
        boolean viewModelErrorVisibleGet = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorText = null;
        java.lang.String viewModelErrorTextGet = null;
        com.pelratra.android.setting.cookies.v2.CookieListViewModel viewModel = mViewModel;

        // 0x1f covers all five bits, so nothing is read when no flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is loading (0x1), view model (0x8) and full (0x10). Example: if only the error
            // text changed, the flags are 0x4. That fails this test and 0x1a but passes 0x1c, so
            // only the error label's text is reset.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLoadingVisible()
                        viewModelLoadingVisible = viewModel.getLoadingVisible();
                    }
                    // Called even with null, so a slot registered for an earlier view model's
                    // LiveData is released and slot 0 follows the current one.
                    updateLiveDataRegistration(0, viewModelLoadingVisible);


                    if (viewModelLoadingVisible != null) {
                        // read viewModel.loadingVisible.get()
                        viewModelLoadingVisibleGet = ViewDataBinding.safeUnbox(viewModelLoadingVisible.getValue());
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorVisible()
                        viewModelErrorVisible = viewModel.getErrorVisible();
                    }
                    updateLiveDataRegistration(1, viewModelErrorVisible);


                    if (viewModelErrorVisible != null) {
                        // read viewModel.errorVisible.get()
                        viewModelErrorVisibleGet = ViewDataBinding.safeUnbox(viewModelErrorVisible.getValue());
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getErrorText()
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    updateLiveDataRegistration(2, viewModelErrorText);


                    // A null LiveData or an unset value leaves the text null.
                    if (viewModelErrorText != null) {
                        // read viewModel.errorText.get()
                        viewModelErrorTextGet = viewModelErrorText.getValue();
                    }
            }
        // The adapter is read only when the view model was replaced or everything was invalidated.
        // It is not observed, so a new adapter inside the same view model reaches the list only
        // after setViewModel or invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCookiesListAdapter()
                    viewModelCookiesListAdapter = viewModel.getCookiesListAdapter();
                }
        }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.cookiesList, viewModelCookiesListAdapter);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelErrorTextGet);
        }
        // Error and loading visibility are applied under separate masks, so a change to one
        // LiveData does not touch the other view.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.errorText, viewModelErrorVisibleGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.loadingLayout, viewModelLoadingVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingVisible
        flag 1 (0x2L): viewModel.errorVisible
        flag 2 (0x4L): viewModel.errorText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
