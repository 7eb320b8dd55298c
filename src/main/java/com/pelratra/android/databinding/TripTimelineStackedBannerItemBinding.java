/*
 * Declares the binding for a stacked banner item in the trip timeline, with header, bullet and
 * message text views and a protected TripDisplayMessageItemHolder slot. All static bind and
 * inflate overloads resolve the trip_timeline_display_message_stacked_banner_item layout through
 * ViewDataBinding.bind or inflateInternal and cast the result to this type. When no component is
 * given, DataBindingUtil.getDefaultComponent() fills it in. setViewModel is implemented by a
 * subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.details.viewholders.TripDisplayMessageItemHolder;

public abstract class TripTimelineStackedBannerItemBinding extends ViewDataBinding {
    public final TextView header;
    public final TextView messageBullet;
    public final TextView text;
    protected TripDisplayMessageItemHolder mViewModel;

    /**
     * Keeps the three text views found in the inflated banner item; localFieldCount goes to
     * ViewDataBinding.
     */
    protected TripTimelineStackedBannerItemBinding(Object bindingComponent, View root, int localFieldCount, TextView header, TextView messageBullet, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.messageBullet = messageBullet;
        this.text = text;
    }

    public static TripTimelineStackedBannerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TripTimelineStackedBannerItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public TripDisplayMessageItemHolder getViewModel() {
        // Returns the stored TripDisplayMessageItemHolder, null until one is assigned.
        return mViewModel;
    }

    public abstract void setViewModel(TripDisplayMessageItemHolder tripDisplayMessageItemHolder);

    @Deprecated
    public static TripTimelineStackedBannerItemBinding bind(View view, Object component) {
        // Binds to a view already inflated from the banner-item layout instead of creating a new
        // one.
        return (TripTimelineStackedBannerItemBinding) ViewDataBinding.bind(component, view, R.layout.trip_timeline_display_message_stacked_banner_item);
    }

    @Deprecated
    public static TripTimelineStackedBannerItemBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Inflates with a null parent and no attach, returning a detached root without parent
        // layout params.
        return (TripTimelineStackedBannerItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.trip_timeline_display_message_stacked_banner_item, null, false, component);
    }

    public static TripTimelineStackedBannerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TripTimelineStackedBannerItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // attachToParent true adds the banner item to viewGroup; false leaves it detached and uses
        // viewGroup only for layout params.
        return (TripTimelineStackedBannerItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.trip_timeline_display_message_stacked_banner_item, viewGroup, attachToParent, component);
    }
}
