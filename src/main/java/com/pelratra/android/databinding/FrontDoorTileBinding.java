/*
 * Binds a front-door promo tile to an ExplorePromoViewModel, showing its title text and visibility
 * from two LiveData values and routing clicks back to the view model. setViewModel and the
 * LiveData change handlers set bits in mDirtyFlags, and executeBindings consumes those bits to
 * update only the affected views. The ImageView in slot 3 and the TextView in slot 4 are clicked
 * through two ViewClickListener instances that call _internalCallbackOnClick with source ids 1 and
 * 2. The root frame instead gets a reusable TitleClickListener that wraps the current view model.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public class FrontDoorTileBinding extends FrontDoorExplorePromoBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 5 and 6 are views with ids only; they are handed to the superclass and never
        // updated here.
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(com.facebook.stetho.R.id.image, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private FrontDoorTileBinding.TitleClickListener mViewModelTitleClick;
    @NonNull
    private final android.view.View.OnClickListener mCallback56;
    @NonNull
    private final android.view.View.OnClickListener mCallback55;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelratra.android.frontdoor.stays.ExplorePromoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelratra.android.frontdoor.stays.ExplorePromoViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClick();
                }
                break;
            }
        }
    }
    /**
     * setValue returns null for a null view model so the caller installs no listener; onClick
     * needs a non-null value and forwards the clicked view to onTitleClick.
     */
    public static class TitleClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.frontdoor.stays.ExplorePromoViewModel value;
        public TitleClickListener setValue(com.pelratra.android.frontdoor.stays.ExplorePromoViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTitleClick(arg0);
        }
    }
    // Dirty Flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FrontDoorTileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array, one entry per view, which the private constructor
        // casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FrontDoorTileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData fields, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback56 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        mCallback55 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is contained in every mask used by executeBindings (0xc, 0xd, 0xe and
                // 0x8), so it alone forces a full refresh; it is also the only bit that reattaches
                // the two fixed click callbacks.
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
        // Only variable id 86 is accepted; any other id returns false without changing anything.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.stays.ExplorePromoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.stays.ExplorePromoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 appears in masks 0xc, 0xd and 0xe, so a new view model rereads both LiveData
            // fields and rebuilds the title listener but does not reattach the fixed callbacks.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is titleText and slot 1 is visible, the same ids passed to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelTitleText, int fieldId) {
        // Marks bit 0x1 for fieldId 0 only. For example, a new title value gives dirtyFlags 0x1,
        // which matches only mask 0xd, so only the title text is reset.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        // Bit 0x2 is picked up only by mask 0xe, which refreshes the two visibility calls.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so changes raised during the update start a
        // new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.frontdoor.stays.ExplorePromoViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelTitleTextViewModel = null;
        java.lang.Boolean viewModelVisibleViewModel = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelTitleText = null;
        android.view.View.OnClickListener viewModelTitleClick = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.titleText
                    viewModelTitleText = (viewModel != null) ? viewModel.getTitleText() : null;
                    updateLiveDataRegistration(0, viewModelTitleText);


                    // read viewModel.titleText.getValue()
                    viewModelTitleTextViewModel = null;
                if (viewModelTitleText != null) {
                    viewModelTitleTextViewModel = viewModelTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.visible
                    viewModelVisible = (viewModel != null) ? viewModel.getVisible() : null;
                    updateLiveDataRegistration(1, viewModelVisible);


                    // read viewModel.visible.getValue()
                    viewModelVisibleViewModel = null;
                if (viewModelVisible != null) {
                    viewModelVisibleViewModel = viewModelVisible.getValue();
                }
            }
            // With no view model this block is skipped and viewModelTitleClick stays null, so the
            // root frame's click listener is removed.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {

                    // reuse one listener instance and point it at the current view model
                    if (mViewModelTitleClick == null) {
                        mViewModelTitleClick = new TitleClickListener();
                    }
                    viewModelTitleClick = mViewModelTitleClick.setValue(viewModel);

            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setOnClickListener(viewModelTitleClick);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The same Boolean, possibly null, goes to both the root frame and the inner layout.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, viewModelVisibleViewModel);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView1, viewModelVisibleViewModel);
        }
        // Only the refresh-all bit reaches this block, because the fixed callbacks never change
        // after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback55);
            this.mboundView4.setOnClickListener(mCallback56);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // title receives the CharSequence as it is, null included, through the library's
            // TextView adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleTextViewModel);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel.titleText
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
