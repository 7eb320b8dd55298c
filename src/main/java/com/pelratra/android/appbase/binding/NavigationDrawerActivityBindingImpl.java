/*
 * Concrete binding for the navigation drawer layout, which declares no variables and observes no
 * fields, so its only work is finding the views and tracking whether a rebind is pending. The
 * constructor maps the views into a five-slot array, hands them to the parent and tags the root. A
 * rebind then only clears the single dirty bit.
 */
package com.pelratra.android.appbase.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelratra.android.appbase.R;

public class NavigationDrawerActivityBindingImpl extends NavigationDrawerActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 to 4 of the bindings array; slot 0 holds the root, which is cast to
     * DrawerLayout below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stubAndFabContainer, 1);
        sViewsWithIds.put(R.id.navigation_drawer_activity_view_stub, 2);
        sViewsWithIds.put(R.id.navigation_drawer_activity_navigation_view, 3);
        sViewsWithIds.put(R.id.navigation_drawer_activity_navigation_stub, 4);
    }

    /**
     * The layout has no variables, so nothing is stored, yet true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
            return true;
    }

    public NavigationDrawerActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NavigationDrawerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[4]
            , (ScrollView) bindings[3]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            );
        // Clears the layout tag on the root, then setRootTag stores this binding on the root view
        // so the library can later look it up from that view.
        this.navigationDrawerActivityDrawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until the first executeBindings, because
            // invalidateAll leaves bit 0x1 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so a pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
