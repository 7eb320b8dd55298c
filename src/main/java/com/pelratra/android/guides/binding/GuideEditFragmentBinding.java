/*
 * Abstract data-binding holder for the guide_edit_fragment layout. It keeps final, non-null
 * references to each view of the edit screen that code needs, along with the GuideEditViewModel
 * bound to them. A concrete subclass locates the views, passes them to the protected constructor
 * and implements setViewModel, which stores the model in mViewModel. The static bind and inflate
 * methods that take no component use DataBindingUtil's default component and forward to the
 * deprecated component-taking overloads. Those overloads ask ViewDataBinding for this layout's
 * binding and cast it to this type.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.pelratra.android.appbase.ui.component.EmptyExplanationLayout;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.edit.GuideEditViewModel;

public abstract class GuideEditFragmentBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox GuideTermsCheckbox;
    @NonNull
    public final TextView GuidesTermsText;
    @NonNull
    public final TextInputEditText addLocation;
    @NonNull
    public final ImageView close;
    @NonNull
    public final EmptyExplanationLayout error;
    @NonNull
    public final TextInputEditText guideName;
    @NonNull
    public final FitTextView guideNameSubTitle;
    @NonNull
    public final FitTextView guideNameTitle;
    @NonNull
    public final View guidesHeaderDivider;
    @NonNull
    public final LoadingLayout loadingView;
    @NonNull
    public final FitTextView locationSubTitle;
    @NonNull
    public final FitTextView locationTitle;
    @NonNull
    public final TextView roadTripInfo;
    @NonNull
    public final SwitchCompat roadTripSwitch;
    @NonNull
    public final ConstraintLayout roadTripSwitchContainer;
    @NonNull
    public final FitTextView roadTripSwitchText;
    @NonNull
    public final Button saveGuideButton;
    @NonNull
    public final TextInputEditText userName;
    @NonNull
    public final LinearLayout userNameContainer;
    @NonNull
    public final FitTextView userNameSubTitle;
    @NonNull
    public final FitTextView userNameTitle;
    /**
     * Null until the subclass's setViewModel stores a model; getViewModel only reads it, so it
     * stays null if the binding is used without a view model.
     */
    protected GuideEditViewModel mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass
     * tracks; each view argument is stored once in a final field, so the references cannot be
     * swapped after construction.
     */
    protected GuideEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox GuideTermsCheckbox, TextView GuidesTermsText, TextInputEditText addLocation, ImageView close, EmptyExplanationLayout error, TextInputEditText guideName, FitTextView guideNameSubTitle, FitTextView guideNameTitle, View guidesHeaderDivider, LoadingLayout loadingView, FitTextView locationSubTitle, FitTextView locationTitle, TextView roadTripInfo, SwitchCompat roadTripSwitch, ConstraintLayout roadTripSwitchContainer, FitTextView roadTripSwitchText, Button saveGuideButton, TextInputEditText userName, LinearLayout userNameContainer, FitTextView userNameSubTitle, FitTextView userNameTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.GuideTermsCheckbox = GuideTermsCheckbox;
        this.GuidesTermsText = GuidesTermsText;
        this.addLocation = addLocation;
        this.close = close;
        this.error = error;
        this.guideName = guideName;
        this.guideNameSubTitle = guideNameSubTitle;
        this.guideNameTitle = guideNameTitle;
        this.guidesHeaderDivider = guidesHeaderDivider;
        this.loadingView = loadingView;
        this.locationSubTitle = locationSubTitle;
        this.locationTitle = locationTitle;
        this.roadTripInfo = roadTripInfo;
        this.roadTripSwitch = roadTripSwitch;
        this.roadTripSwitchContainer = roadTripSwitchContainer;
        this.roadTripSwitchText = roadTripSwitchText;
        this.saveGuideButton = saveGuideButton;
        this.userName = userName;
        this.userNameContainer = userNameContainer;
        this.userNameSubTitle = userNameSubTitle;
        this.userNameTitle = userNameTitle;
    }

    @NonNull
    public static GuideEditFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component to the deprecated overload, which inflates
        // guide_edit_fragment under root and attaches it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so the binding class behind this layout supplies both the storing of the view
     * model and the refreshing of the views.
     */
    public abstract void setViewModel(@Nullable GuideEditViewModel viewModel);

    @Nullable
    public GuideEditViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    @NonNull
    public static GuideEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view against the guide_edit_fragment layout id; the cast
        // assumes the binding returned for that id is a GuideEditFragmentBinding subclass.
        return (GuideEditFragmentBinding) ViewDataBinding.bind(component, view, GuideResources.GuideLayouts.guide_edit_fragment);
    }

    @NonNull
    public static GuideEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the two-argument overload, which inflates with no parent and attachToRoot
        // false, so the returned root is detached and the caller must add it to a hierarchy
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuideEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (GuideEditFragmentBinding) ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guide_edit_fragment, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GuideEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (GuideEditFragmentBinding) ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guide_edit_fragment, null, false, component);
    }
}
