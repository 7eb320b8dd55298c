/*
 * Keeps a guides front-door tab view in step with a GuideTabViewModel. setTabItem, or a property
 * change reported by the model, sets bits in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears those bits and reads only the getters the set bits cover. It pushes the
 * values into the image, the list, the onboarding panel, the message and description texts and the
 * start button. A tap on the start button goes through ClickForwarder to _internalCallbackOnClick,
 * which calls onCreateGuideClick on the current model.
 */
package com.pelratra.android.guides.binding;

import android.view.View;

import com.pelratra.android.guides.BR;
import com.pelratra.android.guides.R;

public class FrontdoorTabItemBindingImpl extends GuidesFrontDoorTabBinding implements com.pelratra.android.guides.listeners.ClickForwarder.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids of views that have no binding expression, mapped to their slot in the bindings
     * array; the guideline takes slot 7, the last of the 8 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline, 7);
    }
    private final android.widget.FrameLayout mboundView0;
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    private final android.widget.TextView mboundView5;
    /**
     * Listener for the start button; it forwards to _internalCallbackOnClick with source id 1.
     */
    private final android.view.View.OnClickListener mCallback1;

    public FrontdoorTabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an array of 8 views, indexed the way the
        // private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FrontdoorTabItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the tab item model, in slot 0, is observed. Each
        // array index here must match the slot mapBindings filled, and the second view argument is
        // passed as null.
        super(bindingComponent, root, 1
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.message.setTag(null);
        this.startGuideButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first binding pass has a listener to attach.
        mCallback1 = new com.pelratra.android.guides.listeners.ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 3 (0x8); every mask in executeBindings includes this
                // bit, so the next pass rebinds every view and attaches the click listener.
                mDirtyFlags = 0x8L;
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
        if (BR.tabItem == variableId) {
            setTabItem((com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabItem(com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel TabItem) {
        // Moves the slot-0 observer to the new model so its property changes reach onFieldChange;
        // a null model just stops the observing.
        updateRegistration(0, TabItem);
        this.mTabItem = TabItem;
        synchronized(this) {
            // Bit 0 alone re-reads every getter, because it falls inside each of the 0xb, 0xd and
            // 0x9 masks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tabItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot returns false and so asks for no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTabItem((com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabItem(com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel TabItem, int fieldId) {
        // BR._all means the whole model changed and maps to bit 0. A change to listIsVisible or
        // onboardingIsVisible sets only its own bit, and any other property id returns false and
        // is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.listIsVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.onboardingIsVisible) {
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
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when tabItem is null.
        int tabItemImageResId = 0;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.appbase.ui.adapter.AdapterItem> tabItemGuidesAdapter = null;
        java.lang.String tabItemMessage = null;
        boolean tabItemMessageIsVisible = false;
        java.lang.String tabItemDescription = null;
        boolean tabItemShowCreateGuideButton = false;
        boolean tabItemOnboardingIsVisible = false;
        boolean tabItemListIsVisible = false;
        boolean tabItemImageIsVisible = false;
        com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel tabItem = this.mTabItem;

        // 0xb is bits 0, 1 and 3, and 0xd is bits 0, 2 and 3, so each visibility flag is re-read
        // on a full change or on its own change. For example, if only listIsVisible changed,
        // dirtyFlags is 0x2. Then 0x2 & 0xb is 0x2 and the list visibility is re-read, while 0x2 &
        // 0xd and 0x2 & 0x9 are 0 and nothing else is touched.
        if ((dirtyFlags & 0xfL) != 0) {



                if ((dirtyFlags & 0xbL) != 0 && tabItem != null) {
                    // read tabItem.listIsVisible
                    tabItemListIsVisible = tabItem.getListIsVisible();
                }
                if ((dirtyFlags & 0xdL) != 0 && tabItem != null) {
                    // read tabItem.onboardingIsVisible
                    tabItemOnboardingIsVisible = tabItem.getOnboardingIsVisible();
                }
        }
        // 0x9 is bit 0 or bit 3. The remaining getters have no bit of their own, so they are
        // re-read only when the model is replaced, reports BR._all or everything is invalidated.
        if ((dirtyFlags & 0x9L) != 0) {



                if (tabItem != null) {
                    // read tabItem.guidesAdapter
                    tabItemGuidesAdapter = tabItem.getGuidesAdapter();
                    // read tabItem.imageResId
                    tabItemImageResId = tabItem.getImageResId();
                    // read tabItem.message
                    tabItemMessage = tabItem.getMessage();
                    // read tabItem.messageIsVisible
                    tabItemMessageIsVisible = tabItem.getMessageIsVisible();
                    // read tabItem.description
                    tabItemDescription = tabItem.getDescription();
                    // read tabItem.showCreateGuideButton
                    tabItemShowCreateGuideButton = tabItem.getShowCreateGuideButton();
                    // read tabItem.imageIsVisible
                    tabItemImageIsVisible = tabItem.getImageIsVisible();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.image, tabItemImageResId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.image, tabItemImageIsVisible);
            // mboundView1 is the list; its adapter is set here, but its visibility is set further
            // down under mask 0xb.
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.mboundView1, tabItemGuidesAdapter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, tabItemMessage);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.message, tabItemMessageIsVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.startGuideButton, tabItemShowCreateGuideButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, tabItemDescription);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView1, tabItemListIsVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView2, tabItemOnboardingIsVisible);
        }
        // Only bit 3, which invalidateAll sets, attaches the listener; the listener needs no model
        // values because it reads the model when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.startGuideButton.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId is not checked because 1 is the only callback id. mTabItem is read once into a
     * local, so the null test and the call use the same model, and with no model the tap does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // tabItem != null
        boolean tabItemJavaLangObjectNull = false;
        // tabItem
        com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel tabItem = this.mTabItem;



        tabItemJavaLangObjectNull = (tabItem) != (null);
        if (tabItemJavaLangObjectNull) {




            tabItem.onCreateGuideClick();
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabItem
        flag 1 (0x2L): tabItem.listIsVisible
        flag 2 (0x4L): tabItem.onboardingIsVisible
        flag 3 (0x8L): null
    flag mapping end*/
}
