/*
 * Gives typed access to the guides_detail_header layout. It holds final references to nine of the
 * layout's views and to the GuideOwnerModel variable, while a subclass implements setModel and
 * fills the views. The static inflate and bind methods create the binding from a LayoutInflater or
 * attach it to an existing view. The overloads without a component argument pass the default data
 * binding component.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.R;
import com.pelratra.android.guides.ui.details.place.GuideOwnerModel;

public abstract class GuidesDetailsHeaderBinding extends ViewDataBinding {
    /**
     * View references are public and final, set once in the constructor from the views the
     * subclass maps; none of them is checked for null here.
     */
    public final View dividerGuideline;
    public final ImageView guideDetailOwnerAvatar;
    public final TextView guideDetailOwnerBio;
    public final TextView guideDetailOwnerInitial;
    public final TextView guideDetailOwnerName;
    public final TextView guideDetailSubtitle;
    public final TextView roadTripsSummaryDistance;
    public final TextView roadTripsSummaryDuration;
    public final TextView roadTripsSummaryPlaces;
    /**
     * Written by the subclass in setModel; getModel returns it as is, and it is null until set.
     */
    protected GuideOwnerModel mModel;

    /**
     * The subclass must pass the views in this parameter order; since most parameters share the
     * TextView type, swapping two of them still compiles but binds text to another view.
     */
    protected GuidesDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerGuideline, ImageView guideDetailOwnerAvatar,
                                         TextView guideDetailOwnerBio, TextView guideDetailOwnerInitial, TextView guideDetailOwnerName, TextView guideDetailSubtitle, TextView roadTripsSummaryDistance, TextView roadTripsSummaryDuration, TextView roadTripsSummaryPlaces) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerGuideline = dividerGuideline;
        this.guideDetailOwnerAvatar = guideDetailOwnerAvatar;
        this.guideDetailOwnerBio = guideDetailOwnerBio;
        this.guideDetailOwnerInitial = guideDetailOwnerInitial;
        this.guideDetailOwnerName = guideDetailOwnerName;
        this.guideDetailSubtitle = guideDetailSubtitle;
        this.roadTripsSummaryDistance = roadTripsSummaryDistance;
        this.roadTripsSummaryDuration = roadTripsSummaryDuration;
        this.roadTripsSummaryPlaces = roadTripsSummaryPlaces;
    }

    public abstract void setModel(GuideOwnerModel model);

    public GuideOwnerModel getModel() {
        return mModel;
    }

    /**
     * attachToRoot decides whether the inflated root is added to root; when it is false, root can
     * still supply layout parameters.
     */
    public static GuidesDetailsHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GuidesDetailsHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuidesDetailsHeaderBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the root view gets no layout parameters from a container and
        // must be added by the caller.
        return (GuidesDetailsHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.guides_detail_header, null, false, bindingComponent);
    }

    @Deprecated
    public static GuidesDetailsHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (GuidesDetailsHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.guides_detail_header, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static GuidesDetailsHeaderBinding bind(View view, Object bindingComponent) {
        // Binds an already inflated view; the cast relies on that view coming from
        // guides_detail_header.
        return (GuidesDetailsHeaderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.guides_detail_header);
    }

    public static GuidesDetailsHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
