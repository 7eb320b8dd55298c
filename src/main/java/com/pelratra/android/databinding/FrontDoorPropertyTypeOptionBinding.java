/*
 * A base binding for the front_door_property_type_option layout. It has no view fields, only a
 * PropertyTypeOptionItem model held in a protected field. Subclasses implement setModel, and
 * getModel reads the field back unchanged. The static inflate and bind overloads without a
 * component pass DataBindingUtil's default component to the component-taking versions, and those
 * inflate or bind that single layout resource.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.cartype.PropertyTypeOptionItem;

public abstract class FrontDoorPropertyTypeOptionBinding extends ViewDataBinding {
  
    /**
     * Null until a subclass's setModel assigns it.
     */
    protected PropertyTypeOptionItem mModel;
  
    /**
     * No views are passed, since this binding keeps no view fields; only the component, root and
     * field count reach ViewDataBinding.
     */
    protected FrontDoorPropertyTypeOptionBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
  
    public abstract void setModel(@Nullable PropertyTypeOptionItem Model);
  
    @Nullable
    public PropertyTypeOptionItem getModel() {
        return mModel;
    }
  
    @NonNull
    public static FrontDoorPropertyTypeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the caller must add the
        // view itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static FrontDoorPropertyTypeOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    public static FrontDoorPropertyTypeOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  
    @NonNull
    @Deprecated
    public static FrontDoorPropertyTypeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_property_type_option, root, attachToRoot, component);
    }
  
    @NonNull
    @Deprecated
    public static FrontDoorPropertyTypeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_property_type_option, null, false, component);
    }
  
    @NonNull
    @Deprecated
    public static FrontDoorPropertyTypeOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree rather than inflating, and casts the result to this base
        // type.
        return (FrontDoorPropertyTypeOptionBinding)bind(component, view, R.layout.front_door_property_type_option);
    }
}
