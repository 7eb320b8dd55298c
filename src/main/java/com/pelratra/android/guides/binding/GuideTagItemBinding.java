/*
 * Declares the binding for a tag item layout, holding a GuideTagItemViewModel that subclasses set
 * through setViewModel and getViewModel returns. No views are exposed as public fields. Every
 * static bind and inflate overload ends in a two-argument form that names the guide_tag_item
 * layout, and the default DataBindingComponent is used when none is given.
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
import com.pelratra.android.guides.ui.details.place.GuideTagItemViewModel;

public abstract class GuideTagItemBinding extends ViewDataBinding {

    protected GuideTagItemViewModel mViewModel;

    /**
     * Only the component, root and slot count are passed, because this layout exposes no views as
     * fields.
     */
    protected GuideTagItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static GuideTagItemBinding bind(@NonNull View root) {
        // The default component may be null when none has been configured in DataBindingUtil.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable GuideTagItemViewModel ViewModel);

    @Nullable
    public GuideTagItemViewModel getViewModel() {
        return this.mViewModel;
    }
    
    @Deprecated
    @NonNull
    public static GuideTagItemBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // This binds an existing view, which must have been inflated from guide_tag_item for the
        // cast to succeed.
        return (GuideTagItemBinding)bind(bindingComponent, root, GuideResources.GuideLayouts.guide_tag_item);
    }

    @Deprecated
    @NonNull
    public static GuideTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the result is added to root. Otherwise root only provides layout
        // parameters.
        return (GuideTagItemBinding)inflateInternal(inflater, GuideResources.GuideLayouts.guide_tag_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GuideTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuideTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so no parent layout parameters apply and the view is not
        // attached.
        return (GuideTagItemBinding)inflateInternal(inflater, GuideResources.GuideLayouts.guide_tag_item, null, false, bindingComponent);
    }
}
