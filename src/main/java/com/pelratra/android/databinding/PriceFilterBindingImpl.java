/*
 * Binds the horizontal price filter to an ExploreFiltersViewModel and its nested price filter
 * model. The title, the slider range and selection, the slider listener and a done click are
 * driven from LiveData and plain getters. Five observer slots feed one dirty bit each, and 0x20
 * marks a full refresh. executeBindings reads only the groups whose bits are set and writes each
 * view only when its mask matches. Clicks on the text at index 3 reach the nested model through
 * _internalCallbackOnClick.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;

public class PriceFilterBindingImpl extends ExploreHorizontalPriceFilterBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no bound value, so it is placed by id into slot 4 rather than
        // found by tag.
        sViewsWithIds.put(R.id.priceLayoutDivider, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback53;

    public PriceFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 3 are tagged views and 4 is the divider from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PriceFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 reserves observer slots 0 to 4, matching the cases in onFieldChange. The
        // root ConstraintLayout at index 0 becomes priceFilterView.
        super(bindingComponent, root, 5
            , (com.pelratra.android.common.uicomponents.slider.HorizontalSlider) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            );
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.priceFilterSlider.setTag(null);
        this.priceFilterTitle.setTag(null);
        this.priceFilterView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback53 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone drives a full pass, since every mask in executeBindings (0x3f, 0x3d,
                // 0x24, 0x26, 0x20) contains it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.explore.datefilter.ExploreFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelratra.android.explore.datefilter.ExploreFiltersViewModel ViewModel) {
        // Registers the new model in slot 2, so its notifications set bit 0x4 through
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in masks 0x3d, 0x24 and 0x26, so a new model rereads the prices, the listener
            // and the title. It does not reattach the click listener, which needs 0x20.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own bit: 0 to 0x1, 1 to 0x2, 2 to 0x4, 3 to 0x8 and 4 to 0x10. Any
        // other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPriceFilterModelSelectedMaxFlightPrice((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPriceFilterModelPriceFilterLayoutTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.pelratra.android.explore.datefilter.ExploreFiltersViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelPriceFilterModelMaxFlightPrice((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelPriceFilterModelMinFlightPrice((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPriceFilterModelSelectedMaxFlightPrice(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPriceFilterModelSelectedMaxFlightPrice, int fieldId) {
        // Only fieldId 0 marks the selected maximum dirty; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceFilterModelPriceFilterLayoutTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPriceFilterModelPriceFilterLayoutTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelratra.android.explore.datefilter.ExploreFiltersViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceFilterModelMaxFlightPrice(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPriceFilterModelMaxFlightPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPriceFilterModelMinFlightPrice(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPriceFilterModelMinFlightPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            mDirtyFlags = 0;
        }
        java.lang.String priceFilterModelPriceFilterLayoutTitleGetValue = null;
        java.lang.Integer viewModelPriceFilterModelSelectedMaxFlightPriceGetValue = null;
        int viewModelPriceFilterModelSelectedMaxFlightPriceGetValueUnboxed = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPriceFilterModelPriceFilterLayoutTitle = null;
        com.pelratra.android.explore.datefilter.ExploreFiltersViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPriceFilterModelSelectedMaxFlightPrice = null;
        com.pelratra.android.common.uicomponents.slider.HorizontalSlider.ProgressListener priceFilterModelOnPriceFilterChangeListener = null;
        java.lang.Integer viewModelPriceFilterModelMinFlightPriceGetValue = null;
        int viewModelPriceFilterModelMaxFlightPriceGetValueUnboxed = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPriceFilterModelMaxFlightPrice = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPriceFilterModelMinFlightPrice = null;
        com.pelratra.android.explore.datefilter.PriceFilterViewModel viewModelPriceFilterModel = null;
        java.lang.Integer viewModelPriceFilterModelMaxFlightPriceGetValue = null;
        int viewModelPriceFilterModelMinFlightPriceGetValueUnboxed = 0;

        // 0x3f is every known bit. priceFilterModel is fetched whenever any bit is set, because
        // every group below depends on it.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.priceFilterModel
                    viewModelPriceFilterModel = viewModel.getPriceFilterModel();
                }


                // 0x3d is every bit except the title's 0x2. A new model, a full refresh or a
                // change to any of the three price LiveData reloads all three prices together,
                // since the slider takes them in one call.
                if ((dirtyFlags & 0x3dL) != 0) {

                        if (viewModelPriceFilterModel != null) {
                            // read viewModel.priceFilterModel.selectedMaxFlightPrice
                            viewModelPriceFilterModelSelectedMaxFlightPrice = viewModelPriceFilterModel.getSelectedMaxFlightPrice();
                            // read viewModel.priceFilterModel.maxFlightPrice
                            viewModelPriceFilterModelMaxFlightPrice = viewModelPriceFilterModel.getMaxFlightPrice();
                            // read viewModel.priceFilterModel.minFlightPrice
                            viewModelPriceFilterModelMinFlightPrice = viewModelPriceFilterModel.getMinFlightPrice();
                        }
                        // Registrations are renewed on each pass, even when the nested model is
                        // null. Passing null clears the observer in that slot, so a replaced price
                        // model stops feeding this binding.
                        updateLiveDataRegistration(0, viewModelPriceFilterModelSelectedMaxFlightPrice);
                        updateLiveDataRegistration(3, viewModelPriceFilterModelMaxFlightPrice);
                        updateLiveDataRegistration(4, viewModelPriceFilterModelMinFlightPrice);


                        if (viewModelPriceFilterModelSelectedMaxFlightPrice != null) {
                            // read viewModel.priceFilterModel.selectedMaxFlightPrice.getValue()
                            viewModelPriceFilterModelSelectedMaxFlightPriceGetValue = viewModelPriceFilterModelSelectedMaxFlightPrice.getValue();
                        }
                        if (viewModelPriceFilterModelMaxFlightPrice != null) {
                            // read viewModel.priceFilterModel.maxFlightPrice.getValue()
                            viewModelPriceFilterModelMaxFlightPriceGetValue = viewModelPriceFilterModelMaxFlightPrice.getValue();
                        }
                        if (viewModelPriceFilterModelMinFlightPrice != null) {
                            // read viewModel.priceFilterModel.minFlightPrice.getValue()
                            viewModelPriceFilterModelMinFlightPriceGetValue = viewModelPriceFilterModelMinFlightPrice.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.priceFilterModel.selectedMaxFlightPrice.getValue())
                        viewModelPriceFilterModelSelectedMaxFlightPriceGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPriceFilterModelSelectedMaxFlightPriceGetValue);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.priceFilterModel.maxFlightPrice.getValue())
                        viewModelPriceFilterModelMaxFlightPriceGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPriceFilterModelMaxFlightPriceGetValue);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.priceFilterModel.minFlightPrice.getValue())
                        viewModelPriceFilterModelMinFlightPriceGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPriceFilterModelMinFlightPriceGetValue);
                }
                // The listener comes from a plain getter, not LiveData, so only a new model (0x4)
                // or a full refresh (0x20) rereads it.
                if ((dirtyFlags & 0x24L) != 0) {


                    if (viewModelPriceFilterModel != null) {

                        // read viewModel.priceFilterModel.onPriceFilterChangeListener
                        priceFilterModelOnPriceFilterChangeListener = viewModelPriceFilterModel.getOnPriceFilterChangeListener();
                    }
                }
                // The title depends on the model bits and its own LiveData bit 0x2. A title change
                // alone sets 0x2: 0x2 & 0x26 is non-zero but 0x2 & 0x3d is zero, so the slider is
                // left untouched.
                if ((dirtyFlags & 0x26L) != 0) {



                        if (viewModelPriceFilterModel != null) {
                            // read viewModel.priceFilterModel.priceFilterLayoutTitle
                            viewModelPriceFilterModelPriceFilterLayoutTitle = viewModelPriceFilterModel.getPriceFilterLayoutTitle();
                        }
                        updateLiveDataRegistration(1, viewModelPriceFilterModelPriceFilterLayoutTitle);


                        if (viewModelPriceFilterModelPriceFilterLayoutTitle != null) {
                            // read viewModel.priceFilterModel.priceFilterLayoutTitle.getValue()
                            priceFilterModelPriceFilterLayoutTitleGetValue = viewModelPriceFilterModelPriceFilterLayoutTitle.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached once per full refresh; the callback looks up the model only when clicked.
            this.mboundView3.setOnClickListener(mCallback53);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.priceFilterSlider.setListener(priceFilterModelOnPriceFilterChangeListener);
        }
        if ((dirtyFlags & 0x3dL) != 0) {

            // Arguments are the minimum, the maximum, a literal 0 and the selected maximum, all as
            // unboxed ints.
            com.pelratra.android.common.uicomponents.slider.HorizontalSlider.setSliderValues(this.priceFilterSlider, viewModelPriceFilterModelMinFlightPriceGetValueUnboxed, viewModelPriceFilterModelMaxFlightPriceGetValueUnboxed, 0, viewModelPriceFilterModelSelectedMaxFlightPriceGetValueUnboxed);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceFilterTitle, priceFilterModelPriceFilterLayoutTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.priceFilterModel != null
        boolean viewModelPriceFilterModelJavaLangObjectNull = false;
        // viewModel.priceFilterModel
        com.pelratra.android.explore.datefilter.PriceFilterViewModel viewModelPriceFilterModel = null;
        // viewModel
        com.pelratra.android.explore.datefilter.ExploreFiltersViewModel viewModel = mViewModel;



        // Both the model and its price filter model are looked up at click time. The click is
        // dropped if either is null, and sourceId is not checked because only callback id 1
        // exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelPriceFilterModel = viewModel.getPriceFilterModel();

            viewModelPriceFilterModelJavaLangObjectNull = (viewModelPriceFilterModel) != (null);
            if (viewModelPriceFilterModelJavaLangObjectNull) {




                viewModelPriceFilterModel.onDoneButtonClicked();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.priceFilterModel.selectedMaxFlightPrice
        flag 1 (0x2L): viewModel.priceFilterModel.priceFilterLayoutTitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.priceFilterModel.maxFlightPrice
        flag 4 (0x10L): viewModel.priceFilterModel.minFlightPrice
        flag 5 (0x20L): null
    flag mapping end*/
}
