/*
 * Writes a HotelPriceInfo onto a price block: the formatted price and savings text, and whether
 * the private, mobile and hacker-stay labels show. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears them under the lock and
 * writes all five views when either bit is set. The five views are inherited fields, passed to the
 * super constructor in the slot order of the static block.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.card.HotelPriceInfo;

/**
 * Binding for nearby_hotel_item_price: the price, the savings and the private, mobile and
 * hacker-stay labels from a HotelPriceInfo.
 */
public class HotelPriceBinding extends NearbyHotelItemPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the argument order of the super constructor: hackerStayText,
        // mobileText, price, privateText, savings. A change to a slot here must change the
        // matching cast too.
        sViewsWithIds.put(R.id.hackerStayText, 1);
        sViewsWithIds.put(R.id.mobileText, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.privateText, 4);
        sViewsWithIds.put(R.id.savings, 5);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bit 0x1 marks a new variable value and bit 0x2 a full rebind; -1 keeps every bit set until
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public HotelPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids of the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HotelPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (FitTextView) bindings[3]
                , (TextView) bindings[4]
                , (FitTextView) bindings[5]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, so the block starts with null text
        // and all three labels hidden.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 86 maps to setViewModel; other ids return false.
        if (86 == variableId) {
            setViewModel((HotelPriceInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HotelPriceInfo viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so a model set right after construction gives 0x3 and one
            // pass handles both.
            mDirtyFlags |= 0x1L;
        }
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
            // Read and clear share one lock, so a setter that runs after this block is not lost
            // but starts another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HotelPriceInfo viewModel = mViewModel;
        String formattedPrice = null;
        String formattedSavings = null;
        // The GONE defaults mean a null model hides all three labels, while price and savings get
        // null text.
        int privateVisibility = View.GONE;
        int mobileVisibility = View.GONE;
        int hackerStayVisibility = View.GONE;
        // Either bit triggers a full write; flags of 0 after a pass with no new setter skip every
        // view.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // getFormattedPrice takes the root's context and is called on every pass; the
                // savings are formatted without one.
                formattedPrice = viewModel.getFormattedPrice(getRoot().getContext());
                formattedSavings = viewModel.getFormattedSavings();
                // Each boolean picks VISIBLE or GONE, never INVISIBLE, so a hidden label takes no
                // space. For example, private true and mobile false give privateText VISIBLE and
                // mobileText GONE.
                privateVisibility = viewModel.getPrivateTextVisibility() ? View.VISIBLE : View.GONE;
                mobileVisibility = viewModel.getMobileTextVisibility() ? View.VISIBLE : View.GONE;
                hackerStayVisibility = viewModel.getHackerStayTextVisibility() ? View.VISIBLE : View.GONE;
            }
            // Only price and savings get text here; the three labels change only their visibility.
            TextViewBindingAdapter.setText(this.price, formattedPrice);
            TextViewBindingAdapter.setText(this.savings, formattedSavings);
            this.privateText.setVisibility(privateVisibility);
            this.mobileText.setVisibility(mobileVisibility);
            this.hackerStayText.setVisibility(hackerStayVisibility);
        }
    }
}
