/*
 * Abstract data-binding holder for the guides_detail_bio_update_layout layout, keeping its single
 * EditText and the GuideBioModel bound to it. The static bind and inflate overloads that take no
 * component pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * cast the ViewDataBinding returned for this layout id to this type. A concrete subclass
 * implements setModel and stores the model in mModel, which getModel returns.
 */
package com.pelratra.android.guides.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.guides.GuideResources;
import com.pelratra.android.guides.ui.details.place.GuideBioModel;

public abstract class GuideBioUpdateBinding extends ViewDataBinding {

    @NonNull
    public final EditText editText;
    /**
     * Null until a subclass's setModel stores a model; getModel returns it unchanged.
     */
    protected GuideBioModel mModel;

    protected GuideBioUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }

    @NonNull
    public static GuideBioUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideBioUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, so each bind and inflate path ends in a
        // ViewDataBinding call keyed by the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setModel(@Nullable GuideBioModel model);

    @Nullable
    public GuideBioModel getModel() {
        return mModel;
    }

    @Deprecated
    @NonNull
    public static GuideBioUpdateBinding bind(@NonNull View view, @Nullable Object component) {
        return (GuideBioUpdateBinding) ViewDataBinding.bind(component, view, GuideResources.GuideLayouts.guides_detail_bio_update_layout);
    }

    @NonNull
    public static GuideBioUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuideBioUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (GuideBioUpdateBinding) ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_bio_update_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GuideBioUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root is returned unattached and gets no
        // layout params from a parent.
        return (GuideBioUpdateBinding) ViewDataBinding.inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_bio_update_layout, null, false,
                component);
    }
}
