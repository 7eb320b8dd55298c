/*
 * Abstract binding base for the preferred-hotel intro layout. It holds a logo image, an intro
 * title and an intro text view, plus the HotelDetailsPreferredIntroViewModel that a generated
 * subclass stores through setViewModel. The static bind and inflate overloads resolve
 * DataBindingUtil's default component. They then delegate to deprecated variants that call
 * ViewDataBinding.bind or inflateInternal with
 * R.layout.streamingsearch_hotels_details_preferred_intro_layout and cast the result.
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
import com.pelratra.android.streamingsearch.results.details.hotel.preferred.HotelDetailsPreferredIntroViewModel;

public abstract class HotelPreferredIntroBinding extends ViewDataBinding {

    public final ImageView kayakMiamiBeachLogo;

    public final TextView preferredIntroText;

    public final TextView preferredIntroTitle;


    protected com.pelratra.android.streamingsearch.results.details.hotel.preferred.HotelDetailsPreferredIntroViewModel mViewModel;

    /**
     * The order is image, then intro text, then title. A subclass passing the title view before
     * the text view would swap the two fields.
     */
    protected HotelPreferredIntroBinding(Object obj, View view, int i10, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, i10);
        this.kayakMiamiBeachLogo = imageView;
        this.preferredIntroText = textView;
        this.preferredIntroTitle = textView2;
    }

    public static HotelPreferredIntroBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HotelPreferredIntroBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        return inflate(layoutInflater, viewGroup, z10, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null until setViewModel has run.
     */
    public HotelDetailsPreferredIntroViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(HotelDetailsPreferredIntroViewModel hotelDetailsPreferredIntroViewModel);

    @Deprecated
    public static HotelPreferredIntroBinding bind(View view, Object obj) {
        return (HotelPreferredIntroBinding) ViewDataBinding.bind(obj, view, R.layout.streamingsearch_hotels_details_preferred_intro_layout);
    }

    @Deprecated
    public static HotelPreferredIntroBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10, Object obj) {
        // When z10 is true the inflated root is added to viewGroup. When it is false, viewGroup
        // only supplies layout parameters for the root.
        return (HotelPreferredIntroBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.streamingsearch_hotels_details_preferred_intro_layout, viewGroup, z10, obj);
    }

    public static HotelPreferredIntroBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelPreferredIntroBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the root's own layout attributes are not resolved against any container
        // until the caller adds it somewhere.
        return (HotelPreferredIntroBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.streamingsearch_hotels_details_preferred_intro_layout, null, false, obj);
    }
}
