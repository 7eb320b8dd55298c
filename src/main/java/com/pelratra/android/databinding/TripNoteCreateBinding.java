/*
 * Defines the binding for the trip note creation screen. It exposes twelve views, among them the
 * note input, the character counter, the links list, the place image, the avatar image, initial
 * and wrapper, the user name, the create button and the scroll view, and carries a bindable
 * TripNoteViewModel. The view references are fixed in the constructor, while setViewModel is left
 * to a subclass, which must store into mViewModel for getViewModel to return it. Each inflate and
 * bind path targets the trip_details_create_note_activity layout, and when no component is passed
 * they use DataBindingUtil.getDefaultComponent().
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.appbase.ui.component.ForegroundImageView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.notes.editor.TripNoteViewModel;

public abstract class TripNoteCreateBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, like tripNoteAddDivider, so only generic View operations such as
     * visibility or sizing apply without a cast.
     */
    @NonNull
    public final View tripNoteAddBottomSpace;
    @NonNull
    public final TextView tripNoteAddCharCounter;
    @NonNull
    public final View tripNoteAddDivider;
    /**
     * The editable note text lives in this TextInputEditText; the binding stores only the
     * reference and adds no listener of its own.
     */
    @NonNull
    public final TextInputEditText tripNoteAddEditText;
    /**
     * The list for note links; this binding only holds the reference, and its adapter must be set
     * elsewhere.
     */
    @NonNull
    public final RecyclerView tripNoteAddLinksContainer;
    /**
     * Uses the app's ForegroundImageView type rather than a plain ImageView, so code that needs
     * its extra members can use them without a cast.
     */
    @NonNull
    public final ForegroundImageView tripNoteAddPlace;
    @NonNull
    public final ImageView tripNoteAvatar;
    @NonNull
    public final TextView tripNoteAvatarInitial;
    /**
     * The FrameLayout that contains the avatar views.
     */
    @NonNull
    public final FrameLayout tripNoteAvatarWrapper;
    @NonNull
    public final TextView tripNoteCreateButton;
    @NonNull
    public final NestedScrollView tripNoteCreateScrollView;
    @NonNull
    public final TextView tripNoteUserName;
    /**
     * getViewModel returns this field; it stays null until the subclass's setViewModel assigns it.
     */
    @Bindable
    protected TripNoteViewModel mViewModel;

    /**
     * The twelve views must be passed in the same order as the assignments below; swapping two
     * arguments of the same type, such as two TextViews, would compile but wire the wrong views.
     */
    protected TripNoteCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View tripNoteAddBottomSpace, TextView tripNoteAddCharCounter, View tripNoteAddDivider,
            TextInputEditText tripNoteAddEditText, RecyclerView tripNoteAddLinksContainer,
            ForegroundImageView tripNoteAddPlace, ImageView tripNoteAvatar, TextView tripNoteAvatarInitial,
            FrameLayout tripNoteAvatarWrapper, TextView tripNoteCreateButton,
            NestedScrollView tripNoteCreateScrollView, TextView tripNoteUserName) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.tripNoteAddBottomSpace = tripNoteAddBottomSpace;
        this.tripNoteAddCharCounter = tripNoteAddCharCounter;
        this.tripNoteAddDivider = tripNoteAddDivider;
        this.tripNoteAddEditText = tripNoteAddEditText;
        this.tripNoteAddLinksContainer = tripNoteAddLinksContainer;
        this.tripNoteAddPlace = tripNoteAddPlace;
        this.tripNoteAvatar = tripNoteAvatar;
        this.tripNoteAvatarInitial = tripNoteAvatarInitial;
        this.tripNoteAvatarWrapper = tripNoteAvatarWrapper;
        this.tripNoteCreateButton = tripNoteCreateButton;
        this.tripNoteCreateScrollView = tripNoteCreateScrollView;
        this.tripNoteUserName = tripNoteUserName;
    }

    public abstract void setViewModel(@Nullable TripNoteViewModel viewModel);

    @Nullable
    public TripNoteViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TripNoteCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot true adds the screen's root to root, while false leaves it detached and uses
     * root only for layout parameters.
     */
    @NonNull
    @Deprecated
    public static TripNoteCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (TripNoteCreateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trip_details_create_note_activity, root, attachToRoot, component);
    }

    @NonNull
    public static TripNoteCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TripNoteCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent or attachment, so the caller is responsible for setting the
        // returned root as content or adding it to a hierarchy.
        return (TripNoteCreateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trip_details_create_note_activity, null, false, component);
    }

    @NonNull
    public static TripNoteCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TripNoteCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree that was already inflated from this layout and casts the base result,
        // so existing views are reused.
        return (TripNoteCreateBinding)bind(component, view, R.layout.trip_details_create_note_activity);
    }
}
