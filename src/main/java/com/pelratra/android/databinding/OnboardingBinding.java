/*
 * Binds a price-freeze promo view model to a layout holding a frame, a linear layout, an info
 * icon, a title and a RecyclerView. setVariable or setViewModel stores the view model, marks it
 * dirty and asks for a rebind. executeBindings then reads its visible and items LiveData,
 * registers observers on them as local fields 0 and 1, and pushes visibility, layout manager,
 * decorations and adapter items into the views. Later LiveData emissions arrive through
 * onFieldChange, which sets only the matching dirty bit, so the next pass touches just the views
 * that depend on that value. Clicks on the info icon come back through _internalCallbackOnClick to
 * whichever view model is current.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

public class OnboardingBinding extends PriceFreezePromoBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title has an id. The root, the two layouts, the icon and the list are found by
        // their binding tags, which gives five slots in all.
        sViewsWithIds.put(R.id.pflpTitle, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView recyclerView;
    // listeners
    private final android.view.View.OnClickListener mOnboardingCallback;

    /**
     * Bits: 0x1 means the visible LiveData changed, 0x2 the items LiveData changed, 0x4 a new view
     * model and 0x8 a full rebind. The value -1 keeps every bit set until the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public OnboardingBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields, matching the visible and items
        // registrations made in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.infoIcon.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mOnboardingCallback = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x8 still satisfies every mask in executeBindings, so a full rebind
            // refreshes all views. It is also the only pass that attaches the click listener.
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
        // 86 is the variable id of viewModel
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.stays.PriceFreezePromoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.stays.PriceFreezePromoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 falls in masks 0xc, 0xd and 0xe but not in 0x8. So a new view model rereads
            // decoration, layout manager, visible and items, while the icon keeps the listener it
            // already has.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the visible LiveData and 1 the items LiveData, as registered in
        // executeBindings. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        // Field id 0 is a change of the whole LiveData value. Any other id returns false and marks
        // nothing dirty; the same holds for the items handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelItems, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelItems = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelVisible = null;
        java.util.List<com.pelratra.android.dynamicunits.components.GridItemDecoration> viewModelDecoration = null;
        androidx.recyclerview.widget.GridLayoutManager viewModelLayoutManager = null;
        com.pelratra.android.frontdoor.stays.PriceFreezePromoViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelVisibleGetValue = null;
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelItemsGetValue = null;

        // Each mask is a dependency: 0xc (view model or full rebind) covers decoration and layout
        // manager, 0xd adds the visible change and 0xe adds the items change. Example: an items
        // emission sets only 0x2, so just the 0xe blocks run, and visibility and the layout
        // manager are left alone.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.decoration()
                        viewModelDecoration = viewModel.decoration();
                        // read viewModel.layoutManager()
                        viewModelLayoutManager = viewModel.layoutManager();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    // This runs even when the view model is null, and passing null drops the
                    // observer left from a previous view model. With a value, it attaches an
                    // observer whose emissions reach onFieldChange as local field 0.
                    updateLiveDataRegistration(0, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.getValue()
                        viewModelVisibleGetValue = viewModelVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateLiveDataRegistration(1, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.infoIcon.setOnClickListener(mOnboardingCallback);
        }
        // Both layouts get the same value. A null, from a missing view model or an unset LiveData,
        // is passed on as is.
        if ((dirtyFlags & 0xdL) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.frameLayout, viewModelVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.linearLayout, viewModelVisibleGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Layout manager and decorations change only with a new view model or a full rebind,
            // never with a LiveData emission.
            this.recyclerView.setLayoutManager(viewModelLayoutManager);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.recyclerView, viewModelDecoration);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The item list is the LiveData's value read in this same pass. It is null when the
            // view model or the value is missing.
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.recyclerView, viewModelItemsGetValue, null);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.frontdoor.stays.PriceFreezePromoViewModel viewModel = mViewModel;



        // mViewModel is read at click time, so a click goes to the view model set most recently,
        // and with none set the click does nothing. sourceId is not consulted because only one
        // listener exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onOnboardingClick();
        }
    }
}
