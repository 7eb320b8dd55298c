/*
 * Drives the trip note editor from a TripNoteViewModel: the author's avatar or initial and name,
 * the note text with its watcher, a character counter, and a save button whose title and enabled
 * state follow the model. Each of eight observed sources owns one dirty bit, 0x1 to 0x80, with
 * 0x40 for the model itself and 0x100 for a full invalidation. A change arrives through
 * onFieldChange, sets its bit and leads to executeBindings. That pass reads only the values whose
 * mask matches and re-registers each LiveData it reads, so swapping the model moves observation to
 * the new model's LiveData. Clicks on the focus container, the place field and the create button
 * return through one callback that dispatches by source id to the model.
 */
package com.pelratra.android.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.TextViewBindings;
import com.pelratra.android.appbase.ui.component.ForegroundImageView;
import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.decorations.SearchTextWatcher;
import com.pelratra.android.core.util.ProfilePictureTransformation;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.trips.notes.editor.TripNoteViewModel;

public class TripNoteCreateBindingImpl extends TripNoteCreateBinding implements ViewClickListener.ViewClickCallback {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x100.
     * Every mask in executeBindings includes 0x100, so the first pass binds everything.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final R9ToolbarFrameLayout mToolbar;
    @NonNull
    private final LinearLayout mFocusContainer;
    /**
     * All three listeners call back into this binding; the numbers given at construction, 2, 3 and
     * 1, are the source ids _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mSearchPlacesCallback;
    private final View.OnClickListener mSaveNoteCallback;
    private final View.OnClickListener mFocusEditTextCallback;
    static {
        sViewsWithIds.put(R.id.tripNoteCreateScrollView, 9);
        sViewsWithIds.put(R.id.tripNoteAvatarWrapper, 10);
        sViewsWithIds.put(R.id.tripNoteAddLinksContainer, 11);
        sViewsWithIds.put(R.id.tripNoteAddDivider, 12);
        sViewsWithIds.put(R.id.tripNoteAddBottomSpace, 13);
    }

    public TripNoteCreateBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots: 0 to 8 for views the layout marks for binding and 9 to 13
        // for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TripNoteCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 8 local fields, matching slots 0 to 7 in onFieldChange. The array indices here
        // must line up with the parent constructor's parameter order, or the casts fail.
        super(bindingComponent, root, 8
            , (View) bindings[13]
            , (TextView) bindings[8]
            , (View) bindings[12]
            , (TextInputEditText) bindings[5]
            , (RecyclerView) bindings[11]
            , (ForegroundImageView) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[10]
            , (TextView) bindings[7]
            , (NestedScrollView) bindings[9]
            , (TextView) bindings[4]
            );
        // Index 0 is the toolbar root, and index 1 is the container whose click moves focus to the
        // editor.
        this.mToolbar = (R9ToolbarFrameLayout) bindings[0];
        this.mToolbar.setTag(null);
        this.mFocusContainer = (LinearLayout) bindings[1];
        this.mFocusContainer.setTag(null);
        this.tripNoteAddCharCounter.setTag(null);
        this.tripNoteAddEditText.setTag(null);
        this.tripNoteAddPlace.setTag(null);
        this.tripNoteAvatar.setTag(null);
        this.tripNoteAvatarInitial.setTag(null);
        this.tripNoteCreateButton.setTag(null);
        this.tripNoteUserName.setTag(null);
        setRootTag(root);
        // listeners
        mSearchPlacesCallback = new ViewClickListener(this, 2);
        mSaveNoteCallback = new ViewClickListener(this, 3);
        mFocusEditTextCallback = new ViewClickListener(this, 1);
        // Runs last, after all three listeners exist, since the 0x100 pass it sets is the one that
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x100 alone; that bit is in every mask, so nothing is
                // skipped on the next pass.
                mDirtyFlags = 0x100L;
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
        // 86 is the only variable id accepted, and it is the id setViewModel announces through
        // notifyPropertyChanged.
        if (86 == variableId) {
            setViewModel((TripNoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TripNoteViewModel ViewModel) {
        // Registers the model in local field 6, so a change the model reports with field id 0
        // returns through onChangeViewModel and sets 0x40.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every read mask, so a new model re-reads every value and re-registers
            // all seven LiveData slots. The click listeners are not re-attached, because 0x100
            // stays clear.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    private boolean onChangeViewModelAddCharCounterEnabled(MutableLiveData<Boolean> ViewModelAddCharCounterEnabled, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // alone. Each onChange method below follows this pattern with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(MutableLiveData<SpannableStringBuilder> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTripNoteCharCount(MutableLiveData<String> ViewModelTripNoteCharCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonTitle(MutableLiveData<String> ViewModelButtonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreateButtonEnabled(MutableLiveData<Boolean> ViewModelCreateButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInitialLetterVisibility(MutableLiveData<Integer> ViewModelInitialLetterVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TripNoteViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarVisibility(MutableLiveData<Integer> ViewModelAvatarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a source was registered in: 6 by setViewModel, and 0 to 5 and 7
        // by updateLiveDataRegistration in executeBindings. The casts hold only while those slot
        // numbers stay in step.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddCharCounterEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((MutableLiveData<SpannableStringBuilder>) object, fieldId);
            case 2 :
                return onChangeViewModelTripNoteCharCount((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelButtonTitle((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelCreateButtonEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelInitialLetterVisibility((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModel((TripNoteViewModel) object, fieldId);
            case 7 :
                return onChangeViewModelAvatarVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        // A slot outside 0 to 7 reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed together under the lock; anything set after this point
            // belongs to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value defaults to null, false or 0 and keeps that default when the model or its
        // LiveData is null. safeUnbox also turns a null Boolean into false and a null Integer into
        // 0, and 0 equals View.VISIBLE, so an unset visibility shows its view.
        boolean ViewModelAddCharCounterEnabledGetValue = false;
        LiveData<java.lang.Boolean> ViewModelAddCharCounterEnabled = null;
        android.text.SpannableStringBuilder ViewModelContentGetValue = null;
        TripNoteViewModel ViewModel = mViewModel;
        java.lang.String ViewModelButtonTitleGetValue = null;
        java.lang.String ViewModelTripNoteCharCountGetValue = null;
        LiveData<java.lang.Boolean> ViewModelCreateButtonEnabled = null;
        LiveData<android.text.SpannableStringBuilder> ViewModelContent = null;
        java.lang.String ViewModelUserInitialLetter = null;
        LiveData<java.lang.String> ViewModelButtonTitle = null;
        boolean ViewModelCreateButtonEnabledGetValue = false;
        int ViewModelInitialLetterVisibilityGetValue = 0;
        int ViewModelAvatarVisibilityGetValue = 0;
        java.lang.String ViewModelProfilePictureUrl = null;
        Action1<android.widget.ImageView> ViewModelProfilePictureFailureAction = null;
        LiveData<java.lang.String> ViewModelTripNoteCharCount = null;
        ProfilePictureTransformation ViewModelProfilePictureTransformation = null;
        SearchTextWatcher ViewModelNoteContentTextWatcher = null;
        Action1<android.widget.ImageView> ViewModelProfilePictureSuccessAction = null;
        LiveData<java.lang.Integer> ViewModelInitialLetterVisibility = null;
        java.lang.String ViewModelDisplayName = null;
        LiveData<java.lang.Integer> ViewModelAvatarVisibility = null;

        // 0x1ff is the union of all nine bits, so this test skips the reads only when no flag is
        // set at all.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // These plain getters are not observed and are read only on a model change (0x40) or a
            // full rebind (0x100). Later changes to them show only after one of those.
            if ((dirtyFlags & 0x140L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.getProfilePictureUrl()
                        ViewModelProfilePictureUrl = ViewModel.getProfilePictureUrl();
                        // read ViewModel.getProfilePictureTransformation()
                        ViewModelProfilePictureTransformation = ViewModel.getProfilePictureTransformation();
                        // read ViewModel.getUserInitialLetter()
                        ViewModelUserInitialLetter = ViewModel.getUserInitialLetter();
                        // read ViewModel.getProfilePictureSuccessAction()
                        ViewModelProfilePictureSuccessAction = ViewModel.getProfilePictureSuccessAction();
                        // read ViewModel.getNoteContentTextWatcher()
                        ViewModelNoteContentTextWatcher = ViewModel.getNoteContentTextWatcher();
                        // read ViewModel.getDisplayName()
                        ViewModelDisplayName = ViewModel.getDisplayName();
                        // read ViewModel.getProfilePictureFailureAction()
                        ViewModelProfilePictureFailureAction = ViewModel.getProfilePictureFailureAction();
                    }
            }
            // Example: if only addCharCounterEnabled emits, the flags are 0x1. 0x1 & 0x141 is
            // nonzero, so this block and the setEnabled write below run, while blocks needing 0x40
            // or 0x100 are skipped.
            if ((dirtyFlags & 0x141L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.addCharCounterEnabled
                        ViewModelAddCharCounterEnabled = ViewModel.isAddCharCounterEnabled();
                    }
                    // Called even when the LiveData is null, so slot 0 always tracks whatever the
                    // current model returns; a non-null source then reports through
                    // onChangeViewModelAddCharCounterEnabled.
                    updateLiveDataRegistration(0, ViewModelAddCharCounterEnabled);


                    if (ViewModelAddCharCounterEnabled != null) {
                        // read ViewModel.addCharCounterEnabled.getValue()
                        ViewModelAddCharCounterEnabledGetValue = ViewDataBinding.safeUnbox(ViewModelAddCharCounterEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.content
                        ViewModelContent = ViewModel.getContent();
                    }
                    updateLiveDataRegistration(1, ViewModelContent);


                    if (ViewModelContent != null) {
                        // read ViewModel.content.getValue()
                        ViewModelContentGetValue = ViewModelContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x144L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.tripNoteCharCount
                        ViewModelTripNoteCharCount = ViewModel.getTripNoteCharCount();
                    }
                    updateLiveDataRegistration(2, ViewModelTripNoteCharCount);


                    if (ViewModelTripNoteCharCount != null) {
                        // read ViewModel.tripNoteCharCount.getValue()
                        ViewModelTripNoteCharCountGetValue = ViewModelTripNoteCharCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x148L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.buttonTitle
                        ViewModelButtonTitle = ViewModel.getButtonTitle();
                    }
                    updateLiveDataRegistration(3, ViewModelButtonTitle);


                    if (ViewModelButtonTitle != null) {
                        // read ViewModel.buttonTitle.getValue()
                        ViewModelButtonTitleGetValue = ViewModelButtonTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x150L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.createButtonEnabled
                        ViewModelCreateButtonEnabled = ViewModel.isCreateButtonEnabled();
                    }
                    updateLiveDataRegistration(4, ViewModelCreateButtonEnabled);


                    if (ViewModelCreateButtonEnabled != null) {
                        // read ViewModel.createButtonEnabled.getValue()
                        ViewModelCreateButtonEnabledGetValue = ViewDataBinding.safeUnbox(ViewModelCreateButtonEnabled.getValue());
                    }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.initialLetterVisibility
                        ViewModelInitialLetterVisibility = ViewModel.getInitialLetterVisibility();
                    }
                    updateLiveDataRegistration(5, ViewModelInitialLetterVisibility);


                    if (ViewModelInitialLetterVisibility != null) {
                        // read ViewModel.initialLetterVisibility.getValue()
                        ViewModelInitialLetterVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelInitialLetterVisibility.getValue());
                    }
            }
            // The avatar visibility sits in slot 7, after the model's slot 6, so its bit is 0x80
            // and its mask 0x1c0.
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.avatarVisibility
                        ViewModelAvatarVisibility = ViewModel.getAvatarVisibility();
                    }
                    updateLiveDataRegistration(7, ViewModelAvatarVisibility);


                    if (ViewModelAvatarVisibility != null) {
                        // read ViewModel.avatarVisibility.getValue()
                        ViewModelAvatarVisibilityGetValue = ViewDataBinding.safeUnbox(ViewModelAvatarVisibility.getValue());
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

                // Set only on the 0x100 pass. The listeners stay attached across later model swaps
                // and read mViewModel at click time, so they always reach the current model.
                this.mFocusContainer.setOnClickListener(mFocusEditTextCallback);
                this.tripNoteAddPlace.setOnClickListener(mSearchPlacesCallback);
                this.tripNoteCreateButton.setOnClickListener(mSaveNoteCallback);
        }
        if ((dirtyFlags & 0x141L) != 0) {

                // The counter's enabled state and its text use separate bits, 0x1 and 0x4, so
                // either can update without touching the other.
                this.tripNoteAddCharCounter.setEnabled(ViewModelAddCharCounterEnabledGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {

                TextViewBindingAdapter.setText(this.tripNoteAddCharCounter, ViewModelTripNoteCharCountGetValue);
        }
        if ((dirtyFlags & 0x142L) != 0) {

                // Runs on content changes (0x2) as well as model changes, so text put into the
                // model's content LiveData replaces what the field shows.
                TextViewBindingAdapter.setText(this.tripNoteAddEditText, ViewModelContentGetValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {

                // The text watcher and the profile picture request are rebound only with a new
                // model or a full rebind. setImageUrl gets the URL, transformation, and success
                // and failure actions from the model, with its other arguments null.
                TextViewBindings.bindTextWatcher(this.tripNoteAddEditText, ViewModelNoteContentTextWatcher);
                ImageViewBindings.setImageUrl(this.tripNoteAvatar, ViewModelProfilePictureUrl, null, null, null, null, ViewModelProfilePictureTransformation, ViewModelProfilePictureSuccessAction, ViewModelProfilePictureFailureAction, null, null);
                TextViewBindingAdapter.setText(this.tripNoteAvatarInitial, ViewModelUserInitialLetter);
                TextViewBindingAdapter.setText(this.tripNoteUserName, ViewModelDisplayName);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                // Avatar and initial visibilities come from separate LiveData, so the model alone
                // decides whether the picture, the letter or both show.
                this.tripNoteAvatar.setVisibility(ViewModelAvatarVisibilityGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {

                this.tripNoteAvatarInitial.setVisibility(ViewModelInitialLetterVisibilityGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {

                // The button's title and enabled state update independently, on bits 0x8 and 0x10.
                TextViewBindingAdapter.setText(this.tripNoteCreateButton, ViewModelButtonTitleGetValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {

                this.tripNoteCreateButton.setEnabled(ViewModelCreateButtonEnabledGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each ViewClickListener was built with: 1 for the focus container,
        // 2 for the place field, 3 for the create button.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                TripNoteViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // With no model bound, each click is ignored rather than failing.
                    viewModel.focusEditText();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                TripNoteViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.searchPlaces();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                TripNoteViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Reached only from the create button. While createButtonEnabled holds false
                    // the button is disabled and receives no clicks, so this call does not happen.
                    viewModel.saveNote();
                }
                break;
            }
        }
    }
}
