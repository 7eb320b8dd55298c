/*
 * Binds a CookieListItem onto a card that shows a cookie's name and value, a read-only icon and a
 * click handler on the inner layout. Only replacing the whole item is tracked: setViewModel sets
 * bit 0x1, invalidateAll sets 0x2, and executeBindings re-reads all four properties whenever
 * either bit is present. No observable fields are watched, so changes inside an item appear only
 * after the item is set again or the binding is invalidated.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.setting.cookies.v2.api.CookieListItem;

public class CookieItemBindingImpl extends CookieDebugMetaBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because every mapped view is located by its binding tag, none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.cardview.widget.CardView mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // runtime flags
    private long mDirtyFlags = -1L;

    public CookieItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 is the CardView root, 1 its ConstraintLayout, 2 the read-only
        // icon, 3 the name and 4 the value, as cast in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CookieItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields, since this binding registers no listeners.
        super(bindingComponent, root, 0
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.cookieName.setTag(null);
        this.cookieValue.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.readOnlyIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * In mDirtyFlags, 0x1 marks a new view model and 0x2 a full invalidation. The initial -1 makes
     * the first pass bind everything.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((CookieListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CookieListItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registrations no local field can change, so every notification is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCookieName = null;
        java.lang.String viewModelCookieValue = null;
        android.view.View.OnClickListener viewModelOnCookieClickListener = null;
        boolean viewModelReadOnlyVisible = false;
        com.pelratra.android.setting.cookies.v2.api.CookieListItem viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the strings and listener stay null and readOnlyVisible stays
                // false, so the texts are cleared, the click listener is removed and the icon is
                // hidden.
                if (viewModel != null) {
                    // read viewModel.cookieName
                    viewModelCookieName = viewModel.getCookieName();
                    // read viewModel.readOnlyVisible
                    viewModelReadOnlyVisible = viewModel.getReadOnlyVisible();
                    // read viewModel.cookieValue
                    viewModelCookieValue = viewModel.getCookieValue();
                    // read viewModel.onCookieClickListener
                    viewModelOnCookieClickListener = viewModel.getOnCookieClickListener();
                }
                // This boxes and then unboxes an already-primitive value, leaving it unchanged.
                viewModelReadOnlyVisible = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(viewModelReadOnlyVisible));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cookieName, viewModelCookieName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cookieValue, viewModelCookieValue);
            // The listener goes on the inner ConstraintLayout in slot 1, not on the CardView root.
            this.mboundView1.setOnClickListener(viewModelOnCookieClickListener);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.readOnlyIcon, viewModelReadOnlyVisible);
        }
    }
}
