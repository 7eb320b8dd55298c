/*
 * Binds a SiteListItem onto a list row: the site name and domain go into two TextViews, and a
 * selection marker is shown or hidden by the item's selected flag. A click anywhere on the row is
 * forwarded to the item. setModel stores the item, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings clears the mask under the instance lock, reads the item and applies its values
 * when bit 0x1 or 0x2 was set. The row's click listener is one SiteClickListener kept for the
 * binding's life and re-pointed at the current item on each rebind.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SiteItemBinding extends com.pelratra.android.databinding.SitesAdminServerListItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private SiteItemBinding.SiteClickListener mModelOnSiteClickedAndroidViewViewOnClickListener;

    public SiteItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 root, 1 selection marker, 2 name, 3 domain. The super call receives them
        // in the order 3, 2, 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SiteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.domain.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.selectedMarker.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((com.pelratra.android.preferences.site.SiteListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(com.pelratra.android.preferences.site.SiteListItem Model) {
        this.mModel = Model;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence modelSiteName = null;
        com.pelratra.android.preferences.site.SiteListItem model = mModel;
        java.lang.CharSequence modelSiteDomain = null;
        // Defaults to false, so a null item hides the marker, while name and domain become null.
        boolean modelSelected = false;
        SiteItemBinding.SiteClickListener modelOnSiteClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (model != null) {
                    // read model.siteName
                    modelSiteName = model.getSiteName();
                    // read model.siteDomain
                    modelSiteDomain = model.getSiteDomain();
                    // read model.selected
                    modelSelected = model.isSelected();


                    // A null item skips this block and leaves the listener null, so the row stops
                    // responding to clicks. A non-null item gets the shared listener back from
                    // setValue.
                    modelOnSiteClickedAndroidViewViewOnClickListener = ((mModelOnSiteClickedAndroidViewViewOnClickListener == null) ? (mModelOnSiteClickedAndroidViewViewOnClickListener = new SiteItemBinding.SiteClickListener()) : mModelOnSiteClickedAndroidViewViewOnClickListener).setValue(model);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.domain, modelSiteDomain);
            // The listener sits on the root ConstraintLayout, so a tap anywhere in the row reaches
            // onSiteClicked.
            this.mboundView0.setOnClickListener(modelOnSiteClickedAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, modelSiteName);
            // setViewVisible turns the boolean into the marker's visibility. The marker is the
            // only view that reflects selection.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.selectedMarker, modelSelected);
        }
    }
    // Listener Stub Implementations
    public static class SiteClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.preferences.site.SiteListItem value;
        @Override
        public void onClick(android.view.View view) {
            // Calls onSiteClicked on the item from the last setValue, passing the tapped view.
            this.value.onSiteClicked(view); 
        }
        public SiteItemBinding.SiteClickListener setValue(com.pelratra.android.preferences.site.SiteListItem value) {
            this.value = value; 
            // Returns null for a null item, so the result can go directly to setOnClickListener
            // and clear the listener.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
