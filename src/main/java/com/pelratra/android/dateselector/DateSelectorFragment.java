/*
 * Base for date selector fragments whose view model travels in the fragment arguments as a
 * parcelable bundle, is restored on attach, and then gets onResume and onPause calls in step with
 * the fragment.
 */
package com.pelratra.android.dateselector;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.pelratra.android.common.binding.BaseViewModelBindingView;

public abstract class DateSelectorFragment<T extends DateSelectorBaseViewModel, V extends ViewDataBinding>
        extends BaseViewModelBindingView<T, V> {

    private static final String VIEW_MODEL = "viewModel";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must already hold VIEW_MODEL, normally put there by addViewModelToBundle
        // before the fragment is added.
        setViewModelFromBundle(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    public void onPause() {
        // The view model is paused before super, mirroring onResume, which runs after super.
        viewModel.onPause();
        super.onPause();
    }

    /**
     * Adds the view model to the fragment arguments and returns them.
     */
    protected Bundle addViewModelToBundle(T viewModel) {
        Bundle extras = getArguments();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putParcelable(VIEW_MODEL, DateSelectorMapperKt.toBundle(viewModel));
        setArguments(extras);
        return extras;
    }
    protected void setViewModelFromBundle(Bundle args) {
        viewModel = (T) DateSelectorMapperKt.fromBundle(args.getParcelable(VIEW_MODEL));
    }
}
