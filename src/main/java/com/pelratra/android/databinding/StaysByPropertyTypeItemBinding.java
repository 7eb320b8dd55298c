/*
 * Holds the views of the front_door_stays_by_property_type_item layout, a card and two text views,
 * together with the StaysByPropertyTypeItem they show. Each inflate and bind overload passes that
 * layout id to ViewDataBinding. Those without a binding component use the default one. A subclass
 * supplies setModel; getModel returns mModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.stays.StaysByPropertyTypeItem;

public abstract class StaysByPropertyTypeItemBinding extends ViewDataBinding {

    /**
     * The image here is held as a CardView.
     */
    @NonNull
    public final CardView image;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView propertyType;

    /**
     * The bound item, null until a subclass's setModel stores one.
     */
    @Bindable
    protected StaysByPropertyTypeItem mModel;

    /**
     * The three located views arrive in field order and are stored once in final fields.
     */
    protected StaysByPropertyTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             CardView image, TextView price, TextView propertyType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.price = price;
        this.propertyType = propertyType;
    }

    public abstract void setModel(@Nullable StaysByPropertyTypeItem model);

    @Nullable
    public StaysByPropertyTypeItem getModel() {
        return mModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, which suits list items whose
     * parent adds the view later.
     */
    @NonNull
    public static StaysByPropertyTypeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StaysByPropertyTypeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_stays_by_property_type_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not applied.
     */
    @NonNull
    public static StaysByPropertyTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StaysByPropertyTypeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_stays_by_property_type_item, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from front_door_stays_by_property_type_item, using the default
     * binding component.
     */
    @NonNull
    public static StaysByPropertyTypeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StaysByPropertyTypeItemBinding bind(@NonNull View view,
                                                      @Nullable Object bindingComponent) {
        // The result of ViewDataBinding.bind is cast to this type, since that call is typed to the
        // general binding class.
        return (StaysByPropertyTypeItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.front_door_stays_by_property_type_item);
    }
}
