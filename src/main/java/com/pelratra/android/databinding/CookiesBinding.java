/*
 * Wires an AddCookieViewModel to a cookie screen with an intro text, a tab strip, a pager and an
 * add button. The view model's click listener goes onto the button whenever the model is set or
 * everything is invalidated. The pager's offscreen page limit is fixed at 2 and written only on a
 * full invalidate. Setters OR bits into mDirtyFlags; executeBindings takes and clears them under
 * the lock, then writes only what those bits require.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.setting.cookies.v2.AddCookieViewModel;

public class CookiesBinding extends CookieManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The intro text and the tabs have no binding expressions, so they are found by id and
        // placed in slots 3 and 4, after the tagged views in slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.introductionText, 3);
        sViewsWithIds.put(R.id.cookiesTabs, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CookiesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, pager 1, button 2, intro text 3, tabs 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CookiesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The argument order differs from the slot order: the button comes from slot 2 and the
        // pager from slot 1.
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[2], (ViewPager) bindings[1], (TabLayout) bindings[4], (TextView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.addCookieFab.setTag(null);
        this.cookiesPager.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only route to the offscreen page limit write, so setting a new view
            // model alone never reapplies it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((AddCookieViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddCookieViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 triggers the listener write but not the pager limit.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    // intercept onchange

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnAddClickListener = null;
        AddCookieViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model the listener stays null, so the button's click listener is
            // cleared rather than left over from an earlier model.
            if (viewModel != null) {
                // read viewModel::onAddClickListener
                viewModelOnAddClickListener = viewModel.getOnAddClickListener();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.addCookieFab.setOnClickListener(viewModelOnAddClickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: after construction the flags are 2, both checks pass, and the listener and
            // the limit of 2 are set; a later setViewModel leaves flags at 1, so only the listener
            // is rewritten.
            this.cookiesPager.setOffscreenPageLimit(2);
        }
    }
    private long mDirtyFlags;
}
