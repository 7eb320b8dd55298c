/*
 * Ranks items for Collections.sort. In order-only mode it sorts by order ascending. Otherwise,
 * unpacked items come before packed ones, and items with the same packed state are sorted by
 * order.
 */
package com.pelratra.android.packinglist.model;

import java.util.Comparator;

/**
 * Orders packing list items. Two items with equal order (and, unless order-only, equal packed state) compare as 0.
 */
public class PackingListItemComparator implements Comparator<PackingListItem> {

    private boolean orderOnlySort = false;

    public PackingListItemComparator() {
    }

    public PackingListItemComparator(boolean _orderOnlySort) {
        this.orderOnlySort = _orderOnlySort;
    }

    @Override
    public int compare(PackingListItem self, PackingListItem otherItem) {
        int nResult = -1;

        if (orderOnlySort) {
            // Integer.compare avoids the overflow that subtracting two orders could cause.
            return Integer.compare(self.getOrder(), otherItem.getOrder());
        }
        else {
            // Example: an unpacked item with order 5 against a packed one with order 1 returns -1,
            // so the unpacked item sorts first despite its higher order.
            if (self.getPacked() == otherItem.getPacked()) {
                nResult = Integer.compare(self.getOrder(), otherItem.getOrder());
            }
            else if (!self.getPacked() && otherItem.getPacked()) {
                nResult = -1;
            }
            else if (self.getPacked() && !otherItem.getPacked()) {
                nResult = 1;
            }
            else {
                nResult = -100;
            }
        }

        return (nResult);
    }
}
