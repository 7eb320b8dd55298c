/*
 * Gives typed access to the views of the account_pwc_fragment layout and to the
 * AccountDetailsViewModel bound to it. Callers get an instance only through the static inflate and
 * bind methods. The short overloads pass DataBindingUtil's default component to the deprecated
 * ones, and those hand the layout id to ViewDataBinding. The constructor only stores view
 * references, while setModel, being abstract, leaves the model's effect on the views to the
 * implementing subclass.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.appbase.ui.component.R9ToolbarFrameLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.account.AccountDetailsViewModel;

public abstract class AccountPwcFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CardView accountDetailsSection;

    /**
     * Each ProfileSplitItemBinding field is a nested binding for one row, so that row's own views
     * are reached through it rather than through this class.
     */
    @NonNull
    public final ProfileSplitItemBinding assignedWorkOffice;

    @NonNull
    public final ProfileSplitItemBinding country;

    @NonNull
    public final ProfileSplitItemBinding emailAddress;

    @NonNull
    public final ProfileSplitItemBinding employeeId;

    @NonNull
    public final LinearLayout itemList;

    @NonNull
    public final ProfileSplitItemBinding lineOfService;

    @NonNull
    public final LoadingLayout loading;

    @NonNull
    public final TextView notChangeableWarning;

    @NonNull
    public final ImageView padlock;

    @NonNull
    public final ProfileSplitItemBinding staffClass;

    @NonNull
    public final TextView titleAccountDetailsSection;

    @NonNull
    public final R9ToolbarFrameLayout toolbarFragment;

    @NonNull
    public final ProfileSplitItemBinding travelClassName;

    @NonNull
    public final ProfileSplitItemBinding updateDate;

    @NonNull
    public final ImageView warningDivider;

    @NonNull
    public final Barrier warningDividerBarrier;

    /**
     * Stays null until something assigns it; getModel returns it unchanged, so a null result means
     * no model has been stored yet.
     */
    protected AccountDetailsViewModel mModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields this
     * binding may track; every view argument is stored unchanged in its final field.
     */
    protected AccountPwcFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView accountDetailsSection, ProfileSplitItemBinding assignedWorkOffice,
            ProfileSplitItemBinding country, ProfileSplitItemBinding emailAddress,
            ProfileSplitItemBinding employeeId, LinearLayout itemList,
            ProfileSplitItemBinding lineOfService, LoadingLayout loading,
            TextView notChangeableWarning, ImageView padlock,
            ProfileSplitItemBinding staffClass, TextView titleAccountDetailsSection,
            R9ToolbarFrameLayout toolbarFragment, ProfileSplitItemBinding travelClassName,
            ProfileSplitItemBinding updateDate, ImageView warningDivider, Barrier warningDividerBarrier) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountDetailsSection = accountDetailsSection;
        this.assignedWorkOffice = assignedWorkOffice;
        this.country = country;
        this.emailAddress = emailAddress;
        this.employeeId = employeeId;
        this.itemList = itemList;
        this.lineOfService = lineOfService;
        this.loading = loading;
        this.notChangeableWarning = notChangeableWarning;
        this.padlock = padlock;
        this.staffClass = staffClass;
        this.titleAccountDetailsSection = titleAccountDetailsSection;
        this.toolbarFragment = toolbarFragment;
        this.travelClassName = travelClassName;
        this.updateDate = updateDate;
        this.warningDivider = warningDivider;
        this.warningDividerBarrier = warningDividerBarrier;
    }

    /**
     * Abstract, so what setting a model does to the views comes from the implementing subclass;
     * the parameter may be null.
     */
    public abstract void setModel(@Nullable AccountDetailsViewModel model);

    @Nullable
    public AccountDetailsViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static AccountPwcFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountPwcFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
        // hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccountPwcFragmentBinding bind(@NonNull View view) {
        // The view must be the root of an inflated account_pwc_fragment layout, because the layout
        // id in the overload below decides which binding is produced.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AccountPwcFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Each inflate path ends here or in the next method; the resource id is what ties this
        // class to account_pwc_fragment.
        return ViewDataBinding.inflateInternal(inflater, R.layout.account_pwc_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static AccountPwcFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.account_pwc_fragment, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static AccountPwcFragmentBinding bind(@NonNull View view, @NonNull Object component) {
        // The cast relies on this layout id yielding a subclass of this class.
        return (AccountPwcFragmentBinding)ViewDataBinding.bind(component, view, R.layout.account_pwc_fragment);
    }
}
