/*
 * Binds a hotel price carousel item layout to a CarouselItemViewModel. The constructor locates the
 * views, then setViewModel or invalidateAll set bits in mDirtyFlags and request a rebind. Later,
 * executeBindings snapshots and clears those bits and copies the view model's texts, colors,
 * visibilities, image URLs and click handlers onto the views. The star rating row is an included
 * layout with its own binding. It is registered as a contained binding and gets its own view model
 * on each pass. It is invalidated, given the lifecycle owner and executed together with this
 * binding. Clicks go through reusable listener objects that forward to the current view model.
 */
package com.pelratra.android.dynamic.units.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.dynamic.units.BR;

/**
 * Concrete binding for the hotel price item layout; the view fields it uses come in through the
 * superclass constructor from the mapped view array.
 */
public class HotelPriceItemBinding extends CarouselItemUnitBinding {

    /**
     * Describes the one included layout. The stars row include sits inside the view at index 5
     * (the label1Row LinearLayout), and its binding is stored at index 11 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 13 to match the bindings array that mapBindings fills, with slots 0 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(5,
            new String[] {"hotel_stars_row_white_data_binding"},
            new int[] {11},
            new int[] { com.pelratra.android.appbase.AppResources.AppLayouts.hotel_stars_row_white_data_binding});
        // The image CardView has an id but no binding expression, so it is found by id and placed
        // in slot 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelratra.android.dynamic.units.UnitResources.ViewIds.image, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private ViewModelOnSaveClickListener mViewModelOnSaveClickAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on the first bind that has a view model and is then reused;
     * later passes only swap the view model it forwards to.
     */
    private ViewModelOnClickListener mViewModelOnClickAndroidViewViewOnClickListener;

    public HotelPriceItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and fills 13 slots: 0 is the root
        // ConstraintLayout, 1 to 10 the bound views, 11 the included stars binding and 12 the
        // image card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HotelPriceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields. The only one, id 0, is the included stars
        // binding that onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding) bindings[11]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // mapBindings has already found each bound view through its tag, so the tags are cleared
        // from here on.
        this.badge1.setTag(null);
        this.badge2.setTag(null);
        this.imageView.setTag(null);
        this.label1.setTag(null);
        this.label1Row.setTag(null);
        this.label2.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the included binding routes its changes back through onFieldChange as local
        // field 0.
        setContainedBinding(this.starsContainer);
        this.price.setTag(null);
        this.saveIcon.setTag(null);
        this.strikeThroughPrice.setTag(null);
        this.title.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding for the same view
        // finds this instance instead of mapping again.
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x4 and schedules the first pass. Since 0x4 &
        // 0x6 is nonzero, that pass writes every view-model binding, with defaults if no view
        // model is set yet, and also the constant strike-through.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers both the view-model block and the constant block in
                // executeBindings, so any earlier 0x1 or 0x2 bits can be dropped here.
                mDirtyFlags = 0x4L;
        }
        // The included row keeps its own dirty flags, so a full refresh has to invalidate it
        // separately.
        starsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included stars row counts too, because that row is executed from
        // this binding's pass.
        if (starsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; any other id returns false, so the caller learns this layout has
     * no such variable. A value of another type for viewModel fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.f1.units.CarouselItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.f1.units.CarouselItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets flag 0x2. executeBindings tests 0x6, so a mask of 0x2 reruns every view-model
            // binding but skips the constant strike-through block (0x2 & 0x4 == 0).
            mDirtyFlags |= 0x2L;
        }
        // Notifies callbacks registered on this binding, such as an enclosing binding that
        // includes this layout.
        notifyPropertyChanged(BR.viewModel);
        // Only schedules the rebind; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included row, so anything it observes follows the same
        // lifecycle.
        starsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included stars binding, is observed; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeStarsContainer((com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStarsContainer(com.pelratra.android.appbase.binding.HotelStarsRowWhiteBinding StarsContainer, int fieldId) {
        // Only a whole-binding change of the included row (BR._all) marks flag 0x1 and returns
        // true, which makes the framework schedule a rebind. A specific property id marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBadge1Text = null;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListenerAndViewModelOnClick = null;
        java.lang.String viewModelPrice = null;
        int viewModelPriceTextColor = 0;
        java.lang.String viewModelStrikeThroughPrice = null;
        boolean viewModelBadge1Visible = false;
        boolean viewModelStrikeThroughPriceVisible = false;
        java.lang.String viewModelResizableImageUrl = null;
        android.view.View.OnClickListener viewModelOnSaveClickAndroidViewViewOnClickListenerAndViewModelOnSaveClick = null;
        java.lang.Integer viewModelBadge1BgResId = null;
        boolean viewModelLabel1Visible = false;
        com.pelratra.android.appbase.ui.StarRatingDisplay viewModelHotelStarsViewModel = null;
        boolean viewModelHotelStarsVisible = false;
        java.lang.String viewModelLabel1 = null;
        java.lang.Integer viewModelSaveIconResId = null;
        boolean viewModelLabel2Visible = false;
        java.lang.String viewModelTitle = null;
        boolean viewModelPriceVisible = false;
        int viewModelBadge2TextColor = 0;
        boolean viewModelSaveIconVisible = false;
        java.lang.String viewModelBadge2Text = null;
        boolean viewModelTitleVisible = false;
        boolean viewModelBadge2Visible = false;
        java.lang.String viewModelLabel2 = null;
        int viewModelBadge1BgResIdInt = 0;
        int viewModelBadge1TextColor = 0;
        java.lang.Integer viewModelBadge2BgResId = null;
        int viewModelBadge2BgResIdInt = 0;
        java.lang.String viewModelStaticImageUrl = null;

        // 0x6 means a view model change (0x2) or a full invalidate (0x4). A change only in the
        // stars row (0x1) skips all reads and writes here and reaches just that row through
        // executeBindingsOn at the end.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no view model every local keeps its default: null texts, false visibility
                // flags, 0 for colors and resource ids, and null listeners. The block below then
                // writes those defaults and removes both click handlers. safeUnbox turns a null
                // Integer from the view model into 0.
                if (mViewModel != null) {
                    // read viewModel.badge1Text
                    viewModelBadge1Text = mViewModel.getBadge1Text();
                    // read viewModel
                    viewModelOnClickAndroidViewViewOnClickListenerAndViewModelOnClick = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new ViewModelOnClickListener()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(mViewModel));
                    // read viewModel.price
                    viewModelPrice = mViewModel.getPrice();
                    // read viewModel.priceTextColor
                    viewModelPriceTextColor = mViewModel.getPriceTextColor();
                    // read viewModel.strikeThroughPrice
                    viewModelStrikeThroughPrice = mViewModel.getStrikeThroughPrice();
                    // read viewModel.badge1Visible
                    viewModelBadge1Visible = mViewModel.getBadge1Visible();
                    // read viewModel.strikeThroughPriceVisible
                    viewModelStrikeThroughPriceVisible = mViewModel.getStrikeThroughPriceVisible();
                    // read viewModel
                    viewModelOnSaveClickAndroidViewViewOnClickListenerAndViewModelOnSaveClick = (((mViewModelOnSaveClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSaveClickAndroidViewViewOnClickListener = new ViewModelOnSaveClickListener()) : mViewModelOnSaveClickAndroidViewViewOnClickListener).setValue(mViewModel));
                    // read viewModel.hotelStarsViewModel
                    viewModelHotelStarsViewModel = mViewModel.getHotelStarsViewModel();
                    // read viewModel.hotelStarsVisible
                    viewModelHotelStarsVisible = mViewModel.getHotelStarsVisible();
                    // read viewModel.label1
                    viewModelLabel1 = mViewModel.getLabel1();
                    // read viewModel.label1Visible
                    viewModelLabel1Visible = mViewModel.getLabel1Visible();
                    // read viewModel.staticImageUrl
                    viewModelStaticImageUrl = mViewModel.getStaticImageUrl();
                    // read viewModel.resizableImageUrl
                    viewModelResizableImageUrl = mViewModel.getResizableImageUrl();
                    // read viewModel.label2Visible
                    viewModelLabel2Visible = mViewModel.getLabel2Visible();
                    // read viewModel.title
                    viewModelTitle = mViewModel.getTitle();
                    // read viewModel.badge2BgResId
                    viewModelBadge2BgResId = mViewModel.getBadge2BgResId();
                    // read viewModel.saveIconVisible
                    viewModelSaveIconVisible = mViewModel.getSaveIconVisible();
                    // read viewModel.badge2Text
                    viewModelBadge2Text = mViewModel.getBadge2Text();
                    // read viewModel.titleVisible
                    viewModelTitleVisible = mViewModel.getTitleVisible();
                    // read viewModel.saveIconResId
                    viewModelSaveIconResId = mViewModel.getSaveIconResId();
                    // read viewModel.badge2Visible
                    viewModelBadge2Visible = mViewModel.getBadge2Visible();
                    // read viewModel.label2
                    viewModelLabel2 = mViewModel.getLabel2();
                    // read viewModel.badge1BgResId
                    viewModelBadge1BgResId = mViewModel.getBadge1BgResId();
                    // read viewModel.priceVisible
                    viewModelPriceVisible = mViewModel.getPriceVisible();
                    // read safeUnbox(viewModel.badge2BgResId)
                    viewModelBadge2BgResIdInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBadge2BgResId);
                    // read safeUnbox(viewModel.badge1BgResId)
                    viewModelBadge1BgResIdInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBadge1BgResId);
                    // read safeUnbox(viewModel.badge1TextColorId)
                    viewModelBadge1TextColor = androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.getBadge1TextColorId());
                    // read safeUnbox(viewModel.badge2TextColorId)
                    viewModelBadge2TextColor = androidx.databinding.ViewDataBinding.safeUnbox(mViewModel.getBadge2TextColorId());
                }


        }
        // Values are all read first and then all written in one pass, under the same mask as the
        // reads.
        if ((dirtyFlags & 0x6L) != 0) {

            // Binds the data to the view

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badge1, viewModelBadge1Text);
            // If the view model gave no badge background, safeUnbox has turned it into 0, and 0 is
            // what this call receives.
            com.pelratra.android.appbase.binding2.ViewBindings.setBackgroundResource(this.badge1, viewModelBadge1BgResIdInt);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.badge1, viewModelBadge1TextColor);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badge1, viewModelBadge1Visible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badge2, viewModelBadge2Text);
            com.pelratra.android.appbase.binding2.ViewBindings.setBackgroundResource(this.badge2, viewModelBadge2BgResIdInt);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.badge2, viewModelBadge2TextColor);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.badge2, viewModelBadge2Visible);
            // The image adapter receives both the static and the resizable URL; the eight trailing
            // arguments are passed as null.
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageUrl(this.imageView, viewModelStaticImageUrl, viewModelResizableImageUrl, null, null, null, null, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label1, viewModelLabel1);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.label1Row, viewModelLabel1Visible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label2, viewModelLabel2);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.label2, viewModelLabel2Visible);
            // A null listener, as when no view model is set, clears the item's click handler;
            // otherwise a click anywhere on the root calls the view model's onClick.
            this.rootLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListenerAndViewModelOnClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, viewModelPrice);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.price, viewModelPriceTextColor);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.price, viewModelPriceVisible);
            // Taps on the save icon go to the view model's onSaveClick through the reused
            // listener.
            this.saveIcon.setOnClickListener(viewModelOnSaveClickAndroidViewViewOnClickListenerAndViewModelOnSaveClick);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageBindingSource(this.saveIcon, viewModelSaveIconResId);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.saveIcon, viewModelSaveIconVisible);
            // Hands the stars row its own view model; the row writes it to its views during its
            // own pass, run by executeBindingsOn below.
            this.starsContainer.setViewModel(viewModelHotelStarsViewModel);
            // Visibility is applied to the included row's root view, since the include is held as
            // a binding, not as a view.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.starsContainer.getRoot(), viewModelHotelStarsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strikeThroughPrice, viewModelStrikeThroughPrice);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.strikeThroughPrice, viewModelStrikeThroughPriceVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.title, viewModelTitleVisible);
        }
        // Flag 0x4 is set only by invalidateAll, including the call from the constructor, so this
        // block runs only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            // The strike-through style is a constant, so it is applied on a full invalidate and
            // not repeated on view-model changes.
            com.pelratra.android.appbase.binding2.ViewBindings.setStrikeThruText(this.strikeThroughPrice, true);
        }
        // Runs the included row's pending bindings synchronously inside this pass, including a
        // change flagged only by 0x1.
        executeBindingsOn(starsContainer);
    }
    // Listener Stub Implementations
    public static class ViewModelOnClickListener implements android.view.View.OnClickListener{
        /**
         * View model that receives the clicks; setValue replaces it on each bind.
         */
        private com.pelratra.android.f1.units.CarouselItemViewModel value;
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click, with the clicked view, to the view model. executeBindings
            // installs this listener only after setValue with a non-null view model.
            this.value.onClick(view); 
        }
        public ViewModelOnClickListener setValue(com.pelratra.android.f1.units.CarouselItemViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the result go straight to
            // setOnClickListener, where it clears the handler.
            return value == null ? null : this;
        }
    }
    public static class ViewModelOnSaveClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.f1.units.CarouselItemViewModel value;
        @Override
        public void onClick(android.view.View view) {
            // Same forwarding as the item listener, but to onSaveClick for the save icon.
            this.value.onSaveClick(view); 
        }
        public ViewModelOnSaveClickListener setValue(com.pelratra.android.f1.units.CarouselItemViewModel value) {
            this.value = value;
            // Null in gives null out, so a missing view model leaves the save icon without a
            // handler.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): starsContainer
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
