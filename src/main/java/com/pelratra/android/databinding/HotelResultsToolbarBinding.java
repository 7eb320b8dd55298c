/*
 * Binds the hotel results custom toolbar layout to a SearchHeaderViewModel and exposes eight of
 * its views as public final fields. A concrete subclass hands the resolved views to the protected
 * constructor, which stores each one under the parameter of the same name. Static bind and inflate
 * overloads without a component use DataBindingUtil's default component and end in a deprecated
 * overload that passes the toolbar layout's resource id and casts the binding. setViewModel is
 * abstract, so a subclass stores the view model that getViewModel returns.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.SearchHeaderViewModel;

public abstract class HotelResultsToolbarBinding extends ViewDataBinding {
    /**
     * Null until setViewModel has stored a view model, and getViewModel returns that null as it
     * stands.
     */
    protected SearchHeaderViewModel mViewModel;
    /**
     * The views are final and public, so callers can adjust them directly but cannot swap them for
     * other views.
     */
    public final ImageView bedIconView;
    public final TextView bedTitleView;
    public final FitTextView datesSubtitleView;
    public final ImageView editSearchIcon;
    public final ImageView personsIconView;
    public final TextView personsTitleView;
    public final LinearLayout subtitleBlock;
    public final TextView titleTextView;

    /**
     * The views are matched to fields by position. The three ImageView and three TextView
     * parameters share types, so a wrong order compiles but swaps those views.
     */
    protected HotelResultsToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bedIconView, TextView bedTitleView, FitTextView datesSubtitleView, ImageView editSearchIcon, ImageView personsIconView, TextView personsTitleView, LinearLayout subtitleBlock, TextView titleTextView) {
        // The super call comes first, so the base class holds the root view before any field here
        // is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.bedIconView = bedIconView;
        this.bedTitleView = bedTitleView;
        this.datesSubtitleView = datesSubtitleView;
        this.editSearchIcon = editSearchIcon;
        this.personsIconView = personsIconView;
        this.personsTitleView = personsTitleView;
        this.subtitleBlock = subtitleBlock;
        this.titleTextView = titleTextView;
    }

    @NonNull
    public static HotelResultsToolbarBinding bind(@NonNull View view) {
        // Delegates with the default component, so every binding made this way shares that
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotelResultsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public SearchHeaderViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable SearchHeaderViewModel viewModel);

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static HotelResultsToolbarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The toolbar layout id lets the base class bind the view as this type, and the cast
        // relies on that match.
        return (HotelResultsToolbarBinding)bind(bindingComponent, view, R.layout.custom_toolbar_search_hotel_results_activity);
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static HotelResultsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The root and attachToRoot arguments go to inflateInternal unchanged, so the caller
        // decides whether the toolbar is attached.
        return (HotelResultsToolbarBinding)inflateInternal(inflater, R.layout.custom_toolbar_search_hotel_results_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HotelResultsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static HotelResultsToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates the toolbar with no parent and does not attach it, so the caller must place the
        // returned root itself.
        return (HotelResultsToolbarBinding)inflateInternal(inflater, R.layout.custom_toolbar_search_hotel_results_activity, null, false, bindingComponent);
    }
}
