/*
 * Maps an equipment code from the search response to a category that carries an icon resource and
 * a label resource, where -1 in both means the category has no artwork. fromString resolves the
 * code, and isSupported and loadEquipmentIcon use the icon to decide whether anything is shown.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.view.View;
import android.widget.ImageView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.KayakLogger;

public enum EquipmentCategory {
    WIDE_BODY_JET("WIDE_BODY", R.drawable.ic_flight_amenities_jet, R.string.FLIGHT_TRANSPORT_TYPE_LABEL_FLIGHT),
    NARROW_BODY_JET("NARROW_BODY", R.drawable.ic_flight_amenities_jet, R.string.FLIGHT_TRANSPORT_TYPE_LABEL_FLIGHT),
    /**
     * -1 marks no icon and no label; isSupported tests only the icon.
     */
    REGIONAL("REGIONAL", -1, -1),
    TURBO_PROP("TURBO_PROP", R.drawable.ic_flight_amenities_prop, R.string.FLIGHT_TRANSPORT_TYPE_LABEL_FLIGHT),
    VARIES("VARIES", -1, -1),
    HELICOPTER("HELICOPTER", -1, -1),
    TRAIN("TRAIN", R.drawable.ic_flight_amenities_train, R.string.FLIGHT_TRANSPORT_TYPE_LABEL_TRAIN),
    HS_TRAIN("HSTRAIN", R.drawable.ic_flight_amenities_hs_train, R.string.FLIGHT_TRANSPORT_TYPE_LABEL_TRAIN),
    BUS("BUS", R.drawable.ic_flight_amenities_bus, R.string.FLIGHT_TRANSPORT_TYPE_LABEL_BUS),
    OTHER("OTHER", -1, -1);

    private final String apiValue;
    private final int iconId;
    private final int labelId;

    EquipmentCategory(String apiValue, int iconId, int labelId) {
        this.apiValue = apiValue;
        this.iconId = iconId;
        this.labelId = labelId;
    }

    /**
     * Null maps to OTHER. An unmatched string is reported to the crash logger and null is returned
     * rather than thrown, so callers must handle null.
     */
    public static EquipmentCategory fromString(String value) throws IllegalArgumentException {
        if (value == null) {
            return OTHER;
        }

        for (EquipmentCategory category: values()) {
            // Exact, case-sensitive match on the code, not the constant name: "HSTRAIN" gives
            // HS_TRAIN, while "HS_TRAIN" matches nothing.
            if (category.apiValue.equals(value)) {
                return category;
            }
        }

        KayakLogger.crashlytics(
                new IllegalArgumentException("no EquipmentCategory for: " + value));
        return null;
    }

    public int getIconId() {
        return iconId;
    }

    public int getLabelId() {
        return labelId;
    }

    public boolean isSupported() {
        return iconId != -1;
    }

    public void loadEquipmentIcon(ImageView equipmentIcon) {
        if (isSupported()) {
            equipmentIcon.setImageResource(iconId);
            equipmentIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's layout space, so rows line up whether or not an icon is
            // shown.
            equipmentIcon.setVisibility(View.INVISIBLE);
        }
    }
}
