/*
 * Holds the views of the front_door_fragment layout and the FrontDoorViewModel bound to them. Two
 * nested bindings, heroImageWrapper and startLogo, give access to the included layouts' own views.
 * Each inflate and bind overload passes that layout id to ViewDataBinding. The overloads without a
 * binding component use the default one. A subclass supplies setViewModel; getViewModel returns
 * whatever mViewModel holds.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pelratra.android.appbase.views.ShimmerLoadingView;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.frontdoor.FrontDoorViewModel;
import com.pelratra.android.frontdoor.view.FrontDoorTabsView;
import com.pelratra.android.frontdoor.view.ProfilePictureView;

public abstract class FrontDoorFragmentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A ConstraintLayout Barrier, exposed like the other views though it only positions its
     * neighbours.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View endLogo;

    @NonNull
    public final View gap;

    /**
     * A nested binding with no nullability annotation, unlike the view fields. The hero image's
     * own views are reached through it, not through this class.
     */
    public final HeroImageBinding heroImageWrapper;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final FitTextView loginButton;

    @NonNull
    public final FrameLayout loginContainer;

    @NonNull
    public final ImageView menu;

    @Nullable
    public final ProfilePictureView profilePicture;

    @Nullable
    public final LinearLayout searchField;

    @NonNull
    public final ShimmerLoadingView shimmerLoading;

    /**
     * Another nested binding; the start logo's views are reached through it.
     */
    public final FrontDoorStartLogoBinding startLogo;

    /**
     * A plain androidx Toolbar, separate from appBar above.
     */
    @NonNull
    public final Toolbar stubToolbar;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final FrontDoorTabsView tabs;

    @NonNull
    public final FitTextView title;

    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
     */
    @Bindable
    protected FrontDoorViewModel mViewModel;

    /**
     * Receives the 17 views and nested bindings in the same order as the fields and stores each
     * once in a final field. profilePicture and searchField may arrive null, so they are the only
     * ones callers must check.
     */
    protected FrontDoorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       AppBarLayout appBar, Barrier barrier, View endLogo, View gap,
                                       HeroImageBinding heroImageWrapper, RecyclerView list,
                                       FitTextView loginButton, FrameLayout loginContainer, ImageView menu,
                                       ProfilePictureView profilePicture, LinearLayout searchField,
                                       ShimmerLoadingView shimmerLoading, FrontDoorStartLogoBinding startLogo,
                                       Toolbar stubToolbar, TextView subtitle, FrontDoorTabsView tabs,
                                       FitTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.barrier = barrier;
        this.endLogo = endLogo;
        this.gap = gap;
        this.heroImageWrapper = heroImageWrapper;
        this.list = list;
        this.loginButton = loginButton;
        this.loginContainer = loginContainer;
        this.menu = menu;
        this.profilePicture = profilePicture;
        this.searchField = searchField;
        this.shimmerLoading = shimmerLoading;
        this.startLogo = startLogo;
        this.stubToolbar = stubToolbar;
        this.subtitle = subtitle;
        this.tabs = tabs;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable FrontDoorViewModel viewModel);

    @Nullable
    public FrontDoorViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot works as in LayoutInflater. With false, root only supplies layout parameters
     * and the caller attaches the view; with true it is added to root.
     */
    @NonNull
    public static FrontDoorFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FrontDoorFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the root's layout parameters are not applied. The caller, typically a
     * fragment returning getRoot(), attaches the view.
     */
    @NonNull
    public static FrontDoorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FrontDoorFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.front_door_fragment, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from front_door_fragment, using the default binding component.
     */
    @NonNull
    public static FrontDoorFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FrontDoorFragmentBinding bind(@NonNull View view,
                                                @Nullable Object bindingComponent) {
        // The result of ViewDataBinding.bind is cast to this type, since that call is typed to the
        // general binding class.
        return (FrontDoorFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.front_door_fragment);
    }
}
