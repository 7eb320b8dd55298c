/*
 * Holds typed references to the views of the account_fragment layout together with an
 * AccountViewModel, so fragment code can reach each row's title, description, arrow, divider and
 * click area without looking views up by id. Instances come from the static inflate and bind
 * methods. The overloads without a binding component pass DataBindingUtil's default component to
 * the deprecated overloads, which hand R.layout.account_fragment to the ViewDataBinding base. The
 * view model is stored by a concrete subclass through setViewModel and read back with
 * getViewModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.profile.account.AccountViewModel;

/**
 * Abstract because the binding logic and setViewModel belong to a concrete subclass; this class
 * fixes only the set of views and the factory entry points.
 */
public abstract class AccountFragmentBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor, so a binding points at the
     * same view objects for its whole life; inflating the layout again needs a new binding.
     */
    public final ImageView arrowDataSharingRow;
    public final ImageView arrowDisplayNameSection;
    public final ImageView arrowEmailSection;
    public final ImageView arrowHistoryRow;
    public final ImageView arrowPasswordSection;
    public final ImageView arrowSocialConnectionsRow;
    public final ImageView arrowUserNameSection;
    public final FitTextView dataSharingRow;
    public final View dislayNameRowClickableView;
    public final TextView displayNameRowDescription;
    public final TextView displayNameRowTitle;
    public final View dividerDisplayNameRow;
    public final View dividerEmailRow;
    public final View dividerHistoryRow;
    public final View dividerPasswordRow;
    public final View dividerSocialConnectionsRow;
    public final View dividerUserNameRow;
    public final View emailRowClickableView;
    public final TextView emailRowDescription;
    public final TextView emailRowTitle;
    public final FitTextView historyRow;
    public final LinearLayout parent;
    public final View passwordRowClickableView;
    public final TextView passwordRowDescription;
    public final TextView passwordRowTitle;
    public final ImageView phoneNumberArrow;
    public final View phoneNumberDivider;
    /**
     * The phone number row is the only row held as its own ConstraintLayout, so code can show,
     * hide or inspect that whole row through one reference.
     */
    public final ConstraintLayout phoneNumberRow;
    public final TextView phoneNumberTitle;
    public final TextView phoneNumberValue;
    public final FitTextView socialConnectionsRow;
    public final View userNameRowClickableView;
    public final TextView userNameRowDescription;
    public final TextView userNameRowTitle;
    /**
     * Protected so the subclass's setViewModel can store the model here; it stays null until
     * setViewModel runs, and getViewModel then returns null.
     */
    protected AccountViewModel mViewModel;

    /**
     * _root is the root of the inflated layout and _localFieldCount tells the base how many
     * observable fields the subclass tracks. The view arguments must arrive in exactly the
     * declared order: many of them share the type View, TextView or ImageView, so a swapped
     * argument compiles and silently binds the wrong view.
     */
    protected AccountFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ImageView arrowDataSharingRow,
                                     ImageView arrowDisplayNameSection,
                                     ImageView arrowEmailSection,
                                     ImageView arrowHistoryRow,
                                     ImageView arrowPasswordSection,
                                     ImageView arrowSocialConnectionsRow,
                                     ImageView arrowUserNameSection,
                                     FitTextView dataSharingRow,
                                     View dislayNameRowClickableView,
                                     TextView displayNameRowDescription,
                                     TextView displayNameRowTitle,
                                     View dividerDisplayNameRow,
                                     View dividerEmailRow,
                                     View dividerHistoryRow,
                                     View dividerPasswordRow,
                                     View dividerSocialConnectionsRow,
                                     View dividerUserNameRow,
                                     View emailRowClickableView,
                                     TextView emailRowDescription,
                                     TextView emailRowTitle,
                                     FitTextView historyRow,
                                     LinearLayout parent,
                                     View passwordRowClickableView,
                                     TextView passwordRowDescription,
                                     TextView passwordRowTitle,
                                     ImageView phoneNumberArrow,
                                     View phoneNumberDivider,
                                     ConstraintLayout phoneNumberRow,
                                     TextView phoneNumberTitle,
                                     TextView phoneNumberValue,
                                     FitTextView socialConnectionsRow,
                                     View userNameRowClickableView,
                                     TextView userNameRowDescription,
                                     TextView userNameRowTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowDataSharingRow = arrowDataSharingRow;
        this.arrowDisplayNameSection = arrowDisplayNameSection;
        this.arrowEmailSection = arrowEmailSection;
        this.arrowHistoryRow = arrowHistoryRow;
        this.arrowPasswordSection = arrowPasswordSection;
        this.arrowSocialConnectionsRow = arrowSocialConnectionsRow;
        this.arrowUserNameSection = arrowUserNameSection;
        this.dataSharingRow = dataSharingRow;
        this.dislayNameRowClickableView = dislayNameRowClickableView;
        this.displayNameRowDescription = displayNameRowDescription;
        this.displayNameRowTitle = displayNameRowTitle;
        this.dividerDisplayNameRow = dividerDisplayNameRow;
        this.dividerEmailRow = dividerEmailRow;
        this.dividerHistoryRow = dividerHistoryRow;
        this.dividerPasswordRow = dividerPasswordRow;
        this.dividerSocialConnectionsRow = dividerSocialConnectionsRow;
        this.dividerUserNameRow = dividerUserNameRow;
        this.emailRowClickableView = emailRowClickableView;
        this.emailRowDescription = emailRowDescription;
        this.emailRowTitle = emailRowTitle;
        this.historyRow = historyRow;
        this.parent = parent;
        this.passwordRowClickableView = passwordRowClickableView;
        this.passwordRowDescription = passwordRowDescription;
        this.passwordRowTitle = passwordRowTitle;
        this.phoneNumberArrow = phoneNumberArrow;
        this.phoneNumberDivider = phoneNumberDivider;
        this.phoneNumberRow = phoneNumberRow;
        this.phoneNumberTitle = phoneNumberTitle;
        this.phoneNumberValue = phoneNumberValue;
        this.socialConnectionsRow = socialConnectionsRow;
        this.userNameRowClickableView = userNameRowClickableView;
        this.userNameRowDescription = userNameRowDescription;
        this.userNameRowTitle = userNameRowTitle;
    }

    /**
     * Left to the concrete subclass; getViewModel only returns what that implementation stored in
     * mViewModel.
     */
    public abstract void setViewModel(AccountViewModel viewModel);

    public AccountViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned root view itself; with true, the inflated view is added to root at once.
     */
    public static AccountFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so layout parameters declared on the layout's root element are not
     * resolved against any container; use the three-argument form when the target parent is known.
     */
    public static AccountFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * view must be the root of an already inflated account_fragment layout; this attaches a
     * binding to existing views and inflates nothing.
     */
    public static AccountFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountFragmentBinding bind(View view, Object bindingComponent) {
        // The base looks the binding up by layout resource, and the cast holds only because
        // account_fragment maps to a subclass of this type.
        return (AccountFragmentBinding)bind(bindingComponent, view, R.layout.account_fragment);
    }

    @Deprecated
    public static AccountFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot, Object bindingComponent) {
        // Every inflate path ends here, tying this binding to R.layout.account_fragment.
        return inflateInternal(inflater, R.layout.account_fragment, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static AccountFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return inflateInternal(inflater, R.layout.account_fragment, null, false, bindingComponent);
    }
}
