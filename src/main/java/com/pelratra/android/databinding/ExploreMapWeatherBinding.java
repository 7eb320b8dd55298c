/*
 * An abstract binding for the weather bottom-sheet layout, holding its explanation, title and
 * titles views and a WeatherGraph model that concrete subclasses set through setViewModel. The
 * overloads that use the default component forward to deprecated ones, which bind or inflate
 * R.layout.explore_map_bottom_sheet_weather and cast the result.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.explore.details.WeatherGraph;

public abstract class ExploreMapWeatherBinding extends ViewDataBinding {
    public final LinearLayout weatherExplanation;
    public final TextView weatherTitle;
    public final LinearLayout weatherTitles;
    /**
     * Null until setViewModel stores a graph; getViewModel returns it unchanged.
     */
    protected WeatherGraph mViewModel;

    /**
     * The int given to super is the count of observable local fields that the subclass tracks.
     */
    protected ExploreMapWeatherBinding(Object obj, View view, int i, LinearLayout weatherExplanation, TextView weatherTitle, LinearLayout weatherTitles) {
        super(obj, view, i);
        this.weatherExplanation = weatherExplanation;
        this.weatherTitle = weatherTitle;
        this.weatherTitles = weatherTitles;
    }

    public static ExploreMapWeatherBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, the parent only supplies layout parameters and the caller adds
     * the root itself.
     */
    public static ExploreMapWeatherBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public WeatherGraph getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(WeatherGraph weatherGraph);

    @Deprecated
    public static ExploreMapWeatherBinding bind(View view, Object obj) {
        return (ExploreMapWeatherBinding) ViewDataBinding.bind(obj, view, R.layout.explore_map_bottom_sheet_weather);
    }

    @Deprecated
    public static ExploreMapWeatherBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (ExploreMapWeatherBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.explore_map_bottom_sheet_weather, viewGroup, attachToParent, obj);
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static ExploreMapWeatherBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreMapWeatherBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ExploreMapWeatherBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.explore_map_bottom_sheet_weather, null, false, obj);
    }
}
