/*
 * Declares the typed view handles and factory methods for the guide note screen: close and edit
 * buttons, the creator's initial and picture, the note text, the title, a loading view and an
 * error explanation view. The static bind and inflate methods resolve the note layout resource and
 * cast the resulting binding to this type. The overloads without a component fall back to the
 * default data binding component. The current view model is kept in a protected field, which the
 * subclass binds and getViewModel returns.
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

import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.entries.notes.GuideNoteViewModel;

public abstract class GuideNoteFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView creatorInitial;
    @NonNull
    public final ImageView creatorProfilePicture;
    @NonNull
    public final ImageView edit;
    @NonNull
    public final EmptyExplanationLayout error;
    @NonNull
    public final LoadingLayout loadingView;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView title;
    /**
     * Written by the subclass's setViewModel. It stays null until a model is set.
     */
    protected GuideNoteViewModel mViewModel;

    /**
     * localFieldCount tells the base class how many observable slots the subclass will track.
     */
    protected GuideNoteFragmentBinding(Object binding, View root, int localFieldCount, ImageView close, TextView creatorInitial, ImageView creatorProfilePicture, ImageView edit, EmptyExplanationLayout error, LoadingLayout loadingView, TextView noteText, TextView title) {
        super(binding, root, localFieldCount);
        this.close = close;
        this.creatorInitial = creatorInitial;
        this.creatorProfilePicture = creatorProfilePicture;
        this.edit = edit;
        this.error = error;
        this.loadingView = loadingView;
        this.noteText = noteText;
        this.title = title;
    }

    public static GuideNoteFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideNoteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideNoteFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is bound against the note layout id, and the result is cast to this type.
        return (GuideNoteFragmentBinding) bind(component, view, GuideResources.GuideLayouts.guide_note_fragment);
    }

    @Deprecated
    @NonNull
    public static GuideNoteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new view is added to root. root still supplies layout
        // parameters when the view is not attached.
        return (GuideNoteFragmentBinding) inflateInternal(inflater, GuideResources.GuideLayouts.guide_note_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static GuideNoteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuideNoteFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated view stays detached and takes no layout parameters from a
        // parent.
        return (GuideNoteFragmentBinding) inflateInternal(inflater, GuideResources.GuideLayouts.guide_note_fragment, null, false, component);
    }

    /**
     * The concrete binding in this package stores the model, registers it for observation and
     * requests a rebind.
     */
    public abstract void setViewModel(@Nullable GuideNoteViewModel viewModel);

    @Nullable
    public GuideNoteViewModel getViewModel() {
        return mViewModel;
    }
}
