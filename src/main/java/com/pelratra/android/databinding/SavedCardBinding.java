/*
 * Binds one saved-card row to a CreditCardItem. Setting the item marks bit 0x1, and
 * executeBindings then copies the brand logo, card number, name and primary-badge visibility onto
 * the views and makes the inner container's click call the item's onClick. The item is not
 * registered for change notifications, so the row refreshes only when setViewModel or
 * invalidateAll is called again. A single CardClickListener is created on the first bind and
 * reused afterwards, holding the item bound most recently.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.pelratra.android.checkfelix.R;

@SuppressWarnings({"unchecked","deprecation"})
public class SavedCardBinding extends PaymentMethodsAdapterItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 6 is the only view mapped by id, and it is passed to the parent as its first view.
        sViewsWithIds.put(R.id.arrow, 6);
    }

    // Starting at -1 includes both bits the code tests: 0x1 for a new item and 0x2 for a full
    // refresh.
    private long mDirtyFlags = -1L;
    
    private final android.widget.FrameLayout mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    // Created on the first bind with a non-null item and reused after that; each rebind only
    // replaces the item it holds.
    private CardClickListener mViewModelOnClickAndroidViewViewOnClickListener;

    public SavedCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SavedCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.ivCardLogo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCardNumber.setTag(null);
        this.tvNameOnCard.setTag(null);
        this.tvPrimaryTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and the 0x3 mask in executeBindings covers both it
                // and the setter's 0x1.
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
        // 86: viewModel variable id
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.payments.card.CreditCardItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.profile.payments.card.CreditCardItem ViewModel) {
        // Because nothing is registered here, changes to the item's own fields do not trigger a
        // rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBrandDrawableId = 0;
        boolean viewModelPrimaryBadgeVisible = false;
        java.lang.String viewModelNameOnCard = null;
        java.lang.String viewModelCardNumber = null;
        com.pelratra.android.profile.payments.card.CreditCardItem viewModel = mViewModel;
        // With a null item, every value keeps its default (0, false or null) and the listener
        // stays null, so the next pass clears the row's click handler.
        SavedCardBinding.CardClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        // Both bits lead to the same work, so any dirty state reads all four values again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.nameOnCard
                    viewModelNameOnCard = viewModel.getNameOnCard();
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new SavedCardBinding.CardClickListener()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.brandDrawableId
                    viewModelBrandDrawableId = viewModel.getBrandDrawableId();
                    // read viewModel.primaryBadgeVisible
                    viewModelPrimaryBadgeVisible = viewModel.getPrimaryBadgeVisible();
                    // read viewModel.cardNumber
                    viewModelCardNumber = viewModel.getCardNumber();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.pelratra.android.appbase.binding2.ImageViewBindings.setAndroidImageSource(this.ivCardLogo, viewModelBrandDrawableId);
            // A null listener removes whatever handler the previous item installed.
            this.mboundView1.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardNumber, viewModelCardNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameOnCard, viewModelNameOnCard);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.tvPrimaryTag, viewModelPrimaryBadgeVisible);
        }
    }
    public static class CardClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.payments.card.CreditCardItem value;
        // returns null when there is no item, so no listener gets attached
        public CardClickListener setValue(com.pelratra.android.profile.payments.card.CreditCardItem value) {
            this.value = value;
            // The binding calls this only for a non-null item, so value is set before the listener
            // is attached.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
