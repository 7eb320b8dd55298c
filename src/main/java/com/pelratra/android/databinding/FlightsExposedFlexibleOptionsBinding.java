/*
 * Gives access to the flexible-options filter block of the
 * streamingsearch_flights_filters_exposed_flexible_options layout and holds the
 * FlexibleOptionsFilterViewModel bound to it. The block is made of a header line with a title and
 * a reset button, plus three option rows; each row is itself a
 * FlightFilterFlexibleOptionItemBinding rather than a plain view. An instance comes from bind, for
 * an already inflated view, or from inflate; the overloads without a component pass
 * DataBindingUtil's default component to @Deprecated overloads that call ViewDataBinding. The
 * concrete subclass implements setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.results.filters.flight.flexible.FlexibleOptionsFilterViewModel;

public abstract class FlightsExposedFlexibleOptionsBinding extends ViewDataBinding {

    /**
     * Each of the three option fields is a nested binding of the same type, so its views are
     * reached through that binding and not as direct fields here.
     */
    @NonNull
    public final com.pelratra.android.databinding.FlightFilterFlexibleOptionItemBinding flexibleChangesOption;

    @NonNull
    public final com.pelratra.android.databinding.FlightFilterFlexibleOptionItemBinding flexibleOptionOption;

    @NonNull
    public final com.pelratra.android.databinding.FlightFilterFlexibleOptionItemBinding flexibleRefundOption;

    /**
     * Container of the header row holding title and reset.
     */
    @NonNull
    public final android.widget.LinearLayout headerLine;

    /**
     * reset is a Button and title a FitTextView; both are final and never null after construction.
     */
    @NonNull
    public final android.widget.Button reset;

    @NonNull
    public final com.pelratra.android.core.uicomponents.FitTextView title;

    /**
     * Null until setViewModel runs in the subclass; getViewModel returns it as is.
     */
    @Bindable
    protected FlexibleOptionsFilterViewModel mViewModel;

    /**
     * Takes the three nested option bindings before the plain views; the constructor stores each
     * argument in the field of the same name.
     */
    protected FlightsExposedFlexibleOptionsBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount
            , @NonNull final com.pelratra.android.databinding.FlightFilterFlexibleOptionItemBinding flexibleChangesOption
            , @NonNull final com.pelratra.android.databinding.FlightFilterFlexibleOptionItemBinding flexibleOptionOption
            , @NonNull final com.pelratra.android.databinding.FlightFilterFlexibleOptionItemBinding flexibleRefundOption
            , @NonNull final android.widget.LinearLayout headerLine
            , @NonNull final android.widget.Button reset
            , @NonNull final com.pelratra.android.core.uicomponents.FitTextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flexibleChangesOption = flexibleChangesOption;
        this.flexibleOptionOption = flexibleOptionOption;
        this.flexibleRefundOption = flexibleRefundOption;
        this.headerLine = headerLine;
        this.reset = reset;
        this.title = title;
    }

    @NonNull
    public static FlightsExposedFlexibleOptionsBinding bind(@NonNull final View view) {
        // Delegates with the default component, so the result matches calling the component-taking
        // bind with that component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlightsExposedFlexibleOptionsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Passes attachToRoot through: true adds the inflated block to root, false only uses root
        // for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public FlexibleOptionsFilterViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable final FlexibleOptionsFilterViewModel viewModel);

    @NonNull
    @Deprecated
    public static FlightsExposedFlexibleOptionsBinding bind(@NonNull final View view, @Nullable final Object component) {
        // Binds against this layout id and casts the result to this type, so the view must come
        // from this layout.
        return (FlightsExposedFlexibleOptionsBinding) ViewDataBinding.bind(component, view, R.layout.streamingsearch_flights_filters_exposed_flexible_options);
    }

    @NonNull
    @Deprecated
    public static FlightsExposedFlexibleOptionsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        // Inflates this layout and casts to this type; the nested option bindings are built as
        // part of the same call.
        return (FlightsExposedFlexibleOptionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_flights_filters_exposed_flexible_options, root, attachToRoot, component);
    }

    @NonNull
    public static FlightsExposedFlexibleOptionsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Forwards to the overload below, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlightsExposedFlexibleOptionsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        // No parent and no attaching: the caller must add the returned root to a hierarchy itself.
        return (FlightsExposedFlexibleOptionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.streamingsearch_flights_filters_exposed_flexible_options, null, false, component);
    }
}
