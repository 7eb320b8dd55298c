/*
 * Binds a list row to an UpcomingDepartureItem: a date text, a flight-count text and a click
 * handler on the whole row. Nothing is observed (the local field count is 0), so the texts come
 * from plain getters and are read only when setViewModel sets bit 0x1 or invalidateAll sets bit
 * 0x2. A later change inside the same item does not show until one of those runs again. Clicks are
 * routed through _internalCallbackOnClick to the current item's onClick.
 */
package com.pelratra.android.databinding;

import android.view.View;

public class ExploreDateBindingImpl extends ExploreUpcomingDeparturesListItemBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.pelratra.android.core.uicomponents.FitTextView mboundView1;
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback132;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ExploreDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots: the row layout, the date text and the count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ExploreDateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed, which is why onFieldChange has no
        // cases and always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.pelratra.android.core.uicomponents.FitTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback132 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit that attaches the click listener. Because executeBindings checks
            // the texts against 0x3, both this bit and setViewModel's 0x1 refresh them.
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
        // 86 is the only id this binding accepts; any other id returns false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.details.UpcomingDepartureItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.explore.details.UpcomingDepartureItem ViewModel) {
        // The item is stored before bit 0x1 is set, so the scheduled pass reads the new item.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel that arrives
            // during the pass keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelratra.android.explore.details.UpcomingDepartureItem viewModel = mViewModel;
        java.lang.String viewModelDateText = null;
        java.lang.String viewModelFlightCountText = null;

        // With a null item, both texts are passed null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getDateText()
                    viewModelDateText = viewModel.getDateText();
                    // read viewModel.getFlightCountText()
                    viewModelFlightCountText = viewModel.getFlightCountText();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback132);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDateText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelFlightCountText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.explore.details.UpcomingDepartureItem viewModel = mViewModel;



        // The item is read at click time, so after setViewModel the new item receives clicks even
        // before the pass runs. With no item set, the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClick(callbackArg_0);
        }
    }

    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
