/*
 * Binds the guide edit screen's views to a GuideEditViewModel: LiveData values flow into the
 * views, and user edits, clicks and the switch toggle flow back to the view model. Each observed
 * value has one bit in mDirtyFlags. onFieldChange sets that bit, and executeBindings later takes
 * and clears the whole set under a lock, then re-reads and re-applies only the values whose mask
 * matches. Three inverse listeners copy checkbox and text edits into MutableLiveData fields, and
 * forwarder objects tagged with small source ids route clicks and the switch toggle into the two
 * _internalCallback methods. The constructor must end with invalidateAll, because only the
 * full-rebind bit attaches those listeners to the views.
 */
package com.pelratra.android.guides.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.BR;

/**
 * Implements both forwarder callback interfaces so that each CheckedChangeForwarder or
 * ClickForwarder built with this object calls back here, passing the integer id it was created
 * with.
 */
public class GuideEditFragmentBindingImpl  extends com.pelratra.android.guides.binding.GuideEditFragmentBinding implements com.pelratra.android.guides.listeners.CheckedChangeForwarder.CheckedChangeCallback, com.pelratra.android.guides.listeners.ClickForwarder.ClickCallback  {

    /**
     * Passed to mapBindings as the include table; it stays null, so no included layouts are
     * expanded while the view tree is mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that carry no binding tag to fixed slots of the bindings
     * array, so mapBindings can place them after the tagged views in slots 0 to 15.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 16 to 21 are filled from these ids. For example, guidesHeaderDivider lands in slot
        // 16, which the private constructor casts to android.view.View. userNameTitle lands in
        // slot 20 and is cast to FitTextView.
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.guidesHeaderDivider, 16);
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.roadTripSwitchContainer, 17);
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.guideNameTitle, 18);
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.guideNameSubTitle, 19);
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.userNameTitle, 20);
        sViewsWithIds.put(com.pelratra.android.guides.GuideResources.GuideIds.userNameSubTitle, 21);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private androidx.databinding.InverseBindingListener GuideTermsCheckboxCheckedChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox state changes. It writes the state into termsOfUseChecked, which
        // then notifies local field 4, sets dirty bit 0x10 and re-applies the value to the
        // checkbox on the next pass. If the view model or its LiveData is null, the edit is
        // dropped and nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.termsOfUseChecked.getValue()
            //         is viewModel.termsOfUseChecked.setValue((boolean) value)
            boolean termsOfUseCheckedValue = GuideTermsCheckbox.isChecked();
            // viewModel
            com.pelratra.android.guides.ui.edit.GuideEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.termsOfUseChecked
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTermsOfUseChecked = null;
            // viewModel.termsOfUseChecked != null
            boolean viewModelTermsOfUseCheckedJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Reads mViewModel once into a local and checks it, so a view model swapped or cleared
            // on another thread cannot cause a null dereference halfway through.
            if (viewModelJavaLangObjectNull) {



                viewModelTermsOfUseChecked = viewModel.getTermsOfUseChecked();

                viewModelTermsOfUseCheckedJavaLangObjectNull = (viewModelTermsOfUseChecked) != (null);
                if (viewModelTermsOfUseCheckedJavaLangObjectNull) {




                    // This call is LiveData's main-thread setter. It is safe here only because the
                    // view fires this listener from its own change callback on the UI thread.
                    viewModelTermsOfUseChecked.setValue(termsOfUseCheckedValue);
                }
            }
        }
    };
    /**
     * Attached to the guide name field through setTextWatcher, and only on a full rebind (bit
     * 0x200000). It fires after each text change in that field.
     */
    private androidx.databinding.InverseBindingListener guideNameTextChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the field text with getTextString and stores it in guideName. Example: typing one
        // letter calls setValue, LiveData reports field 15, bit 0x8000 is set, and the next pass
        // matches mask 0x248000 and writes the text back to the same field.
        @Override
        public void onChange() {
            // Inverse of viewModel.guideName.getValue()
            //         is viewModel.guideName.setValue((java.lang.String) value)
            java.lang.String guideNameValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(guideName);
            // viewModel
            com.pelratra.android.guides.ui.edit.GuideEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.guideName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGuideName = null;
            // viewModel.guideName != null
            boolean viewModelGuideNameJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // The LiveData is fetched on every change instead of being cached, so the value
                // always lands in whichever view model is current at the moment of the edit.
                viewModelGuideName = viewModel.getGuideName();

                viewModelGuideNameJavaLangObjectNull = (viewModelGuideName) != (null);
                if (viewModelGuideNameJavaLangObjectNull) {




                    // A null LiveData from getGuideName leaves the typed text only in the view.
                    // Nothing is stored, and no rebind follows.
                    viewModelGuideName.setValue(guideNameValue);
                }
            }
        }
    };
    /**
     * Same pattern as guideNameTextChanged, but for the user name field: it is attached on a full
     * rebind and writes into the view model's userName LiveData.
     */
    private androidx.databinding.InverseBindingListener userNameTextChanged = new androidx.databinding.InverseBindingListener() {
        // Copies the user name text into userName. That LiveData is local field 8, so its
        // notification sets bit 0x100, and the next pass re-reads it under mask 0x240100 and sets
        // the field text again.
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.getValue()
            //         is viewModel.userName.setValue((java.lang.String) value)
            java.lang.String userNameValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userName);
            // viewModel
            com.pelratra.android.guides.ui.edit.GuideEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // getUserName is called per event, so replacing the view model with setViewModel
                // redirects later edits without re-attaching this watcher.
                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {




                    // Skipped when either the view model or its userName LiveData is null, so in
                    // that state the field keeps whatever the user typed.
                    viewModelUserName.setValue(userNameValue);
                }
            }
        }
    };
    // dirty flags: one bit per observed field, 0x200000 marks a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Forwarder with source id 2. _internalCallbackOnCheckedChanged receives the new switch state
     * through it, and it is attached to roadTripSwitch only on a full rebind.
     */
    private final android.widget.CompoundButton.OnCheckedChangeListener roadTripSwitchCheckedListener;
    /**
     * Click forwarder with source id 5. In _internalCallbackOnClick it leads to fetchGuide.
     */
    private final android.view.View.OnClickListener errorClickListener;
    /**
     * Click forwarder with source id 1. In _internalCallbackOnClick it leads to onBackPressed.
     */
    private final android.view.View.OnClickListener closeClickListener;
    /**
     * Click forwarder with source id 3. In _internalCallbackOnClick it leads to onLocationClick.
     */
    private final android.view.View.OnClickListener addLocationClickListener;
    /**
     * Click forwarder with source id 4. In _internalCallbackOnClick it leads to onSaveClick.
     */
    private final android.view.View.OnClickListener saveGuideClickListener;

    /**
     * mapBindings walks the view tree under root and fills an array of 22 slots. Views found by
     * binding tag go to slots 0 to 15, and views found through sViewsWithIds go to slots 16 to 21.
     * The private constructor then unpacks the array.
     */
    public GuideEditFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the mapped views into the superclass fields, prepares the views and builds the
     * listener forwarders, then schedules the first full binding pass.
     */
    private GuideEditFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 is the number of local field ids this binding observes, 0 to 19, which matches
        // the cases in onFieldChange. Each cast must match the real class of the view in that
        // slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 20
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.pelratra.android.appbase.ui.component.EmptyExplanationLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[19]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[18]
            , (android.view.View) bindings[16]
            , (com.pelratra.android.appbase.views.LoadingLayout) bindings[14]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[6]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[2]
            , (android.widget.Button) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[21]
            , (com.pelratra.android.core.uicomponents.FitTextView) bindings[20]
            );
        // Clears the binding tags that were used to find views 0 to 15, leaving the tag free for
        // other uses. The id-located views in slots 16 to 21 never had such a tag and are not
        // touched.
        this.GuideTermsCheckbox.setTag(null);
        this.GuidesTermsText.setTag(null);
        this.addLocation.setTag(null);
        this.close.setTag(null);
        this.error.setTag(null);
        this.guideName.setTag(null);
        this.loadingView.setTag(null);
        this.locationSubTitle.setTag(null);
        this.locationTitle.setTag(null);
        // Slot 0 is the root LinearLayout. It is kept in this class because the superclass
        // constructor receives only slots 1 to 21.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.roadTripInfo.setTag(null);
        this.roadTripSwitch.setTag(null);
        this.roadTripSwitchText.setTag(null);
        this.saveGuideButton.setTag(null);
        this.userName.setTag(null);
        this.userNameContainer.setTag(null);
        // Attaches this binding to the root view, so code holding only the view can look the
        // binding up again.
        setRootTag(root);
        // listeners
        roadTripSwitchCheckedListener = new com.pelratra.android.guides.listeners.CheckedChangeForwarder(this, 2);
        // Every forwarder keeps this binding and a fixed id. The ids here must stay in step with
        // the cases in _internalCallbackOnClick, where an id without a case is ignored.
        addLocationClickListener = new com.pelratra.android.guides.listeners.ClickForwarder(this, 3);
        saveGuideClickListener = new com.pelratra.android.guides.listeners.ClickForwarder(this, 4);
        errorClickListener = new com.pelratra.android.guides.listeners.ClickForwarder(this, 5);
        // Id 1 is the close view. The order of creation does not matter, since each forwarder is
        // told its id directly.
        closeClickListener = new com.pelratra.android.guides.listeners.ClickForwarder(this, 1);
        // Replaces the starting flag value of -1 with only 0x200000. Every read and write mask
        // contains that bit, so the first pass reads every value and also attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which discards any pending bits. Nothing is lost,
                // because 0x200000 is contained in every mask that executeBindings tests.
                mDirtyFlags = 0x200000L;
        }
        // Schedules executeBindings. The flag must be set first, or the scheduled pass could run
        // and find nothing dirty.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.pelratra.android.guides.ui.edit.GuideEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.pelratra.android.guides.ui.edit.GuideEditViewModel ViewModel) {
        // Registers the view model itself as local field 18, replacing any registration for the
        // previous one. Its property notifications then arrive at onFieldChange case 18.
        updateRegistration(18, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40000 appears in every read mask, so the next pass re-fetches each LiveData
            // from the new view model and moves each registration to it. It does not include
            // 0x200000, so the listeners are not attached again; they already read mViewModel at
            // event time.
            mDirtyFlags |= 0x40000L;
        }
        // Lets an observer of this binding's own viewModel property learn about the swap before
        // the views are refreshed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSaveButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLocationTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelGuideNameConfirmationIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModelRoadTripSwitchVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTermsOfUseChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelSaveButtonText((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelLocationSubTitleText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelUserNameConfirmationIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 8 :
                return onChangeViewModelUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelGuideLocationConfirmationIcon((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 10 :
                return onChangeViewModelRoadTripChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelLocation((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelLocationHintText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelErrorViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelRoadTripInfoVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewModelGuideName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelSaveButtonAccessibility((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelLoadingIndicatorMessage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            // Slot 18 is the view model object itself rather than a LiveData. Its handler tells a
            // whole-object change apart from a change to userNameSectionVisible.
            case 18 :
                return onChangeViewModel((com.pelratra.android.guides.ui.edit.GuideEditViewModel) object, fieldId);
            case 19 :
                return onChangeViewModelLoadingViewVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each LiveData handler sets the bit 1 << localFieldId, so field 0 gives 0x1 and field 19
     * gives 0x80000. LiveData changes arrive as BR._all, and any other fieldId returns false
     * without marking anything.
     */
    private boolean onChangeViewModelSaveButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSaveButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested by mask 0x240002, which re-reads locationTitle and then calls setText on
     * locationTitle with the unboxed resource id.
     */
    private boolean onChangeViewModelLocationTitle(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLocationTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGuideNameConfirmationIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelGuideNameConfirmationIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives two views: the masks at the switch and at its text label both test 0x240008,
     * so they always show and hide together.
     */
    private boolean onChangeViewModelRoadTripSwitchVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRoadTripSwitchVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Set after the checkbox inverse listener writes termsOfUseChecked. The next pass re-reads the
     * value and calls setChecked on the checkbox with the same state.
     */
    private boolean onChangeViewModelTermsOfUseChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTermsOfUseChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveButtonText(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSaveButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationSubTitleText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLocationSubTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserNameConfirmationIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelUserNameConfirmationIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGuideLocationConfirmationIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelGuideLocationConfirmationIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRoadTripChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRoadTripChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * location is a MediatorLiveData, but it is observed like any other LiveData. Bit 0x800
     * updates only the text of addLocation.
     */
    private boolean onChangeViewModelLocation(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationHintText(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLocationHintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRoadTripInfoVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRoadTripInfoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGuideName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGuideName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 drives only setEnabled on the save button. Its visibility follows bit 0x1 and
     * its label follows bit 0x20.
     */
    private boolean onChangeViewModelSaveButtonAccessibility(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelSaveButtonAccessibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingIndicatorMessage(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadingIndicatorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets 0x40000, which matches every read mask. A userNameSectionVisible
     * change sets 0x100000 instead, which only the 0x340000 masks test, so only userNameContainer
     * visibility is refreshed.
     */
    private boolean onChangeViewModel(com.pelratra.android.guides.ui.edit.GuideEditViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.userNameSectionVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 19 maps to bit 0x80000. The loading view's mask is 0x2c0000, that bit plus the
     * view model and full-rebind bits.
     */
    private boolean onChangeViewModelLoadingViewVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works on a local copy of the flags so the rest of the pass is unaffected by changes that
        // arrive meanwhile.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change reported during this pass sets a fresh bit
            // and triggers another pass, instead of being wiped out.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.guides.ui.edit.GuideEditViewModel viewModel = mViewModel;
        // viewModel.saveButtonVisible
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSaveButtonVisible = null;
        // viewModel.saveButtonVisible.getValue()
        java.lang.Boolean viewModelSaveButtonVisibleGetValue = null;
        // viewModel.locationTitle
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLocationTitle = null;
        // viewModel.locationTitle.getValue()
        java.lang.Integer viewModelLocationTitleGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locationTitle.getValue())
        int viewModelLocationTitleGetValueInt = 0;
        // viewModel.guideNameConfirmationIcon
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelGuideNameConfirmationIcon = null;
        // viewModel.guideNameConfirmationIcon.getValue()
        android.graphics.drawable.Drawable viewModelGuideNameConfirmationIconGetValue = null;
        // viewModel.termsOfUseText
        android.text.SpannableStringBuilder viewModelTermsOfUseText = null;
        // viewModel.linkMovementMethod
        android.text.method.MovementMethod viewModelLinkMovementMethod = null;
        // viewModel.isEditMode()
        boolean viewModelIsEditMode = false;
        // viewModel.roadTripSwitchVisible
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRoadTripSwitchVisible = null;
        // viewModel.roadTripSwitchVisible.getValue()
        java.lang.Boolean viewModelRoadTripSwitchVisibleGetValue = null;
        // viewModel.termsOfUseChecked
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTermsOfUseChecked = null;
        // viewModel.termsOfUseChecked.getValue()
        java.lang.Boolean viewModelTermsOfUseCheckedGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.termsOfUseChecked.getValue())
        boolean viewModelTermsOfUseCheckedGetValueBoolean = false;
        // viewModel.saveButtonText
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelSaveButtonText = null;
        // viewModel.saveButtonText.getValue()
        java.lang.Integer viewModelSaveButtonTextGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.saveButtonText.getValue())
        int viewModelSaveButtonTextGetValueInt = 0;
        // viewModel.locationSubTitleText
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLocationSubTitleText = null;
        // viewModel.locationSubTitleText.getValue()
        java.lang.Integer viewModelLocationSubTitleTextGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locationSubTitleText.getValue())
        int viewModelLocationSubTitleTextGetValueInt = 0;
        // viewModel.userNameConfirmationIcon
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelUserNameConfirmationIcon = null;
        // viewModel.userNameConfirmationIcon.getValue()
        android.graphics.drawable.Drawable viewModelUserNameConfirmationIconGetValue = null;
        // viewModel.userName
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUserName = null;
        // viewModel.userName.getValue()
        java.lang.String viewModelUserNameGetValue = null;
        // viewModel.guideLocationConfirmationIcon
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelGuideLocationConfirmationIcon = null;
        // viewModel.guideLocationConfirmationIcon.getValue()
        android.graphics.drawable.Drawable viewModelGuideLocationConfirmationIconGetValue = null;
        // viewModel.roadTripChecked
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRoadTripChecked = null;
        // viewModel.roadTripChecked.getValue()
        java.lang.Boolean viewModelRoadTripCheckedGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.roadTripChecked.getValue())
        boolean viewModelRoadTripCheckedGetValueBoolean = false;
        // viewModel.location
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelLocation = null;
        // viewModel.location.getValue()
        java.lang.String viewModelLocationGetValue = null;
        // viewModel.userNameSectionVisible
        boolean viewModelUserNameSectionVisible = false;
        // viewModel.locationHintText
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLocationHintText = null;
        // viewModel.locationHintText.getValue()
        java.lang.Integer viewModelLocationHintTextGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locationHintText.getValue())
        int viewModelLocationHintTextGetValueInt = 0;
        // viewModel.errorViewVisible
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelErrorViewVisible = null;
        // viewModel.errorViewVisible.getValue()
        java.lang.Boolean viewModelErrorViewVisibleGetValue = null;
        // viewModel.roadTripInfoVisible
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRoadTripInfoVisible = null;
        // viewModel.roadTripInfoVisible.getValue()
        java.lang.Boolean viewModelRoadTripInfoVisibleGetValue = null;
        // viewModel.guideName
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGuideName = null;
        // viewModel.guideName.getValue()
        java.lang.String viewModelGuideNameGetValue = null;
        // viewModel.saveButtonAccessibility
        androidx.lifecycle.MediatorLiveData<java.lang.Boolean> viewModelSaveButtonAccessibility = null;
        // viewModel.saveButtonAccessibility.getValue()
        java.lang.Boolean viewModelSaveButtonAccessibilityGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.saveButtonAccessibility.getValue())
        boolean viewModelSaveButtonAccessibilityGetValueBoolean = false;
        // viewModel.loadingIndicatorMessage
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadingIndicatorMessage = null;
        // viewModel.loadingIndicatorMessage.getValue()
        java.lang.Integer viewModelLoadingIndicatorMessageGetValue = null;
        // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingIndicatorMessage.getValue())
        int viewModelLoadingIndicatorMessageGetValueInt = 0;
        // viewModel.loadingViewVisible
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingViewVisible = null;
        // viewModel.loadingViewVisible.getValue()
        java.lang.Boolean viewModelLoadingViewVisibleGetValue = null;

        // 0x3fffff covers bits 0 to 21, every bit any handler or invalidateAll can set. When the
        // snapshot is zero, the reads are skipped and so are the writes below, since each write
        // mask is also within this range.
        if ((dirtyFlags & 0x3fffffL) != 0) {


            // Each read mask is the full-rebind bit, the view model bit and the value's own bit.
            // Example: with only 0x1 dirty, 0x1 & 0x240001 is nonzero, so saveButtonVisible is
            // re-read, while 0x1 & 0x240002 is zero, so locationTitle is left alone.
            if (((dirtyFlags & 0x240001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.saveButtonVisible
                        viewModelSaveButtonVisible = viewModel.getSaveButtonVisible();
                    }
                    // Runs even when the LiveData is null, so slot 0 always tracks the current
                    // view model's LiveData. A stale registration from an earlier view model would
                    // keep sending changes.
                    updateLiveDataRegistration(0, viewModelSaveButtonVisible);


                    if (viewModelSaveButtonVisible != null) {
                        // read viewModel.saveButtonVisible.getValue()
                        viewModelSaveButtonVisibleGetValue = viewModelSaveButtonVisible.getValue();
                    }
            }
            if (((dirtyFlags & 0x240002L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.locationTitle
                        viewModelLocationTitle = viewModel.getLocationTitle();
                    }
                    updateLiveDataRegistration(1, viewModelLocationTitle);


                    // safeUnbox below turns a null Integer into 0, so locationTitle receives 0
                    // when either the view model or its value is missing.
                    if (viewModelLocationTitle != null) {
                        // read viewModel.locationTitle.getValue()
                        viewModelLocationTitleGetValue = viewModelLocationTitle.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locationTitle.getValue())
                    viewModelLocationTitleGetValueInt = ViewDataBinding.safeUnbox(viewModelLocationTitleGetValue);
            }
            if (((dirtyFlags & 0x240004L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.guideNameConfirmationIcon
                        viewModelGuideNameConfirmationIcon = viewModel.getGuideNameConfirmationIcon();
                    }
                    updateLiveDataRegistration(2, viewModelGuideNameConfirmationIcon);


                    if (viewModelGuideNameConfirmationIcon != null) {
                        // read viewModel.guideNameConfirmationIcon.getValue()
                        viewModelGuideNameConfirmationIconGetValue = viewModelGuideNameConfirmationIcon.getValue();
                    }
            }
            // Guarded only by the view model and full-rebind bits, because termsOfUseText,
            // linkMovementMethod and isEditMode are plain getters with no registration; a later
            // change to them is seen only after setViewModel or invalidateAll.
            if (((dirtyFlags & 0x240000L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.termsOfUseText
                        viewModelTermsOfUseText = viewModel.getTermsOfUseText();
                        // read viewModel.linkMovementMethod
                        viewModelLinkMovementMethod = viewModel.getLinkMovementMethod();
                        // read viewModel.isEditMode()
                        viewModelIsEditMode = viewModel.isEditMode();
                    }


                    // read !viewModel.isEditMode()
                    viewModelIsEditMode = !viewModelIsEditMode;
            }
            if (((dirtyFlags & 0x240008L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.roadTripSwitchVisible
                        viewModelRoadTripSwitchVisible = viewModel.getRoadTripSwitchVisible();
                    }
                    updateLiveDataRegistration(3, viewModelRoadTripSwitchVisible);


                    if (viewModelRoadTripSwitchVisible != null) {
                        // read viewModel.roadTripSwitchVisible.getValue()
                        viewModelRoadTripSwitchVisibleGetValue = viewModelRoadTripSwitchVisible.getValue();
                    }
            }
            if (((dirtyFlags & 0x240010L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.termsOfUseChecked
                        viewModelTermsOfUseChecked = viewModel.getTermsOfUseChecked();
                    }
                    // Slot 4 is the same LiveData that the checkbox inverse listener writes to, so
                    // this registration is what returns a user's tick to the view.
                    updateLiveDataRegistration(4, viewModelTermsOfUseChecked);


                    if (viewModelTermsOfUseChecked != null) {
                        // read viewModel.termsOfUseChecked.getValue()
                        viewModelTermsOfUseCheckedGetValue = viewModelTermsOfUseChecked.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.termsOfUseChecked.getValue())
                    viewModelTermsOfUseCheckedGetValueBoolean = ViewDataBinding.safeUnbox(viewModelTermsOfUseCheckedGetValue);
            }
            if (((dirtyFlags & 0x240020L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.saveButtonText
                        viewModelSaveButtonText = viewModel.getSaveButtonText();
                    }
                    updateLiveDataRegistration(5, viewModelSaveButtonText);


                    if (viewModelSaveButtonText != null) {
                        // read viewModel.saveButtonText.getValue()
                        viewModelSaveButtonTextGetValue = viewModelSaveButtonText.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.saveButtonText.getValue())
                    viewModelSaveButtonTextGetValueInt = ViewDataBinding.safeUnbox(viewModelSaveButtonTextGetValue);
            }
            if (((dirtyFlags & 0x240040L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.locationSubTitleText
                        viewModelLocationSubTitleText = viewModel.getLocationSubTitleText();
                    }
                    updateLiveDataRegistration(6, viewModelLocationSubTitleText);


                    if (viewModelLocationSubTitleText != null) {
                        // read viewModel.locationSubTitleText.getValue()
                        viewModelLocationSubTitleTextGetValue = viewModelLocationSubTitleText.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locationSubTitleText.getValue())
                    viewModelLocationSubTitleTextGetValueInt = ViewDataBinding.safeUnbox(viewModelLocationSubTitleTextGetValue);
            }
            if (((dirtyFlags & 0x240080L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.userNameConfirmationIcon
                        viewModelUserNameConfirmationIcon = viewModel.getUserNameConfirmationIcon();
                    }
                    updateLiveDataRegistration(7, viewModelUserNameConfirmationIcon);


                    if (viewModelUserNameConfirmationIcon != null) {
                        // read viewModel.userNameConfirmationIcon.getValue()
                        viewModelUserNameConfirmationIconGetValue = viewModelUserNameConfirmationIcon.getValue();
                    }
            }
            if (((dirtyFlags & 0x240100L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    updateLiveDataRegistration(8, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.getValue()
                        viewModelUserNameGetValue = viewModelUserName.getValue();
                    }
            }
            if (((dirtyFlags & 0x240200L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.guideLocationConfirmationIcon
                        viewModelGuideLocationConfirmationIcon = viewModel.getGuideLocationConfirmationIcon();
                    }
                    updateLiveDataRegistration(9, viewModelGuideLocationConfirmationIcon);


                    if (viewModelGuideLocationConfirmationIcon != null) {
                        // read viewModel.guideLocationConfirmationIcon.getValue()
                        viewModelGuideLocationConfirmationIconGetValue = viewModelGuideLocationConfirmationIcon.getValue();
                    }
            }
            if (((dirtyFlags & 0x240400L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.roadTripChecked
                        viewModelRoadTripChecked = viewModel.getRoadTripChecked();
                    }
                    updateLiveDataRegistration(10, viewModelRoadTripChecked);


                    if (viewModelRoadTripChecked != null) {
                        // read viewModel.roadTripChecked.getValue()
                        viewModelRoadTripCheckedGetValue = viewModelRoadTripChecked.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.roadTripChecked.getValue())
                    viewModelRoadTripCheckedGetValueBoolean = ViewDataBinding.safeUnbox(viewModelRoadTripCheckedGetValue);
            }
            if (((dirtyFlags & 0x240800L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.location
                        viewModelLocation = viewModel.getLocation();
                    }
                    updateLiveDataRegistration(11, viewModelLocation);


                    if (viewModelLocation != null) {
                        // read viewModel.location.getValue()
                        viewModelLocationGetValue = viewModelLocation.getValue();
                    }
            }

            // userNameSectionVisible is a plain property on the view model rather than a LiveData,
            // so there is no updateLiveDataRegistration here. Its updates come through the view
            // model's own notification, which sets bit 0x100000.
            if (((dirtyFlags & 0x340000L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.userNameSectionVisible
                        viewModelUserNameSectionVisible = viewModel.getUserNameSectionVisible();
                    }
            }
            if (((dirtyFlags & 0x241000L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.locationHintText
                        viewModelLocationHintText = viewModel.getLocationHintText();
                    }
                    updateLiveDataRegistration(12, viewModelLocationHintText);


                    if (viewModelLocationHintText != null) {
                        // read viewModel.locationHintText.getValue()
                        viewModelLocationHintTextGetValue = viewModelLocationHintText.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locationHintText.getValue())
                    viewModelLocationHintTextGetValueInt = ViewDataBinding.safeUnbox(viewModelLocationHintTextGetValue);
            }
            if (((dirtyFlags & 0x242000L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.errorViewVisible
                        viewModelErrorViewVisible = viewModel.getErrorViewVisible();
                    }
                    updateLiveDataRegistration(13, viewModelErrorViewVisible);


                    if (viewModelErrorViewVisible != null) {
                        // read viewModel.errorViewVisible.getValue()
                        viewModelErrorViewVisibleGetValue = viewModelErrorViewVisible.getValue();
                    }
            }
            if (((dirtyFlags & 0x244000L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.roadTripInfoVisible
                        viewModelRoadTripInfoVisible = viewModel.getRoadTripInfoVisible();
                    }
                    updateLiveDataRegistration(14, viewModelRoadTripInfoVisible);


                    if (viewModelRoadTripInfoVisible != null) {
                        // read viewModel.roadTripInfoVisible.getValue()
                        viewModelRoadTripInfoVisibleGetValue = viewModelRoadTripInfoVisible.getValue();
                    }
            }
            if (((dirtyFlags & 0x248000L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.guideName
                        viewModelGuideName = viewModel.getGuideName();
                    }
                    updateLiveDataRegistration(15, viewModelGuideName);


                    if (viewModelGuideName != null) {
                        // read viewModel.guideName.getValue()
                        viewModelGuideNameGetValue = viewModelGuideName.getValue();
                    }
            }
            // safeUnbox below makes a null or missing value false, which leaves the save button
            // disabled.
            if (((dirtyFlags & 0x250000L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.saveButtonAccessibility
                        viewModelSaveButtonAccessibility = viewModel.getSaveButtonAccessibility();
                    }
                    updateLiveDataRegistration(16, viewModelSaveButtonAccessibility);


                    if (viewModelSaveButtonAccessibility != null) {
                        // read viewModel.saveButtonAccessibility.getValue()
                        viewModelSaveButtonAccessibilityGetValue = viewModelSaveButtonAccessibility.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.saveButtonAccessibility.getValue())
                    viewModelSaveButtonAccessibilityGetValueBoolean = ViewDataBinding.safeUnbox(viewModelSaveButtonAccessibilityGetValue);
            }
            if (((dirtyFlags & 0x260000L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.loadingIndicatorMessage
                        viewModelLoadingIndicatorMessage = viewModel.getLoadingIndicatorMessage();
                    }
                    updateLiveDataRegistration(17, viewModelLoadingIndicatorMessage);


                    if (viewModelLoadingIndicatorMessage != null) {
                        // read viewModel.loadingIndicatorMessage.getValue()
                        viewModelLoadingIndicatorMessageGetValue = viewModelLoadingIndicatorMessage.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadingIndicatorMessage.getValue())
                    viewModelLoadingIndicatorMessageGetValueInt = ViewDataBinding.safeUnbox(viewModelLoadingIndicatorMessageGetValue);
            }
            // 0x2c0000 is bit 0x80000 for loadingViewVisible plus the view model and full-rebind
            // bits.
            if (((dirtyFlags & 0x2c0000L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.loadingViewVisible
                        viewModelLoadingViewVisible = viewModel.getLoadingViewVisible();
                    }
                    updateLiveDataRegistration(19, viewModelLoadingViewVisible);


                    if (viewModelLoadingViewVisible != null) {
                        // read viewModel.loadingViewVisible.getValue()
                        viewModelLoadingViewVisibleGetValue = viewModelLoadingViewVisible.getValue();
                    }
            }
        }
        // The write phase uses the same masks as the reads, so a view is touched only when its
        // value was just read. When a view's bit is clear, its local variable stays at its null or
        // zero default and is never applied.
        if ((dirtyFlags & 0x240010L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.GuideTermsCheckbox, viewModelTermsOfUseCheckedGetValueBoolean);
        }
        // All four calls share the 0x240000 mask because they depend only on plain getters that
        // were read together above.
        if ((dirtyFlags & 0x240000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.GuideTermsCheckbox, viewModelIsEditMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.GuidesTermsText, viewModelTermsOfUseText);
            com.pelratra.android.appbase.binding2.TextViewBindings.setTextViewMovementMethod(this.GuidesTermsText, viewModelLinkMovementMethod);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.GuidesTermsText, viewModelIsEditMode);
        }
        // Only a full rebind attaches listeners. setViewModel leaves them in place, which is fine
        // because each listener reads mViewModel when it fires.
        if ((dirtyFlags & 0x200000L) != 0) {
            // The checkbox gets only the inverse listener, which writes into termsOfUseChecked.
            // The switch below gets only its forwarder, so its state goes to
            // onRoadTripSwitchChanged and is not written into roadTripChecked here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.GuideTermsCheckbox, null, GuideTermsCheckboxCheckedChanged);
            this.addLocation.setOnClickListener(addLocationClickListener);
            this.close.setOnClickListener(closeClickListener);
            this.error.setOnClickListener(errorClickListener);
            // The three nulls leave the before-change, on-change and after-change hooks unset.
            // Only the inverse listener is installed, and it copies the text into guideName.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.guideName, null, null, null, guideNameTextChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.roadTripSwitch, roadTripSwitchCheckedListener, null);
            this.saveGuideButton.setOnClickListener(saveGuideClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userName, null, null, null, userNameTextChanged);
        }
        if ((dirtyFlags & 0x240200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.addLocation, viewModelGuideLocationConfirmationIconGetValue);
        }
        if ((dirtyFlags & 0x241000L) != 0) {
            // The hint is given as an int resource id taken from locationHintText through
            // safeUnbox.
            this.addLocation.setHint(viewModelLocationHintTextGetValueInt);
        }
        if ((dirtyFlags & 0x240800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addLocation, viewModelLocationGetValue);
        }
        if ((dirtyFlags & 0x242000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.error, viewModelErrorViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x240004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.guideName, viewModelGuideNameConfirmationIconGetValue);
        }
        if ((dirtyFlags & 0x248000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideName, viewModelGuideNameGetValue);
        }
        if ((dirtyFlags & 0x260000L) != 0) {
            // The loading label is set from an int resource id, namely the unboxed
            // loadingIndicatorMessage value.
            this.loadingView.setLabel(viewModelLoadingIndicatorMessageGetValueInt);
        }
        if ((dirtyFlags & 0x2c0000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.loadingView, viewModelLoadingViewVisibleGetValue);
        }
        if ((dirtyFlags & 0x240040L) != 0) {
            // The int overload of setText treats the value as a string resource id, not as text to
            // show.
            this.locationSubTitle.setText(viewModelLocationSubTitleTextGetValueInt);
        }
        if ((dirtyFlags & 0x240002L) != 0) {
            this.locationTitle.setText(viewModelLocationTitleGetValueInt);
        }
        if ((dirtyFlags & 0x244000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.roadTripInfo, viewModelRoadTripInfoVisibleGetValue);
        }
        if ((dirtyFlags & 0x240400L) != 0) {
            // Sets the switch from roadTripChecked. A later user toggle is reported through the
            // forwarder with id 2, not through this LiveData.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.roadTripSwitch, viewModelRoadTripCheckedGetValueBoolean);
        }
        if ((dirtyFlags & 0x240008L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.roadTripSwitch, viewModelRoadTripSwitchVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.roadTripSwitchText, viewModelRoadTripSwitchVisibleGetValue);
        }
        if ((dirtyFlags & 0x250000L) != 0) {
            // The save button's enabled state comes from saveButtonAccessibility; when the value
            // is null, safeUnbox turns it into false.
            this.saveGuideButton.setEnabled(viewModelSaveButtonAccessibilityGetValueBoolean);
        }
        if ((dirtyFlags & 0x240020L) != 0) {
            this.saveGuideButton.setText(viewModelSaveButtonTextGetValueInt);
        }
        if (((dirtyFlags & 0x240001L) != 0)) {
            // The save button's visibility is passed as the boxed Boolean, which can be null when
            // the LiveData or its value is missing.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.saveGuideButton, viewModelSaveButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x240080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.userName, viewModelUserNameConfirmationIconGetValue);
        }
        if ((dirtyFlags & 0x240100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelUserNameGetValue);
        }
        if ((dirtyFlags & 0x340000L) != 0) {
            // Refreshed by the view model's userNameSectionVisible notification (bit 0x100000) or
            // by either of the two wider bits.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.userNameContainer, viewModelUserNameSectionVisible);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.guides.ui.edit.GuideEditViewModel viewModel = mViewModel;



        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Reads mViewModel into a local first, so a concurrent swap cannot leave a null between
        // the check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes only the new checked state. The CompoundButton argument is ignored.
            viewModel.onRoadTripSwitchChanged(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.pelratra.android.guides.ui.edit.GuideEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 5 is the error view. Tapping it calls fetchGuide.
                    viewModel.fetchGuide();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.pelratra.android.guides.ui.edit.GuideEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 3 comes from addLocation. Its click calls onLocationClick, since that
                    // view shows the location text and hint rather than taking typed input through
                    // a watcher.
                    viewModel.onLocationClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelratra.android.guides.ui.edit.GuideEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 1 comes from the close view and calls onBackPressed on the view model.
                    viewModel.onBackPressed();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.pelratra.android.guides.ui.edit.GuideEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Id 4 comes from saveGuideButton. Whether the click fires at all depends on
                    // setEnabled, which follows saveButtonAccessibility.
                    viewModel.onSaveClick();
                }
                break;
            }
        }
    }
}
