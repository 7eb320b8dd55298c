/*
 * Exposes the five views of the cashback_onboarding_bottom_sheet layout as final fields, together
 * with a CashbackOnboardingContentViewModel variable. Instances come from the bind overloads, for
 * an already inflated view, or from the inflate overloads. Each short form funnels into a
 * deprecated overload that takes an explicit binding component, supplying DataBindingUtil's
 * default. A subclass implements setViewModel and keeps the value in mViewModel for getViewModel.
 */
package com.pelratra.android.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.tabs.TabLayout;
import com.pelratra.android.cashback.CashbackOnboardingContentViewModel;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;

@SuppressLint("RestrictedApi")
public abstract class CashbackOnboardingBottomSheetBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView announcementButton;

    @NonNull
    public final TextView closeButton;

    /**
     * A TabLayout held under this name. This class creates no tabs and links it to nothing, so any
     * tab setup happens outside it.
     */
    @NonNull
    public final TabLayout dotIndicator;

    @NonNull
    public final FitTextView subtitle;

    @NonNull
    public final EmojiAppCompatTextView title;

    // variables
    protected CashbackOnboardingContentViewModel mViewModel;

    /**
     * The parameters arrive in the same order as the fields and are stored as given.
     * _localFieldCount goes to ViewDataBinding, which sizes its table of observed objects from it.
     */
    protected CashbackOnboardingBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   TextView announcementButton,
                                                   TextView closeButton,
                                                   TabLayout dotIndicator,
                                                   FitTextView subtitle,
                                                   EmojiAppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.announcementButton = announcementButton;
        this.closeButton = closeButton;
        this.dotIndicator = dotIndicator;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Uses the default component, which is null unless one was set through DataBindingUtil.
     */
    public static CashbackOnboardingBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CashbackOnboardingBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the library pick the matching binding class, which is then cast down
        // to this abstract type.
        return (CashbackOnboardingBottomSheetBinding)bind(bindingComponent, view, R.layout.cashback_onboarding_bottom_sheet);
    }

    @NonNull
    public static CashbackOnboardingBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CashbackOnboardingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null root and attachToRoot false, so the caller must add
        // getRoot to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CashbackOnboardingBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CashbackOnboardingBottomSheetBinding)inflateInternal(inflater, R.layout.cashback_onboarding_bottom_sheet, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CashbackOnboardingBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here; the cast assumes the layout id maps to a subclass of this
        // class.
        return (CashbackOnboardingBottomSheetBinding)inflateInternal(inflater, R.layout.cashback_onboarding_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    /**
     * Implementations must store the value in mViewModel, since that field is all getViewModel
     * reads.
     */
    public abstract void setViewModel(@Nullable CashbackOnboardingContentViewModel viewModel);

    @Nullable
    public CashbackOnboardingContentViewModel getViewModel() {
        return mViewModel;
    }
}
