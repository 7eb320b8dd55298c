/*
 * Shows a hotel's price: the HotelPriceInfo formats it with the root view's Context, and the
 * string goes into pricePv. Two more views, strikeLine and privateTeaserBadge, are found by
 * resource id and handed to the parent class, but this class never binds them. setViewModel ORs
 * bit 1 into mDirtyFlags, invalidateAll assigns bit 2, and executeBindings takes and clears the
 * flags under the lock before refreshing pricePv.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.card.HotelPriceInfo;

public class NearbyHotelPricePvBindingImpl extends NearbyHotelPricePvBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to fixed slots in the bindings array:
     * strikeLine goes to slot 2 and privateTeaserBadge to slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout boundLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.strikeLine, 2);
        sViewsWithIds.put(R.id.privateTeaserBadge, 3);
    }

    public NearbyHotelPricePvBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are filled: 0 is the root ConstraintLayout, 1 holds the view the constructor
        // casts first, and 2 and 3 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HotelPriceInfo hotelPriceInfo = this.mViewModel;
        String str = null;
        if ((dirtyFlags & 3) != 0 && hotelPriceInfo != null) {
            // The price string is formatted anew on each pass with a dirty bit set, using the
            // root's Context, so it follows that context's resources.
            str = hotelPriceInfo.getFormattedPrice(getRoot().getContext());
        }
        if ((dirtyFlags & 3) != 0) {
            // A null view model leaves str null, so the price text is cleared rather than kept
            // from the previous model.
            TextViewBindingAdapter.setText(this.pricePv, str);
        }
    }

    @Override
    public void setViewModel(HotelPriceInfo viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private NearbyHotelPricePvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FitTextView) bindings[1], (FitTextView) bindings[3], (ImageView) bindings[2]);
        this.mDirtyFlags = -1;
        // The root layout is kept in a field only so its tag can be cleared here.
        this.boundLayout = (ConstraintLayout) bindings[0];
        this.boundLayout.setTag(null);
        this.pricePv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending bit 1 is dropped, but bit 2 alone still
            // passes the mask-3 check and reformats the price.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 86 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (86 != variableId) {
            return false;
        }
        setViewModel((HotelPriceInfo) variable);
        return true;
    }
}
