/*
 * Inflates or attaches streamingsearch_stays_details_amenity_grouped_amenity and holds a
 * StaysDetailsAmenitiesGroupedAmenityViewModel set through setViewModel. No views are kept as
 * fields, so the model and getRoot() are the only ways to reach the layout. The inflate overloads
 * end in ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind. The
 * non-deprecated forms only add DataBindingUtil's default component.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.StaysDetailsAmenitiesGroupedAmenityViewModel;

public abstract class StreamingSearchStaysDetailsGroupedAmenityBinding extends ViewDataBinding {
    /**
     * Null until a subclass's setViewModel stores a value, and getViewModel returns it as is.
     */
    protected StaysDetailsAmenitiesGroupedAmenityViewModel mViewModel;

    protected StreamingSearchStaysDetailsGroupedAmenityBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        // There are no view fields to assign, so only the base constructor runs, with
        // _localFieldCount passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable StaysDetailsAmenitiesGroupedAmenityViewModel viewModel);

    public @Nullable StaysDetailsAmenitiesGroupedAmenityViewModel getViewModel() {
        return mViewModel;
    }

    public static StreamingSearchStaysDetailsGroupedAmenityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The only thing this adds over the deprecated four-argument form is DataBindingUtil's
        // default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreamingSearchStaysDetailsGroupedAmenityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true and a non-null root, the amenity view is added to root. With
        // false, root only supplies layout parameters.
        return ViewDataBinding.<StreamingSearchStaysDetailsGroupedAmenityBinding>inflateInternal(inflater, R.layout.streamingsearch_stays_details_amenity_grouped_amenity, root, attachToRoot, component);
    }

    public static StreamingSearchStaysDetailsGroupedAmenityBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreamingSearchStaysDetailsGroupedAmenityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and does not attach, leaving the caller to place the view and give it
        // layout parameters.
        return ViewDataBinding.<StreamingSearchStaysDetailsGroupedAmenityBinding>inflateInternal(inflater, R.layout.streamingsearch_stays_details_amenity_grouped_amenity, null, false, component);
    }

    public static StreamingSearchStaysDetailsGroupedAmenityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StreamingSearchStaysDetailsGroupedAmenityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view already inflated from this layout rather than creating one, and the cast
        // narrows ViewDataBinding's return type.
        return (StreamingSearchStaysDetailsGroupedAmenityBinding)bind(component, view, R.layout.streamingsearch_stays_details_amenity_grouped_amenity);
    }
}
