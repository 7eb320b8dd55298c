/*
 * Connects a GuideNoteViewModel to the note screen. Eight observed sources, seven LiveData holders
 * plus the view model itself, each own one bit in a dirty mask, and executeBindings reads only the
 * holders whose bits are set and pushes their values into the views. The note and title fields
 * bind both ways, because text watchers write user edits back into the view model's LiveData.
 * Clicks on close, edit and the error view go through ClickForwarder instances and arrive in
 * _internalCallbackOnClick, which calls the matching view-model method. Bit 256 marks a full
 * rebind, which also attaches the listeners.
 */
package com.pelratra.android.guides.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.util.ProfilePictureTransformation;
import com.pelratra.android.guides.GuideBindingIds;
import com.pelratra.android.guides.listeners.ClickForwarder;
import com.pelratra.android.guides.ui.entries.notes.GuideNoteViewModel;

public class GuideNoteFragmentBindingImpl extends GuideNoteFragmentBinding implements ClickForwarder.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The click forwarders are created once in the constructor and attached to views only on a
     * full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback5;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Two-way path for the note text: the current text is read and written into the view model's
     * note LiveData. Nothing is written when the view model or its holder is null.
     */
    private InverseBindingListener noteTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The outer-class qualifier makes it clear this is the view field and not the LiveData
            // local declared further down.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(GuideNoteFragmentBindingImpl.this.noteText);
            GuideNoteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                final MutableLiveData<String> noteText = viewModel.getNoteText();
                if (noteText != null) {
                    noteText.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener titleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Here title still means the view field, because the local of the same name below is
            // only in scope from its declaration on.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(title);
            GuideNoteViewModel viewModel = mViewModel;
            if (viewModel != null) {
                final MutableLiveData<String> title = viewModel.getTitle();
                if (title != null) {
                    title.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Every bit is set at the start, so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are no included layouts and no views found by id alone, so all nine slots come
        // from binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public GuideNoteFragmentBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private GuideNoteFragmentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Eight observable slots, 0 to 7. View slots map as 1 close, 2 edit, 3 creator initial, 4
        // profile picture, 5 title, 6 note text, 7 loading view and 8 error, with 0 the root.
        super(component, view, 8, (ImageView) bindings[1], (TextView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[2], (EmptyExplanationLayout) bindings[8], (LoadingLayout) bindings[7], (TextView) bindings[6], (TextView) bindings[5]);
        this.close.setTag(null);
        this.creatorInitial.setTag(null);
        this.creatorProfilePicture.setTag(null);
        this.edit.setTag(null);
        this.error.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noteText.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        // The id given to each forwarder decides which branch of _internalCallbackOnClick its
        // clicks reach. The forwarders exist before invalidateAll, so the first pass can attach
        // them.
        this.mCallback6 = new ClickForwarder(this, 2);
        this.mCallback7 = new ClickForwarder(this, 3);
        this.mCallback5 = new ClickForwarder(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((this.mDirtyFlags != 0)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is the full-rebind bit. It is also part of every value mask below, so a full
            // rebind refreshes every view.
            this.mDirtyFlags = 256L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration. Each
        // case sets bit 1 << id, and returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNoteText((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelCreatorInitial((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelLoadingViewVisibility((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelCreatorProfilePictureUrl((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelErrorViewVisibility((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModel((GuideNoteViewModel) object, fieldId);
            case 7:
                return onChangeViewModelEditButtonVisibility((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelNoteText(MutableLiveData<String> mutableLiveData, int fieldId) {
        // Only a whole-object change (_all) marks the slot dirty. Any other field id returns false
        // and causes no rebind.
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCreatorInitial(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingViewVisibility(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCreatorProfilePictureUrl(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorViewVisibility(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is the view model itself. Its bit 64 is part of every value mask, so a whole-model
     * change re-reads all holders.
     */
    private boolean onChangeViewModel(GuideNoteViewModel viewModel, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEditButtonVisibility(MutableLiveData<Integer> mutableLiveData, int fieldId) {
        if (fieldId == GuideBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (GuideBindingIds.viewModel == variableId) {
            setViewModel((GuideNoteViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable GuideNoteViewModel viewModel) {
        // Moves observation in slot 6 from the previous model to this one before the field is
        // replaced.
        updateRegistration(6, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 64 forces every LiveData holder to be fetched again from the new model and
            // re-registered.
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(GuideBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String noteTextGet = null;
        int loadingViewVisibilityGet = 0;
        String creatorInitialGet = null;
        ProfilePictureTransformation viewModelProfilePictureTransformation = null;
        String creatorProfilePictureUrlGet = null;
        String titleGet = null;
        int errorViewVisibilityGet = 0;
        int editButtonVisibilityGet = 0;
        long dirtyFlags;
        synchronized (this) {
            // Read and clear under the lock, so bits set during this pass are kept for the next
            // one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GuideNoteViewModel viewModel = this.mViewModel;
        // 511 is all nine bits, so this block is skipped only when no bit was set.
        if ((dirtyFlags & 511) != 0) {
            // Example: after a profile-picture URL change the flags are 16, and 16 & 336 = 16, so
            // only this block and its matching view update run. The transformation is read again
            // here because it comes from the same model.
            if ((dirtyFlags & 336) != 0) {
                MutableLiveData<String> creatorProfilePictureUrl = null;
                if (viewModel != null) {
                    viewModelProfilePictureTransformation = viewModel.getProfilePictureTransformation();
                    creatorProfilePictureUrl = viewModel.getCreatorProfilePictureUrl();
                }
                // The registration is updated even when the holder is null. That drops any older
                // holder in slot 4, so it stops marking this binding dirty.
                updateLiveDataRegistration(4, creatorProfilePictureUrl);
                if (creatorProfilePictureUrl != null) {
                    creatorProfilePictureUrlGet = creatorProfilePictureUrl.getValue();
                }
            }
            if ((dirtyFlags & 321) != 0) {
                MutableLiveData<String> noteText2 = null;
                if (viewModel != null) {
                    noteText2 = viewModel.getNoteText();
                }
                updateLiveDataRegistration(0, noteText2);
                if (noteText2 != null) {
                    noteTextGet = noteText2.getValue();
                }
            }
            if ((dirtyFlags & 322) != 0) {
                MutableLiveData<String> creatorInitial = null;
                if (viewModel != null) {
                    creatorInitial = viewModel.getCreatorInitial();
                }
                updateLiveDataRegistration(1, creatorInitial);
                if (creatorInitial != null) {
                    creatorInitialGet = creatorInitial.getValue();
                }
            }
            if ((dirtyFlags & 324) != 0) {
                MutableLiveData<Integer> loadingViewVisibility = null;
                if (viewModel != null) {
                    loadingViewVisibility = viewModel.getLoadingViewVisibility();
                }
                updateLiveDataRegistration(2, loadingViewVisibility);
                // safeUnbox turns a missing value into 0, which setVisibility reads as VISIBLE.
                loadingViewVisibilityGet = safeUnbox(loadingViewVisibility != null ? loadingViewVisibility.getValue() : null);
            }
            if ((dirtyFlags & 328) != 0) {
                MutableLiveData<String> title = null;
                if (viewModel != null) {
                    title = viewModel.getTitle();
                }
                updateLiveDataRegistration(3, title);
                if (title != null) {
                    titleGet = title.getValue();
                }
            }
            if ((dirtyFlags & 352) != 0) {
                MutableLiveData<Integer> errorViewVisibility = null;
                if (viewModel != null) {
                    errorViewVisibility = viewModel.getErrorViewVisibility();
                }
                updateLiveDataRegistration(5, errorViewVisibility);
                errorViewVisibilityGet = safeUnbox(errorViewVisibility != null ? errorViewVisibility.getValue() : null);
            }
            if ((dirtyFlags & 448) != 0) {
                MutableLiveData<Integer> editButtonVisibility = null;
                if (viewModel != null) {
                    editButtonVisibility = viewModel.getEditButtonVisibility();
                }
                updateLiveDataRegistration(7, editButtonVisibility);
                editButtonVisibilityGet = safeUnbox(editButtonVisibility != null ? editButtonVisibility.getValue() : null);
            }
        }
        // Listeners are attached only on a full rebind (flag 256, set by invalidateAll)
        if ((dirtyFlags & 256) != 0) {
            this.close.setOnClickListener(this.mCallback5);
            this.edit.setOnClickListener(this.mCallback6);
            this.error.setOnClickListener(this.mCallback7);
            // Only the inverse listener is passed, so each edit in the view is written back into
            // the view model's LiveData.
            TextViewBindingAdapter.setTextWatcher(this.noteText, null, null, null, this.noteTextandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.title, null, null, null, this.titleandroidTextAttrChanged);
        }
        if ((dirtyFlags & 322) != 0) {
            TextViewBindingAdapter.setText(this.creatorInitial, creatorInitialGet);
        }
        if ((dirtyFlags & 336) != 0) {
            // The picture is loaded with the model's transformation, and every other option of
            // setImageUrl is left null.
            ImageViewBindings.setImageUrl(this.creatorProfilePicture, creatorProfilePictureUrlGet, null, null, null, null, viewModelProfilePictureTransformation, null, null, null, null);
        }
        if ((dirtyFlags & 448) != 0) {
            // The visibility ints come straight from the model, with 0 when the value is missing.
            this.edit.setVisibility(editButtonVisibilityGet);
        }
        if ((dirtyFlags & 352) != 0) {
            this.error.setVisibility(errorViewVisibilityGet);
        }
        if ((dirtyFlags & 324) != 0) {
            this.loadingView.setVisibility(loadingViewVisibilityGet);
        }
        if ((dirtyFlags & 321) != 0) {
            // setText skips unchanged text, which stops a loop between this update and the note's
            // text watcher writing the same value back.
            TextViewBindingAdapter.setText(this.noteText, noteTextGet);
        }
        if ((dirtyFlags & 328) != 0) {
            TextViewBindingAdapter.setText(this.title, titleGet);
        }
    }

    // Source ids: 1 = close, 2 = edit, 3 = error view (retry)
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each branch reads the view model at click time, so a click after the model is cleared
        // does nothing.
        GuideNoteViewModel viewModel;
        switch (sourceId) {
            case 2:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onEditClick();
                }
                break;
            case 3:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onRetryClick();
                }
                break;
            case 1:
                viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
        }
    }
}
