/*
 * Binds a card layout to a CovidInfoViewModel: a case-count text, its label, a source text, a
 * show-more link and a RecyclerView of CovidInfoItem rows, with decorations and several visibility
 * switches. Each of the seven LiveData properties read from the view model has a local field id
 * (0–6) and a dirty bit (0x1–0x40). When one of them changes, onFieldChange sets its bit, and the
 * next executeBindings re-reads and re-applies only the views whose mask contains that bit.
 * setViewModel sets bit 0x80 and invalidateAll sets bit 0x100, and every mask in executeBindings
 * includes both, so either one forces a full pass that also moves the LiveData observers to the
 * current model. Clicks on the link come back through _internalCallbackOnClick and go to the
 * current model's onShowMoreClick.
 */
package com.pelratra.android.databinding;

import android.view.View;

import com.pelratra.android.checkfelix.R;

/**
 * Implements ViewClickCallback so that the one click listener built in the constructor can route
 * the link's clicks back into this binding.
 */
public class ExploreCasesBindingImpl extends ExploreCovidInfoLayoutBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.divider to slot 6 of the array that mapBindings fills. The divider has no binding
     * expression, but this lets it still be handed to the superclass constructor as bindings[6].
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 6);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Slots 1–3 are the case-count text, its label text and the list. Slot 0, the card, is the
     * root, and its visibility follows viewModel.Visible.
     */
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback60;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated hierarchy and fills a 7-slot array (indices 0–6), which the
     * private constructor below unpacks by index.
     */
    public ExploreCasesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ExploreCasesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 7 is the local field count: one slot for each observed LiveData id 0–6 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, so the
        // bound views keep no leftover tag.
        this.link.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.source.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can later return it for
        // that view.
        setRootTag(root);
        // listeners
        mCallback60 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Replaces the field's starting value of -1 (all bits set) with the single 0x100 bit, and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so any pending bits are dropped. That is enough
            // because 0x100 alone passes every mask (0x181, 0x182 … 0x1c0), and it is the only bit
            // that attaches the link's click listener.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; executeBindings resets the
            // field to 0 when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 86 is the one variable id this binding accepts. Any other id returns false, so the
        // caller knows nothing was set.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.details.CovidInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.explore.details.CovidInfoViewModel ViewModel) {
        // The field is written before the bit is set, so the pass that the rebind schedules reads
        // the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 makes every LiveData block in executeBindings run again. This moves the
            // observers from the old model's LiveData to the new model's, and it also re-reads
            // getDecorations.
            mDirtyFlags |= 0x80L;
        }
        // Reports the change under the same id 86 that setVariable matches.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // each cast is correct only while those slots and LiveData types stay in step. Example:
        // ActiveCasesNumber, registered in slot 0, changes; case 0 sets 0x1; the next pass runs
        // only the blocks whose mask contains 0x1 (0x181), so only the case-count text is updated.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActiveCasesNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowMoreVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelActiveCasesLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSourceLabel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelListItems((androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.CovidInfoItem>>) object, fieldId);
            case 6 :
                return onChangeViewModelListVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Slots with no case report no change.
        return false;
    }
    private boolean onChangeViewModelActiveCasesNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelActiveCasesNumber, int fieldId) {
        // Only fieldId 0 sets the bit; any other id returns false and leaves the flags untouched.
        // The six handlers below follow the same pattern for bits 0x2 through 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMoreVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowMoreVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActiveCasesLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelActiveCasesLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSourceLabel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSourceLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListItems(androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.CovidInfoItem>> ViewModelListItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A LiveData change that arrives
            // while the views are being set therefore sets a fresh bit for the next pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelActiveCasesNumberGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelActiveCasesNumber = null;
        java.lang.String viewModelActiveCasesLabelGet = null;
        java.util.List<com.pelratra.android.explore.details.CovidInfoItem> viewModelListItemsGet = null;
        java.lang.Boolean viewModelListVisibleGet = null;
        java.util.List viewModelDecorations = null;
        java.lang.Boolean viewModelShowMoreVisibleGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowMoreVisible = null;
        java.lang.Boolean viewModelVisibleGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelActiveCasesLabel = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.pelratra.android.explore.details.CovidInfoItem>> viewModelListItems = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelListVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVisible = null;
        // Reading the field once into a local keeps the whole pass on a single model.
        com.pelratra.android.explore.details.CovidInfoViewModel viewModel = mViewModel;
        java.lang.String viewModelSourceLabelGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSourceLabel = null;

        // 0x1ff covers all nine bits.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x181 is this property's own bit 0x1, plus the model bit 0x80, plus the initial
            // bit 0x100; each block below uses the same scheme with its own bit. When viewModel is
            // null the LiveData is null, registering null drops slot 0's old observer, and the
            // value passed to the text stays null.
            if ((dirtyFlags & 0x181L) != 0) {
                    // read viewModel.ActiveCasesNumber
                        viewModelActiveCasesNumber = (viewModel != null) ? viewModel.getActiveCasesNumber() : null;
                    updateLiveDataRegistration(0, viewModelActiveCasesNumber);


                    if (viewModelActiveCasesNumber != null) {
                        // read viewModel.ActiveCasesNumber.getValue()
                        viewModelActiveCasesNumberGet = viewModelActiveCasesNumber.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    // read viewModel.ShowMoreVisible
                        viewModelShowMoreVisible = (viewModel != null) ? viewModel.getShowMoreVisible() : null;
                    updateLiveDataRegistration(1, viewModelShowMoreVisible);


                    if (viewModelShowMoreVisible != null) {
                        // read viewModel.ShowMoreVisible.getValue()
                        viewModelShowMoreVisibleGet = viewModelShowMoreVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                    // read viewModel.Visible
                        viewModelVisible = (viewModel != null) ? viewModel.getVisible() : null;
                    updateLiveDataRegistration(2, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.Visible.getValue()
                        viewModelVisibleGet = viewModelVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    // read viewModel.ActiveCasesLabel
                        viewModelActiveCasesLabel = (viewModel != null) ? viewModel.getActiveCasesLabel() : null;
                    updateLiveDataRegistration(3, viewModelActiveCasesLabel);


                    if (viewModelActiveCasesLabel != null) {
                        // read viewModel.ActiveCasesLabel.getValue()
                        viewModelActiveCasesLabelGet = viewModelActiveCasesLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    // read viewModel.SourceLabel
                        viewModelSourceLabel = (viewModel != null) ? viewModel.getSourceLabel() : null;
                    updateLiveDataRegistration(4, viewModelSourceLabel);


                    if (viewModelSourceLabel != null) {
                        // read viewModel.SourceLabel.getValue()
                        viewModelSourceLabelGet = viewModelSourceLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                    // read viewModel.ListItems
                        viewModelListItems = (viewModel != null) ? viewModel.getListItems() : null;
                    updateLiveDataRegistration(5, viewModelListItems);


                    if (viewModelListItems != null) {
                        // read viewModel.ListItems.getValue()
                        viewModelListItemsGet = viewModelListItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    // read viewModel.ListVisible
                        viewModelListVisible = (viewModel != null) ? viewModel.getListVisible() : null;
                    updateLiveDataRegistration(6, viewModelListVisible);


                    if (viewModelListVisible != null) {
                        // read viewModel.ListVisible.getValue()
                        viewModelListVisibleGet = viewModelListVisible.getValue();
                    }
            }

                // Decorations come from a plain getter, not from LiveData. They are read only when
                // the model is set or all bindings are invalidated (0x180), never on a LiveData
                // change.
                if ((dirtyFlags & 0x180L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getDecorations()
                        viewModelDecorations = viewModel.getDecorations();
                    }
                }
        }
        // The listener is attached only on an invalidateAll pass. setViewModel does not need to
        // reattach it, because the callback reads mViewModel at click time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.link.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The link's visibility follows ShowMoreVisible, while the card below follows Visible.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.link, viewModelShowMoreVisibleGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView0, viewModelVisibleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelActiveCasesNumberGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelActiveCasesLabelGet);
        }
        // When the model changes, the list receives its decorations, then its visibility, then its
        // items, in that order within one pass. A ListItems change alone (0x20) rebinds only the
        // items.
        if ((dirtyFlags & 0x180L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewDecorations(this.mboundView3, viewModelDecorations);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView3, viewModelListVisibleGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.mboundView3, viewModelListItemsGet, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.source, viewModelSourceLabelGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.pelratra.android.explore.details.CovidInfoViewModel viewModel = mViewModel;



        // The model is read at click time, and with no model set the click is dropped. sourceId is
        // not checked because the link is the only view given this callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onShowMoreClick(callbackArg_0);
        }
    }

    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel.ActiveCasesNumber
        flag 1 (0x2L): viewModel.ShowMoreVisible
        flag 2 (0x4L): viewModel.Visible
        flag 3 (0x8L): viewModel.ActiveCasesLabel
        flag 4 (0x10L): viewModel.SourceLabel
        flag 5 (0x20L): viewModel.ListItems
        flag 6 (0x40L): viewModel.ListVisible
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
