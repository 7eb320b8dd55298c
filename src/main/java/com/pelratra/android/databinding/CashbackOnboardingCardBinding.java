/*
 * Exposes a card and its description text view from one layout resource and holds the
 * CashbackOnboardingCardViewModel displayed on them. Instances come from the static inflate
 * methods, which build the view tree, or from bind, which wraps one that already exists. Each
 * short overload supplies DataBindingUtil's default component and forwards to a deprecated
 * overload that calls ViewDataBinding.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.cashback.CashbackOnboardingCardViewModel;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;

public abstract class CashbackOnboardingCardBinding extends ViewDataBinding {

    @NonNull
    public final FitTextView announcementDescription;

    @NonNull
    public final CardView card;

    protected CashbackOnboardingCardViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding, which uses it as the number of observable fields
     * this binding tracks; the two views follow by position.
     */
    protected CashbackOnboardingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             FitTextView announcementDescription,
                                             CardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.announcementDescription = announcementDescription;
        this.card = card;
    }
    public abstract void setViewModel(@Nullable CashbackOnboardingCardViewModel viewModel);

    @Nullable
    public CashbackOnboardingCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static CashbackOnboardingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CashbackOnboardingCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CashbackOnboardingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // When attachToRoot is true the new views are added to root; with a null root, as in the
        // overload below, nothing is attached and the layout's root parameters are not resolved
        // against a parent.
        return ViewDataBinding.<CashbackOnboardingCardBinding>inflateInternal(inflater, R.layout.cashback_onboarding_card, root, attachToRoot, dataBindingComponent);
    }
    @NonNull
    @Deprecated
    public static CashbackOnboardingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        return ViewDataBinding.<CashbackOnboardingCardBinding>inflateInternal(inflater, R.layout.cashback_onboarding_card, null, false, dataBindingComponent);
    }
    public static CashbackOnboardingCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CashbackOnboardingCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this same layout, since the layout id passed here selects
        // the binding; the cast then narrows the general ViewDataBinding result to this type.
        return (CashbackOnboardingCardBinding)bind(component, view, R.layout.cashback_onboarding_card);
    }
}
