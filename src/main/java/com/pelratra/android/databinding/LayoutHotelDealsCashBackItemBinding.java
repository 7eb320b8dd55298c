/*
 * Binds the hotel deals cash-back badge layout to a CashBackItem. The badge's two icons, its
 * separator and its text view are public final fields. The item sits in the protected mModel,
 * which getModel returns and nothing here writes, so it stays null until a subclass's setModel
 * stores one. Each short factory adds DataBindingUtil's default component and forwards to the
 * deprecated overload that takes it, which then calls ViewDataBinding with this layout's id.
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
import com.pelratra.android.streamingsearch.results.details.hotel.deals.CashBackItem;

public abstract class LayoutHotelDealsCashBackItemBinding extends ViewDataBinding {
    public final ImageView badgeEndIcon;
    public final ImageView badgeIcon;
    public final View badgeSeparator;
    public final TextView badgeText;
    protected CashBackItem mModel;

    /**
     * Views arrive in the order end icon, start icon, separator, text. Swapping imageView and
     * imageView2 would silently swap badgeEndIcon and badgeIcon, since both are ImageView.
     */
    protected LayoutHotelDealsCashBackItemBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, View view2, TextView textView) {
        super(obj, view, i);
        this.badgeEndIcon = imageView;
        this.badgeIcon = imageView2;
        this.badgeSeparator = view2;
        this.badgeText = textView;
    }

    public static LayoutHotelDealsCashBackItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutHotelDealsCashBackItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public CashBackItem getModel() {
        return this.mModel;
    }

    @Deprecated
    public static LayoutHotelDealsCashBackItemBinding bind(View view, Object obj) {
        return (LayoutHotelDealsCashBackItemBinding) bind(obj, view, R.layout.layout_hotel_deals_cash_back_item);
    }

    public static LayoutHotelDealsCashBackItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutHotelDealsCashBackItemBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (LayoutHotelDealsCashBackItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_hotel_deals_cash_back_item, null, false, obj);
    }

    @Deprecated
    public static LayoutHotelDealsCashBackItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // When z is true the inflated root is attached to viewGroup. Either way, a non-null
        // viewGroup supplies the root's layout parameters.
        return (LayoutHotelDealsCashBackItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_hotel_deals_cash_back_item, viewGroup, z, obj);
    }

    public abstract void setModel(CashBackItem cashBackItem);
}
