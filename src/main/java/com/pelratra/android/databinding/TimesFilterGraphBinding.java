/*
 * Data binding for the horizontal times filter item: it maps eleven slots, the root plus the
 * graph, slider, label and price views, into the base class's view fields, and it holds a
 * HorizontalFilterTimesViewModel. setViewModel and invalidateAll only set dirty bits and ask for a
 * rebind. executeBindings takes those bits and clears them under the same lock that
 * hasPendingBindings reads.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.filters.flight.horizontal.times.HorizontalFilterTimesViewModel;
import com.pelratra.android.streamingsearch.results.filters.flight.times.TimesFilterGraphLayout;

/**
 * Binding for horizontal_filter_time_item. It maps the time graph, slider and labels and holds
 * the HorizontalFilterTimesViewModel; the filter view draws the graph and sets the labels.
 */
public class TimesFilterGraphBinding extends HorizontalFilterTimeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so every slot is a plain view.
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.averagePriceLayout, 1);
        // Slot 2 is the custom TimesFilterGraphLayout; the constructor's cast depends on this
        // number.
        sViewsWithIds.put(R.id.graph, 2);
        sViewsWithIds.put(R.id.graphs, 3);
        sViewsWithIds.put(R.id.labelsContainer, 4);
        sViewsWithIds.put(R.id.maximumLabel, 5);
        sViewsWithIds.put(R.id.midpointPrice, 6);
        sViewsWithIds.put(R.id.minimumLabel, 7);
        sViewsWithIds.put(R.id.priceDottedLine, 8);
        sViewsWithIds.put(R.id.slider, 9);
        sViewsWithIds.put(R.id.title, 10);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public TimesFilterGraphBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at index 0 plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private TimesFilterGraphBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order, and slot 8 is cast only to plain View.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TimesFilterGraphLayout) bindings[2]
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (FitTextView) bindings[5]
                , (TextView) bindings[6]
                , (FitTextView) bindings[7]
                , (View) bindings[8]
                , (HorizontalSlider) bindings[9]
                , (TextView) bindings[10]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because a full rebind covers any pending 0x1 bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, whether from setViewModel or invalidateAll, means a pass is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only id 86; the return value tells the caller whether the variable belongs to
        // this layout.
        if (86 == variableId) {
            setViewModel((HorizontalFilterTimesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HorizontalFilterTimesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that the view model changed, and then a rebind is
        // scheduled.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field or LiveData is registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock makes hasPendingBindings report false
            // once the pass has started.
            mDirtyFlags = 0;
        }
        HorizontalFilterTimesViewModel viewModel = mViewModel;
    }
}
