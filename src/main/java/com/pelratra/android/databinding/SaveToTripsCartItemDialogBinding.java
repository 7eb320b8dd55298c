/*
 * Declares the views and factory methods for the save-to-trips cart item dialog layout. It holds a
 * CartItemsViewModel that a concrete subclass binds through setModel. The bind and inflate
 * overloads that take no component use the default DataBindingComponent and delegate to deprecated
 * ones, which pass R.layout.save_to_trips_cart_item_dialog to ViewDataBinding for binding or
 * inflation.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.trips.cars.CartItemsViewModel;

public abstract class SaveToTripsCartItemDialogBinding extends ViewDataBinding {
    public final View bottomDivider;
    public final Button checkoutButton;
    public final ImageView closeBtn;
    /**
     * RecyclerView held as content; nothing here sets its adapter or layout manager.
     */
    public final RecyclerView content;
    public final TextView dialogSubtitle;
    public final FitTextView dialogTitle;
    public final View headerDivider;
    /**
     * Read through getModel; only subclasses assign it, through setModel, and it is null until
     * then.
     */
    protected CartItemsViewModel mModel;

    /**
     * The int is the local field count passed on to ViewDataBinding. The seven views are stored as
     * given, in the order the subclass supplies them.
     */
    protected SaveToTripsCartItemDialogBinding(Object obj, View view, int i, View view2, Button button, ImageView imageView, RecyclerView recyclerView, TextView textView, FitTextView fitTextView, View view3) {
        super(obj, view, i);
        this.bottomDivider = view2;
        this.checkoutButton = button;
        this.closeBtn = imageView;
        this.content = recyclerView;
        this.dialogSubtitle = textView;
        this.dialogTitle = fitTextView;
        this.headerDivider = view3;
    }

    /**
     * Binds an already inflated view of the dialog layout, using the default component.
     */
    public static SaveToTripsCartItemDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsCartItemDialogBinding bind(View view, Object obj) {
        return (SaveToTripsCartItemDialogBinding) ViewDataBinding.bind(obj, view, R.layout.save_to_trips_cart_item_dialog);
    }

    /**
     * z is attachToParent: when true, the inflated dialog view is added to viewGroup.
     */
    public static SaveToTripsCartItemDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsCartItemDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (SaveToTripsCartItemDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.save_to_trips_cart_item_dialog, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent and never attaches, which suits a view that a dialog will hold.
     */
    public static SaveToTripsCartItemDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveToTripsCartItemDialogBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (SaveToTripsCartItemDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.save_to_trips_cart_item_dialog, null, false, obj);
    }

    /**
     * Returns whatever setModel last stored, or null.
     */
    public CartItemsViewModel getModel() {
        return this.mModel;
    }

    public abstract void setModel(CartItemsViewModel cartItemsViewModel);
}
