/*
 * Data binding for the stay card shown over the map: the constructor maps thirteen slots, and slot
 * 6 is the binding of the included price layout. setModel stores the StayResultItemViewModel, sets
 * a dirty bit and schedules a rebind. executeBindings then copies the location and debug stay id
 * text and visibility onto two TextViews and runs the include's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are each forwarded to hotelPriceLayout so the card and
 * its price block stay in step.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.pins.StayResultItemViewModel;

/**
 * Binding for search_stays_results_mapitem_stay: the stay card shown over the map. The location
 * line and the debug stay id come from the StayResultItemViewModel; the price block is the
 * included search_stays_results_listitem_stay_map_price.
 */
public class StaysResultsMapItemStayBindingImpl extends StaysResultsMapItemStayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to 13 slots, the same count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The included layouts sit directly under the root (slot 0).
        sIncludes.setIncludes(0,
            new String[] {"search_stays_results_listitem_stay_map_price"},
            new int[] {6},
            new int[] {R.layout.search_stays_results_listitem_stay_map_price});
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.businessTripBadge, 1);
        sViewsWithIds.put(R.id.businessTripBadgeBarrier, 2);
        sViewsWithIds.put(R.id.discountCouponBadge, 3);
        sViewsWithIds.put(R.id.hackerStayBadge, 4);
        sViewsWithIds.put(R.id.hotelIdForDebugging, 5);
        // Slot 6 is skipped here because the included price layout takes it, so the ids jump from
        // 5 to 7.
        sViewsWithIds.put(R.id.mobileBadge, 7);
        sViewsWithIds.put(R.id.previouslyBookedTag, 8);
        sViewsWithIds.put(R.id.pricePredictionVerdict, 9);
        sViewsWithIds.put(R.id.privateBadge, 10);
        sViewsWithIds.put(R.id.referenceLocation, 11);
        sViewsWithIds.put(R.id.thumbnail, 12);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public StaysResultsMapItemStayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 13-entry array: index 0 for the root, 1
        // to 12 as listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private StaysResultsMapItemStayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is registered. Each cast must match its
        // slot number; for example, bindings[6] is the binding made for the include, not a plain
        // view.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (Barrier) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (StaysMapPriceBinding) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (FitTextView) bindings[11]
                , (ImageView) bindings[12]
        );
        this.mboundView0 = (View) bindings[0];
        // Clearing the root's tag removes the marker mapBindings read, then setRootTag stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        // Registers the price binding as a child of this one.
        setContainedBinding(this.hotelPriceLayout);
        setRootTag(root);
        // Sets the rebind bit and schedules the first pass, so the views get their null-model
        // defaults even before setModel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well makes a full refresh of the card also refresh the price
        // block.
        hotelPriceLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The card counts as pending while its include still has work, even if this binding's own
        // flags are clear.
        if (hotelPriceLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only id 38 and returns false for any other id, telling the caller the variable
        // does not belong to this layout.
        if (38 == variableId) {
            setModel((StayResultItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable StayResultItemViewModel model) {
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        // This schedules a pass instead of binding now; several setModel calls before it runs only
        // OR the same bit, so they lead to one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as the card.
        hotelPriceLayout.setLifecycleOwner(lifecycleOwner);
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
            // Flags are read and cleared under the lock, so a setModel that arrives mid-pass sets
            // fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        StayResultItemViewModel model = mModel;
        CharSequence locationText = null;
        // The GONE defaults mean a null model hides both text views and clears their text.
        int locationVisibility = View.GONE;
        CharSequence stayId = null;
        int stayIdVisibility = View.GONE;
        // 0x3 catches either bit: 0x1 after setModel, 0x2 after invalidateAll. With neither bit
        // set, the views are left unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                locationText = model.getLocationText();
                locationVisibility = model.getLocationVisibility();
                stayId = model.getStayId();
                stayIdVisibility = model.getStayIdForDebuggingVisibility();
            }
            TextViewBindingAdapter.setText(this.referenceLocation, locationText);
            this.referenceLocation.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.hotelIdForDebugging, stayId);
            this.hotelIdForDebugging.setVisibility(stayIdVisibility);
        }
        // Runs the include's own pending bindings here, outside the dirty check, so the price
        // block updates in this same pass.
        executeBindingsOn(hotelPriceLayout);
    }
}
