/*
 * Declares the views of the baggage info dialog layout and the BaggageInfoViewModel slot that
 * subclasses bind to them, along with static factories. The inflate and bind overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads.
 * Those inflate or bind R.layout.baggage_info_dialog through the ViewDataBinding base and cast the
 * result to this type. Subclasses implement setViewModel, and getViewModel returns whatever was
 * last stored in mViewModel.
 */
package com.pelratra.android.arbaggage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.kayak.arbaggage.BaggageInfoViewModel;
import com.pelratra.android.arbaggage.R;

public abstract class BaggageInfoDialogBinding extends ViewDataBinding
{
    public final TextView headerInfo;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    /**
     * Written by the subclass's setViewModel and null until a view model is set.
     */
    protected BaggageInfoViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; it goes straight to
     * the ViewDataBinding constructor.
     */
    protected BaggageInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
                                       , TextView headerInfo, ProgressBar progressBar, RecyclerView recyclerView
                                       , ConstraintLayout rootLayout, Toolbar toolbar
    )
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerInfo = headerInfo;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(BaggageInfoViewModel viewModel);

    public BaggageInfoViewModel getViewModel()
    {
        return mViewModel;
    }

    public static BaggageInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and its
     * layout params are not resolved against a parent.
     */
    public static BaggageInfoDialogBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BaggageInfoDialogBinding bind(View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaggageInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToRoot, Object bindingComponent)
    {
        // The cast relies on the binding created for R.layout.baggage_info_dialog being a subclass
        // of this type; any other binding throws ClassCastException.
        return (BaggageInfoDialogBinding) inflateInternal(inflater, R.layout.baggage_info_dialog, root,
                attachToRoot, bindingComponent);
    }

    @Deprecated
    public static BaggageInfoDialogBinding inflate(LayoutInflater inflater,
                                                   Object bindingComponent)
    {
        return (BaggageInfoDialogBinding) inflateInternal(inflater, R.layout.baggage_info_dialog,
                null, false, bindingComponent);
    }

    @Deprecated
    public static BaggageInfoDialogBinding bind(View view, Object bindingComponent)
    {
        // Binds an already inflated view instead of inflating one; the view must come from
        // R.layout.baggage_info_dialog for the cast to hold.
        return (BaggageInfoDialogBinding) bind(bindingComponent, view, R.layout.baggage_info_dialog);
    }
}
