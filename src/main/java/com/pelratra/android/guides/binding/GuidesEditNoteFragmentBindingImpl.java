package com.pelratra.android.guides.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.guides.R;
import com.pelratra.android.guides.ui.entries.notes.edit.NoteEditViewModel;

/**
 * Binding for guides_edit_note_fragment. The note text is bound both ways to the
 * NoteEditViewModel, and four of its LiveData fields (local ids 0 to 3) drive the visibility of
 * the buttons, the delete button, the loading view and the error view.
 */
public class GuidesEditNoteFragmentBindingImpl extends GuidesEditNoteFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; every named view of the base class has its own id and slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.deleteButton, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.error, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
        sViewsWithIds.put(R.id.saveButton, 6);
    }

    @NonNull
    private final View mboundView0;

    /**
     * Bits 0x1 to 0x8 mark a change in the four observed LiveData fields, 0x10 a new view model
     * and 0x20 a full rebind; -1 keeps every bit set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    /**
     * Writes the edited note text back to the view model, the inverse half of the two-way binding.
     */
    private final TextViewBindingAdapter.AfterTextChanged descriptionAfterTextChanged =
            new TextViewBindingAdapter.AfterTextChanged() {
                @Override
                public void afterTextChanged(Editable s) {
                    NoteEditViewModel viewModel = mViewModel;
                    if (viewModel != null && s != null) {
                        viewModel.setNoteText(s.toString());
                    }
                }
            };

    public GuidesEditNoteFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GuidesEditNoteFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (ImageView) bindings[1]
                , (Button) bindings[2]
                , (TextInputEditText) bindings[3]
                , (EmptyExplanationLayout) bindings[4]
                , (LoadingLayout) bindings[5]
                , (Button) bindings[6]
        );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (86 == variableId) {
            setViewModel((NoteEditViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NoteEditViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 are the LiveData fields registered in executeBindings; a change in one
        // sets its own bit so the next pass reads it again.
        if (localFieldId < 0 || localFieldId > 3 || fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoteEditViewModel viewModel = mViewModel;
        MutableLiveData<Integer> buttonsVisibility = null;
        MutableLiveData<Integer> deleteButtonVisibility = null;
        MutableLiveData<Integer> loadingViewVisibility = null;
        MutableLiveData<Integer> errorViewVisibility = null;
        String noteText = null;
        if (viewModel != null) {
            buttonsVisibility = viewModel.getButtonsVisibility();
            deleteButtonVisibility = viewModel.getDeleteButtonVisibility();
            loadingViewVisibility = viewModel.getLoadingViewVisibility();
            errorViewVisibility = viewModel.getErrorViewVisibility();
        }
        if ((dirtyFlags & 0x31L) != 0) {
            updateLiveDataRegistration(0, buttonsVisibility);
            int visibility = safeUnbox(buttonsVisibility == null ? null : buttonsVisibility.getValue());
            this.saveButton.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            updateLiveDataRegistration(1, deleteButtonVisibility);
            this.deleteButton.setVisibility(safeUnbox(deleteButtonVisibility == null ? null : deleteButtonVisibility.getValue()));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            updateLiveDataRegistration(2, loadingViewVisibility);
            this.loadingView.setVisibility(safeUnbox(loadingViewVisibility == null ? null : loadingViewVisibility.getValue()));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            updateLiveDataRegistration(3, errorViewVisibility);
            this.error.setVisibility(safeUnbox(errorViewVisibility == null ? null : errorViewVisibility.getValue()));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (viewModel != null) {
                noteText = viewModel.getNoteText();
            }
            // Only a new view model rewrites the field, so typing is not undone by a rebind.
            TextViewBindingAdapter.setText(this.description, noteText);
            final NoteEditViewModel model = viewModel;
            this.deleteButton.setOnClickListener(model == null ? null : v -> model.onDeleteClick());
            this.saveButton.setOnClickListener(model == null ? null : v -> model.onSaveClick());
        }
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.description, null, null, descriptionAfterTextChanged, null);
        }
    }
}
