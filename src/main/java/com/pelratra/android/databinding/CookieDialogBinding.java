/*
 * Keeps the cookie add/edit dialog views in step with a CookieAddEditViewModel. executeBindings
 * reads eleven LiveData values from the view model, observes them, and writes the title, texts,
 * enabled states, visibility and click listeners onto the views. Each observed LiveData owns one
 * bit in mDirtyFlags (0x1 to 0x400), a new view model sets 0x800 and a full invalidation sets
 * 0x1000. The change handlers and setViewModel set bits and request a rebind, and executeBindings
 * consumes them. The name and value EditTexts also write back: their inverse listeners push user
 * edits into the view model's MutableLiveData, and that change returns as a dirty bit.
 */
package com.pelratra.android.databinding;

import android.view.View;

import com.pelratra.android.checkfelix.R;

public class CookieDialogBinding extends CookieManagementAddEditRegularCookieBinding  {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. These three views get no bound values
     * and are found by id, filling slots 10 to 12 after the bound views in slots 0 to 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cookieName, 10);
        sViewsWithIds.put(R.id.cookieValue, 11);
        sViewsWithIds.put(R.id.cookieExpiration, 12);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * ConstraintLayout groups whose visibility follows regularContentVisible (slot 2) and
     * cookieExpirationVisible (slot 3).
     */
    private final androidx.constraintlayout.widget.Group mboundView2;
    private final androidx.constraintlayout.widget.Group mboundView3;
    /**
     * EditTexts for cookie name (slot 4) and value (slot 5), which bind both ways, and for
     * expiration (slot 6), which only receives text from the view model.
     */
    private final android.widget.EditText mboundView4;
    private final android.widget.EditText mboundView5;
    private final android.widget.EditText mboundView6;
    /**
     * Error view whose text and visibility are bound separately.
     */
    private final android.widget.TextView mboundView9;
    // listeners
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.getCookieName()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCookieName()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCookieName = null;
            // viewModel.getCookieName() != null
            boolean viewModelCookieNameJavaLangObjectNull = false;
            // viewModel
            com.pelratra.android.setting.cookies.v2.management.CookieAddEditViewModel viewModel = mViewModel;

            // With no view model or a null cookieName LiveData, the typed text is dropped and only
            // the EditText holds it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCookieName = viewModel.getCookieName();

                viewModelCookieNameJavaLangObjectNull = (viewModelCookieName) != (null);
                if (viewModelCookieNameJavaLangObjectNull) {

                    // MutableLiveData.setValue must run on the main thread, where text-change
                    // callbacks arrive. The resulting change sets dirty bit 0x10 and rebinds the
                    // same text, which TextViewBindingAdapter.setText skips when unchanged, so no
                    // loop forms.
                    viewModelCookieName.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip for the value EditText into getCookieValue(); an edit comes back as dirty
     * bit 0x8.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the edited text back into viewModel.getCookieValue()
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // viewModel.getCookieValue()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCookieValue = null;
            // viewModel.getCookieValue() != null
            boolean viewModelCookieValueJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.pelratra.android.setting.cookies.v2.management.CookieAddEditViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCookieValue = viewModel.getCookieValue();

                viewModelCookieValueJavaLangObjectNull = (viewModelCookieValue) != (null);
                if (viewModelCookieValueJavaLangObjectNull) {

                    viewModelCookieValue.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set so hasPendingBindings is true before the first pass; the
     * constructor's invalidateAll then narrows it to 0x1000.
     */
    private long mDirtyFlags = -1L;

    /**
     * Collects the layout's 13 views (slots 0 to 12) from the root and hands the array to the
     * private constructor.
     */
    public CookieDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 11 as the number of observed local fields, matching ids 0 to 10 in onFieldChange;
     * slot 0 is the root CardView.
     */
    private CookieDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // The tags used to locate bound views are cleared once the views are captured.
        this.cancelButton.setTag(null);
        this.dialogTitle.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.Group) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.saveButton.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Only schedules the first pass; texts, listeners and watchers are applied when
        // executeBindings runs, not here.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x1000 rather than adding to them. Every mask in executeBindings
     * includes 0x1000, so that bit alone rewrites every view and attaches the text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; executeBindings clears them all at once.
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
     * Only variable id 86 is accepted and any other id returns false without touching state. A
     * non-null value of the wrong type fails the cast with ClassCastException, while null clears
     * the view model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.setting.cookies.v2.management.CookieAddEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x800 is in every read mask, so all eleven LiveData are re-read and re-registered
     * against the new view model. A null view model makes every view get null text, false flags, a
     * 0 title id and null listeners.
     */
    @Override
    public void setViewModel(com.pelratra.android.setting.cookies.v2.management.CookieAddEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Routes a change from the LiveData registered under localFieldId in executeBindings to the
     * handler that sets its dirty bit. A true result tells the base class to rebind, and ids
     * outside 0 to 10 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleResId((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSaveEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCookieExpirationVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCookieValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCookieName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelRegularContentVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelCookieExpiration((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCookieValueEditable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelErrorText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelCookieNameEditable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << localFieldId (id 0 gives 0x1, id 4 gives 0x10, id 10 gives 0x400)
     * only when fieldId is 0, the id reported when the LiveData value changes. It then returns
     * true so a rebind follows; any other fieldId is ignored.
     */
    private boolean onChangeViewModelTitleResId(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTitleResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCookieExpirationVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCookieExpirationVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fired both by view model updates and by the value EditText's own edits through its inverse
     * listener.
     */
    private boolean onChangeViewModelCookieValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCookieValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fired both by view model updates and by the name EditText's own edits through its inverse
     * listener.
     */
    private boolean onChangeViewModelCookieName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCookieName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegularContentVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRegularContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCookieExpiration(androidx.lifecycle.LiveData<java.lang.String> ViewModelCookieExpiration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCookieValueEditable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCookieValueEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(androidx.lifecycle.LiveData<java.lang.String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCookieNameEditable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCookieNameEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pass scheduled by requestRebind: it reads each dirty field from the view model,
     * re-registers its observation and unboxes it, then writes only the views whose masks hit. For
     * example, a name edit leaves dirtyFlags at 0x10, so only the 0x1810 read block and the name
     * setText run. After invalidateAll, 0x1000 passes every mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or a LiveData is null:
        // null text, false flags, title id 0 and null listeners.
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTitleResId = null;
        java.lang.Integer viewModelTitleResIdGetValue = null;
        int androidDatabindingViewDataBindingSafeUnboxViewModelTitleResId = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSaveEnabled = null;
        java.lang.Boolean viewModelSaveEnabledValue = null;
        boolean viewModelSaveEnabledGetValue = false;
        android.view.View.OnClickListener viewModelOnSaveClickListener = null;
        android.view.View.OnClickListener viewModelOnCancelClickListener = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCookieExpirationVisible = null;
        boolean viewModelCookieExpirationVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCookieValue = null;
        java.lang.String viewModelCookieValueGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCookieName = null;
        java.lang.String viewModelCookieNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRegularContentVisible = null;
        boolean viewModelRegularContentVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisible = null;
        boolean viewModelErrorVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCookieExpiration = null;
        java.lang.String viewModelCookieExpirationGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCookieValueEditable = null;
        boolean viewModelCookieValueEditableGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorText = null;
        java.lang.String viewModelErrorTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCookieNameEditable = null;
        java.lang.Boolean viewModelCookieNameEditableValue = null;
        boolean viewModelCookieNameEditableGetValue = false;
        com.pelratra.android.setting.cookies.v2.management.CookieAddEditViewModel viewModel = mViewModel;

        // 0x1fff covers all 13 bits; with none set the read phase is skipped.
        if ((dirtyFlags & 0x1fffL) != 0) {

                // Each read mask is 0x1800 plus its field's bit. A new view model or full
                // invalidation re-reads every field, while one LiveData change re-reads only its
                // own.
                if ((dirtyFlags & 0x1801L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getTitleResId()
                            viewModelTitleResId = viewModel.getTitleResId();
                        }
                        // Registering under id 0 moves the observer to the LiveData now returned.
                        // Passing null stops observing the previous one, so an old view model's
                        // changes no longer mark this binding dirty.
                        updateLiveDataRegistration(0, viewModelTitleResId);

                        if (viewModelTitleResId != null) {
                            // read viewModel.getTitleResId().getValue()
                            viewModelTitleResIdGetValue = viewModelTitleResId.getValue();
                        }

                        // safeUnbox turns a null Integer into 0.
                        androidDatabindingViewDataBindingSafeUnboxViewModelTitleResId = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleResIdGetValue);
                }
                if ((dirtyFlags & 0x1802L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getSaveEnabled()
                            viewModelSaveEnabled = viewModel.getSaveEnabled();
                        }
                        updateLiveDataRegistration(1, viewModelSaveEnabled);

                        if (viewModelSaveEnabled != null) {
                            // read viewModel.getSaveEnabled().getValue()
                            viewModelSaveEnabledValue = viewModelSaveEnabled.getValue();
                        }

                        // A missing view model, LiveData or value unboxes to false, which leaves
                        // the save button disabled.
                        viewModelSaveEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSaveEnabledValue);
                }
                // The click listeners come from plain getters and are not observed, so they
                // refresh only on a new view model or full invalidation.
                if ((dirtyFlags & 0x1800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getOnSaveClickListener()
                            viewModelOnSaveClickListener = viewModel.getOnSaveClickListener();
                            // read viewModel.getOnCancelClickListener()
                            viewModelOnCancelClickListener = viewModel.getOnCancelClickListener();
                        }
                }
                if ((dirtyFlags & 0x1804L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCookieExpirationVisible()
                            viewModelCookieExpirationVisible = viewModel.getCookieExpirationVisible();
                        }
                        updateLiveDataRegistration(2, viewModelCookieExpirationVisible);

                        // A null LiveData or null value unboxes to false.
                        viewModelCookieExpirationVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCookieExpirationVisible != null ? viewModelCookieExpirationVisible.getValue() : null);
                }
                if ((dirtyFlags & 0x1808L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCookieValue()
                            viewModelCookieValue = viewModel.getCookieValue();
                        }
                        // Registered under id 3; this is the same object the value EditText's
                        // inverse listener writes to.
                        updateLiveDataRegistration(3, viewModelCookieValue);

                        if (viewModelCookieValue != null) {
                            // read viewModel.getCookieValue().getValue()
                            viewModelCookieValueGetValue = viewModelCookieValue.getValue();
                        }
                }
                if ((dirtyFlags & 0x1810L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCookieName()
                            viewModelCookieName = viewModel.getCookieName();
                        }
                        updateLiveDataRegistration(4, viewModelCookieName);

                        if (viewModelCookieName != null) {
                            // read viewModel.getCookieName().getValue()
                            viewModelCookieNameGetValue = viewModelCookieName.getValue();
                        }
                }
                if ((dirtyFlags & 0x1820L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getRegularContentVisible()
                            viewModelRegularContentVisible = viewModel.getRegularContentVisible();
                        }
                        updateLiveDataRegistration(5, viewModelRegularContentVisible);

                        viewModelRegularContentVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRegularContentVisible != null ? viewModelRegularContentVisible.getValue() : null);
                }
                if ((dirtyFlags & 0x1840L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getErrorVisible()
                            viewModelErrorVisible = viewModel.getErrorVisible();
                        }
                        updateLiveDataRegistration(6, viewModelErrorVisible);

                        viewModelErrorVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisible != null ? viewModelErrorVisible.getValue() : null);
                }
                if ((dirtyFlags & 0x1880L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCookieExpiration()
                            viewModelCookieExpiration = viewModel.getCookieExpiration();
                        }
                        updateLiveDataRegistration(7, viewModelCookieExpiration);

                        if (viewModelCookieExpiration != null) {
                            // read viewModel.getCookieExpiration().getValue()
                            viewModelCookieExpirationGetValue = viewModelCookieExpiration.getValue();
                        }
                }
                if ((dirtyFlags & 0x1900L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCookieValueEditable()
                            viewModelCookieValueEditable = viewModel.getCookieValueEditable();
                        }
                        updateLiveDataRegistration(8, viewModelCookieValueEditable);

                        viewModelCookieValueEditableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCookieValueEditable != null ? viewModelCookieValueEditable.getValue() : null);
                }
                if ((dirtyFlags & 0x1a00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getErrorText()
                            viewModelErrorText = viewModel.getErrorText();
                        }
                        updateLiveDataRegistration(9, viewModelErrorText);

                        if (viewModelErrorText != null) {
                            // read viewModel.getErrorText().getValue()
                            viewModelErrorTextGetValue = viewModelErrorText.getValue();
                        }
                }
                // 0x1c00 is 0x1000 | 0x800 | 0x400, the cookieNameEditable bit.
                if ((dirtyFlags & 0x1c00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getCookieNameEditable()
                            viewModelCookieNameEditable = viewModel.getCookieNameEditable();
                        }
                        updateLiveDataRegistration(10, viewModelCookieNameEditable);

                        if (viewModelCookieNameEditable != null) {
                            // read viewModel.getCookieNameEditable().getValue()
                            viewModelCookieNameEditableValue = viewModelCookieNameEditable.getValue();
                        }

                        viewModelCookieNameEditableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCookieNameEditableValue);
                }
        }
        // Writes start here. Each write uses the same mask as the read block that produced its
        // value, so a view is written only when its value was just read.
        if ((dirtyFlags & 0x1800L) != 0) {

            // A null listener, for example when there is no view model, replaces any earlier click
            // handler.
            this.cancelButton.setOnClickListener(viewModelOnCancelClickListener);
            this.saveButton.setOnClickListener(viewModelOnSaveClickListener);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The int is used as a string resource id.
            this.dialogTitle.setText(androidDatabindingViewDataBindingSafeUnboxViewModelTitleResId);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // Visibility set on a ConstraintLayout Group applies to every view it references.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView2, viewModelRegularContentVisibleGetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView3, viewModelCookieExpirationVisibleGetValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            // The name field stays disabled while cookieNameEditable is false or unset.
            this.mboundView4.setEnabled(viewModelCookieNameEditableGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCookieNameGetValue);
        }
        // Watchers are attached only on full invalidation, not on a view model change, because the
        // inverse listeners look up mViewModel each time they fire.
        if ((dirtyFlags & 0x1000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, mboundView5androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // The value field stays disabled while cookieValueEditable is false or unset.
            this.mboundView5.setEnabled(viewModelCookieValueEditableGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelCookieValueGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // The expiration text is one-way: this EditText has no watcher, so edits to it never
            // reach the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelCookieExpirationGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelErrorTextGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // Visibility follows errorVisible independently of the error text; both can change in
            // the same pass.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView9, viewModelErrorVisibleGetValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            this.saveButton.setEnabled(viewModelSaveEnabledGetValue);
        }
    }
}
