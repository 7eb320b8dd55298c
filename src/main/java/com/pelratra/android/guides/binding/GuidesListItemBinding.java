/*
 * Abstract binding for the guides list item layout. It holds the item's eleven views as final
 * fields and a GuideListItemViewModel for a concrete subclass to bind. The plain bind and inflate
 * factories pass DataBindingUtil's default component to deprecated overloads, which use
 * GuideLayouts.guides_list_item and cast the result to this type.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources.GuideLayouts;
import com.pelratra.android.guides.ui.frontdoor.GuideListItemViewModel;

public abstract class GuidesListItemBinding extends ViewDataBinding {

    public final Barrier guideAuthorAvatar;
    public final TextView guideAuthorInitial;
    public final TextView guideAuthorName;
    public final ImageView guideAuthorPicture;
    public final TextView guideCityName;
    public final TextView guideLikedCount;
    public final ImageView guideLikedStatus;
    public final TextView guideTitle;
    public final CardView image;
    public final TextView roadTripBadge;
    public final Space space;

    /**
     * Each view reference is assigned once here and never changes; the subclass supplies the views
     * it mapped from the layout.
     */
    protected GuidesListItemBinding(Object bindingComponent, View root, int localFieldCount, Barrier guideAuthorAvatar, TextView guideAuthorInitial, TextView guideAuthorName, ImageView guideAuthorPicture, TextView guideCityName, TextView guideLikedCount, ImageView guideLikedStatus, TextView guideTitle, CardView image, TextView roadTripBadge, Space space) {
        super(bindingComponent, root, localFieldCount);
        this.guideAuthorAvatar = guideAuthorAvatar;
        this.guideAuthorInitial = guideAuthorInitial;
        this.guideAuthorName = guideAuthorName;
        this.guideAuthorPicture = guideAuthorPicture;
        this.guideCityName = guideCityName;
        this.guideLikedCount = guideLikedCount;
        this.guideLikedStatus = guideLikedStatus;
        this.guideTitle = guideTitle;
        this.image = image;
        this.roadTripBadge = roadTripBadge;
        this.space = space;
    }

    public static GuidesListItemBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    public static GuidesListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GuidesListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public GuideListItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the concrete binding; getViewModel only returns whatever mViewModel currently
     * holds.
     */
    public abstract void setViewModel(GuideListItemViewModel viewModel);

    @Deprecated
    public static GuidesListItemBinding bind(View root, Object bindingComponent) {
        // The cast succeeds only if the binding found for root is of this type, so root must come
        // from the guides list item layout.
        return (GuidesListItemBinding) bind(bindingComponent, root, GuideLayouts.guides_list_item);
    }

    @Deprecated
    public static GuidesListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot decides whether the inflated layout is added to root; the binding is
        // returned either way.
        return (GuidesListItemBinding) ViewDataBinding.inflateInternal(inflater, GuideLayouts.guides_list_item,
                root, attachToRoot,
                bindingComponent);
    }

    @Deprecated
    public static GuidesListItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (GuidesListItemBinding) ViewDataBinding.inflateInternal(inflater, GuideLayouts.guides_list_item, null, false,
                bindingComponent);
    }

    /**
     * Protected so that the concrete setViewModel can store the model; it is null until then.
     */
    protected GuideListItemViewModel mViewModel;

}
