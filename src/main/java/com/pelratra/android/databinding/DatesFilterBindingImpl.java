/*
 * Binds a dates filter layout to an ExploreFiltersViewModel. It reads the nested dates filter
 * model's LiveData values into texts, visibilities, a background and a horizontal month slider,
 * and sends three click targets back to that model. The view model and each observed LiveData get
 * a numbered slot and a matching dirty bit. Change callbacks set that bit, and executeBindings
 * then re-reads and re-applies only the views whose masks include it. Bit 0x800 is set by
 * invalidateAll and is part of every mask, so a full invalidation rebinds every view and also
 * attaches the click listeners.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.uicomponents.slider.HorizontalSlider;
import com.pelratra.android.explore.datefilter.ExploreDatesFilterViewModel;
import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel;

/**
 * Implements ViewClickCallback so that the three ViewClickListener instances built in the
 * constructor can report clicks by number to _internalCallbackOnClick.
 */
public class DatesFilterBindingImpl extends ExploreHorizontalDatesFilterBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the two views that have ids but no bound expressions, placed at binding slots 9 and
     * 10. mapBindings can then put them in the bindings array alongside the bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 through 0x400 belong to local field slots 0 through 10, with 0x100 being the view
     * model itself. Bit 0x800 requests a full rebind. The value starts at -1, with every bit set,
     * until the constructor's invalidateAll narrows it to 0x800. Apart from this initializer, it
     * is read and written only under the instance lock.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvChooseMonths, 9);
        sViewsWithIds.put(R.id.datesLayoutDivider, 10);
    }

    // views
    private final android.widget.TextView mboundView5;
    /**
     * Bound views that have no superclass field are kept here. Index 5 receives the anytime
     * visibility, and index 8 is the target for click id 3.
     */
    private final android.widget.TextView mboundView8;

    // listeners
    private final android.view.View.OnClickListener mCallback245;
    /**
     * The numbers in these field names do not match the click ids: mCallback244 uses id 1,
     * mCallback245 uses id 2, and mCallback246 uses id 3.
     */
    private final android.view.View.OnClickListener mCallback246;
    private final android.view.View.OnClickListener mCallback244;

    public DatesFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the number of slots in the bindings array, indices 0 to 10, and it includes the
        // two id-only views at 9 and 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DatesFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second 11 is the local field count, one slot for each case that onFieldChange
        // handles. The casts fix which array index feeds each superclass field; for example, index
        // 7 becomes monthsFilterSlider and index 1 becomes useExactDatesLayout.
        super(bindingComponent, root, 11
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (com.pelratra.android.common.uicomponents.slider.HorizontalSlider) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // mapBindings has already found each bound view by its tag, so the tag is cleared here and
        // left free for other uses.
        this.close.setTag(null);
        this.datesFilterView.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.monthsFilterSlider.setTag(null);
        this.tvEndMonth.setTag(null);
        this.tvStartMonth.setTag(null);
        this.useExactDates.setTag(null);
        this.useExactDatesLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback245 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        mCallback246 = new com.pelratra.android.callbacks.ViewClickListener(this, 3);
        mCallback244 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Runs last so that the pending bind sees every view and listener field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops any per-field bits. This loses nothing,
                // because 0x800 alone satisfies every mask in executeBindings.
                mDirtyFlags = 0x800L;
        }
        // Schedules executeBindings rather than running it on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 86 is the variable id for viewModel. Any other id returns false, which tells the caller
        // that the variable does not belong to this layout.
        if (86 == variableId) {
            setViewModel((ExploreFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ExploreFiltersViewModel ViewModel) {
        // Moves the observer at slot 8 to the new view model, or drops it when the argument is
        // null. Notifications from the new model arrive through onFieldChange case 8.
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every expression mask, so a new view model makes the next bind re-read
            // the whole dates filter model and re-point every LiveData slot.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration, and each case casts the object back to the type observed in
        // that slot. Unknown slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDatesFilterModelSelectedEndMonthText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDatesFilterModelUnSelectExactDatesViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelDatesFilterModelUseExactDatesTextViewText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDatesFilterModelUseExactDatesLayoutBackground((androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 4 :
                return onChangeViewModelDatesFilterModelAnytimeTextVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelDatesFilterModelDatesSliderMaxValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelDatesFilterModelDatesSliderMinValue((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelDatesFilterModelSelectedEndMonth((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModel((ExploreFiltersViewModel) object, fieldId);
            case 9 :
                return onChangeViewModelDatesFilterModelSelectedStartMonth((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelDatesFilterModelSelectedStartMonthText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every slot handler below follows this pattern. Field id 0 sets the slot's bit and returns
     * true, so the caller requests a rebind; any other field id returns false and is ignored. This
     * one handles slot 0, the end month text, as bit 0x1.
     */
    private boolean onChangeViewModelDatesFilterModelSelectedEndMonthText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDatesFilterModelSelectedEndMonthText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatesFilterModelUnSelectExactDatesViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesFilterModelUnSelectExactDatesViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatesFilterModelUseExactDatesTextViewText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDatesFilterModelUseExactDatesTextViewText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatesFilterModelUseExactDatesLayoutBackground(androidx.lifecycle.MutableLiveData<android.graphics.drawable.Drawable> ViewModelDatesFilterModelUseExactDatesLayoutBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatesFilterModelAnytimeTextVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesFilterModelAnytimeTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatesFilterModelDatesSliderMaxValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesFilterModelDatesSliderMaxValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatesFilterModelDatesSliderMinValue(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesFilterModelDatesSliderMinValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatesFilterModelSelectedEndMonth(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesFilterModelSelectedEndMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is the view model object itself. It shares bit 0x100 with setViewModel, so a
     * notification from the model has the same effect as setting it again.
     */
    private boolean onChangeViewModel(ExploreFiltersViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatesFilterModelSelectedStartMonth(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesFilterModelSelectedStartMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDatesFilterModelSelectedStartMonthText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDatesFilterModelSelectedStartMonthText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives while
        // the views are being updated sets a fresh bit and leads to another pass, instead of being
        // wiped out by a later clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelDatesFilterModelSelectedEndMonthText = null;
        int ViewModelDatesFilterModelUnSelectExactDatesViewVisibility = 0;
        java.lang.String ViewModelDatesFilterModelUseExactDatesTextViewText = null;
        android.graphics.drawable.Drawable ViewModelDatesFilterModelUseExactDatesLayoutBackground = null;
        HorizontalSlider.ProgressListener ViewModelDatesFilterModelOnMonthsFilterChangeListener = null;
        java.lang.Integer ViewModelDatesFilterModelAnytimeTextVisibility = null;
        ExploreFiltersViewModel androidXDatabindingViewDataBindingSafeUnboxViewModel = null;
        ExploreDatesFilterViewModel androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel = null;
        java.lang.Integer ViewModelDatesFilterModelDatesSliderMaxValue = null;
        java.lang.Integer ViewModelDatesFilterModelDatesSliderMinValue = null;
        java.lang.Integer ViewModelDatesFilterModelSelectedEndMonth = null;
        java.lang.Integer ViewModelDatesFilterModelSelectedStartMonth = null;
        java.lang.String ViewModelDatesFilterModelSelectedStartMonthText = null;

        // mViewModel is read once, so a concurrent setViewModel cannot mix two models within one
        // pass.
        androidXDatabindingViewDataBindingSafeUnboxViewModel = mViewModel;

        // 0xfff covers all twelve bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {
            // With no view model, the dates model stays null. Every LiveData below is then null,
            // its registration is dropped, and its value falls back to null or 0.
            if (androidXDatabindingViewDataBindingSafeUnboxViewModel != null) {
                // read viewModel.datesFilterModel
                androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel = androidXDatabindingViewDataBindingSafeUnboxViewModel.getDatesFilterModel();
            }

            // 0x901 is 0x800 (full rebind) plus 0x100 (new view model) plus 0x1 (end month text
            // changed). Any of the three re-reads this value.
            if ((dirtyFlags & 0x901L) != 0) {
                LiveData selectedEndMonthTextData = null;
                if (androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel != null) {
                    // read viewModel.datesFilterModel.selectedEndMonthText
                    selectedEndMonthTextData = androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel.getSelectedEndMonthText();
                }
                // Re-points slot 0 at the current LiveData, or removes it when the value is null,
                // before the value is read. Later posts to this LiveData then return through
                // onFieldChange case 0 as bit 0x1.
                updateLiveDataRegistration(0, selectedEndMonthTextData);
                if (selectedEndMonthTextData != null) {
                    ViewModelDatesFilterModelSelectedEndMonthText = (java.lang.String) selectedEndMonthTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x902L) != 0) {
                LiveData unSelectExactDatesViewVisibilityData = null;
                if (androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel != null) {
                    // read viewModel.datesFilterModel.unSelectExactDatesViewVisibility
                    unSelectExactDatesViewVisibilityData = androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel.getUnSelectExactDatesViewVisibility();
                }
                updateLiveDataRegistration(1, unSelectExactDatesViewVisibilityData);
                // safeUnbox turns a null Integer into 0, which equals View.VISIBLE. A missing
                // value therefore shows the close view.
                ViewModelDatesFilterModelUnSelectExactDatesViewVisibility = androidx.databinding.ViewDataBinding.safeUnbox(unSelectExactDatesViewVisibilityData != null ? (java.lang.Integer) unSelectExactDatesViewVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0x904L) != 0) {
                LiveData useExactDatesTextViewTextData = null;
                if (androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel != null) {
                    // read viewModel.datesFilterModel.useExactDatesTextViewText
                    useExactDatesTextViewTextData = androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel.getUseExactDatesTextViewText();
                }
                updateLiveDataRegistration(2, useExactDatesTextViewTextData);
                if (useExactDatesTextViewTextData != null) {
                    ViewModelDatesFilterModelUseExactDatesTextViewText = (java.lang.String) useExactDatesTextViewTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x908L) != 0) {
                LiveData useExactDatesLayoutBackgroundData = null;
                if (androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel != null) {
                    // read viewModel.datesFilterModel.useExactDatesLayoutBackground
                    useExactDatesLayoutBackgroundData = androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel.getUseExactDatesLayoutBackground();
                }
                updateLiveDataRegistration(3, useExactDatesLayoutBackgroundData);
                if (useExactDatesLayoutBackgroundData != null) {
                    ViewModelDatesFilterModelUseExactDatesLayoutBackground = (android.graphics.drawable.Drawable) useExactDatesLayoutBackgroundData.getValue();
                }
            }
            if ((dirtyFlags & 0x910L) != 0) {
                LiveData anytimeTextVisibilityData = null;
                if (androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel != null) {
                    // read viewModel.datesFilterModel.anytimeTextVisibility
                    anytimeTextVisibilityData = androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel.getAnytimeTextVisibility();
                }
                updateLiveDataRegistration(4, anytimeTextVisibilityData);
                if (anytimeTextVisibilityData != null) {
                    ViewModelDatesFilterModelAnytimeTextVisibility = (java.lang.Integer) anytimeTextVisibilityData.getValue();
                }
            }
            // 0xbe0 is 0x800, 0x200, 0x100, 0x80, 0x40 and 0x20 combined. All four slider values
            // are read together because setSliderValues takes them in one call. A change to the
            // start month alone, bit 0x200, still re-reads and re-applies all four.
            if ((dirtyFlags & 0xbe0L) != 0) {
                LiveData datesSliderMaxValueData = null;
                LiveData datesSliderMinValueData = null;
                LiveData selectedEndMonthData = null;
                LiveData selectedStartMonthData = null;
                if (androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel != null) {
                    // read the slider bounds and the selected month range
                    datesSliderMaxValueData = androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel.getDatesSliderMaxValue();
                    datesSliderMinValueData = androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel.getDatesSliderMinValue();
                    selectedEndMonthData = androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel.getSelectedEndMonth();
                    selectedStartMonthData = androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel.getSelectedStartMonth();
                }
                updateLiveDataRegistration(5, datesSliderMaxValueData);
                updateLiveDataRegistration(6, datesSliderMinValueData);
                updateLiveDataRegistration(7, selectedEndMonthData);
                // The start month uses slot 9, bit 0x200, because slot 8 already belongs to the
                // view model.
                updateLiveDataRegistration(9, selectedStartMonthData);
                ViewModelDatesFilterModelDatesSliderMaxValue = datesSliderMaxValueData != null ? (java.lang.Integer) datesSliderMaxValueData.getValue() : null;
                ViewModelDatesFilterModelDatesSliderMinValue = datesSliderMinValueData != null ? (java.lang.Integer) datesSliderMinValueData.getValue() : null;
                ViewModelDatesFilterModelSelectedEndMonth = selectedEndMonthData != null ? (java.lang.Integer) selectedEndMonthData.getValue() : null;
                ViewModelDatesFilterModelSelectedStartMonth = selectedStartMonthData != null ? (java.lang.Integer) selectedStartMonthData.getValue() : null;
            }
            // The listener is a plain getter and not LiveData, so it gets no slot and is re-read
            // only on a full rebind or a new view model. A null dates model leaves it null, and
            // the setListener call below then passes null to the slider.
            if ((dirtyFlags & 0x900L) != 0 && androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel != null) {
                // read viewModel.datesFilterModel.onMonthsFilterChangeListener
                ViewModelDatesFilterModelOnMonthsFilterChangeListener = androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel.getOnMonthsFilterChangeListener();
            }
            // 0xd00 is 0x800, 0x400 and 0x100 combined, for the start month text.
            if ((dirtyFlags & 0xd00L) != 0) {
                LiveData selectedStartMonthTextData = null;
                if (androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel != null) {
                    // read viewModel.datesFilterModel.selectedStartMonthText
                    selectedStartMonthTextData = androidXDatabindingViewDataBindingSafeUnboxViewModelDatesFilterModel.getSelectedStartMonthText();
                }
                updateLiveDataRegistration(10, selectedStartMonthTextData);
                if (selectedStartMonthTextData != null) {
                    ViewModelDatesFilterModelSelectedStartMonthText = (java.lang.String) selectedStartMonthTextData.getValue();
                }
            }
        }

        // Only invalidateAll sets 0x800, so the click listeners are attached at construction and
        // on later full invalidations, not on data changes. They look up the view model when
        // clicked, so they do not need re-attaching when it changes.
        if ((dirtyFlags & 0x800) != 0) {
            this.close.setOnClickListener(mCallback245);
            this.mboundView8.setOnClickListener(mCallback246);
            this.useExactDatesLayout.setOnClickListener(mCallback244);
        }
        if ((dirtyFlags & 0x902) != 0) {
            // Uses the int already unboxed above, where null became 0.
            this.close.setVisibility(ViewModelDatesFilterModelUnSelectExactDatesViewVisibility);
        }
        if ((dirtyFlags & 0x910) != 0) {
            // A null anytime visibility unboxes to 0, View.VISIBLE.
            this.mboundView5.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(ViewModelDatesFilterModelAnytimeTextVisibility));
        }
        if ((dirtyFlags & 0x900) != 0) {
            this.monthsFilterSlider.setListener(ViewModelDatesFilterModelOnMonthsFilterChangeListener);
        }
        if ((dirtyFlags & 0xbe0) != 0) {
            // The arguments are, in order, minimum, maximum, selected start and selected end. Each
            // null unboxes to 0, so with no dates model the slider receives (0, 0, 0, 0).
            com.pelratra.android.common.uicomponents.slider.HorizontalSlider.setSliderValues(this.monthsFilterSlider, androidx.databinding.ViewDataBinding.safeUnbox(ViewModelDatesFilterModelDatesSliderMinValue), androidx.databinding.ViewDataBinding.safeUnbox(ViewModelDatesFilterModelDatesSliderMaxValue), androidx.databinding.ViewDataBinding.safeUnbox(ViewModelDatesFilterModelSelectedStartMonth), androidx.databinding.ViewDataBinding.safeUnbox(ViewModelDatesFilterModelSelectedEndMonth));
        }
        if ((dirtyFlags & 0x901) != 0) {
            // Receives null when the dates model or its LiveData is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndMonth, ViewModelDatesFilterModelSelectedEndMonthText);
        }
        if ((dirtyFlags & 0xd00) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartMonth, ViewModelDatesFilterModelSelectedStartMonthText);
        }
        if ((dirtyFlags & 0x904) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.useExactDates, ViewModelDatesFilterModelUseExactDatesTextViewText);
        }
        if ((dirtyFlags & 0x908) != 0) {
            // The drawable is null when its LiveData is missing or holds no value.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.useExactDatesLayout, ViewModelDatesFilterModelUseExactDatesLayoutBackground);
        }
    }

    /**
     * Sends a click to the dates model by source id: 1 (useExactDatesLayout) calls
     * onExactDatesLayoutClicked, 2 (close) calls onUnSelectExactDatesViewClicked, and 3
     * (mboundView8) calls onDoneButtonClicked. mViewModel is read at click time, so clicks reach
     * the current model. A null view model or dates model, or an unknown id, makes the click do
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        ExploreFiltersViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.datesFilterModel
        ExploreDatesFilterViewModel viewModelDatesFilterModel = null;
        // viewModel.datesFilterModel != null
        boolean viewModelDatesFilterModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelDatesFilterModel = viewModel.getDatesFilterModel();
                    // viewModel.datesFilterModel != null
                    viewModelDatesFilterModelJavaLangObjectNull = (viewModelDatesFilterModel) != (null);
                    if (viewModelDatesFilterModelJavaLangObjectNull) {
                        viewModelDatesFilterModel.onExactDatesLayoutClicked();
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelDatesFilterModel = viewModel.getDatesFilterModel();
                    // viewModel.datesFilterModel != null
                    viewModelDatesFilterModelJavaLangObjectNull = (viewModelDatesFilterModel) != (null);
                    if (viewModelDatesFilterModelJavaLangObjectNull) {
                        viewModelDatesFilterModel.onUnSelectExactDatesViewClicked();
                    }
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelDatesFilterModel = viewModel.getDatesFilterModel();
                    // viewModel.datesFilterModel != null
                    viewModelDatesFilterModelJavaLangObjectNull = (viewModelDatesFilterModel) != (null);
                    if (viewModelDatesFilterModelJavaLangObjectNull) {
                        viewModelDatesFilterModel.onDoneButtonClicked();
                    }
                }
                break;
            }
        }
    }
}
