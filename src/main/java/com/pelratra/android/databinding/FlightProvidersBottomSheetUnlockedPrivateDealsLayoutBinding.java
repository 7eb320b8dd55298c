/*
 * Abstract binding for the unlocked private deals banner in the flight providers bottom sheet: a
 * close icon, a divider view and a message text. A concrete subclass implements setModel to take
 * the FlightBookingOptionsViewModel that feeds these views, storing it in mModel. The static
 * inflate methods create the flight_providers_bottom_sheet_unlocked_private_deals_layout, and bind
 * attaches to an instance already inflated. Each short overload forwards to its long form with the
 * default DataBindingComponent. The view fields are fixed at construction.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.details.flight.providers.FlightBookingOptionsViewModel;

public abstract class FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding extends ViewDataBinding {

    public final ImageView unlockedPrivateDealsCloseIcon;
    public final View unlockedPrivateDealsDivider;
    public final TextView unlockedPrivateDealsText;
    protected FlightBookingOptionsViewModel mModel;

    /**
     * Keeps the three banner views; the subclass passes them in the order its layout mapping
     * produced.
     */
    protected FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView unlockedPrivateDealsCloseIcon, View unlockedPrivateDealsDivider,
        TextView unlockedPrivateDealsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unlockedPrivateDealsCloseIcon = unlockedPrivateDealsCloseIcon;
        this.unlockedPrivateDealsDivider = unlockedPrivateDealsDivider;
        this.unlockedPrivateDealsText = unlockedPrivateDealsText;
    }

    /**
     * The concrete binding stores the model in mModel and refreshes the banner from it.
     */
    public abstract void setModel(FlightBookingOptionsViewModel model);

    /**
     * Returns the model last set, or null if setModel has not run yet.
     */
    public FlightBookingOptionsViewModel getModel() {
        return mModel;
    }

    /**
     * Inflates the banner into root with the default component; it is added to root only when
     * attachToRoot is true.
     */
    public static FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component as a plain Object and hands it, together with the layout id, to the base
     * class inflation.
     */
    @Deprecated
    public static FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        return ViewDataBinding
            .<FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding>inflateInternal(inflater, R.layout.flight_providers_bottom_sheet_unlocked_private_deals_layout, root, attachToRoot,
                component);
    }

    /**
     * Builds the banner with a null parent and attachToRoot false, so the returned view is not yet
     * in any hierarchy.
     */
    public static FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding
            .<FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding>inflateInternal(inflater, R.layout.flight_providers_bottom_sheet_unlocked_private_deals_layout, null, false, component);
    }

    /**
     * Looks up or creates the binding for a view from this layout and casts it to this type.
     */
    public static FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding bind(View view, Object component) {
        return (FlightProvidersBottomSheetUnlockedPrivateDealsLayoutBinding)bind(component, view, R.layout.flight_providers_bottom_sheet_unlocked_private_deals_layout);
    }
}
