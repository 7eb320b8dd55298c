/*
 * Binds the navigation drawer layout: a ScrollView root holding a sign-in button, an account row,
 * header and email texts, several NavigationDrawerRow entries, and region and currency rows. It
 * declares no binding variables. It only finds the views by id and hands them to the superclass,
 * and its rebind pass just clears the dirty flag. Nothing here writes data into the views.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.legacy.widget.Space;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.NavigationDrawerRow;
import com.pelratra.android.core.uicomponents.FitTextView;

public class NavigationDrawerBinding extends NavigationDrawerActivityBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array: slots 1 to 19 are filled this way,
        // and slot 0 is the root ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_drawer_fakeFitsSystemWindows, 1);
        sViewsWithIds.put(R.id.navigation_drawer_sign_in_button, 2);
        sViewsWithIds.put(R.id.navigation_drawer_account_row, 3);
        sViewsWithIds.put(R.id.navigation_drawer_account_bubble_initial, 4);
        sViewsWithIds.put(R.id.navigation_drawer_account_bubble_teaser_avatar, 5);
        sViewsWithIds.put(R.id.navigation_drawer_header_text, 6);
        sViewsWithIds.put(R.id.navigation_drawer_email_text, 7);
        sViewsWithIds.put(R.id.navigation_drawer_search, 8);
        sViewsWithIds.put(R.id.navigation_drawer_athome, 9);
        sViewsWithIds.put(R.id.navigation_drawer_trips, 10);
        sViewsWithIds.put(R.id.navigation_price_alert, 11);
        sViewsWithIds.put(R.id.navigation_drawer_explore, 12);
        sViewsWithIds.put(R.id.navigation_flight_tracker, 13);
        sViewsWithIds.put(R.id.navigation_drawer_guides, 14);
        sViewsWithIds.put(R.id.navigation_drawer_settings, 15);
        sViewsWithIds.put(R.id.navigation_drawer_site, 16);
        sViewsWithIds.put(R.id.regionValue, 17);
        sViewsWithIds.put(R.id.navigation_drawer_currency, 18);
        sViewsWithIds.put(R.id.currencyValue, 19);
    }
    private long mDirtyFlags;
    // views
    private final ScrollView mboundView0;

    // ===========================================================
    // Constructors
    // ===========================================================

    public NavigationDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty slots cover the root plus the nineteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private NavigationDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, since no observable value is bound. The casts follow the
        // superclass constructor's parameter order, so slot 19 (currencyValue) comes first. Adding
        // a view means changing both the id map and this argument list.
        super(bindingComponent, root, 0
            , (FitTextView) bindings[19]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[3]
            , (NavigationDrawerRow) bindings[9]
            , (LinearLayout) bindings[18]
            , (FitTextView) bindings[7]
            , (NavigationDrawerRow) bindings[12]
            , (Space) bindings[1]
            , (NavigationDrawerRow) bindings[14]
            , (TextView) bindings[6]
            , (NavigationDrawerRow) bindings[8]
            , (NavigationDrawerRow) bindings[15]
            , (Button) bindings[2]
            , (LinearLayout) bindings[16]
            , (NavigationDrawerRow) bindings[10]
            , (NavigationDrawerRow) bindings[13]
            , (NavigationDrawerRow) bindings[11]
            , (TextView) bindings[17]
            );
        // Replaced by 1 in invalidateAll right after, which becomes the only pending flag.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, and it marks a full invalidation.
            mDirtyFlags = 1L;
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
        return variableSet;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is bound, so the pass only clears the pending flag. hasPendingBindings returns
        // false after that.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
