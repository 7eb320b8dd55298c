/*
 * Typed holder for the guides_detail_section_item_note layout; it exposes the avatar image, its
 * container frame, the creator-initial text and the note text as final fields, plus the bound
 * NoteRow. inflate builds the view tree and bind wraps an existing root. Every overload ends in
 * the component-taking form, supplying DataBindingUtil's default component when none is passed. A
 * subclass implements setModel and writes the model's values into these views.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.details.place.NoteRow;

public abstract class GuidesDetailSectionItemNoteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView guideNoteItemAvatar;
    @NonNull
    public final FrameLayout guideNoteItemAvatarContainer;
    @NonNull
    public final TextView guideNoteItemCreatorInitial;
    @NonNull
    public final TextView guideNoteItemText;
    /**
     * Assigned by the subclass's setModel. It is null until a row is set, and getModel returns it
     * as it is.
     */
    @Bindable
    protected NoteRow mModel;

    protected GuidesDetailSectionItemNoteBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView guideNoteItemAvatar, FrameLayout guideNoteItemAvatarContainer,
            TextView guideNoteItemCreatorInitial, TextView guideNoteItemText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideNoteItemAvatar = guideNoteItemAvatar;
        this.guideNoteItemAvatarContainer = guideNoteItemAvatarContainer;
        this.guideNoteItemCreatorInitial = guideNoteItemCreatorInitial;
        this.guideNoteItemText = guideNoteItemText;
    }

    public abstract void setModel(@Nullable NoteRow model);

    @Nullable
    public NoteRow getModel() {
        return mModel;
    }

    @NonNull
    public static GuidesDetailSectionItemNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuidesDetailSectionItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GuidesDetailSectionItemNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the returned tree
        // stays detached.
        return ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_section_item_note, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static GuidesDetailSectionItemNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent, the inflated root gets no parent layout parameters; the caller must
        // add it to a parent itself.
        return ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_section_item_note, null, false, component);
    }

    public static GuidesDetailSectionItemNoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuidesDetailSectionItemNoteBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast is valid only for a root view of guides_detail_section_item_note, because the
        // lookup is keyed by that layout id.
        return (GuidesDetailSectionItemNoteBinding)bind(component, view, GuideResources.GuideLayouts.guides_detail_section_item_note);
    }
}
