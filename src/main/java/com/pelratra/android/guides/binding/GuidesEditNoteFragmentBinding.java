/*
 * Abstract data-binding class for the guides_edit_note_fragment layout. It exposes the close icon,
 * delete and save buttons, description input, error layout and loading view as final fields. It
 * also holds the NoteEditViewModel that a concrete setViewModel stores. Static inflate and bind
 * methods build an instance or attach one to an existing view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work through
 * ViewDataBinding.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.guides.ui.entries.notes.edit.NoteEditViewModel;

public abstract class GuidesEditNoteFragmentBinding extends ViewDataBinding {
    
    /**
     * Protected so a concrete setViewModel can store it; getViewModel returns it, and it is null
     * before any is stored.
     */
    protected NoteEditViewModel mViewModel;
    
    public final ImageView close;
    public final Button deleteButton;
    public final TextInputEditText description;
    public final EmptyExplanationLayout error;
    public final LoadingLayout loadingView;
    public final Button saveButton;
    
    /**
     * Each view is assigned once here, and the fields are final, so they stay fixed for the life
     * of the binding.
     */
    protected GuidesEditNoteFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView close, Button deleteButton, TextInputEditText description,
        EmptyExplanationLayout error, LoadingLayout loadingView, Button saveButton) {super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.deleteButton = deleteButton;
        this.description = description;
        this.error = error;
        this.loadingView = loadingView;
        this.saveButton = saveButton;
    }
    public abstract void setViewModel(NoteEditViewModel ViewModel);
    
    public NoteEditViewModel getViewModel() {
        return mViewModel;
    }
    
    
    public static GuidesEditNoteFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates without a parent, so the layout root is not attached and receives no parent layout
     * params.
     */
    public static GuidesEditNoteFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static GuidesEditNoteFragmentBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return (GuidesEditNoteFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_edit_note_fragment, null, false, _bindingComponent);
    }
    
        @Deprecated
    public static GuidesEditNoteFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
            return (GuidesEditNoteFragmentBinding)ViewDataBinding.inflateInternal(inflater, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_edit_note_fragment, root, attachToRoot, _bindingComponent);
    }
    public static GuidesEditNoteFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GuidesEditNoteFragmentBinding bind(View view, Object _bindingComponent) {
        // Casts the result of ViewDataBinding's bind for this layout id, so the view must come
        // from guides_edit_note_fragment.
        return (GuidesEditNoteFragmentBinding)bind(_bindingComponent, view, com.pelratra.android.guides.GuideResources.GuideLayouts.guides_edit_note_fragment);
    }
}
