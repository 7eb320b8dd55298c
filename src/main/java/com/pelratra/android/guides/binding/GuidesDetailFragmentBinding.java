/*
 * Holds direct references to the views of the guides_detail_fragment layout and the
 * GuideDetailViewModel bound to it. The inflate methods create the view tree through
 * ViewDataBinding.inflateInternal using GuideResources.GuideLayouts.guides_detail_fragment, and
 * bind wraps a tree that already exists. The overloads without a component pass DataBindingUtil's
 * default one along. The view arguments are stored once in the constructor, and the model is read
 * through getModel from the protected mModel field.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;

/**
 * Abstract; inflate and bind return a concrete subclass that implements setModel.
 */
public abstract class GuidesDetailFragmentBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView bubbles;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsing;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    /**
     * The action button and saveFlag are both ImageButtons, so their constructor arguments can be
     * swapped without a compile error.
     */
    @NonNull
    public final android.widget.ImageButton guideDetailActionButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView guideDetailContent;
    /**
     * A SwipeRefreshLayout only reports the pull gesture through a listener that callers set, and
     * its spinner keeps showing until setRefreshing(false) is called.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout guideDetailSwipeRefresh;
    @NonNull
    public final android.widget.TextView headerLayout;
    @NonNull
    public final com.pelratra.android.core.uicomponents.PhotoViewPager photosViewPager;
    @NonNull
    public final android.widget.TextView roadTripBadge;
    @NonNull
    public final android.widget.ImageButton saveFlag;
    @NonNull
    public final com.pelratra.android.appbase.ui.component.R9Toolbar toolbar;
    /**
     * Null until assigned, and getModel returns it unchanged.
     */
    protected com.pelratra.android.guides.ui.details.place.GuideDetailViewModel mModel;

    /**
     * Each view argument goes to the field of the same name. headerLayout and roadTripBadge are
     * both TextViews, so position alone keeps them apart.
     */
    protected GuidesDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.pelratra.android.appbase.ui.component.ImageGalleryBubblesView bubbles
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsing
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.ImageButton guideDetailActionButton
        , androidx.recyclerview.widget.RecyclerView guideDetailContent
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout guideDetailSwipeRefresh
        , android.widget.TextView headerLayout
        , com.pelratra.android.core.uicomponents.PhotoViewPager photosViewPager
        , android.widget.TextView roadTripBadge
        , android.widget.ImageButton saveFlag
        , com.pelratra.android.appbase.ui.component.R9Toolbar toolbar
        ) {
        // Must run before the field assignments, as Java requires. It hands the binding component,
        // the root view and the local field count to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bubbles = bubbles;
        this.collapsing = collapsing;
        this.coordinator = coordinator;
        this.guideDetailActionButton = guideDetailActionButton;
        this.guideDetailContent = guideDetailContent;
        this.guideDetailSwipeRefresh = guideDetailSwipeRefresh;
        this.headerLayout = headerLayout;
        this.photosViewPager = photosViewPager;
        this.roadTripBadge = roadTripBadge;
        this.saveFlag = saveFlag;
        this.toolbar = toolbar;
    }

    /**
     * Abstract setter for the model; it accepts null.
     */
    public abstract void setModel(@Nullable com.pelratra.android.guides.ui.details.place.GuideDetailViewModel Model);

    @Nullable
    public com.pelratra.android.guides.ui.details.place.GuideDetailViewModel getModel() {
        return mModel;
    }

    /**
     * When attachToRoot is true the inflated root is added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static GuidesDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Equivalent to inflating with a null parent that is not attached.
     */
    @NonNull
    public static GuidesDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from guides_detail_fragment; the default component is filled in
     * here.
     */
    @NonNull
    public static GuidesDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Forwards the layout id to inflateInternal along with the caller's component.
     */
    @NonNull
    @Deprecated
    public static GuidesDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GuidesDetailFragmentBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static GuidesDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GuidesDetailFragmentBinding>inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_fragment, null, false, component);
    }
    /**
     * Casts the general result of the base bind to this binding type.
     */
    @NonNull
    @Deprecated
    public static GuidesDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (GuidesDetailFragmentBinding)bind(component, view, GuideResources.GuideLayouts.guides_detail_fragment);
    }
}
