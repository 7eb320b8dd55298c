/*
 * Binds a CashbackOnboardingCardViewModel to a card layout, putting its description into a
 * FitTextView and its image resource id into an ImageView. Setting the view model or invalidating
 * sets bits in dirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the lock, then pushes the values through the binding adapters. No observable fields are
 * tracked, so a change inside the view model only shows after setViewModel or invalidateAll is
 * called again.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;

public class CashbackOnboardingCardBindingImpl extends CashbackOnboardingCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // R.id.card maps to slot 3 of the four-slot bindings array, which the private constructor
        // casts to the CardView; the other slots are filled from views that carry binding tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the constructor replaces
     * this starting value through invalidateAll.
     */
    private long dirtyFlags = -1;

    public CashbackOnboardingCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private CashbackOnboardingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
        0
        , (FitTextView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[3]
        );
        // Each bound view's tag is cleared once the view has been mapped into its slot.
        this.announcementDescription.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 bit, which does no harm because
                // 0x2 alone still passes the 0x3 test in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, or after any setter, until executeBindings has
            // cleared the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 86 is left unhandled and reported as false.
        boolean variableSet = true;
        // 86 is the variable id of viewModel
        if (86 == variableId) {
            setViewModel((com.pelratra.android.cashback.CashbackOnboardingCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.cashback.CashbackOnboardingCardViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence viewModelDescription = null;
        com.pelratra.android.cashback.CashbackOnboardingCardViewModel viewModel = this.mViewModel;
        int viewModelImageResId = 0;

        // Example: after construction the flags are 0x2, and setViewModel makes them 0x3; either
        // value passes this mask, so both views are rebound.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the description stays null and the image id stays 0, and
                // these defaults are still written to the views.
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.imageResId
                    viewModelImageResId = viewModel.getImageResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.announcementDescription, viewModelDescription);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.imageView, viewModelImageResId);
        }
    }
}
