/*
 * Holds direct references to the views of the guide_edit_place_fragment layout together with the
 * PlaceEditViewModel bound to it. The static inflate methods build a new view tree from that
 * layout through ViewDataBinding.inflateInternal, while bind wraps a tree that was already
 * inflated. The short overloads only add DataBindingUtil's default component and forward to the
 * component-taking overloads. The constructor receives the views already looked up and stores them
 * in final fields, so the references stay fixed for the life of the binding. Subclasses supply
 * setViewModel, and getViewModel only reads the protected mViewModel field.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;

/**
 * Abstract, so the objects that inflate and bind return are instances of a concrete subclass that
 * implements setViewModel.
 */
public abstract class GuideEditPlaceFragmentBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.TextView attribution;
    @NonNull
    public final android.widget.LinearLayout buttons;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsing;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    /**
     * The create and delete buttons share a type, so the constructor cannot tell them apart; which
     * one is which depends only on argument position.
     */
    @NonNull
    public final android.widget.Button createPlaceButton;
    @NonNull
    public final android.widget.Button deletePlaceButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText description;
    @NonNull
    public final com.pelratra.android.appbase.ui.component.EmptyExplanationLayout error;
    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView headerLayout;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final com.pelratra.android.appbase.views.LoadingLayout loadingView;
    /**
     * As a Google Maps MapView, this view draws no map until the host forwards lifecycle calls
     * such as onCreate, onResume, onPause and onDestroy to it.
     */
    @NonNull
    public final com.google.android.gms.maps.MapView mapView;
    @NonNull
    public final androidx.cardview.widget.CardView mapViewContainer;
    @NonNull
    public final android.widget.TextView placeAddress;
    @NonNull
    public final android.widget.LinearLayout placeType;
    @NonNull
    public final android.view.View placeTypeBottomDivider;
    @NonNull
    public final android.view.View placeTypeTopDivider;
    /**
     * A RecyclerView shows no rows until a layout manager and an adapter are set on it, and this
     * binding sets neither.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView placeTypesList;
    @NonNull
    public final android.widget.ImageView selectedTypeIcon;
    @NonNull
    public final com.pelratra.android.appbase.ui.component.R9Toolbar toolbar;
    @NonNull
    public final android.widget.ImageView typesSectionExpander;
    /**
     * Starts as null, as every unassigned object field does, and getViewModel returns it
     * unchanged, so readers must handle null until a model has been stored here.
     */
    protected com.pelratra.android.guides.ui.entries.places.edit.PlaceEditViewModel mViewModel;

    /**
     * Stores each view argument in the field of the same name. Parameters of the same type can be
     * swapped without a compile error, for example createPlaceButton and deletePlaceButton, or
     * placeTypeBottomDivider and placeTypeTopDivider, which would quietly wire the wrong view.
     */
    protected GuideEditPlaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.TextView attribution
        , android.widget.LinearLayout buttons
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsing
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.Button createPlaceButton
        , android.widget.Button deletePlaceButton
        , com.google.android.material.textfield.TextInputEditText description
        , com.pelratra.android.appbase.ui.component.EmptyExplanationLayout error
        , com.pelratra.android.core.uicomponents.FitTextView headerLayout
        , android.widget.ImageView image
        , com.pelratra.android.appbase.views.LoadingLayout loadingView
        , com.google.android.gms.maps.MapView mapView
        , androidx.cardview.widget.CardView mapViewContainer
        , android.widget.TextView placeAddress
        , android.widget.LinearLayout placeType
        , android.view.View placeTypeBottomDivider
        , android.view.View placeTypeTopDivider
        , androidx.recyclerview.widget.RecyclerView placeTypesList
        , android.widget.ImageView selectedTypeIcon
        , com.pelratra.android.appbase.ui.component.R9Toolbar toolbar
        , android.widget.ImageView typesSectionExpander
        ) {
        // Java requires this call to come first. It gives the base class the binding component,
        // the root view and the count of local fields that the base class tracks for observation.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.attribution = attribution;
        this.buttons = buttons;
        this.collapsing = collapsing;
        this.coordinator = coordinator;
        this.createPlaceButton = createPlaceButton;
        this.deletePlaceButton = deletePlaceButton;
        this.description = description;
        this.error = error;
        this.headerLayout = headerLayout;
        this.image = image;
        this.loadingView = loadingView;
        this.mapView = mapView;
        this.mapViewContainer = mapViewContainer;
        this.placeAddress = placeAddress;
        this.placeType = placeType;
        this.placeTypeBottomDivider = placeTypeBottomDivider;
        this.placeTypeTopDivider = placeTypeTopDivider;
        this.placeTypesList = placeTypesList;
        this.selectedTypeIcon = selectedTypeIcon;
        this.toolbar = toolbar;
        this.typesSectionExpander = typesSectionExpander;
    }

    /**
     * Abstract; the concrete subclass decides how a new model reaches the views. Null is accepted.
     */
    public abstract void setViewModel(@Nullable com.pelratra.android.guides.ui.entries.places.edit.PlaceEditViewModel ViewModel);

    @Nullable
    public com.pelratra.android.guides.ui.entries.places.edit.PlaceEditViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The root supplies layout parameters for the inflated tree, and when attachToRoot is true the
     * new views are also added to root. Forwards to the deprecated four-argument overload with the
     * default component.
     */
    @NonNull
    public static GuideEditPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, which is the same as passing a null root and false for
     * attachToRoot.
     */
    @NonNull
    public static GuideEditPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view tree already inflated from this layout, for example one returned from
     * onCreateView, instead of inflating a new one.
     */
    @NonNull
    public static GuideEditPlaceFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id so that inflateInternal can choose the binding class that matches
     * guide_edit_place_fragment.
     */
    @NonNull
    @Deprecated
    public static GuideEditPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GuideEditPlaceFragmentBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guide_edit_place_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static GuideEditPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GuideEditPlaceFragmentBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guide_edit_place_fragment, null, false, component);
    }
    /**
     * The base bind returns the general ViewDataBinding type, so the result is cast to this class.
     */
    @NonNull
    @Deprecated
    public static GuideEditPlaceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (GuideEditPlaceFragmentBinding)bind(component, view, GuideResources.GuideLayouts.guide_edit_place_fragment);
    }
}
