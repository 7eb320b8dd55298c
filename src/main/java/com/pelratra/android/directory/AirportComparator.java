/*
 * Orders airports by localized city display, then by localized airport name, then by airport code.
 * Each key goes through a default-locale collator at SECONDARY strength, so accents count but
 * letter case alone does not. A later key is compared only when every earlier key compares equal,
 * so two airports in the same city sort by name.
 */
package com.pelratra.android.directory;

import com.pelratra.android.directory.model.DirectoryAirport;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AirportComparator implements Comparator<DirectoryAirport> {

    private final Collator collator = Collator.getInstance(Locale.getDefault());

    public AirportComparator() {
        collator.setStrength(Collator.SECONDARY);
    }

    @Override
    public int compare(DirectoryAirport lhs, DirectoryAirport rhs) {
        int cityCompare = DirectoryListUtils.compare(lhs.getLocalizedCityDisplay(), rhs.getLocalizedCityDisplay(), collator);
        if (cityCompare != 0) {
            return cityCompare;
        }

        int nameCompare = DirectoryListUtils.compare(lhs.getLocalizedAirportName(), rhs.getLocalizedAirportName(), collator);
        if (nameCompare != 0) {
            return nameCompare;
        }

        return DirectoryListUtils.compare(lhs.getAirportCode(), rhs.getAirportCode(), collator);
    }
}
