/*
 * Binds an ArbaggageViewModel to a bottom sheet of eight text views, two buttons and a root
 * layout. Six LiveData values supply five texts and the visibility of the height, length and width
 * views and their labels. Each change is recorded as a bit in mDirtyFlags: LiveData callbacks
 * arrive through onFieldChange, a new view model through setViewModel, and a full refresh through
 * invalidateAll, and each of these asks for a rebind. executeBindings takes and clears the bits
 * under the instance lock, re-reads only the LiveData the bits select, re-registers observation of
 * them, and writes the values into the matching views.
 */
package com.pelratra.android.arbaggage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.kayak.arbaggage.ArbaggageViewModel;
import com.pelratra.android.arbaggage.BR;

public class ArbaggageBottomsheetBindingImpl extends ArbaggageBottomsheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so there are no included layouts, and every one of the 11 slots is found
        // by its binding tag rather than by a plain view id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Listener stubs are created on the first bind that has a non-null view model and then reused;
     * each bind points them at the current view model through setValue.
     */
    private ArbaggageRescanClickListener mViewModelClickRescanButtonAndroidViewViewOnClickListener;
    private ArbaggageBaggageInfoClickListener mViewModelClickBaggageInfoButtonAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree and fills an 11-slot array; the slot order passed to the
     * super constructor below decides which view lands in which public field.
     */
    public ArbaggageBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ArbaggageBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData observation slots, matching the localFieldId values 0 to
        // 5 handled in onFieldChange and the indices given to updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            );
        // The tags only served to locate the views for mapBindings, so they are cleared once the
        // views are held in fields.
        this.arbaggageBottomsheet.setTag(null);
        this.arbaggageBottomsheetHeight.setTag(null);
        this.arbaggageBottomsheetHeightLabel.setTag(null);
        this.arbaggageBottomsheetLength.setTag(null);
        this.arbaggageBottomsheetLengthLabel.setTag(null);
        this.arbaggageBottomsheetSubtitle.setTag(null);
        this.arbaggageBottomsheetTitle.setTag(null);
        this.arbaggageBottomsheetWidth.setTag(null);
        this.arbaggageBottomsheetWidthLabel.setTag(null);
        this.arbaggageInfoButton.setTag(null);
        this.arbaggageRescanButton.setTag(null);
        // root tag
        setRootTag(root);
        // Requests the first full bind; until a view model is set that pass writes null texts and
        // null click listeners.
        invalidateAll();
    }

    /**
     * Bit meanings are in the flag mapping at the end of the class; reads and writes are guarded
     * by this. The -1 start value is replaced by 0x80 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is part of every mask tested in executeBindings, so this alone makes
                // all blocks run; it overwrites rather than ORs because nothing can be left out
                // anyway.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pending bind; only executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing, while a
        // non-ArbaggageViewModel value for that id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ArbaggageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ArbaggageViewModel ViewModel) {
        // Bit 0x40 is in every mask, so a new view model causes all six LiveData to be re-read and
        // re-registered and both button listeners to be rebound.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateLiveDataRegistration in executeBindings;
        // an unknown slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelResultSubTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelResultLength((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelResultWidth((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelResultTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowResultDimensions((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelResultHeight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all marks the slot dirty and returns true; any other field id
     * returns false and leaves mDirtyFlags untouched. The five methods below follow the same rule
     * for their own bit.
     */
    private boolean onChangeViewModelResultSubTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResultSubTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultLength(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResultLength, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultWidth(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResultWidth, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResultTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds only the visibility block guarded by 0xd0, not any text.
     */
    private boolean onChangeViewModelShowResultDimensions(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowResultDimensions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultHeight(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelResultHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing in one locked step means a change that arrives while views are
        // being written sets its bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, so with no view model, or with a LiveData that is null, the views
        // receive null text and null listeners.
        java.lang.String viewModelResultHeightGet = null;
        android.view.View.OnClickListener viewModelClickRescanButtonAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelClickBaggageInfoButtonAndroidViewViewOnClickListener = null;
        java.lang.String viewModelResultSubTitleGet = null;
        java.lang.String viewModelResultLengthGet = null;
        java.lang.String viewModelResultWidthGet = null;
        java.lang.String viewModelResultTitleGet = null;
        java.lang.Boolean viewModelShowResultDimensionsGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResultSubTitle = null;
        com.android.kayak.arbaggage.ArbaggageViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResultHeight = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResultLength = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResultWidth = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelResultTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowResultDimensions = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc0 is the view-model bit plus the full-refresh bit; LiveData changes alone never
            // touch the listeners.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // reuse the cached rescan listener stub, bound to the current view model
                        if (mViewModelClickRescanButtonAndroidViewViewOnClickListener == null) {
                            mViewModelClickRescanButtonAndroidViewViewOnClickListener = new ArbaggageRescanClickListener();
                        }
                        viewModelClickRescanButtonAndroidViewViewOnClickListener = mViewModelClickRescanButtonAndroidViewViewOnClickListener.setValue(viewModel);
                        // reuse the cached baggage info listener stub, bound to the current view model
                        if (mViewModelClickBaggageInfoButtonAndroidViewViewOnClickListener == null) {
                            mViewModelClickBaggageInfoButtonAndroidViewViewOnClickListener = new ArbaggageBaggageInfoClickListener();
                        }
                        viewModelClickBaggageInfoButtonAndroidViewViewOnClickListener = mViewModelClickBaggageInfoButtonAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            // Example: a subtitle change sets only 0x1. Then 0x1 & 0xc1 is nonzero, while 0x1 &
            // 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0 are all zero, so only the subtitle is re-read and
            // re-set.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel::resultSubTitle
                        viewModelResultSubTitle = viewModel.getSubtitleText();
                    }
                    // Re-points slot 0 at the LiveData just read, or at null when there is none,
                    // so that later changes arrive through onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelResultSubTitle);


                    if (viewModelResultSubTitle != null) {
                        // read ViewModel::resultSubTitle.getValue()
                        viewModelResultSubTitleGet = viewModelResultSubTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel::resultLength
                        viewModelResultLength = viewModel.getLengthText();
                    }
                    updateLiveDataRegistration(1, viewModelResultLength);


                    if (viewModelResultLength != null) {
                        // read ViewModel::resultLength.getValue()
                        viewModelResultLengthGet = viewModelResultLength.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel::resultWidth
                        viewModelResultWidth = viewModel.getWidthText();
                    }
                    updateLiveDataRegistration(2, viewModelResultWidth);


                    if (viewModelResultWidth != null) {
                        // read ViewModel::resultWidth.getValue()
                        viewModelResultWidthGet = viewModelResultWidth.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel::resultTitle
                        viewModelResultTitle = viewModel.getTitleText();
                    }
                    updateLiveDataRegistration(3, viewModelResultTitle);


                    if (viewModelResultTitle != null) {
                        // read ViewModel::resultTitle.getValue()
                        viewModelResultTitleGet = viewModelResultTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel::showResultDimensions
                        viewModelShowResultDimensions = viewModel.getDimensionsMeasured();
                    }
                    updateLiveDataRegistration(4, viewModelShowResultDimensions);


                    if (viewModelShowResultDimensions != null) {
                        // read ViewModel::showResultDimensions.getValue()
                        viewModelShowResultDimensionsGet = viewModelShowResultDimensions.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel::resultHeight
                        viewModelResultHeight = viewModel.getHeightText();
                    }
                    updateLiveDataRegistration(5, viewModelResultHeight);


                    if (viewModelResultHeight != null) {
                        // read ViewModel::resultHeight.getValue()
                        viewModelResultHeightGet = viewModelResultHeight.getValue();
                    }
            }
        }
        // Each view is written under the same mask used to read its value, so a view is only
        // touched when its value was re-read in this pass.
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.arbaggageBottomsheetHeight, viewModelResultHeightGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The same Boolean, null included, is passed unchanged for all six views.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arbaggageBottomsheetHeight, viewModelShowResultDimensionsGet);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arbaggageBottomsheetHeightLabel, viewModelShowResultDimensionsGet);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arbaggageBottomsheetLength, viewModelShowResultDimensionsGet);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arbaggageBottomsheetLengthLabel, viewModelShowResultDimensionsGet);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arbaggageBottomsheetWidth, viewModelShowResultDimensionsGet);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.arbaggageBottomsheetWidthLabel, viewModelShowResultDimensionsGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.arbaggageBottomsheetLength, viewModelResultLengthGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.arbaggageBottomsheetSubtitle, viewModelResultSubTitleGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.arbaggageBottomsheetTitle, viewModelResultTitleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.arbaggageBottomsheetWidth, viewModelResultWidthGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // With no view model both listeners are null; otherwise they are the cached stubs now
            // holding the current view model.
            this.arbaggageInfoButton.setOnClickListener(viewModelClickBaggageInfoButtonAndroidViewViewOnClickListener);
            this.arbaggageRescanButton.setOnClickListener(viewModelClickRescanButtonAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ArbaggageRescanClickListener implements android.view.View.OnClickListener{
        private com.android.kayak.arbaggage.ArbaggageViewModel value;
        /**
         * Stores the view model even when it is null, but returns null in that case so the
         * caller's listener local stays null.
         */
        public ArbaggageRescanClickListener setValue(com.android.kayak.arbaggage.ArbaggageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's onDismissClicked; it is only attached
            // after setValue received a non-null view model.
            this.value.onDismissClicked(arg0); 
        }
    }
    public static class ArbaggageBaggageInfoClickListener implements android.view.View.OnClickListener{
        private com.android.kayak.arbaggage.ArbaggageViewModel value;
        public ArbaggageBaggageInfoClickListener setValue(com.android.kayak.arbaggage.ArbaggageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's onViewResultClicked.
            this.value.onViewResultClicked(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.resultSubTitle
        flag 1 (0x2L): ViewModel.resultLength
        flag 2 (0x4L): ViewModel.resultWidth
        flag 3 (0x8L): ViewModel.resultTitle
        flag 4 (0x10L): ViewModel.showResultDimensions
        flag 5 (0x20L): ViewModel.resultHeight
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
