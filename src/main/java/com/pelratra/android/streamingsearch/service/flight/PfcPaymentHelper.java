/*
 * Reads and updates the user's payment-method selection in settings to decide which payment-fee
 * parameters go to the search API. getPfcKeys and isPfcRequested supply the start and poll calls.
 * updatePaymentMethods brings a FeeSettings list in line with newly chosen keys and saves them.
 */
package com.pelratra.android.streamingsearch.service.flight;

import com.pelratra.android.preferences.AppSettings;
import com.pelratra.android.preferences.PreferencesClient;
import com.pelratra.android.streamingsearch.model.flight.PfcPaymentMethod;

import java.util.List;

public class PfcPaymentHelper {

    private PfcPaymentHelper() {
        // utility class
    }

    /**
     * Joins the selected keys with commas, so ["x","y"] becomes "x,y". It returns null when none
     * are selected, which leaves payment_methods out of the request.
     */
    public static String getPfcKeys() {
        List<String> selectedPaymentMethods = AppSettings.getSelectedPaymentMethods();
        if (selectedPaymentMethods.isEmpty()) {
            return null;
        } else {
            return com.pelratra.android.core.util.StringUtils.join(",", selectedPaymentMethods);
        }
    }

    /**
     * True whenever fees are not requested. feeSettings is only dereferenced when they are
     * requested, so it may be null in that case.
     */
    public static boolean isPfcEnabled(FeeSettings feeSettings) {
        return !isPfcRequested() || feeSettings.isPfcEnabled();
    }

    /**
     * False only when the user has made a selection and left it empty. No selection yet gives
     * true, and a non-empty selection gives true.
     */
    public static boolean isPfcRequested() {
        return !AppSettings.hasUserSelectedPaymentMethods() || !AppSettings.getSelectedPaymentMethods().isEmpty();
    }

    /**
     * Updates the selected payment methods and saves them to the preferences
     *
     * @param feeSettings the fee settings holding the payment methods
     * @param selectedPaymentMethodKeys list of selected payment method keys
     * @return true if any payment method selection changed
     */
    public static boolean updatePaymentMethods(FeeSettings feeSettings, List<String> selectedPaymentMethodKeys) {
        boolean paymentMethodsChanged = false;
        boolean defaultSelectionsChanged = false;

        if (feeSettings != null && feeSettings.getPfcPaymentMethods() != null) {
            for (PfcPaymentMethod paymentMethod : feeSettings.getPfcPaymentMethods()) {
                // Uses list membership, so repeated keys in the input count once and keys with no
                // matching method are ignored.
                boolean isSelected = selectedPaymentMethodKeys.contains(paymentMethod.getCode());

                if (paymentMethod.isSelected() != isSelected) {
                    paymentMethod.setSelected(isSelected);
                    paymentMethodsChanged = true;
                }

                // Checked after the update above, so it compares the new state with the defaults;
                // any one differing method sets the flag.
                if (paymentMethod.isSelected() != paymentMethod.isSelectedByDefault()) {
                    defaultSelectionsChanged = true;
                }
            }

            // Saves only when some method actually changed. The user-selected flag is set to false
            // if the new choice equals the defaults, so picking exactly the defaults clears it.
            if (paymentMethodsChanged) {
                PreferencesClient.getInstance().setHasUserSelectedPaymentMethods(defaultSelectionsChanged);
                PreferencesClient.getInstance().setSelectedPaymentMethods(selectedPaymentMethodKeys);
                return true;
            }
        }
        // Reached when feeSettings or its method list is null, or when nothing changed; in those
        // cases nothing is saved.
        return false;
    }
}
