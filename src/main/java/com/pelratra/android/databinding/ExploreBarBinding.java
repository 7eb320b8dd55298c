/*
 * Binds one bar of a cheapest-dates chart to a CheapestDatesChartItem, sending the item's click
 * listener and selected state to the bar image, its month and price to two text views, its popup
 * visibility to the price view and its guideline percent to the top guideline. setViewModel and
 * invalidateAll only set bits in mDirtyFlags and request a rebind, and executeBindings later takes
 * and clears those bits and pushes all values in one pass. Nothing observes the item itself, so
 * changes inside it appear only after setViewModel or invalidateAll runs again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.details.CheapestDatesChartItem;

public class ExploreBarBinding extends ExploreMapBottomSheetCheapestDatesChartItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; each id maps to the slot of the bindings
     * array where mapBindings stores the view, so barContainer lands in slot 5 and textGuideline
     * in slot 6, which is where the private constructor reads them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barContainer, 5);
        sViewsWithIds.put(R.id.textGuideline, 6);
    }

    /**
     * Bit 0x1 marks a new view model and 0x2 a full invalidate; the starting value -1 is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout mboundView0;


    public ExploreBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ExploreBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[4]
                , (FitTextView) bindings[3]
                , (Guideline) bindings[6]
                , (Guideline) bindings[1]
        );
        this.bar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.monthText.setTag(null);
        this.pricePopup.setTag(null);
        this.topBarLimit.setTag(null);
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
        if (86 == variableId) {
            setViewModel((CheapestDatesChartItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(CheapestDatesChartItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after construction the flags are 0x2, ORing in 0x1 gives 0x3, and the next
            // executeBindings sees a non-zero 0x3 mask and rebinds every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change flagged while the views are
        // being updated keeps its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelMonth = null;
        CheapestDatesChartItem viewModel = mViewModel;
        float viewModelGuidelinePercent = 0;
        int viewModelPricePopupVisibility = 0;
        boolean viewModelBarSelected = false;
        View.OnClickListener viewModelBarClickListener = null;
        String viewModelPrice = null;

        // With a null view model the getters are skipped and the defaults above are bound: no
        // click listener, not selected, null texts, visibility 0 (View.VISIBLE) and a guideline
        // percent of 0.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
                // read viewModel.pricePopupVisibility
                viewModelPricePopupVisibility = viewModel.getPricePopupVisibility();
                // read viewModel.selected
                viewModelBarSelected = viewModel.isSelected();
                // read viewModel.barClickListener
                viewModelBarClickListener = viewModel.getBarClickListener();
                // read viewModel.month
                viewModelMonth = viewModel.getMonth();
                // read viewModel.guidelinePercent
                viewModelGuidelinePercent = viewModel.getGuidelinePercent();
                // read viewModel.price
                viewModelPrice = viewModel.getPrice();
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.bar.setOnClickListener(viewModelBarClickListener);
            this.bar.setSelected(viewModelBarSelected);
            TextViewBindingAdapter.setText(this.monthText, viewModelMonth);
            TextViewBindingAdapter.setText(this.pricePopup, viewModelPrice);
            this.pricePopup.setVisibility(viewModelPricePopupVisibility);
            this.topBarLimit.setGuidelinePercent(viewModelGuidelinePercent);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
