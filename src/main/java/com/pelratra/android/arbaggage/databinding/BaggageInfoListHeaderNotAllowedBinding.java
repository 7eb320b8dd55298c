/*
 * Base for the binding of the "not allowed" baggage header list item. It holds a BaggageHeaderItem
 * slot and provides static factories for R.layout.baggage_info_list_header_not_allowed. It exposes
 * no views, and subclasses provide setViewModel and the rebinding. The plain inflate and bind
 * overloads fetch DataBindingUtil's default component and pass it to the deprecated overloads,
 * which inflate or bind the layout through ViewDataBinding and cast the result to this type.
 */
package com.pelratra.android.arbaggage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.kayak.arbaggage.views.baggageinfo.BaggageHeaderItem;
import com.pelratra.android.arbaggage.R;

public abstract class BaggageInfoListHeaderNotAllowedBinding extends ViewDataBinding
{

    /**
     * Stored by the subclass's setViewModel and handed back unchanged by getViewModel; null until
     * one is set.
     */
    protected BaggageHeaderItem mViewModel;

    protected BaggageInfoListHeaderNotAllowedBinding(Object _bindingComponent, View _root, int _localFieldCount
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(BaggageHeaderItem viewModel);

    public BaggageHeaderItem getViewModel()
    {
        return mViewModel;
    }

    public static BaggageInfoListHeaderNotAllowedBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and attachToRoot false, so the root is returned detached.
     */
    public static BaggageInfoListHeaderNotAllowedBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BaggageInfoListHeaderNotAllowedBinding bind(View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaggageInfoListHeaderNotAllowedBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup root, boolean attachToRoot,
                                                                 Object bindingComponent)
    {
        // The cast relies on the binding for this layout being a subclass of this type.
        return (BaggageInfoListHeaderNotAllowedBinding) inflateInternal(inflater,
                R.layout.baggage_info_list_header_not_allowed, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static BaggageInfoListHeaderNotAllowedBinding inflate(LayoutInflater inflater,
                                                                 Object bindingComponent)
    {
        return (BaggageInfoListHeaderNotAllowedBinding) inflateInternal(inflater,
                R.layout.baggage_info_list_header_not_allowed, null, false, bindingComponent);
    }

    @Deprecated
    public static BaggageInfoListHeaderNotAllowedBinding bind(View view, Object bindingComponent)
    {
        // The view must be the root of an inflated R.layout.baggage_info_list_header_not_allowed
        // for the cast to succeed.
        return (BaggageInfoListHeaderNotAllowedBinding) bind(bindingComponent, view,
                R.layout.baggage_info_list_header_not_allowed);
    }
}
