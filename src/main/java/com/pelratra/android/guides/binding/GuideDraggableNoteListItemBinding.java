/*
 * Declares the binding for a draggable note list item, exposing its handle, note text and remove
 * views and holding a DraggableNoteItem view model. Subclasses set the view model through
 * setViewModel, and getViewModel returns it. Every static bind and inflate overload ends in a
 * two-argument form that names the guide_draggable_note_list_item layout and casts the result to
 * this type. When no component is passed, the default DataBindingComponent is used.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.reorder.items.DraggableNoteItem;

public abstract class GuideDraggableNoteListItemBinding extends ViewDataBinding {

    public final ImageView handle;
    public final TextView noteText;
    public final ImageView remove;
    protected DraggableNoteItem mViewModel;

    /**
     * The three views arrive already mapped from the subclass. localFieldCount tells the base
     * class how many observable slots the subclass tracks.
     */
    protected GuideDraggableNoteListItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView handle, TextView noteText, ImageView remove) {
        super(bindingComponent, root, localFieldCount);
        this.handle = handle;
        this.noteText = noteText;
        this.remove = remove;
    }

    @NonNull
    public static GuideDraggableNoteListItemBinding bind(@NonNull View root) {
        // DataBindingUtil.getDefaultComponent returns null when no default component has been set,
        // and that null is passed on as is.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideDraggableNoteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations are expected to store the value in mViewModel, the field getViewModel reads.
     */
    public abstract void setViewModel(@Nullable DraggableNoteItem ViewModel);

    @Nullable
    public DraggableNoteItem getViewModel() {
        return this.mViewModel;
    }
    
    @Deprecated
    @NonNull
    public static GuideDraggableNoteListItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // This binds an already inflated view, so the view must come from this layout or the cast
        // fails.
        return (GuideDraggableNoteListItemBinding)bind(bindingComponent, root, GuideResources.GuideLayouts.guide_draggable_note_list_item);
    }

    @Deprecated
    @NonNull
    public static GuideDraggableNoteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated item is added to root. With false, root only
        // supplies layout parameters.
        return (GuideDraggableNoteListItemBinding)inflateInternal(inflater, GuideResources.GuideLayouts.guide_draggable_note_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GuideDraggableNoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuideDraggableNoteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false are passed, so the item is inflated without parent layout
        // parameters and is left unattached.
        return (GuideDraggableNoteListItemBinding)inflateInternal(inflater, GuideResources.GuideLayouts.guide_draggable_note_list_item, null, false, bindingComponent);
    }
}
