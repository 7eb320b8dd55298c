/*
 * Orders airlines by localized name and then by airline code. Both keys go through a
 * default-locale collator at SECONDARY strength, so accents affect the order but letter case alone
 * does not.
 */
package com.pelratra.android.directory;

import com.pelratra.android.directory.model.DirectoryAirline;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class AirlineComparator implements Comparator<DirectoryAirline> {

    private final Collator collator = Collator.getInstance(Locale.getDefault());

    public AirlineComparator() {
        collator.setStrength(Collator.SECONDARY);
    }

    @Override
    public int compare(DirectoryAirline lhs, DirectoryAirline rhs) {
        // The code is compared only when two names are equal.
        int nameCompare = DirectoryListUtils.compare(lhs.getLocalizedName(), rhs.getLocalizedName(), collator);
        if (nameCompare != 0) {
            return nameCompare;
        }

        return DirectoryListUtils.compare(lhs.getAirlineCode(), rhs.getAirlineCode(), collator);
    }
}
