/*
 * Adds range reasoning to the option-filter summary, where each option's value is a "lower;upper"
 * pair of integers and an empty side means unbounded. The constructor remembers the first selected
 * option, and isFilterInRange checks whether another option's range lies inside that selected
 * range.
 */
package com.pelratra.android.search.filters.model;

import com.pelratra.android.core.util.StringUtils;

import java.util.List;

public class RangeSelectionSummary extends FilterSummary {

    private static final String RANGE_SEPARATOR = ";";

    private final OptionFilter selectedFilter;

    public RangeSelectionSummary(List<? extends OptionFilter> optionFilters) {
        super(optionFilters);

        OptionFilter selectedOptionFilter = null;
        if (optionFilters != null) {
            for (OptionFilter optionFilter : optionFilters) {
                // Only the first selected option in list order is kept, and any later selected
                // ones are ignored.
                if (optionFilter.isSelected()) {
                    selectedOptionFilter = optionFilter;
                    break;
                }
            }
        }
        selectedFilter = selectedOptionFilter;
    }

    public OptionFilter getSelectedFilter() {
        return selectedFilter;
    }

    /**
     * A selected option always counts as in range, and with nothing selected no other option does.
     * Otherwise each side is compared: with selected "10;50", option "20;40" passes (20 >= 10, 40
     * <= 50), while ";40" fails because a missing lower bound cannot sit above 10.
     */
    public boolean isFilterInRange(OptionFilter optionFilter) {
        if (optionFilter.isSelected()) {
            return true;
        } else if (selectedFilter == null) {
            return false;
        }

        Integer selectedLowerBound = getRangeFilterLowerBound(selectedFilter);
        // A selected range starting at exactly 0 puts every unselected option out of range,
        // whatever its bounds.
        if (selectedLowerBound != null && selectedLowerBound == 0) {
            return false;
        }

        Integer selectedUpperBound = getRangeFilterUpperBound(selectedFilter);
        Integer lowerBound = getRangeFilterLowerBound(optionFilter);
        Integer upperBound = getRangeFilterUpperBound(optionFilter);

        boolean lowerBoundWithinRange = true;
        boolean upperBoundWithinRange = true;

        if (selectedLowerBound != null && (lowerBound == null || lowerBound < selectedLowerBound)) {
            lowerBoundWithinRange = false;
        }
        if (selectedUpperBound != null && (upperBound == null || upperBound > selectedUpperBound)) {
            upperBoundWithinRange = false;
        }

        return lowerBoundWithinRange && upperBoundWithinRange;
    }

    private Integer getRangeFilterLowerBound(OptionFilter optionFilter) {
        // String.split drops trailing empty strings, so "10;" yields only "10" and an upper bound
        // of null, while ";50" yields an empty first part and a lower bound of null. Text that is
        // not an integer makes Integer.parseInt throw NumberFormatException.
        String[] lowerBoundAndUpperBound = (optionFilter.getValue() == null) ? new String[0] : optionFilter.getValue().split(RANGE_SEPARATOR);
        String lowerBoundString = (lowerBoundAndUpperBound.length > 0) ? lowerBoundAndUpperBound[0] : null;
        Integer lowerBound = (!StringUtils.isEmpty(lowerBoundString)) ? Integer.parseInt(lowerBoundString) : null;
        return lowerBound;
    }

    private Integer getRangeFilterUpperBound(OptionFilter optionFilter) {
        String[] lowerBoundAndUpperBound = (optionFilter.getValue() == null) ? new String[0] : optionFilter.getValue().split(RANGE_SEPARATOR);
        String upperBoundString = (lowerBoundAndUpperBound.length > 1) ? lowerBoundAndUpperBound[1] : null;
        Integer upperBound = (!StringUtils.isEmpty(upperBoundString)) ? Integer.parseInt(upperBoundString) : null;
        return upperBound;
    }
}
