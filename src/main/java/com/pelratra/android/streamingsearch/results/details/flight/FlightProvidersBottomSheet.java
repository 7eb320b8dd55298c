package com.pelratra.android.streamingsearch.results.details.flight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelratra.android.databinding.FlightProvidersBottomSheetBinding;

/**
 * A bottom sheet that lists the flight providers; the list follows the fare family chosen in the
 * fare options.
 */
public class FlightProvidersBottomSheet extends BottomSheetDialogFragment {

    private FlightProvidersBottomSheetBinding binding;
    private String pendingFareFamilyCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FlightProvidersBottomSheetBinding.inflate(inflater, container, false);
        binding.bottomSheetCloseButton.setOnClickListener(v -> dismiss());
        if (pendingFareFamilyCode != null) {
            binding.bottomSheetProviders.setProviderDisplaysIndexById(pendingFareFamilyCode);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /**
     * Before the view exists the code is kept and applied when the list is made.
     */
    public void setProviderDisplaysIndexByFareFamilyCode(String fareFamilyCode) {
        pendingFareFamilyCode = fareFamilyCode;
        if (binding != null) {
            binding.bottomSheetProviders.setProviderDisplaysIndexById(fareFamilyCode);
        }
    }
}
