/*
 * Turns a wallet resolution error code into a readable constant name and writes it to the debug
 * log, tagging each entry with the calling method.
 */
package com.pelratra.android.hotel;

import android.util.Log;

public class GoogleWalletUtils {

    public static void logResolutionError(int errorCode) {
        final String errorName = getResolutionErrorName(errorCode);
        logD("logResolutionError", errorName);
    }

    /**
     * Maps each listed numeric code to its name, for example 406 gives
     * ERROR_CODE_SPENDING_LIMIT_EXCEEDED; any code not listed, such as -1, gives "unknown".
     */
    public static String getResolutionErrorName(int errorCode) {
        switch (errorCode) {
            case 402:
                return "ERROR_CODE_SERVICE_UNAVAILABLE";
            case 404:
                return "ERROR_CODE_INVALID_PARAMETERS";
            case 412:
                return "ERROR_CODE_UNSUPPORTED_API_VERSION";
            case 405:
                return "ERROR_CODE_MERCHANT_ACCOUNT_ERROR";
            case 406:
                return "ERROR_CODE_SPENDING_LIMIT_EXCEEDED";
            case 408:
                return "ERROR_CODE_BUYER_CANCELLED";
            case 409:
                return "ERROR_CODE_BUYER_ACCOUNT_ERROR";
            case 410:
                return "ERROR_CODE_INVALID_TRANSACTION";
            case 411:
                return "ERROR_CODE_AUTHENTICATION_FAILURE";
            case 413:
                return "ERROR_CODE_UNKNOWN";
        }
        return "unknown";
    }

    private static void logD(String method, String msg) {
        // A null message is replaced with a marker so the log call always gets text.
        if (msg == null) {
            msg = " ** NULL ** ";
        }
        // The tag combines the class name and the method, for example
        // GoogleWalletUtils-logResolutionError.
        Log.d("GoogleWalletUtils-" + method, msg);
    }

}
