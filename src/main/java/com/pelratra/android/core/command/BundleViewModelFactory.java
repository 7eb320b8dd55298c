package com.pelratra.android.core.command;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * A factory for viewmodels that implement {@link BundleSerializable}. This will populate model
 * properties automatically if a Bundle instance was passed during instantiation.
 */
public class BundleViewModelFactory implements ViewModelProvider.Factory {

    private final Bundle bundle;
    private final ViewModelProvider.Factory provider;

    public BundleViewModelFactory(Bundle bundle, ViewModelProvider.Factory provider) {
        this.bundle = bundle;
        this.provider = provider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // ViewModelProvider calls create only when its store has no instance yet, so readFrom runs
        // only on first creation. A model that does not implement BundleSerializable, or a null
        // bundle, leaves the model as the provider built it.
        T model = provider.create(modelClass);
        if (model instanceof BundleSerializable) {
            if (bundle != null) {
                ((BundleSerializable) model).readFrom(bundle);
            }
        }
        return model;
    }
}
