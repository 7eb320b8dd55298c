/*
 * Binds a single TextView root to a ClearSessionCookiesItem view model and copies the item's click
 * listener onto that view. Changes are tracked in a bit mask: setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings reads and clears the mask under the object lock
 * before it touches the view. Calls to setVariable or setViewModel only record that something is
 * dirty and request a rebind; the view itself is updated later, when executeBindings runs.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CookieSettingOptionBinding extends SettingsCookieManagementListItemClearSessionCookiesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final TextView mboundView0;

    public CookieSettingOptionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for one bound view in the root, and there is no include or id map to
        // consult, so slot 0 holds the root TextView that the private constructor casts and keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CookieSettingOptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first executeBindings pass sees only bit 0x2, so the view state is pushed once even
        // before any view model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only variable id 86 is accepted. Any other id leaves the binding untouched and returns
        // false, which tells the caller the variable was not handled here.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.setting.cookies.v2.management.ClearSessionCookiesItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.setting.cookies.v2.management.ClearSessionCookiesItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.setting.cookies.v2.management.ClearSessionCookiesItem viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnOptionClickListener = null;

        // Either bit in the 0x3 mask triggers a refresh. With a null view model the listener stays
        // null, so setOnClickListener(null) removes any listener attached earlier.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onOptionClickListener
                    viewModelOnOptionClickListener = viewModel.getOnOptionClickListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(viewModelOnOptionClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
