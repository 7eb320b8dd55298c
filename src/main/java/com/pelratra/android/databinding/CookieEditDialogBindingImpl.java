/*
 * Binds a cookie-editing dialog layout to a CookieEditViewModel. Twelve LiveData values drive the
 * title, the spinner entries and selection, the value text, the enabled states and the visibility
 * of the content, error and loading views. The spinner and the edit text write user changes back
 * into two MutableLiveData. All pending work lives in one long bitmask of dirty flags, guarded by
 * synchronized(this): LiveData callbacks and setViewModel set bits and request a rebind, and
 * executeBindings takes and clears the mask, then re-reads and applies only the values whose bits
 * were set. The constructor must finish with invalidateAll, so that the first pass reads every
 * value and attaches the two write-back listeners.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.setting.cookies.v2.api.CookieEditViewModel;

/**
 * Holds the bound views that the base class does not expose. The constructor also fills and untags
 * the base-class views cancelButton, clearButton, cookieName, dialogTitle and saveButton.
 */
public class CookieEditDialogBindingImpl extends CookieEditDialogBinding {

    /**
     * No layouts are included, so mapBindings has nothing nested to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no bound expression get fixed slots 10 and 11 in the twelve-entry
        // array that mapBindings returns; slots 0 to 9 hold the bound views cast in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cookieNameTitle, 10);
        sViewsWithIds.put(R.id.cookieValue, 11);
    }
    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final Group regularContent;
    @NonNull
    private final EditText cookieValueEditText;
    @NonNull
    private final TextView errorText;
    @NonNull
    private final LoadingLayout loadingLayout;
    // listeners
    private long mDirtyFlags = -1L;

    /**
     * Runs when the spinner selection changes and copies the position into the view model's
     * cookieNameSelection. If there is no view model, or the getter returns null, the user's
     * choice is dropped and nothing is stored.
     */
    private InverseBindingListener cookieNameSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The position is read from the spinner before the view model is consulted, so it
            // reflects the selection that fired this callback.
            int selectedItemPosition = cookieName.getSelectedItemPosition();
            // localize variables for thread safety

            CookieEditViewModel mViewModelRef = mViewModel;

            MutableLiveData<Integer> mViewModelCookieNameSelection = null;

            boolean mViewModelCookieNameSelectionJavaLangObjectNull = false;



            mViewModelCookieNameSelectionJavaLangObjectNull = (mViewModelRef) != (null);
            if (mViewModelCookieNameSelectionJavaLangObjectNull) {



                mViewModelCookieNameSelection = mViewModelRef.getCookieNameSelection();

                mViewModelCookieNameSelectionJavaLangObjectNull = (mViewModelCookieNameSelection) != (null);
                if (mViewModelCookieNameSelectionJavaLangObjectNull) {




                    // The binding observes this same LiveData in slot 2, so the new position
                    // returns as flag 0x4 and executeBindings applies it to the spinner again.
                    mViewModelCookieNameSelection.setValue(selectedItemPosition);
                }
            }
        }
    };
    /**
     * Runs on each text change in the value field and copies the text into the view model's
     * cookieValue. As with the spinner listener, a missing view model or LiveData silently drops
     * the edit.
     */
    private InverseBindingListener cookieValueTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(cookieValueEditText);
            // localize variables for thread safety

            CookieEditViewModel mViewModelRef = mViewModel;

            MutableLiveData<String> mViewModelCookieValue = null;

            boolean mViewModelCookieValueJavaLangObjectNull = false;



            mViewModelCookieValueJavaLangObjectNull = (mViewModelRef) != (null);
            if (mViewModelCookieValueJavaLangObjectNull) {



                mViewModelCookieValue = mViewModelRef.getCookieValue();

                mViewModelCookieValueJavaLangObjectNull = (mViewModelCookieValue) != (null);
                if (mViewModelCookieValueJavaLangObjectNull) {




                    // Echoes back through slot 7 as flag 0x80, so the next pass calls setText on
                    // this same edit text with the value just stored.
                    mViewModelCookieValue.setValue(text);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated root and fills a twelve-entry array, placing tagged views by
     * their tag index and the two id-only views by sViewsWithIds.
     */
    public CookieEditDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The indexes here must match the slots mapBindings used. For example, index 0 is the root
     * CardView and 3 is the spinner, while 10 and 11 come from sViewsWithIds.
     */
    private CookieEditDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (AppCompatSpinner) bindings[3]
            , (TextView) bindings[10]
            , (TextInputLayout) bindings[11]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        // The tags that mapBindings used to locate each bound view are cleared now that the views
        // are held in fields.
        this.cancelButton.setTag(null);
        this.clearButton.setTag(null);
        this.cookieName.setTag(null);
        this.dialogTitle.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.regularContent = (Group) bindings[2];
        this.regularContent.setTag(null);
        this.cookieValueEditText = (EditText) bindings[4];
        this.cookieValueEditText.setTag(null);
        this.errorText = (TextView) bindings[8];
        this.errorText.setTag(null);
        this.loadingLayout = (LoadingLayout) bindings[9];
        this.loadingLayout.setTag(null);
        this.saveButton.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Must come last, after every field is assigned. It schedules the first executeBindings
        // with 0x2000, the only flag under which the write-back listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings includes 0x2000,
                // so this one bit already forces every value to be re-read and re-applied, and the
                // partial bits would add nothing.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 86 is recognised and routed to setViewModel. Any other id returns false
        // and leaves the binding untouched, while a value of another type under id 86 fails the
        // cast.
        boolean variableSet = true;
        switch (variableId) {
            case 86 :
                setViewModel((CookieEditViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CookieEditViewModel ViewModel) {
        // The field is written before the flag so the next executeBindings, which reads mViewModel
        // after taking the mask, sees the new model. Every mask in that method except the
        // listener-attachment block includes 0x1000, so all twelve LiveData are re-read and
        // re-registered and all three click listeners replaced. A null model unregisters the slots
        // and clears the listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Uses the same id as setVariable, so observers of this binding's own properties hear
        // about the new model.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so
        // each case must stay in step with that slot number. Returning true lets the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleResId(((LiveData<Integer>) object), fieldId);
            case 1 :
                return onChangeViewModelLoadingVisible(((LiveData<Boolean>) object), fieldId);
            case 2 :
                return onChangeViewModelCookieNameSelection(((MutableLiveData<Integer>) object), fieldId);
            case 3 :
                return onChangeViewModelErrorText(((LiveData<String>) object), fieldId);
            case 4 :
                return onChangeViewModelSaveEnabled(((LiveData<Boolean>) object), fieldId);
            case 5 :
                return onChangeViewModelAllCookieNames(((LiveData<String[]>) object), fieldId);
            case 6 :
                return onChangeViewModelClearEnabled(((LiveData<Boolean>) object), fieldId);
            case 7 :
                return onChangeViewModelCookieValue(((MutableLiveData<String>) object), fieldId);
            case 8 :
                return onChangeViewModelRegularContentVisible(((LiveData<Boolean>) object), fieldId);
            case 9 :
                return onChangeViewModelErrorVisible(((LiveData<Boolean>) object), fieldId);
            case 10 :
                return onChangeViewModelCookieValueEditable(((LiveData<Boolean>) object), fieldId);
            case 11 :
                return onChangeViewModelCookieNameEditable(((LiveData<Boolean>) object), fieldId);
        }
        // A slot outside 0 to 11 is ignored and schedules nothing.
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1 and reports a change; any other id returns false. The eleven
     * handlers below repeat this pattern with bits 0x2 through 0x800, matching slots 1 to 11.
     */
    private boolean onChangeViewModelTitleResId(LiveData<Integer> ViewModelTitleResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(LiveData<Boolean> ViewModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCookieNameSelection(MutableLiveData<Integer> ViewModelCookieNameSelection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorText(LiveData<String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaveEnabled(LiveData<Boolean> ViewModelSaveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAllCookieNames(LiveData<String[]> ViewModelAllCookieNames, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearEnabled(LiveData<Boolean> ViewModelClearEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCookieValue(MutableLiveData<String> ViewModelCookieValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegularContentVisible(LiveData<Boolean> ViewModelRegularContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorVisible(LiveData<Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCookieValueEditable(LiveData<Boolean> ViewModelCookieValueEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCookieNameEditable(LiveData<Boolean> ViewModelCookieNameEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and cleared under the lock, so any change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a missing view model or null LiveData value produces: safeUnbox
        // turns null into 0 or false, and the strings and the name array stay null.
        int viewModelTitleResIdGetValue = 0;
        String[] viewModelAllCookieNamesGetValue = null;
        boolean viewModelLoadingVisibleGetValue = false;
        boolean viewModelCookieValueEditableGetValue = false;
        CookieEditViewModel viewModel = mViewModel;
        String viewModelCookieValueGetValue = null;
        boolean viewModelClearEnabledGetValue = false;
        boolean viewModelSaveEnabledGetValue = false;
        String viewModelErrorTextGetValue = null;
        MutableLiveData<Integer> viewModelCookieNameSelection = null;
        View.OnClickListener viewModelOnClearClickListener = null;
        LiveData<String> viewModelErrorText = null;
        LiveData<Boolean> viewModelErrorVisible = null;
        int viewModelCookieNameSelectionGetValue = 0;
        boolean viewModelErrorVisibleGetValue = false;
        LiveData<Integer> viewModelTitleResId = null;
        boolean viewModelCookieNameEditableGetValue = false;
        LiveData<Boolean> viewModelClearEnabled = null;
        MutableLiveData<String> viewModelCookieValue = null;
        LiveData<Boolean> viewModelRegularContentVisible = null;
        boolean viewModelRegularContentVisibleGetValue = false;
        View.OnClickListener viewModelOnCancelClickListener = null;
        View.OnClickListener viewModelOnSaveClickListener = null;
        LiveData<Boolean> viewModelSaveEnabled = null;
        LiveData<String[]> viewModelAllCookieNames = null;
        LiveData<Boolean> viewModelLoadingVisible = null;
        LiveData<Boolean> viewModelCookieValueEditable = null;
        LiveData<Boolean> viewModelCookieNameEditable = null;

        // 0x3fff is every bit, so all reads below are skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Mask 0x3001 is 0x2000 | 0x1000 | 0x1, so the title is re-read only on a full rebind,
            // a new view model or a slot 0 change. Each later block follows this pattern with its
            // own slot bit.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleResId
                        viewModelTitleResId = viewModel.getTitleResId();
                    }
                    // Registering the current LiveData replaces the observer on any previous one
                    // in slot 0. With no view model, null is passed and the slot is left
                    // unobserved.
                    updateLiveDataRegistration(0, viewModelTitleResId);


                    // read viewModel.titleResId.getValue()
                    viewModelTitleResIdGetValue = ViewDataBinding.safeUnbox(viewModelTitleResId != null ? viewModelTitleResId.getValue() : null);
            }
            // The click listeners are plain getters with no LiveData slot, so they are re-read
            // only on 0x2000 or 0x1000. A listener swapped inside the view model is picked up only
            // after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x3000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onSaveClickListener
                        viewModelOnSaveClickListener = viewModel.getOnSaveClickListener();
                        // read viewModel.onClearClickListener
                        viewModelOnClearClickListener = viewModel.getOnClearClickListener();
                        // read viewModel.onCancelClickListener
                        viewModelOnCancelClickListener = viewModel.getOnCancelClickListener();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisible = viewModel.getLoadingVisible();
                    }
                    updateLiveDataRegistration(1, viewModelLoadingVisible);


                    // read viewModel.loadingVisible.getValue()
                    viewModelLoadingVisibleGetValue = ViewDataBinding.safeUnbox(viewModelLoadingVisible != null ? viewModelLoadingVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cookieNameSelection
                        viewModelCookieNameSelection = viewModel.getCookieNameSelection();
                    }
                    updateLiveDataRegistration(2, viewModelCookieNameSelection);


                    // read viewModel.cookieNameSelection.getValue()
                    viewModelCookieNameSelectionGetValue = ViewDataBinding.safeUnbox(viewModelCookieNameSelection != null ? viewModelCookieNameSelection.getValue() : null);
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorText
                        viewModelErrorText = viewModel.getErrorText();
                    }
                    updateLiveDataRegistration(3, viewModelErrorText);


                    // Strings are not unboxed, so a null value stays null and is passed to setText
                    // as is.
                    if (viewModelErrorText != null) {
                        // read viewModel.errorText.getValue()
                        viewModelErrorTextGetValue = viewModelErrorText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saveEnabled
                        viewModelSaveEnabled = viewModel.getSaveEnabled();
                    }
                    updateLiveDataRegistration(4, viewModelSaveEnabled);


                    // read viewModel.saveEnabled.getValue()
                    viewModelSaveEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSaveEnabled != null ? viewModelSaveEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.allCookieNames
                        viewModelAllCookieNames = viewModel.getAllCookieNames();
                    }
                    updateLiveDataRegistration(5, viewModelAllCookieNames);


                    // The name array can stay null here when there is no view model or no value.
                    if (viewModelAllCookieNames != null) {
                        // read viewModel.allCookieNames.getValue()
                        viewModelAllCookieNamesGetValue = viewModelAllCookieNames.getValue();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearEnabled
                        viewModelClearEnabled = viewModel.getClearEnabled();
                    }
                    updateLiveDataRegistration(6, viewModelClearEnabled);


                    // read viewModel.clearEnabled.getValue()
                    viewModelClearEnabledGetValue = ViewDataBinding.safeUnbox(viewModelClearEnabled != null ? viewModelClearEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cookieValue
                        viewModelCookieValue = viewModel.getCookieValue();
                    }
                    updateLiveDataRegistration(7, viewModelCookieValue);


                    if (viewModelCookieValue != null) {
                        // read viewModel.cookieValue.getValue()
                        viewModelCookieValueGetValue = viewModelCookieValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.regularContentVisible
                        viewModelRegularContentVisible = viewModel.getRegularContentVisible();
                    }
                    updateLiveDataRegistration(8, viewModelRegularContentVisible);


                    // read viewModel.regularContentVisible.getValue()
                    viewModelRegularContentVisibleGetValue = ViewDataBinding.safeUnbox(viewModelRegularContentVisible != null ? viewModelRegularContentVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        viewModelErrorVisible = viewModel.getErrorVisible();
                    }
                    updateLiveDataRegistration(9, viewModelErrorVisible);


                    // read viewModel.errorVisible.getValue()
                    viewModelErrorVisibleGetValue = ViewDataBinding.safeUnbox(viewModelErrorVisible != null ? viewModelErrorVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cookieValueEditable
                        viewModelCookieValueEditable = viewModel.getCookieValueEditable();
                    }
                    updateLiveDataRegistration(10, viewModelCookieValueEditable);


                    // read viewModel.cookieValueEditable.getValue()
                    viewModelCookieValueEditableGetValue = ViewDataBinding.safeUnbox(viewModelCookieValueEditable != null ? viewModelCookieValueEditable.getValue() : null);
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cookieNameEditable
                        viewModelCookieNameEditable = viewModel.getCookieNameEditable();
                    }
                    updateLiveDataRegistration(11, viewModelCookieNameEditable);


                    // read viewModel.cookieNameEditable.getValue()
                    viewModelCookieNameEditableGetValue = ViewDataBinding.safeUnbox(viewModelCookieNameEditable != null ? viewModelCookieNameEditable.getValue() : null);
            }
        }
        // With no view model, all three listeners are null, which removes any click handling.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.cancelButton.setOnClickListener(viewModelOnCancelClickListener);
            this.clearButton.setOnClickListener(viewModelOnClearClickListener);
            this.saveButton.setOnClickListener(viewModelOnSaveClickListener);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.clearButton.setEnabled(viewModelClearEnabledGetValue);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            this.cookieName.setEnabled(viewModelCookieNameEditableGetValue);
        }
        // Entries are set before the selection below, so when both change in one pass the position
        // applies to the new list.
        if ((dirtyFlags & 0x3020L) != 0) {

            AbsSpinnerBindingAdapter.setEntries(this.cookieName, viewModelAllCookieNamesGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // A null selection unboxes to 0, which selects the first entry.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.cookieName, viewModelCookieNameSelectionGetValue);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // two-way binding listeners are attached once, on a full rebind

            AdapterViewBindingAdapter.setOnItemSelectedListener(this.cookieName, null, null, cookieNameSelectedItemPositionAttrChanged);
            // Both listeners read mViewModel only when they fire, so they keep working after
            // setViewModel without being attached again.
            TextViewBindingAdapter.setTextWatcher(this.cookieValueEditText, null, null, null, cookieValueTextAttrChanged);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // setText(int) treats the value as a string resource id; with no view model or a null
            // value it receives 0.
            this.dialogTitle.setText(viewModelTitleResIdGetValue);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // Visibility set on a ConstraintLayout Group applies to every view that the Group
            // references.
            ViewBindings.setViewVisible(this.regularContent, viewModelRegularContentVisibleGetValue);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            this.cookieValueEditText.setEnabled(viewModelCookieValueEditableGetValue);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // Runs after the text watcher is attached on the first pass, so when it changes the
            // text, cookieValueTextAttrChanged fires and writes the value back to cookieValue.
            TextViewBindingAdapter.setText(this.cookieValueEditText, viewModelCookieValueGetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // The error text and its visibility are separate slots, 3 and 9, so each can update
            // without the other.
            TextViewBindingAdapter.setText(this.errorText, viewModelErrorTextGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            ViewBindings.setViewVisible(this.errorText, viewModelErrorVisibleGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // Loading visibility comes from its own slot 1 and is set independently of the regular
            // content Group.
            ViewBindings.setViewVisible(this.loadingLayout, viewModelLoadingVisibleGetValue);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // A null or missing saveEnabled unboxes to false, which leaves the save button
            // disabled.
            this.saveButton.setEnabled(viewModelSaveEnabledGetValue);
        }
    }
}
