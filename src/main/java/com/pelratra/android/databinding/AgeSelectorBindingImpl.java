/*
 * Binds a driver-age bottom sheet layout to a CarDriverAgeViewModel. Five LiveData values on the
 * view model drive the checked state of two radio buttons, the custom age text, and whether the
 * age field and the error text are visible. Three labels are read once through plain getters. Each
 * change sets a bit in mDirtyFlags, whether it comes from setViewModel, invalidateAll or the
 * LiveData callbacks routed through onFieldChange. executeBindings consumes those bits and
 * refreshes only the views tied to them. Typed text flows back into CustomAgeText through an
 * inverse-binding listener, and four click listeners reach the view model through
 * _internalCallbackOnClick; while no view model is set, clicks and typing change nothing.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.frontdoor.cartype.CarDriverAgeViewModel;

/**
 * Implements ViewClickCallback so that every ViewClickListener created in the constructor reports
 * back here with its own numeric source id.
 */
public class AgeSelectorBindingImpl extends DriverAgeBottomSheetBinding implements ViewClickListener.ViewClickCallback {

    /**
     * There are no included sub-layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots in the bindings array, for views that carry an id but no
     * binding expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The title goes to slot 7, the divider to slot 8 and customAge to slot 9; the constructor
        // reads those slots and passes them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.divider, 8);
        sViewsWithIds.put(com.pelratra.android.checkfelix.R.id.customAge, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * A clickable text view that gets mCallback84 (source id 1), so a tap ends in
     * onCancelButtonClick.
     */
    @NonNull
    private final TextView mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback87;
    /**
     * Source id 3, attached to customAgeButton; it leads to onCustomAgeClick.
     */
    @Nullable
    private final View.OnClickListener mCallback86;
    /**
     * Source id 1, attached to mboundView1; it leads to onCancelButtonClick.
     */
    @Nullable
    private final View.OnClickListener mCallback84;
    /**
     * Source id 2, attached to ageRange; it leads to onAgeRangeClick. mCallback87 has source id 4,
     * sits on applyButton and leads to onDoneButtonClick.
     */
    @Nullable
    private final View.OnClickListener mCallback85;
    // Inverse Binding Event Handlers
    private InverseBindingListener driverAgeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs whenever the text in driverAge changes; the text watcher is installed in
        // executeBindings. It copies the current text into CustomAgeText.
        @Override
        public void onChange() {
            // Inverse of viewModel.CustomAgeText.get()
                //         is viewModel.CustomAgeText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(driverAge);
            // localize variables for thread safety
            // viewModel
            CarDriverAgeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.CustomAgeText
            MutableLiveData<java.lang.String> viewModelCustomAgeText = null;



            // The view model is read once into a local, so a concurrent setViewModel cannot swap
            // it between the check and the use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // If the view model hands back no LiveData, the typed text is dropped rather than
                // stored anywhere.
                viewModelCustomAgeText = viewModel.getCustomAgeText();

                viewModelJavaLangObjectNull = (viewModelCustomAgeText) != (null);
                if (viewModelJavaLangObjectNull) {




                    // setValue changes the value synchronously. The LiveData callback then marks
                    // bit 0x1, and the next bind writes the text back into driverAge.
                    viewModelCustomAgeText.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the root and fills a 10-slot array. The slots come from the layout tags
     * and from sViewsWithIds.
     */
    public AgeSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to the superclass is the number of observed local fields, ids 0 through 4.
     * onFieldChange and updateLiveDataRegistration use those same ids.
     */
    private AgeSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (RadioButton) bindings[3]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[9]
            , (RadioButton) bindings[4]
            , (View) bindings[8]
            , (EditText) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            );
        // Clears the layout tags that mapBindings used to locate each view, so the views no longer
        // carry them.
        this.ageRange.setTag(null);
        this.applyButton.setTag(null);
        this.customAgeButton.setTag(null);
        this.driverAge.setTag(null);
        this.error.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view to this binding instance.
        setRootTag(root);
        // listeners
        mCallback87 = new ViewClickListener(this, 4);
        mCallback86 = new ViewClickListener(this, 3);
        mCallback84 = new ViewClickListener(this, 1);
        mCallback85 = new ViewClickListener(this, 2);
        // Schedules the first full bind. Without it, no listener, text or label would be applied.
        invalidateAll();
    }

    /**
     * Assigns the value instead of OR-ing it, and sets only bit 0x40. Every read mask in
     * executeBindings includes 0x40, so one bit forces every value to be re-read and every
     * listener to be reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * This is true while any bit is set. That includes the initial all-ones value of mDirtyFlags
     * before invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 86 is accepted, and it is cast to CarDriverAgeViewModel, so a value of
     * another type throws ClassCastException. Any other id returns false so the caller knows this
     * layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((CarDriverAgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, which every read mask contains. Example: with flags at 0x20, the masks 0x61,
     * 0x62, 0x64, 0x68, 0x60 and 0x70 all match, so all five LiveData registrations move to the
     * new model and the labels are re-read. notifyPropertyChanged lets observers of this binding
     * see the change.
     */
    @Override
    public void setViewModel(@Nullable CarDriverAgeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * localFieldId is the index that was passed to updateLiveDataRegistration, and each index owns
     * one dirty bit. Returning true asks the caller to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCustomAgeText((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCustomAgeChecked((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAgeRangeChecked((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCustomAgeVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole LiveData value changed, so bit 0x1 is set. Any other field id
     * is ignored and returns false, so no rebind follows.
     */
    private boolean onChangeViewModelCustomAgeText(MutableLiveData<java.lang.String> ViewModelCustomAgeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 when CustomAgeChecked changes value.
     */
    private boolean onChangeViewModelCustomAgeChecked(MutableLiveData<java.lang.Boolean> ViewModelCustomAgeChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 when AgeRangeChecked changes value.
     */
    private boolean onChangeViewModelAgeRangeChecked(MutableLiveData<java.lang.Boolean> ViewModelAgeRangeChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8 when ErrorVisible changes value.
     */
    private boolean onChangeViewModelErrorVisible(MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10 when CustomAgeVisible changes value.
     */
    private boolean onChangeViewModelCustomAgeVisible(MutableLiveData<java.lang.Boolean> ViewModelCustomAgeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the flags and clears them under the lock, so a change that arrives during this pass
     * sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or false. With no view model, the views are therefore bound
        // to empty text, unchecked buttons and null visibility values.
        java.lang.String viewModelAgeRangeLabel = null;
        java.lang.Boolean viewModelErrorVisibleGet = null;
        LiveData<java.lang.Boolean> viewModelErrorVisible = null;
        LiveData<java.lang.Boolean> viewModelCustomAgeVisible = null;
        java.lang.String viewModelErrorLabel = null;
        java.lang.Boolean viewModelCustomAgeVisibleGet = null;
        LiveData<java.lang.String> viewModelCustomAgeText = null;
        CarDriverAgeViewModel viewModel = mViewModel;
        java.lang.String viewModelCustomAgeLabel = null;
        java.lang.String viewModelCustomAgeTextGet = null;
        java.lang.Boolean viewModelCustomAgeCheckedGet = null;
        boolean safeUnboxViewModelCustomAgeCheckedGet = false;
        LiveData<java.lang.Boolean> viewModelCustomAgeChecked = null;
        java.lang.Boolean viewModelAgeRangeCheckedGet = null;
        boolean safeUnboxViewModelAgeRangeCheckedGet = false;
        LiveData<java.lang.Boolean> viewModelAgeRangeChecked = null;

        // 0x7f covers all seven bits, so this block is skipped entirely when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is CustomAgeText (0x1), the view model (0x20) or a full invalidate (0x40).
            // Example: flags 0x1 & 0x61 = 0x1, so the text alone is re-read.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.CustomAgeText
                        viewModelCustomAgeText = viewModel.getCustomAgeText();
                    }
                // Called even with null, so that the observer on an earlier LiveData is dropped
                // when the model changes or becomes null.
                updateLiveDataRegistration(0, viewModelCustomAgeText);


                if (viewModelCustomAgeText != null) {
                    // read viewModel.CustomAgeText.get()
                    viewModelCustomAgeTextGet = viewModelCustomAgeText.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.CustomAgeChecked
                        viewModelCustomAgeChecked = viewModel.getCustomAgeChecked();
                    }
                updateLiveDataRegistration(1, viewModelCustomAgeChecked);


                if (viewModelCustomAgeChecked != null) {
                    // read viewModel.CustomAgeChecked.get()
                    viewModelCustomAgeCheckedGet = viewModelCustomAgeChecked.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.CustomAgeChecked.get())
                safeUnboxViewModelCustomAgeCheckedGet = ViewDataBinding.safeUnbox(viewModelCustomAgeCheckedGet);
            }
            // 0x64 is AgeRangeChecked, the view model or a full invalidate.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.AgeRangeChecked
                        viewModelAgeRangeChecked = viewModel.getAgeRangeChecked();
                    }
                updateLiveDataRegistration(2, viewModelAgeRangeChecked);


                if (viewModelAgeRangeChecked != null) {
                    // read viewModel.AgeRangeChecked.get()
                    viewModelAgeRangeCheckedGet = viewModelAgeRangeChecked.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.AgeRangeChecked.get())
                safeUnboxViewModelAgeRangeCheckedGet = ViewDataBinding.safeUnbox(viewModelAgeRangeCheckedGet);
            }
            // 0x68 is ErrorVisible, the view model or a full invalidate.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ErrorVisible
                        viewModelErrorVisible = viewModel.getErrorVisible();
                    }
                updateLiveDataRegistration(3, viewModelErrorVisible);


                if (viewModelErrorVisible != null) {
                    // read viewModel.ErrorVisible.get()
                    viewModelErrorVisibleGet = viewModelErrorVisible.getValue();
                }
            }
            // The labels are plain getters with no observer. A label change on the same model
            // shows only after setViewModel or invalidateAll sets 0x20 or 0x40.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.AgeRangeLabel
                        viewModelAgeRangeLabel = viewModel.getAgeRangeLabel();
                        // read viewModel.ErrorLabel
                        viewModelErrorLabel = viewModel.getErrorLabel();
                        // read viewModel.CustomAgeLabel
                        viewModelCustomAgeLabel = viewModel.getCustomAgeLabel();
                    }
            }
            // 0x70 is CustomAgeVisible, the view model or a full invalidate.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.CustomAgeVisible
                        viewModelCustomAgeVisible = viewModel.getCustomAgeVisible();
                    }
                updateLiveDataRegistration(4, viewModelCustomAgeVisible);


                if (viewModelCustomAgeVisible != null) {
                    // read viewModel.CustomAgeVisible.get()
                    viewModelCustomAgeVisibleGet = viewModelCustomAgeVisible.getValue();
                }
            }
        }
        // From here each view is written only when its mask matches, using the values read above.
        if ((dirtyFlags & 0x64L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.ageRange, safeUnboxViewModelAgeRangeCheckedGet);
        }
        // Listeners and the text watcher depend on nothing in the model; they read mViewModel when
        // they fire. So they are set only on a full invalidate and not on every model change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ageRange.setOnClickListener(mCallback85);
            this.applyButton.setOnClickListener(mCallback87);
            this.customAgeButton.setOnClickListener(mCallback86);
            // Only the after-change slot is filled, with the inverse listener, so every edit is
            // pushed to CustomAgeText.
            TextViewBindingAdapter.setTextWatcher(this.driverAge, null, null, null, driverAgeandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback84);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            TextViewBindingAdapter.setText(this.ageRange, viewModelAgeRangeLabel);
            TextViewBindingAdapter.setText(this.customAgeButton, viewModelCustomAgeLabel);
            TextViewBindingAdapter.setText(this.error, viewModelErrorLabel);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.customAgeButton, safeUnboxViewModelCustomAgeCheckedGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Writes the LiveData text into the field. This also runs after the inverse listener
            // stores typed text, because that store sets bit 0x1.
            TextViewBindingAdapter.setText(this.driverAge, viewModelCustomAgeTextGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A null Boolean is passed as is, and how it maps to visibility is decided by
            // ViewBindings.setViewVisible.
            ViewBindings.setViewVisible(this.driverAge, viewModelCustomAgeVisibleGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            ViewBindings.setViewVisible(this.error, viewModelErrorVisibleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        CarDriverAgeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;



        // The sourceId is the id each ViewClickListener was built with. Every branch does nothing
        // while the view model is null.
        switch(sourceId) {
            // Custom age button.
            case 3: {

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel.onCustomAgeClick();
                }
                break;
            }
            // Apply button.
            case 4: {

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel.onDoneButtonClick();
                }
                break;
            }
            // The clickable text in mboundView1.
            case 1: {

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel.onCancelButtonClick();
                }
                break;
            }
            // Age range button.
            case 2: {

                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel.onAgeRangeClick();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.CustomAgeText
        flag 1 (0x2L): viewModel.CustomAgeChecked
        flag 2 (0x4L): viewModel.AgeRangeChecked
        flag 3 (0x8L): viewModel.ErrorVisible
        flag 4 (0x10L): viewModel.CustomAgeVisible
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
