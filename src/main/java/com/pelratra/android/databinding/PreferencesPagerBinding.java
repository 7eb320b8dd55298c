/*
 * Binds a preferences screen made of a tab strip, a view pager and a toolbar to a
 * SitesAdminViewModel. setModel and invalidateAll only mark bits in mDirtyFlags and ask for a
 * rebind; executeBindings later takes and clears those bits under the object lock and applies only
 * the blocks the bits select. Any set bit pushes the model's starting page into the pager, while
 * only a full invalidation links the tab layout to the pager.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.checkfelix.R;

public class PreferencesPagerBinding extends SitesAdminActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression, so that mapBindings still gives them
     * a slot in the bindings array; the toolbar lands in slot 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    private final LinearLayout containerLayout;
    private final TabLayout tabLayout;
    // bits of the bindings that must be re-evaluated: 0x1 model, 0x2 all
    private long mDirtyFlags = -1;

    public PreferencesPagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots: 0 is the root LinearLayout, 1 the tab layout, 2 the pager and 3
        // the toolbar, and the private constructor reads them by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PreferencesPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 here is the count of observed fields, which is why onFieldChange below has nothing
        // to handle and always returns false.
        super(bindingComponent, root, 0
                , (androidx.viewpager.widget.ViewPager) bindings[2]
                , (com.pelratra.android.appbase.ui.component.R9Toolbar) bindings[3]
        );
        // Clearing the tag that mapBindings used to find the view lets the view's tag be used
        // freely afterwards.
        this.environmentsPager.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.tabLayout = (com.google.android.material.tabs.TabLayout) bindings[1];
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings runs every block, including the
        // tab-to-pager link that only a full invalidation triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing it in; this loses no work, because every block in
            // executeBindings also runs on bit 0x2, so it covers a pending 0x1.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining dirty bit means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 38, the id that setModel also notifies, is accepted; for any other id the method
        // returns false so the caller knows the variable was not applied.
        if (38 == variableId) {
            setModel((com.pelratra.android.preferences.site.SitesAdminViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelratra.android.preferences.site.SitesAdminViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 alone re-pushes the starting page on the next bind but leaves the tab link
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a setModel arriving during
            // the bind sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelStartingPage = 0;
        com.pelratra.android.preferences.site.SitesAdminViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model the page stays 0, so the pager is moved to its first page.
                if (model != null) {
                    // read model.startingPage
                    modelStartingPage = model.getStartingPage();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setPagerStartingPage(this.environmentsPager, modelStartingPage);
        }
        // Only a full invalidation (bit 0x2) reattaches the tab layout to the pager; a model
        // change alone (0x1) skips this.
        if ((dirtyFlags & 0x2L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewPager(this.tabLayout, this.environmentsPager);
        }
    }
}
