/*
 * Abstract binding base for the travel policy dialog. It holds a check icon, a close icon, a
 * divider, a title and a subtitle, plus the TravelPolicyViewModel that a generated subclass stores
 * through setViewModel. The static bind and inflate overloads resolve DataBindingUtil's default
 * component. They then delegate to deprecated variants that call ViewDataBinding.bind or
 * inflateInternal with R.layout.travel_policy_dialog and cast the result.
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
import com.pelratra.android.streamingsearch.results.list.common.travelpolicy.TravelPolicyViewModel;

public abstract class TravelPolicyDialogBinding extends ViewDataBinding {

    public final ImageView checkIcon;

    public final View divider;

    public final ImageView close;

    public final FitTextView subtitle;

    public final FitTextView title;

    protected com.pelratra.android.streamingsearch.results.list.common.travelpolicy.TravelPolicyViewModel mViewModel;

    /**
     * The parameter order differs from the field order. The second ImageView becomes close, the
     * plain View becomes divider, the first FitTextView becomes subtitle and the second becomes
     * title, so a subclass must pass them this way.
     */
    protected TravelPolicyDialogBinding(Object obj, View view, int i10, ImageView imageView, ImageView imageView2,
                                        View view2, FitTextView fitTextView, FitTextView fitTextView2) {
        super(obj, view, i10);
        this.checkIcon = imageView;
        this.close = imageView2;
        this.divider = view2;
        this.subtitle = fitTextView;
        this.title = fitTextView2;
    }

    public static TravelPolicyDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TravelPolicyDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        return inflate(layoutInflater, viewGroup, z10, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Null until setViewModel has run.
     */
    public TravelPolicyViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(TravelPolicyViewModel travelPolicyViewModel);

    @Deprecated
    public static TravelPolicyDialogBinding bind(View view, Object obj) {
        // The cast holds only when the view is the root of travel_policy_dialog.
        return (TravelPolicyDialogBinding) ViewDataBinding.bind(obj, view, R.layout.travel_policy_dialog);
    }

    @Deprecated
    public static TravelPolicyDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10, Object obj) {
        return (TravelPolicyDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.travel_policy_dialog, viewGroup, z10, obj);
    }

    public static TravelPolicyDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TravelPolicyDialogBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With a null parent and attach false, the root stays detached, and the caller places
        // getRoot() into the dialog itself.
        return (TravelPolicyDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.travel_policy_dialog, null, false, obj);
    }
}
