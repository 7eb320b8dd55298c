/*
 * Exposes the views of the front_door_cashback_promo layout, a description, a CardView image and
 * an emoji-capable title, plus an optional CashBackPromoViewModel. Every static factory resolves
 * to ViewDataBinding with R.layout.front_door_cashback_promo. Overloads without a component use
 * DataBindingUtil's default one, while the deprecated ones let callers pass their own.
 * getViewModel reads mViewModel, which subclasses assign through setViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.stays.CashBackPromoViewModel;

public abstract class CashbackPromoBinding extends ViewDataBinding {

    @NonNull
    public final TextView description;

    @NonNull
    public final CardView image;

    @NonNull
    public final EmojiAppCompatTextView title;

    @Nullable
    protected CashBackPromoViewModel mViewModel;

    /**
     * Stores the views as given; localFieldCount goes to ViewDataBinding unchanged.
     */
    protected CashbackPromoBinding(Object bindingComponent, View root, int localFieldCount, TextView description, CardView image, EmojiAppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.description = description;
        this.image = image;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable CashBackPromoViewModel viewModel);

    @Nullable
    public CashBackPromoViewModel getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static CashbackPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CashbackPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if this layout id resolves to a different binding
        // class.
        return (CashbackPromoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.front_door_cashback_promo, root, attachToRoot, component);
    }

    @NonNull
    public static CashbackPromoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CashbackPromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CashbackPromoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.front_door_cashback_promo, null, false, component);
    }

    @Nullable
    public static CashbackPromoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static CashbackPromoBinding bind(@NonNull View view, @Nullable Object component) {
        return (CashbackPromoBinding) ViewDataBinding.bind(component, view, R.layout.front_door_cashback_promo);
    }
}
