package com.pelratra.android.core.command;

import android.os.Bundle;

/**
 * If a ViewModel implements this interface, {@link BundleViewModelFactory} calls
 * {@link #readFrom(Bundle)} with its Bundle when creating the ViewModel.
 */
public interface BundleSerializable {

    void readFrom(Bundle bundle);

    /**
     * BundleViewModelFactory calls readFrom but never writeTo.
     */
    void writeTo(Bundle bundle);

}
