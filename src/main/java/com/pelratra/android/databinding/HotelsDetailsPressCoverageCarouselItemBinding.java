/*
 * Holds the image and description views of one press-coverage carousel item and pairs them with a
 * PullQuoteListItemViewModel. Callers first obtain an instance from bind or inflate, all of which
 * target the same carousel item layout. They then hand in the model with setViewModel, and
 * getViewModel returns whatever is currently held, possibly null. Overloads lacking a component
 * argument fill in DataBindingUtil's default before delegating.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.preferred.PullQuoteListItemViewModel;

public abstract class HotelsDetailsPressCoverageCarouselItemBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor; the final modifier stops it from being pointed at another
     * view later.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView pressCoverageDescription;

    /**
     * Protected so a subclass can store the model; it is null on a new instance because no code
     * here assigns it.
     */
    @Bindable
    protected PullQuoteListItemViewModel mViewModel;

    /**
     * The superclass receives the component, root view and local field count; only the two view
     * references are kept here.
     */
    protected HotelsDetailsPressCoverageCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView pressCoverageDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.pressCoverageDescription = pressCoverageDescription;
    }

    @NonNull
    public static HotelsDetailsPressCoverageCarouselItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelsDetailsPressCoverageCarouselItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which can be null if none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public PullQuoteListItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PullQuoteListItemViewModel viewModel);

    @Deprecated
    @NonNull
    public static HotelsDetailsPressCoverageCarouselItemBinding bind(@NonNull View view,
                                                                     @Nullable Object component) {
        return (HotelsDetailsPressCoverageCarouselItemBinding)ViewDataBinding.bind(component, view, R.layout.streamingsearch_hotels_details_press_coverage_carousel_item);
    }

    @Deprecated
    @NonNull
    public static HotelsDetailsPressCoverageCarouselItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast relies on the library mapping this layout id to this binding class; a binding
        // of any other class makes it throw ClassCastException.
        return (HotelsDetailsPressCoverageCarouselItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_hotels_details_press_coverage_carousel_item, root, attachToRoot, component);
    }

    @NonNull
    public static HotelsDetailsPressCoverageCarouselItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HotelsDetailsPressCoverageCarouselItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HotelsDetailsPressCoverageCarouselItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_hotels_details_press_coverage_carousel_item, null, false, component);
    }
}
