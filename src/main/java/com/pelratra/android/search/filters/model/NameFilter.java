/*
 * Holds a search filter that keeps results with one named hotel, brand or brand group, matched by
 * id and type, and it moves through Gson and Android parcels. It is built from a SmartyResultBase
 * or from a label, id and type. NameFilterType maps each result subclass to its own id getter, its
 * type key and its unknown-name label resource. A constructor from a result therefore picks the
 * type by class first and then reads the id through that type. Static helpers decide whether a
 * result passes the selected names, copy or clear filter lists, and turn the difference between
 * two filter sets into selected and unselected change records.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.appbase.AppResources;
import com.pelratra.android.core.callback.Func1;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.search.filters.model.filterselection.FilterAction;
import com.pelratra.android.search.filters.model.filterselection.FilterSelectionPrototype;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultDeserializer;
import com.pelratra.android.smarty.model.SmartyResultHotel;
import com.pelratra.android.smarty.model.SmartyResultHotelBrand;
import com.pelratra.android.smarty.model.SmartyResultHotelBrandGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import org.koin.java.KoinJavaComponent;

public class NameFilter implements Parcelable {

    public static final Parcelable.Creator<NameFilter> CREATOR = new Parcelable.Creator<NameFilter>() {

        public NameFilter createFromParcel(Parcel in) {
            return new NameFilter(in);
        }

        public NameFilter[] newArray(int size) {
            return new NameFilter[size];
        }
    };

    /**
     * Possible values of "type" for the SmartyResultBase-compatible named local entities.
     */
    public enum NameFilterType {
        /**
         * The HOTEL label id comes from getFiltersBrandText while the enum class initializes, so
         * the config is read once at that point. The Koin container must already be running when
         * NameFilterType is first touched, and later config changes do not alter this constant.
         */
        HOTEL(SmartyResultHotel.class, SmartyResultDeserializer.LocationType.HOTEL, getFiltersBrandText()) {
            @Override
            protected String getIdFromSmarty(@NonNull SmartyResultBase base) {
                return ((SmartyResultHotel) base).getHotelId();
            }
        },
        BRAND(SmartyResultHotelBrand.class, SmartyResultDeserializer.LocationType.HOTEL_BRAND, AppResources.StringResourceIds.FILTERS_NAME_BRAND_UNKNOWN_BRAND) {
            @Override
            protected String getIdFromSmarty(@NonNull SmartyResultBase base) {
                return ((SmartyResultHotelBrand) base).getBrandId();
            }
        },
        BRAND_GROUP(SmartyResultHotelBrandGroup.class, SmartyResultDeserializer.LocationType.HOTEL_BRAND_GROUP,
                AppResources.StringResourceIds.FILTERS_NAME_BRAND_UNKNOWN_BRAND_GROUP) {
            @Override
            protected String getIdFromSmarty(@NonNull SmartyResultBase base) {
                return ((SmartyResultHotelBrandGroup) base).getBrandGroupId();
            }
        };

        /**
         * The result subclass this type accepts; fromSmartyResult tests these with isInstance in
         * declaration order.
         */
        private final Class<? extends SmartyResultBase> smartyClass;

        private final int unkownLabelResId;
        /**
         * Cached at construction from the location type's API key, and used as the prefix of
         * change-record values in generateFilterSelections.
         */
        private final String smartyTypeKey;

        private NameFilterType(Class<? extends SmartyResultBase> smartyClass, @NonNull SmartyResultDeserializer.LocationType smartyType, int unkownLabelResId) {
            this.smartyClass = smartyClass;
            this.unkownLabelResId = unkownLabelResId;
            this.smartyTypeKey = smartyType.getLocationTypeApiKey();
        }

        public static int getFiltersBrandText() {
            // Reads the AppConfig instance returned by KoinJavaComponent.get. It chooses between the property
            // and hotel wording of the unknown-brand label.
            return ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isStaysRenamingEnabled()
                    ? AppResources.StringResourceIds.FILTERS_NAME_BRAND_UNKNOWN_PROPERTY
                    : AppResources.StringResourceIds.FILTERS_NAME_BRAND_UNKNOWN_HOTEL;
        }

        private int getUnknownLabelResId() {
            return unkownLabelResId;
        }

        @NonNull
        public String getSmartyTypeKey() {
            return smartyTypeKey;
        }

        /**
         * Returns the first constant whose class accepts the result, checking HOTEL, BRAND and
         * BRAND_GROUP in that order, so an instance of a further subclass matches its parent's
         * constant. Any other result type throws IllegalArgumentException.
         */
        private static NameFilterType fromSmartyResult(@NonNull SmartyResultBase base) {
            for (NameFilterType type : values()) {
                if (type.smartyClass.isInstance(base)) {
                    return type;
                }
            }

            throw new IllegalArgumentException("unexpected SmartyResultBase subclass: " + base.getClass().getSimpleName());
        }

        /**
         * Each constant casts the result to its own subclass, so call it only with a result its
         * smartyClass accepts; any other result makes the cast throw ClassCastException.
         */
        protected abstract String getIdFromSmarty(@NonNull SmartyResultBase base);
    }

    @SerializedName("label")
    private final String label;
    /**
     * The id is read from and written to JSON under the key code, not id.
     */
    @SerializedName("code")
    private final String id;
    @SerializedName("type")
    private final NameFilterType type;

    /**
     * The type must be resolved before the id, because the type picks the id getter; an
     * unsupported result class throws before the id is read.
     */
    public NameFilter(@NonNull SmartyResultBase base) {
        this.label = base.getLocalizedDisplayName();
        this.type = NameFilterType.fromSmartyResult(base);
        this.id = type.getIdFromSmarty(base);
    }

    /**
     * Reads label, id and type in the same order writeToParcel writes them; changing one side
     * without the other corrupts restored filters.
     */
    private NameFilter(Parcel parcel) {
        label = parcel.readString();
        id = parcel.readString();
        type = ParcelUtils.readEnum(parcel, NameFilterType.class);
    }

    /**
     * All three fields are strings or an enum constant, so sharing the references gives a copy
     * that cannot be changed through the original.
     */
    private NameFilter(NameFilter other) {
        this.label = other.label;
        this.id = other.id;
        this.type = other.type;
    }

    /**
     * @param label human-readable label
     * @param id ID corresponding to {@code type}
     * @param type enum describing the type of location object
     */
    public NameFilter(String label, String id, NameFilterType type) {
        this.label = label;
        this.id = id;
        this.type = type;
    }

    @NonNull
    public NameFilter deepCopy() {
        return new NameFilter(this);
    }

    /**
     * Returns true when hasNoNameSelected finds nothing selected, so an empty selection keeps
     * every result. Otherwise a result passes if any one selected filter matches it (logical OR).
     * idRetriever must return, for a given type, the result's id of that type.
     */
    public static boolean shows(@NonNull List<NameFilter> selectedFilters, @NonNull Func1<NameFilterType, String> idRetriever, @NonNull FilterBaseline baseline) {
        if (hasNoNameSelected(selectedFilters, baseline)) {
            return true;
        }

        for (NameFilter nameFilter : selectedFilters) {
            if (nameFilter.shows(idRetriever)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the contents of filters with those of from and keeps the same list instance; if
     * either list is null, nothing changes.
     */
    public static void merge(@Nullable List<NameFilter> filters, @Nullable List<NameFilter> from) {
        if (filters != null && from != null) {
            filters.clear();
            filters.addAll(from);
        }
    }

    /**
     * Resets these filters to their default state (clear).
     *
     * @param nameFilters the list to reset
     */
    public static void reset(@Nullable List<NameFilter> nameFilters) {
        if (nameFilters != null) {
            nameFilters.clear();
        }
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    @NonNull
    public NameFilterType getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final NameFilter that = ((NameFilter) other);
        // Identity is id plus type only; the label takes no part, so filters with the same id and
        // type but different labels count as one in sets.
        return EqualityUtils.eq(this.id, that.id) && EqualityUtils.eq(this.type, that.type);
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = HashCodeUtils.updateHash(hash, id);
        hash = HashCodeUtils.updateHash(hash, type);
        return hash;
    }

    /**
     * Matches when this filter's id equals the id idRetriever returns for this filter's type, and
     * a null id never matches. Example: a BRAND filter with id "7" matches only when
     * idRetriever.call(BRAND) returns "7".
     */
    public boolean shows(Func1<NameFilterType, String> idRetriever) {
        return id != null && id.equals(idRetriever.call(type));
    }

    public int getUnknownLabelResId() {
        return type.getUnknownLabelResId();
    }

    @NonNull
    public static List<FilterSelectionPrototype> generateFilterSelections(String searchId, @NonNull Set<NameFilter> origNameFilters, @NonNull Set<NameFilter> newNameFilters) {
        List<FilterSelectionPrototype> result = new ArrayList<>();

        // Check for the simple case of the filter set being the same.
        if (origNameFilters.equals(newNameFilters)) {
            return result;
        }

        // Check for selected filters
        Set<NameFilter> selected = new HashSet<>(newNameFilters);
        // New minus original gives the filters just added. Because equality ignores the label, a
        // filter whose label alone changed is not counted.
        selected.removeAll(origNameFilters);

        // Check for unselected filters
        Set<NameFilter> unselected = new HashSet<>(origNameFilters);
        unselected.removeAll(newNameFilters);

        // Build the selection changes
        for (NameFilter nameFilter : selected) {
            // The value is the type key, a hyphen and the id, so a key "k" with id "42" gives
            // "k-42".
            String smartyType = String.format(Locale.getDefault(), "%s-%s", nameFilter.type.getSmartyTypeKey(), nameFilter.id);
            result.add(new FilterSelectionPrototype(searchId, FilterAction.FILTER_SELECTED, smartyType, null, null, null, null));
        }

        for (NameFilter nameFilter : unselected) {
            String smartyType = String.format(Locale.getDefault(), "%s-%s", nameFilter.type.getSmartyTypeKey(), nameFilter.id);
            result.add(new FilterSelectionPrototype(searchId, FilterAction.FILTER_UNSELECTED, smartyType, null, null, null, null));
        }

        return result;
    }

    /**
     * A null list counts as nothing selected. Otherwise the baseline chooses which selected
     * filters are compared, and an empty result also counts as nothing selected.
     */
    public static boolean hasNoNameSelected(List<NameFilter> selectedFilters, FilterBaseline baseline) {
        return selectedFilters == null || baseline.getFiltersToCompare(selectedFilters).isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(id);
        ParcelUtils.writeEnum(dest, type);
    }
}
