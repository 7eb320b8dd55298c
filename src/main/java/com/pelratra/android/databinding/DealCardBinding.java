/*
 * Binds one flight deal card: a FlightDealAdapterItem supplies five texts, whether the
 * struck-through price shows, and the handler for a tap on the image card. setViewModel and
 * invalidateAll record dirty bits and request a rebind. executeBindings then takes and clears
 * those bits under the lock and writes all six views together. With a null item the texts are
 * cleared, the struck price is hidden and the tap handler is removed, so a reused card shows
 * nothing from an earlier item.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.frontdoor.flightdeals.FlightDealAdapterItem;

/**
 * Binding for front_door_flight_deal_adapter_item: one flight deal card, filled from a
 * FlightDealAdapterItem. A tap on the card opens the deal.
 */
public class DealCardBinding extends FrontDoorFlightDealAdapterItemBinding {

    /**
     * Null since the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers double as indexes into the mapped array and must line up with the casts and
        // argument order in the private constructor.
        sViewsWithIds.put(R.id.airline, 1);
        sViewsWithIds.put(R.id.destination, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.stops, 5);
        sViewsWithIds.put(R.id.strikeThroughPrice, 6);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public DealCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and six ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DealCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (CardView) bindings[3]
                , (FitTextView) bindings[4]
                , (TextView) bindings[5]
                , (FitTextView) bindings[6]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the card is written, or cleared, before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the bits with 0x2; because executeBindings tests 0x3, a pending 0x1 loses
            // nothing.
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
        // 86 is the variable id of viewModel; other ids return false and leave the binding as it
        // is.
        if (86 == variableId) {
            setViewModel((FlightDealAdapterItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable FlightDealAdapterItem viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear of the new item before the rebind is queued.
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
            // Read and reset in one locked step, so an item set during the writes raises a new bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlightDealAdapterItem viewModel = mViewModel;
        String airlineText = null;
        String destinationText = null;
        String dealPriceText = null;
        String stopsText = null;
        String strikeThroughPriceText = null;
        // Hidden by default; when hasStrikeThruText is false the view goes GONE, though its text
        // is still written.
        int strikeThroughVisibility = View.GONE;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                airlineText = viewModel.getAirlineText();
                destinationText = viewModel.getDestinationText();
                dealPriceText = viewModel.getDealPriceText();
                stopsText = viewModel.getStopsText();
                strikeThroughPriceText = viewModel.getStrikeThroughPriceText();
                strikeThroughVisibility = viewModel.getHasStrikeThruText() ? View.VISIBLE : View.GONE;
            }
            TextViewBindingAdapter.setText(this.airline, airlineText);
            TextViewBindingAdapter.setText(this.destination, destinationText);
            TextViewBindingAdapter.setText(this.price, dealPriceText);
            TextViewBindingAdapter.setText(this.stops, stopsText);
            TextViewBindingAdapter.setText(this.strikeThroughPrice, strikeThroughPriceText);
            this.strikeThroughPrice.setVisibility(strikeThroughVisibility);
            // The final local lets the method reference bind to this item; a later item replaces
            // the handler on the next pass.
            final FlightDealAdapterItem item = viewModel;
            // The tap is bound to the image card, not the root, and to fit OnClickListener
            // onItemClicked must take the clicked View as its argument.
            this.image.setOnClickListener(item == null ? null : item::onItemClicked);
        }
    }
}
