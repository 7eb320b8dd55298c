/*
 * Declares the binding for an editable section title, exposing its EditText and holding a TitleRow
 * model that subclasses set through setModel and getModel returns. Every static bind and inflate
 * overload ends in a two-argument form that names guides_detail_section_title_update_layout and
 * casts the result to this type. The default DataBindingComponent is used when none is passed.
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
import com.pelratra.android.guides.ui.details.place.TitleRow;

public abstract class GuidesDetailSectionTitleUpdateBinding extends ViewDataBinding {

    public final EditText editText;
    protected TitleRow mModel;

    /**
     * The EditText is mapped by the subclass before this constructor runs. localFieldCount is the
     * number of observable slots the subclass will register.
     */
    protected GuidesDetailSectionTitleUpdateBinding(Object bindingComponent, View root, int localFieldCount, EditText editText) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
    }

    @NonNull
    public static GuidesDetailSectionTitleUpdateBinding bind(@NonNull View root) {
        // If no default component has been configured, a null component is passed on.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuidesDetailSectionTitleUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This is named setModel rather than setViewModel, and it matches the model variable id that
     * implementations accept.
     */
    public abstract void setModel(@Nullable TitleRow Model);

    @Nullable
    public TitleRow getModel() {
        return this.mModel;
    }
    
    @Deprecated
    @NonNull
    public static GuidesDetailSectionTitleUpdateBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Binds a view inflated elsewhere, which must come from this layout or the cast fails.
        return (GuidesDetailSectionTitleUpdateBinding)bind(bindingComponent, root, GuideResources.GuideLayouts.guides_detail_section_title_update_layout);
    }

    @Deprecated
    @NonNull
    public static GuidesDetailSectionTitleUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return (GuidesDetailSectionTitleUpdateBinding)inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_section_title_update_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GuidesDetailSectionTitleUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuidesDetailSectionTitleUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and leaves the view unattached.
        return (GuidesDetailSectionTitleUpdateBinding)inflateInternal(inflater, GuideResources.GuideLayouts.guides_detail_section_title_update_layout, null, false, bindingComponent);
    }
}
