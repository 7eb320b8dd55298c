/*
 * Defines the binding for one item in the top amenities carousel of the hotel details screen. It
 * exposes an image CardView and title and description TextViews, and carries a bindable
 * TopAmenityListItemViewModel. The three view references are fixed at construction, while
 * setViewModel is left to a subclass, which also has to fill mViewModel for getViewModel. Every
 * factory resolves to the streamingsearch_hotels_details_top_features_carousel_item layout, with
 * DataBindingUtil.getDefaultComponent() used when no component is passed.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.hotel.preferred.TopAmenityListItemViewModel;

public abstract class TopAmenityCarouselItemBinding extends ViewDataBinding {
    /**
     * Despite its name this field is typed as a CardView, so callers get the card container, not
     * an ImageView.
     */
    @NonNull
    public final CardView image;
    @NonNull
    public final TextView topAmenityDescription;
    @NonNull
    public final TextView topAmenityTitle;
    /**
     * getViewModel reads this field; it stays null until the subclass's setViewModel assigns it.
     */
    @Bindable
    protected TopAmenityListItemViewModel mViewModel;

    /**
     * All three views arrive already resolved and are stored as final. _localFieldCount sets how
     * many observable fields the subclass may register.
     */
    protected TopAmenityCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView image, TextView topAmenityDescription, TextView topAmenityTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.topAmenityDescription = topAmenityDescription;
        this.topAmenityTitle = topAmenityTitle;
    }

    public abstract void setViewModel(@Nullable TopAmenityListItemViewModel viewModel);

    @Nullable
    public TopAmenityListItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TopAmenityCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the item view is added to root; with false it stays detached, and
     * root only supplies layout parameters.
     */
    @NonNull
    @Deprecated
    public static TopAmenityCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TopAmenityCarouselItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_hotels_details_top_features_carousel_item, root, attachToRoot, component);
    }

    @NonNull
    public static TopAmenityCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopAmenityCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a hierarchy itself.
        return (TopAmenityCarouselItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_hotels_details_top_features_carousel_item, null, false, component);
    }

    @NonNull
    public static TopAmenityCarouselItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopAmenityCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an item view that was already inflated from this layout, without creating new
        // views.
        return (TopAmenityCarouselItemBinding)bind(component, view, R.layout.streamingsearch_hotels_details_top_features_carousel_item);
    }
}
