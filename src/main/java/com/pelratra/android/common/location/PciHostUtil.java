/*
 * Checks a PCI host URL against the selected server's pattern and substitutes a fixed invalid URL
 * when it does not match.
 */
package com.pelratra.android.common.location;

import com.pelratra.android.preferences.ServerType;

import java.util.regex.Pattern;

public final class PciHostUtil {

    public static final String INVALID_PCI_HOST_URL = "https://www.travel-app.example/invalidpci";

    private PciHostUtil() {
        // static class
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static String getPciHostUrl(String pciHostUrl, ServerType server) {
        final Pattern pciHostPattern = server.getPciHostPattern();
        // if there is no pci host pattern, then no sanitization is required
        return pciHostPattern == null || pciHostPattern.matcher(pciHostUrl).matches()
                ? pciHostUrl : INVALID_PCI_HOST_URL;
    }

}
