/*
 * Declares the binding for a hotel result badge made of an icon and a FitTextView label, with a
 * protected StayBadgeInfo model slot. The static bind and inflate overloads all pass this badge
 * layout's id to ViewDataBinding and cast the returned binding to this type. The short overloads
 * use DataBindingUtil.getDefaultComponent() as the component. Setting the model is left to a
 * subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.list.hotel.mapping.StayBadgeInfo;

public abstract class HotelBadgeTrustYouBinding extends ViewDataBinding {
    public final ImageView badgeIcon;
    public final FitTextView badgeText;
    protected StayBadgeInfo mModel;

    /**
     * Keeps the icon and label found in the inflated badge layout; localFieldCount is handed on to
     * ViewDataBinding.
     */
    protected HotelBadgeTrustYouBinding(Object bindingComponent, View root, int localFieldCount, ImageView badgeIcon, FitTextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
    }

    public static HotelBadgeTrustYouBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HotelBadgeTrustYouBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public StayBadgeInfo getModel() {
        // Returns the stored StayBadgeInfo, null until one is assigned.
        return mModel;
    }

    public abstract void setModel(StayBadgeInfo stayBadgeInfo);

    @Deprecated
    public static HotelBadgeTrustYouBinding bind(View view, Object component) {
        // Binds a view already inflated from the badge layout.
        return (HotelBadgeTrustYouBinding) ViewDataBinding.bind(component, view, R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou);
    }

    @Deprecated
    public static HotelBadgeTrustYouBinding inflate(LayoutInflater layoutInflater, Object component) {
        // No parent and no attach, so the badge root is returned detached.
        return (HotelBadgeTrustYouBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou, null, false, component);
    }

    public static HotelBadgeTrustYouBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HotelBadgeTrustYouBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // A true attachToParent adds the badge to viewGroup; false only borrows viewGroup for
        // layout params.
        return (HotelBadgeTrustYouBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou, viewGroup, attachToParent, component);
    }
}
