/*
 * Gives typed access to the views of the explore_airport_list_item_content layout (an image, a
 * scrim view over it, an airport label and date and price texts) and holds the ExploreCardState
 * they display. The static bind and inflate overloads turn an existing view or a fresh inflation
 * into this type. The overloads without a component argument fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads, which call ViewDataBinding directly with the
 * layout id and cast the result. getViewModel returns whatever mViewModel holds, and only a
 * subclass's setViewModel can assign it.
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
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.explore.ExploreCardState;

public abstract class ExploreAirportListItemContentBinding extends ViewDataBinding {
    /**
     * Null until a subclass assigns it; getViewModel returns it unchanged.
     */
    protected ExploreCardState mViewModel;
    public final ImageView image;
    public final View imageScrim;
    public final FitTextView resultAirport;
    public final TextView resultDates;
    public final TextView resultPrice;

    /**
     * Receives child views that are already located and only stores them; obj is the binding
     * component and i is passed unchanged to ViewDataBinding.
     */
    protected ExploreAirportListItemContentBinding(Object obj, View view, int i, ImageView imageView, View view2, FitTextView fitTextView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.image = imageView;
        this.imageScrim = view2;
        this.resultAirport = fitTextView;
        this.resultDates = textView;
        this.resultPrice = textView2;
    }

    public static ExploreAirportListItemContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ExploreAirportListItemContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(ExploreCardState exploreCardState);

    public ExploreCardState getViewModel() {
        return this.mViewModel;
    }

    @Deprecated
    public static ExploreAirportListItemContentBinding bind(View view, Object obj) {
        // Looks up the binding for the given root view under this layout id and casts the result
        // to this abstract type.
        return (ExploreAirportListItemContentBinding) ViewDataBinding.bind(obj, view, R.layout.explore_airport_list_item_content);
    }

    @Deprecated
    public static ExploreAirportListItemContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z decides whether the inflated root is attached to viewGroup; viewGroup may still be
        // null, in which case nothing is attached.
        return (ExploreAirportListItemContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.explore_airport_list_item_content, viewGroup, z, obj);
    }

    public static ExploreAirportListItemContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExploreAirportListItemContentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With a null parent and false, the returned root is detached and the caller must add it
        // to a container itself.
        return (ExploreAirportListItemContentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.explore_airport_list_item_content, null, false, obj);
    }
}
