/*
 * Binds a car result view model to a list item made of a card, an included content layout, a
 * business-trip badge and a saved-text badge. Setting the model, or a change in the badge's
 * observed view model, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits under the instance lock, reads only the values that the set bits need, and
 * writes them to the views. It finishes by flushing the included content binding, which shares
 * this binding's model, lifecycle owner and invalidation.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.checkfelix.R;

public class CarResultsListItemBindingImpl extends StreamingsearchCarsResultsListitemSearchresultBinding  {

    /**
     * Slot 1 (the card) includes the content layout, and that layout's binding lands at index 4 of
     * the 5-entry bindings array.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[] {"streamingsearch_cars_results_listitem_searchresult_content"},
        new int[] {4}, new int[] {R.layout.streamingsearch_cars_results_listitem_searchresult_content});
        // The saved-text badge has no expression of its own but is found by id and placed at index
        // 3, from where the constructor hands it to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.savedTextBadge, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Child binding for the included content; it gets the same model in executeBindings and is
     * flushed at the end of each pass.
     */
    private final com.pelratra.android.databinding.CarSearchResultContentBinding mboundView1;
    // bits: 0x1 businessTripBadgeViewModel, 0x2 model, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public CarResultsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills five entries: the root at 0, card at 1,
        // business-trip badge at 2, saved-text badge at 3, included binding at 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarResultsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0, which executeBindings fills with the badge
        // view model.
        super(bindingComponent, root, 1
            , (com.pelratra.android.tripapprovals.BusinessTripBadge) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.view.View) bindings[3]
            );
        // The views were located through their tags during mapping, so the tags are cleared once
        // the views are held.
        this.businessTripBadge.setTag(null);
        this.carResultListItem.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.pelratra.android.databinding.CarSearchResultContentBinding) bindings[4];
        // Registering the include as a contained binding lets lifecycle and rebind work reach it.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Starting fully dirty makes the first pass write every view, even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit, and it falls inside both masks (0x7 and 0x6) in
            // executeBindings, so every view is rewritten; plain assignment is enough because it
            // covers all other bits.
            mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty flags, so it must be invalidated separately.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, since executeBindings flushes it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 38 is the only variable id this layout takes; any other id returns false to tell the
        // caller it was not handled.
        if (38 == variableId) {
            setModel((com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 is in both masks, so a new model re-reads the badge view model and the
            // saved-text visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelBusinessTripBadgeViewModel((com.pelratra.android.tripapprovals.PolicyBadgeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelBusinessTripBadgeViewModel(com.pelratra.android.tripapprovals.PolicyBadgeViewModel ModelBusinessTripBadgeViewModel, int fieldId) {
        // Only field id 0 marks the badge dirty; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during the pass set
            // fresh bits for the next rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelSavedTextBadgeVisibility = 0;
        com.pelratra.android.tripapprovals.PolicyBadgeViewModel modelBusinessTripBadgeViewModel = null;
        com.pelratra.android.streamingsearch.results.list.car.card.CarResultViewModel Model = mModel;

        // 0x7 is the union of badge (0x1), model (0x2) and full rebind (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



            // Saved-text visibility depends only on the model, so a badge-only change skips it:
            // 0x1 & 0x6 = 0.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (Model != null) {
                        // read Model.getSavedTextBadgeVisibility()
                        modelSavedTextBadgeVisibility = Model.getSavedTextBadgeVisibility();
                    }
            }


                if (Model != null) {
                    // read Model.businessTripBadgeViewModel
                    modelBusinessTripBadgeViewModel = Model.getBusinessTripBadgeViewModel();
                }
                // Registering on every pass moves observation to the current badge view model;
                // with a null model, null is passed and the slot is cleared.
                updateRegistration(0, modelBusinessTripBadgeViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.businessTripBadge.setViewModel(modelBusinessTripBadgeViewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setModel(Model);
            // With a null model the local stays 0, which is View.VISIBLE.
            this.savedTextBadge.setVisibility(modelSavedTextBadgeVisibility);
        }
        // Runs after mboundView1.setModel so the include binds the model it was just given.
        executeBindingsOn(mboundView1);
    }
}
