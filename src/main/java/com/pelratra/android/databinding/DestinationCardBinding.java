/*
 * Binds one top destination card: a TopDestinationItem supplies the name, the visibility of the
 * popular tag and of the selection mask, and the click handler for the tap area. The item is set
 * through setModel under variable id 38. setModel and invalidateAll set dirty bits and request a
 * rebind. executeBindings later reads the item and writes those four views, leaving the
 * destination image untouched.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.TopDestinationItem;

/**
 * Binding for search_stays_results_listitem_top_destination: the destination name, the "most
 * popular" tag, the selection mask and the tap on the card, from a TopDestinationItem.
 */
public class DestinationCardBinding extends TopDestinationListItemBinding {

    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indexes into the mapped array and must match the constructor's casts
        // and argument order.
        sViewsWithIds.put(R.id.clickArea, 1);
        sViewsWithIds.put(R.id.destinationImage, 2);
        sViewsWithIds.put(R.id.destinationName, 3);
        sViewsWithIds.put(R.id.mostPopularTag, 4);
        sViewsWithIds.put(R.id.selectedMask, 5);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public DestinationCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and five ids. destinationImage gets a slot but receives no value
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DestinationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
                , (FitTextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the card is written before any item arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2 outright; executeBindings tests 0x3, so a pending 0x1 is still covered.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 38 is the variable id of model here, not 86; other ids return false and change nothing.
        if (38 == variableId) {
            setModel((TopDestinationItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable TopDestinationItem model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear of the new model before the rebind is queued.
        notifyPropertyChanged(38);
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
            // Read and reset together under the lock, so a model set during the writes gets
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopDestinationItem model = mModel;
        String destinationName = null;
        // Defaults for a null model: no name, tag and mask GONE, and no click handler.
        int mostPopularTagVisibility = View.GONE;
        int selectedMaskVisibility = View.GONE;
        View.OnClickListener clickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                destinationName = model.getDestinationName();
                // Both visibilities arrive as ready View constants, so the model alone chooses
                // among VISIBLE, INVISIBLE and GONE.
                mostPopularTagVisibility = model.getMostPopularTagVisibility();
                selectedMaskVisibility = model.getSelectedMaskVisibility();
                clickListener = model.getClickListener();
            }
            TextViewBindingAdapter.setText(this.destinationName, destinationName);
            this.mostPopularTag.setVisibility(mostPopularTagVisibility);
            this.selectedMask.setVisibility(selectedMaskVisibility);
            // The listener goes on clickArea, not the root; a null model removes it.
            this.clickArea.setOnClickListener(clickListener);
        }
    }
}
