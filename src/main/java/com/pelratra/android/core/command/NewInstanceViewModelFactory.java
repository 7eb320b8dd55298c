package com.pelratra.android.core.command;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.core.util.KayakLogger;

/**
 * A factory for viewmodels that don't need arguments. Each viewmodel is created through its
 * no-argument constructor.
 *
 * Make sure your viewmodel doesn't extend AndroidViewModel if you use this factory.
 */
public class NewInstanceViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // newInstance requires an accessible no-argument constructor. Both branches log first.
            // Runtime exceptions are rethrown unchanged, while checked exceptions are wrapped in
            // RuntimeException.
            return modelClass.newInstance();
        } catch (RuntimeException e) {
            KayakLogger.crashlytics(new IllegalStateException("Could not instantiate class", e));
            throw e;
        } catch (Exception e) {
            KayakLogger.crashlytics(new IllegalStateException("Could not instantiate class", e));
            throw new RuntimeException(e);
        }
    }
}
