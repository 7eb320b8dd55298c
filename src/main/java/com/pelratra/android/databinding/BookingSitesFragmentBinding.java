/*
 * Abstract binding for the booking-sites screen layout. It holds the page description, the
 * preferred and avoided titles and explanations, a divider, two search text views and two
 * RecyclerViews, along with the BookingSitesViewModel that feeds them. Callers get an instance by
 * inflating booking_sites_fragment through the static inflate overloads or by wrapping an existing
 * view with bind; the overloads without a component look up the default one first. Pushing view
 * model values into the views is left to the subclass that implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.bookingsites.BookingSitesViewModel;

public abstract class BookingSitesFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView avoidSectionExplanation;

    @NonNull
    public final TextView avoidTitle;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView preferredSectionExplanation;

    @NonNull
    public final TextView preferredTitle;

    /**
     * Only the RecyclerView reference is kept here; this class sets neither an adapter nor a
     * layout manager on it.
     */
    @NonNull
    public final RecyclerView rvAvoidedBookingProviders;

    @NonNull
    public final RecyclerView rvPreferredBookingProviders;

    @NonNull
    public final TextView searchAvoidedBookingProviders;

    @NonNull
    public final TextView searchPreferredBookingProviders;

    @NonNull
    public final TextView tvPageDescription;


    /**
     * Stays null until the subclass's setViewModel stores a value here, so getViewModel can return
     * it.
     */
    @Bindable
    protected BookingSitesViewModel mViewModel;

    /**
     * A subclass passes the ten views after finding them, and each one is stored in the final
     * field of the same name, so the argument order must match the parameter list.
     */
    protected BookingSitesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView avoidSectionExplanation,
                            TextView avoidTitle, View divider, TextView preferredSectionExplanation,
                            TextView preferredTitle, RecyclerView rvAvoidedBookingProviders,
                            RecyclerView rvPreferredBookingProviders, TextView searchAvoidedBookingProviders,
                            TextView searchPreferredBookingProviders, TextView tvPageDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avoidSectionExplanation = avoidSectionExplanation;
        this.avoidTitle = avoidTitle;
        this.divider = divider;
        this.preferredSectionExplanation = preferredSectionExplanation;
        this.preferredTitle = preferredTitle;
        this.rvAvoidedBookingProviders = rvAvoidedBookingProviders;
        this.rvPreferredBookingProviders = rvPreferredBookingProviders;
        this.searchAvoidedBookingProviders = searchAvoidedBookingProviders;
        this.searchPreferredBookingProviders = searchPreferredBookingProviders;
        this.tvPageDescription = tvPageDescription;
    }

    public abstract void setViewModel(@Nullable BookingSitesViewModel viewModel);

    @Nullable
    public BookingSitesViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BookingSitesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot) {
        // Pass attachToRoot false when a parent, such as a fragment container, adds the view
        // itself; root then only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingSitesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookingSitesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static BookingSitesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the two-argument variant below, and both name
        // R.layout.booking_sites_fragment, which ties the layout to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.booking_sites_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static BookingSitesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.booking_sites_fragment, null, false, component);
    }

    @NonNull
    @Deprecated
    public static BookingSitesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to this type relies on the view having been inflated from
        // booking_sites_fragment.
        return (BookingSitesFragmentBinding)bind(component, view, R.layout.booking_sites_fragment);
    }
}
