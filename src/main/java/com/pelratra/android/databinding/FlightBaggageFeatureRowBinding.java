/*
 * Holds the views of a baggage fee feature row (a currency background image, a barrier aligned to
 * the icons, and a large and a small icon) together with a FeeRowState slot. Subclasses implement
 * setViewModel and decide how the state reaches those views. The static inflate and bind factories
 * each end in one call against R.layout.baggage_info_section_feature_row. The overloads without a
 * component argument supply DataBindingUtil's default component first.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.FeeRowState;

public abstract class FlightBaggageFeatureRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageView currencyBackground;

    @NonNull
    public final Barrier iconsBarrier;

    @NonNull
    public final ImageView largeIcon;

    @NonNull
    public final ImageView smallIcon;

    /**
     * Stays null until assigned; getViewModel hands back whatever was last stored, with no copy.
     */
    @Bindable
    protected FeeRowState mViewModel;

    /**
     * The four views arrive already looked up; _localFieldCount is forwarded to size the observer
     * slots.
     */
    protected FlightBaggageFeatureRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView currencyBackground, Barrier iconsBarrier, ImageView largeIcon, ImageView smallIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currencyBackground = currencyBackground;
        this.iconsBarrier = iconsBarrier;
        this.largeIcon = largeIcon;
        this.smallIcon = smallIcon;
    }

    public abstract void setViewModel(@Nullable FeeRowState ViewModel);

    @Nullable
    public FeeRowState getViewModel() {
        return mViewModel;
    }

    public static FlightBaggageFeatureRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FlightBaggageFeatureRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightBaggageFeatureRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object Component) {
        // attachToRoot decides whether the inflated row is added to root or only uses root for its
        // layout params.
        return ViewDataBinding.<FlightBaggageFeatureRowBinding>inflateInternal(inflater, R.layout.baggage_info_section_feature_row, root, attachToRoot, Component);
    }

    public static FlightBaggageFeatureRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightBaggageFeatureRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object Component) {
        // A null parent and false mean the row is created detached, with no parent layout params.
        return ViewDataBinding.<FlightBaggageFeatureRowBinding>inflateInternal(inflater, R.layout.baggage_info_section_feature_row, null, false, Component);
    }

    @Deprecated
    public static FlightBaggageFeatureRowBinding bind(@NonNull View view, @Nullable Object Component) {
        // The cast relies on view having been inflated from baggage_info_section_feature_row.
        return (FlightBaggageFeatureRowBinding)bind(Component, view, R.layout.baggage_info_section_feature_row);
    }
}
