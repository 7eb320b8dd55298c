/*
 * Binds a BagRows view model onto a LinearLayout that holds two included copies of the same
 * bag-row layout, one for carry-on bags and one for checked bags. executeBindings splits the view
 * model into its carry-on and checked BagRowViewModel parts and hands each part to its child
 * binding. It then runs each child's pending bindings itself, so parent and children update in one
 * pass. invalidateAll, hasPendingBindings and setLifecycleOwner are all forwarded to both
 * children, which keeps the three bindings in step.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.checkfelix.R;

public class BagsAndFeesBinding extends FlightBagsAndFeesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slots 1 and 2 of the root include the same row layout, so the two children differ only
        // in which view model the parent hands them.
        sIncludes.setIncludes(0,
            new String[] {"streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item", "streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item"},
            new int[] {1, 2},
            new int[] {R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item, R.layout.streamingsearch_flights_results_listitem_searchresult_bags_and_fees_item});
        sViewsWithIds = null;
    }
    private final LinearLayout mboundView0;
    // dirty bits: 0x1 checkedBags, 0x2 carryOnBag, 0x4 viewModel, 0x8 full rebind
    private long mDirtyFlags = -1;

    public BagsAndFeesBinding(DataBindingComponent bindingComponent, View root) {
        // Three entries are mapped: the root LinearLayout at index 0 and the two included row
        // bindings at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BagsAndFeesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields. onFieldChange maps id 0 to checkedBags
        // and id 1 to carryOnBag.
        super(bindingComponent, root, 2
                , (BagsAndFeesItemBinding) bindings[1]
                , (BagsAndFeesItemBinding) bindings[2]
        );
        // Marking each child as contained routes the child's own rebind requests through this
        // parent.
        setContainedBinding(this.carryOnBag);
        setContainedBinding(this.checkedBags);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full rebind redraws both rows even when their
        // view models are unchanged.
        carryOnBag.invalidateAll();
        checkedBags.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, because it is this binding's executeBindings that
        // runs the children.
        if (carryOnBag.hasPendingBindings()) {
            return true;
        }
        if (checkedBags.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.streamingsearch.results.list.flight.BagRows) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.streamingsearch.results.list.flight.BagRows ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedBags((BagsAndFeesItemBinding) object, fieldId);
            case 1 :
                return onChangeCarryOnBag((BagsAndFeesItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x2 and returns true to ask for a rebind when the carry-on child reports fieldId 0.
     * Any other fieldId returns false and changes nothing.
     */
    private boolean onChangeCarryOnBag(BagsAndFeesItemBinding CarryOnBag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Uses the same pattern for the checked-bags child, with bit 0x1.
     */
    private boolean onChangeCheckedBags(BagsAndFeesItemBinding CheckedBags, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        com.pelratra.android.streamingsearch.results.list.flight.BagRows viewModel = mViewModel;
        com.pelratra.android.streamingsearch.results.list.flight.BagRowViewModel viewModelCarryOnBag = null;
        com.pelratra.android.streamingsearch.results.list.flight.BagRowViewModel viewModelCheckedBags = null;

        // 0xc is the view-model bit 0x4 plus the full-rebind bit 0x8. For example, flags of 0x2
        // give 0x2 & 0xc = 0, so BagRows is not reread and only the child bindings below run.
        if ((dirtyFlags & 0xcL) != 0) {

            if (viewModel != null) {
                // read viewModel.carryOnBag
                viewModelCarryOnBag = viewModel.getCarryOnBag();
                // read viewModel.checkedBags
                viewModelCheckedBags = viewModel.getCheckedBags();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null BagRows, both children receive null view models.
            this.carryOnBag.setViewModel(viewModelCarryOnBag);
            this.checkedBags.setViewModel(viewModelCheckedBags);
        }
        // Each child's pending work runs whether or not this binding's own mask matched, so
        // updates flagged through 0x1 or 0x2 still reach the screen.
        executeBindingsOn(carryOnBag);
        executeBindingsOn(checkedBags);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        carryOnBag.setLifecycleOwner(lifecycleOwner);
        checkedBags.setLifecycleOwner(lifecycleOwner);
    }
}
