package com.pelratra.android.core.command;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.koin.java.KoinJavaComponent;

/**
 * A factory for viewmodels that Koin defines without parameters: each one is taken from the Koin container.
 */
public class KoinViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return KoinJavaComponent.get(modelClass);
    }
}
