/*
 * Declares the typed binding for the upload media layout. It exposes no view fields and carries
 * only a MediaActions model. The static bind and inflate overloads resolve that layout through
 * ViewDataBinding, using the default component when none is given, and cast the result. Any
 * concrete instance must be a subclass that implements setModel.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelratra.android.kayakhotels.R;
import com.pelratra.android.kayakhotels.chat.media.MediaActions;

public abstract class UploadMediaLayoutBinding extends ViewDataBinding {
    protected MediaActions mModel;

    /**
     * With no view fields, only the component object, the root view and the count n reach
     * ViewDataBinding.
     */
    protected UploadMediaLayoutBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }

    public static UploadMediaLayoutBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UploadMediaLayoutBinding bind(final View view, final Object o) {
        return (UploadMediaLayoutBinding)ViewDataBinding.bind(o, view, R.layout.view_kayak_hotels_upload_media_layout);
    }

    public static UploadMediaLayoutBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * b is the attachToParent flag: when it is true the inflated root is added to viewGroup.
     */
    public static UploadMediaLayoutBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UploadMediaLayoutBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        return (UploadMediaLayoutBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_kayak_hotels_upload_media_layout, viewGroup, b, o);
    }

    @Deprecated
    public static UploadMediaLayoutBinding inflate(final LayoutInflater layoutInflater, final Object o) {
        // With no parent and no attach, the root gets no layout params from a container.
        return (UploadMediaLayoutBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_kayak_hotels_upload_media_layout, null, false, o);
    }

    /**
     * Returns null until a subclass has stored a model.
     */
    public MediaActions getModel() {
        return this.mModel;
    }

    public abstract void setModel(final MediaActions p0);
}
