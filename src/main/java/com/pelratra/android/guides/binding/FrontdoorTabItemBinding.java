/*
 * Binds one front-door tab layout to a GuideTabViewModel: text, an image, a RecyclerView adapter,
 * the visibility of several views, and a click on the start button. setTabItem registers the model
 * at observer slot 0, so its change notices go through onFieldChange to onChangeTabItem, which
 * sets one dirty bit per kind of change. executeBindings takes and clears the bits and re-reads
 * only the getters whose mask matches, so a listIsVisible change touches the list visibility
 * alone. Clicks come back through _internalCallbackOnClick, which forwards them to the current tab
 * item.
 */
package com.pelratra.android.guides.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.BR;
import com.pelratra.android.guides.listeners.ClickForwarder;

public class FrontdoorTabItemBinding extends GuidesFrontDoorTabBinding implements ClickForwarder.ClickCallback { 

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The guideline has no binding expression, so it is found by its id and placed at index 7,
        // the last of the eight slots mapped below.
        sViewsWithIds.put(com.pelratra.android.guides.R.id.guideline, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    private final android.view.View.OnClickListener mCallback38;

    public FrontdoorTabItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FrontdoorTabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the one observer slot that setTabItem uses for the
        // tab item.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        // Each bound view's tag is cleared once the view has been picked into the bindings array.
        // The guideline, which is found by id, is left alone.
        this.description.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.message.setTag(null);
        this.startGuideButton.setTag(null);
        setRootTag(root);
        // The forwarder is built before invalidateAll so it exists when the first pass attaches
        // it. The id 1 it carries is ignored by the click handler.
        mCallback38 = new com.pelratra.android.guides.listeners.ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, yet it hits all four masks in executeBindings (0x9, 0xb,
                // 0xd, 0x8), so every view is bound and the click listener is attached.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    public void setTabItem(@Nullable com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel TabItem) {
        // Registering at slot 0 is what makes later notices from this tab item reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, TabItem);
        this.mTabItem = TabItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tabItem);
        super.requestRebind();
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // The field is read at click time, so after the item is replaced a click goes to the new
        // one. With a null item the click does nothing.
        com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel tabItem = mTabItem;
        boolean tabItemJavaLangObjectNull = (tabItem) != (null);
        if (tabItemJavaLangObjectNull) {



            tabItem.onCreateGuideClick();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabItem((com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabItem(com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel TabItem, int fieldId) {
        // Any property other than the three handled here returns false and sets no bit. A notice
        // for, say, message alone therefore does not rebind; the model must report _all or be set
        // again.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tabItemDescription = null;
        boolean tabItemImageIsVisible = false;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.appbase.ui.adapter.AdapterItem> tabItemGuidesAdapter = null;
        boolean tabItemMessageIsVisible = false;
        boolean tabItemOnboardingIsVisible = false;
        int tabItemImageResId = 0;
        java.lang.String tabItemMessage = null;
        com.pelratra.android.guides.ui.frontdoor.GuideTabViewModel tabItem = mTabItem;
        boolean tabItemListIsVisible = false;
        boolean tabItemShowCreateGuideButton = false;

        // 0xf covers all four bits, so the reads below are skipped entirely when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 is the tab item bit plus the invalidate bit. A listIsVisible change (0x2) or an
            // onboardingIsVisible change (0x4) on its own gives 0 here and skips these seven
            // getters.
            if ((dirtyFlags & 0x9L) != 0) {

                // With a null tab item every value keeps its default: null strings and adapter,
                // false visibilities and resource id 0. Those defaults are still written to the
                // views.
                if (tabItem != null) {
                    // read tabItem.description
                    tabItemDescription = tabItem.getDescription();
                    // read tabItem.imageIsVisible
                    tabItemImageIsVisible = tabItem.getImageIsVisible();
                    // read tabItem.guidesAdapter
                    tabItemGuidesAdapter = tabItem.getGuidesAdapter();
                    // read tabItem.messageIsVisible
                    tabItemMessageIsVisible = tabItem.getMessageIsVisible();
                    // read tabItem.imageResId
                    tabItemImageResId = tabItem.getImageResId();
                    // read tabItem.message
                    tabItemMessage = tabItem.getMessage();
                    // read tabItem.showCreateGuideButton
                    tabItemShowCreateGuideButton = tabItem.getShowCreateGuideButton();
                }
            }
            // 0xd adds bit 0x4, so onboarding visibility is re-read when the item changes, on a
            // full invalidation, or when that one property changes; for example, 0x4 & 0xd is 0x4.
            if ((dirtyFlags & 0xdL) != 0) {

                if (tabItem != null) {
                    // read tabItem.onboardingIsVisible
                    tabItemOnboardingIsVisible = tabItem.getOnboardingIsVisible();
                }
            }
            // The same pattern with 0xb and bit 0x2: a listIsVisible notice sets 0x2, and 0x2 &
            // 0xb is non-zero.
            if ((dirtyFlags & 0xbL) != 0) {

                if (tabItem != null) {
                    // read tabItem.listIsVisible
                    tabItemListIsVisible = tabItem.getListIsVisible();
                }
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, tabItemDescription);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.image, tabItemImageResId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.image, tabItemImageIsVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.mboundView1, tabItemGuidesAdapter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, tabItemMessage);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.message, tabItemMessageIsVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.startGuideButton, tabItemShowCreateGuideButton);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView1, tabItemListIsVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView2, tabItemOnboardingIsVisible);
        }
        // Bit 0x8 is set only by invalidateAll, so the listener is attached on the first pass and
        // after each full invalidation, not on every model change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.startGuideButton.setOnClickListener(mCallback38);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabItem
        flag 1 (0x2L): tabItem.listIsVisible
        flag 2 (0x4L): tabItem.onboardingIsVisible
        flag 3 (0x8L): null
    flag mapping end*/
}
