/*
 * Abstract binding for a profile features card: it holds the card view, four included profile item
 * bindings and a ProfileViewModel. Static factories inflate or bind the profile_features_section
 * layout. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which do the work through ViewDataBinding.inflateInternal or bind.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.ProfileViewModel;

public abstract class ProfileFeaturesSectionBinding extends ViewDataBinding {
    /**
     * The four ProfileItemBinding fields are bindings of included layouts, one per feature row,
     * each set once in the constructor.
     */
    @NonNull
    public final ProfileItemBinding atHome;
    @NonNull
    public final CardView featuresSection;
    @NonNull
    public final ProfileItemBinding guides;
    @NonNull
    public final ProfileItemBinding priceAlerts;
    @NonNull
    public final ProfileItemBinding priceFreeze;
    /**
     * Bindable field read by getViewModel; this class never writes it, so getViewModel returns
     * null until something assigns it.
     */
    @Bindable
    protected ProfileViewModel mViewModel;
    /**
     * _localFieldCount tells the base class how many observation slots to reserve; the views are
     * stored as given.
     */
    protected ProfileFeaturesSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProfileItemBinding atHome
        , CardView featuresSection
        , ProfileItemBinding guides
        , ProfileItemBinding priceAlerts
        , ProfileItemBinding priceFreeze
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.atHome = atHome;
        this.featuresSection = featuresSection;
        this.guides = guides;
        this.priceAlerts = priceAlerts;
        this.priceFreeze = priceFreeze;
    }
    /**
     * Subclasses decide how a new view model is stored and rebound.
     */
    public abstract void setViewModel(@Nullable com.pelratra.android.profile.ProfileViewModel viewModel);
    @Nullable
    public com.pelratra.android.profile.ProfileViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ProfileFeaturesSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProfileFeaturesSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProfileFeaturesSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileFeaturesSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_features_section, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ProfileFeaturesSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the view is created detached and without parent layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.profile_features_section, null, false, component);
    }
    @NonNull
    @Deprecated
    public static ProfileFeaturesSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from profile_features_section.
        return (ProfileFeaturesSectionBinding)bind(component, view, R.layout.profile_features_section);
    }
}
