/*
 * Binds an image gallery to an ExploreCityImagesViewModel: a ViewPager with its bubble indicator,
 * and an availability text whose label, drawable tint and visibility come from LiveData. The four
 * LiveData properties own local field ids 0–3 and dirty bits 0x1–0x8. setViewModel sets 0x10 and
 * invalidateAll sets 0x20, and each property mask in executeBindings combines one property bit
 * with those two (for example, 0x32 = 0x2 + 0x10 + 0x20). The pager setup (adapter, page-selected
 * action, transformer and drawing order) comes from plain getters under mask 0x30, so it is
 * re-applied only when the model is set or everything is invalidated. setGalleryBubbles runs only
 * on a 0x20 pass, such as the first one triggered from the constructor.
 */
package com.pelratra.android.databinding;

import android.view.View;

public class ExploreGalleryBindingImpl extends ExploreMapBottomSheetCityImageGalleryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;
    private final com.pelratra.android.core.uicomponents.FitTextView mboundView3;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ExploreGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 view slots: the root frame (0), the ViewPager (1), the bubbles view
        // (2) and the availability text (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExploreGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 4 is the local field count for LiveData slots 0–3, not the 4 view slots above.
        super(bindingComponent, root, 4
            , (com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.bubbles.setTag(null);
        this.galleryViewPager.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.pelratra.android.core.uicomponents.FitTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, so pending bits are dropped. 0x20 passes every mask, and it
            // is the only bit that wires the bubbles to the pager.
            mDirtyFlags = 0x20L;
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
        // 86 is the only id accepted; any other id returns false and changes nothing.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.details.ExploreCityImagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.explore.details.ExploreCityImagesViewModel ViewModel) {
        // The model is written before bit 0x10 is set, so the pass picks it up. That bit re-reads
        // the pager setup and re-registers all four LiveData on the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the updateLiveDataRegistration calls in executeBindings. For example,
        // case 0 casts to LiveData<Integer> because AvailabilityColor is registered in slot 0.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAvailabilityColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelAvailabilityLabel((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAvailabilityVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAvailabilityColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelAvailabilityColor, int fieldId) {
        // Only fieldId 0 sets the bit; the three handlers below do the same for bits 0x2, 0x4 and
        // 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailabilityLabel(androidx.lifecycle.LiveData<java.lang.String> ViewModelAvailabilityLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvailabilityVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAvailabilityVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes that arrive mid-pass set
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        com.pelratra.android.explore.details.ExploreCityImagesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelAvailabilityColor = null;
        java.lang.Integer viewModelAvailabilityColorGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAvailabilityVisible = null;
        java.lang.String viewModelAvailabilityLabelGet = null;
        java.lang.Boolean viewModelAvailabilityVisibleGet = null;
        com.pelratra.android.explore.details.CardPageTransformer viewModelViewPagerPageTransformer = null;
        // Stays false when viewModel is null, because a primitive cannot hold null.
        boolean viewModelViewPagerPageReverseDrawingOrder = false;
        com.pelratra.android.explore.details.ExploreCityImagesViewModel.CityImagePagerAdapter viewModelPagerAdapter = null;
        java.util.List<java.lang.String> viewModelItemsGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAvailabilityLabel = null;
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> viewModelPageSelectedAction = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelItems = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // These getters are read only for bits 0x10 or 0x20. With a null model, the adapter,
            // action and transformer stay null and reverse drawing order stays false.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPageSelectedAction()
                        viewModelPageSelectedAction = viewModel.getPageSelectedAction();
                        // read viewModel.getViewPagerPageReverseDrawingOrder()
                        viewModelViewPagerPageReverseDrawingOrder = viewModel.getViewPagerPageReverseDrawingOrder();
                        // read viewModel.getPagerAdapter()
                        viewModelPagerAdapter = viewModel.getPagerAdapter();
                        // read viewModel.getViewPagerPageTransformer()
                        viewModelViewPagerPageTransformer = viewModel.getViewPagerPageTransformer();
                    }
            }
            // Example: AvailabilityColor changes, slot 0 sets bit 0x1, and only masks containing
            // 0x1 (0x31) match, so only the text's tint is re-applied.
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.AvailabilityColor
                        viewModelAvailabilityColor = (viewModel != null) ? viewModel.getAvailabilityColor() : null;
                    updateLiveDataRegistration(0, viewModelAvailabilityColor);


                    if (viewModelAvailabilityColor != null) {
                        // read viewModel.AvailabilityColor.getValue()
                        viewModelAvailabilityColorGet = viewModelAvailabilityColor.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read viewModel.AvailabilityLabel
                        viewModelAvailabilityLabel = (viewModel != null) ? viewModel.getAvailabilityLabel() : null;
                    updateLiveDataRegistration(1, viewModelAvailabilityLabel);


                    if (viewModelAvailabilityLabel != null) {
                        // read viewModel.AvailabilityLabel.getValue()
                        viewModelAvailabilityLabelGet = viewModelAvailabilityLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read viewModel.AvailabilityVisible
                        viewModelAvailabilityVisible = (viewModel != null) ? viewModel.getAvailabilityVisible() : null;
                    updateLiveDataRegistration(2, viewModelAvailabilityVisible);


                    if (viewModelAvailabilityVisible != null) {
                        // read viewModel.AvailabilityVisible.getValue()
                        viewModelAvailabilityVisibleGet = viewModelAvailabilityVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    // read viewModel.Items
                        viewModelItems = (viewModel != null) ? viewModel.getItems() : null;
                    updateLiveDataRegistration(3, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.Items.getValue()
                        viewModelItemsGet = viewModelItems.getValue();
                    }
            }
        }
        // Only the invalidateAll bit reaches this line, so setting a new model does not rewire the
        // bubbles; they are tied to the pager view, not to the model.
        if ((dirtyFlags & 0x20L) != 0) {

                com.pelratra.android.explore.details.ExploreCityImagesViewModel.setGalleryBubbles(this.bubbles, this.galleryViewPager);
        }
        // An Items change (0x8) refreshes only the gallery items and keeps the current adapter and
        // transformer.
        if ((dirtyFlags & 0x38L) != 0) {

            com.pelratra.android.explore.details.ExploreCityImagesViewModel.setGalleryItems(this.galleryViewPager, viewModelItemsGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setPagerAdapter(this.galleryViewPager, viewModelPagerAdapter);
            com.pelratra.android.appbase.binding2.ViewBindings.bindPageSelectedAction(this.galleryViewPager, viewModelPageSelectedAction, java.lang.Boolean.FALSE);
            // The transformer and the reverse drawing order are applied together from the same
            // read, so both always come from one model.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewPagerPageTransformer(this.galleryViewPager, viewModelViewPagerPageTransformer, viewModelViewPagerPageReverseDrawingOrder);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelAvailabilityLabelGet);
        }
        // A null colour, for example when there is no model, is passed as-is to the tint setter.
        if ((dirtyFlags & 0x31L) != 0) {

            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.mboundView3, viewModelAvailabilityColorGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView3, viewModelAvailabilityVisibleGet);
        }
    }

    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): viewModel.AvailabilityColor
        flag 1 (0x2L): viewModel.AvailabilityLabel
        flag 2 (0x4L): viewModel.AvailabilityVisible
        flag 3 (0x8L): viewModel.Items
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
