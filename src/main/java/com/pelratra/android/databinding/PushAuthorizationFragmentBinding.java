/*
 * Gives typed access to the image, title, subtitle and two buttons of the
 * push_authorization_fragment layout, and holds the PushAuthorizationViewModel that belongs to
 * them. An instance comes either from inflate or from bind on a view already inflated from that
 * layout. The caller then passes the model to setModel, which a concrete subclass implements and
 * which stores the model in mModel.
 */
package com.pelratra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.preferences.pushauthorization2.PushAuthorizationViewModel;

public abstract class PushAuthorizationFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final Button skip;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Stays null until setModel runs; getModel hands back this same reference.
     */
    protected PushAuthorizationViewModel mModel;

    protected PushAuthorizationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button button, ImageView image, Button skip, TextView subtitle,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.skip = skip;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Implementations store the model in mModel; nothing shown here writes that field.
     */
    public abstract void setModel(@Nullable PushAuthorizationViewModel model);

    @Nullable
    public PushAuthorizationViewModel getModel() {
        return mModel;
    }

    /**
     * Delegates to the four-argument form with the default component, so both paths inflate the
     * same layout.
     */
    @NonNull
    public static PushAuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated; the three-argument overload supplies the default component instead of
     * taking one.
     */
    @NonNull
    @Deprecated
    public static PushAuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.push_authorization_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PushAuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds a detached view with no parent and no attachment, so the caller must add the returned
     * root to a container.
     */
    @NonNull
    @Deprecated
    public static PushAuthorizationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.push_authorization_fragment, null, false, component);
    }

    public static PushAuthorizationFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast fails at runtime if the view was inflated from a different layout.
     */
    @Deprecated
    public static PushAuthorizationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (PushAuthorizationFragmentBinding)ViewDataBinding.bind(component, view, R.layout.push_authorization_fragment);
    }
}
