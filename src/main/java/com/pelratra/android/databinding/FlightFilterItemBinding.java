/*
 * Turns one FlightFilterViewModel into the state of a filter row: label and price text, checkbox
 * state, root visibility and the root's click listener. Setting the model or invalidating sets a
 * bit in mDirtyFlags and requests a rebind. The later executeBindings pass takes and clears the
 * flags under the lock and, if either bit was set, copies every value onto the views. The child
 * views and mViewModel are inherited fields, and the child views are filled by the super
 * constructor.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.filters.flight.flexible.FlightFilterViewModel;

/**
 * Binding for streamingsearch_flights_filters_exposed_flexible_option_item: one flexible option with
 * its label, price and check state, from a FlightFilterViewModel. A tap on the row toggles it.
 */
public class FlightFilterItemBinding extends FlightFilterFlexibleOptionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.price, 3);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FlightFilterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 slots: the root in slot 0 and the checkbox, label and
        // price in the slots set in the static block. The casts in the private constructor must
        // use those same indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FlightFilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (FitTextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (View) bindings[0];
        // The root's tag is cleared once mapping is done, so no binding marker stays on it.
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, so a new row binds its defaults even
        // before a model is set.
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
            // Any nonzero flag counts as pending; executeBindings is the only method here that
            // clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 86 is handled; any other id returns false so the caller knows this
        // layout has no such variable.
        if (86 == variableId) {
            setViewModel((FlightFilterViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FlightFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending full-rebind bit: after the constructor the flags are 0x2, so a
            // setter makes them 0x3 and one pass serves both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding with the same id that setVariable accepts.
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
            // Reading and clearing under one lock means a setter that runs after this block sets a
            // fresh bit and requests another pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every view in this pass comes from the same object.
        FlightFilterViewModel viewModel = mViewModel;
        String label = null;
        String price = null;
        boolean checked = false;
        // These defaults are what a null model binds: null text, unchecked box, root GONE and no
        // click listener. A reused row therefore drops the old model's values and tap handler.
        int visibility = View.GONE;
        View.OnClickListener onClickListener = null;
        // Mask 0x3 tests both bits. Flags of 0x2 from invalidateAll alone pass the test, and flags
        // of 0 with nothing pending skip every view write.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                label = viewModel.getLabel();
                price = viewModel.getPrice();
                checked = viewModel.isChecked();
                // The int from getVisibility goes straight to setVisibility, so it must be one of
                // View.VISIBLE, INVISIBLE or GONE.
                visibility = viewModel.getVisibility();
                onClickListener = viewModel.getOnClickListener();
            }
            TextViewBindingAdapter.setText(this.label, label);
            TextViewBindingAdapter.setText(this.price, price);
            CompoundButtonBindingAdapter.setChecked(this.checkbox, checked);
            this.mboundView0.setVisibility(visibility);
            this.mboundView0.setOnClickListener(onClickListener);
        }
    }
}
