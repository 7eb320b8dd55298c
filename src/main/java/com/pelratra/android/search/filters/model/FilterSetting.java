/*
 * Wraps a server-sent rule name and turns it into a ShowRule, whose constants decide, using a
 * FilterBaseline, whether a line of OptionFilters passes for a given set of option indices. The
 * string is kept as received and is the only thing Gson and the Parcel carry; getType maps it to
 * the enum on demand and caches the result.
 */
package com.pelratra.android.search.filters.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.KayakLogger;

import java.util.List;

public class FilterSetting implements Parcelable {

    /**
     * Each rule reads the baseline's selection of options in line, with prefilterFilters holding
     * indices into line; preChecked is fixed per constant and exposed through isPreChecked.
     */
    public enum ShowRule {
        CHECKED_AND(true) {
            @Override
            public boolean shows(@NonNull List<? extends OptionFilter> line, @NonNull List<Integer> prefilterFilters, @NonNull FilterBaseline baseline) {
                // Passes only when every listed index is selected; an empty index list passes.
                for (int index : prefilterFilters) {
                    if (!baseline.isSelected(line.get(index))) {
                        return false;
                    }
                }
                return true;
            }
        },
        UNCHECKED_AND(false) {
            @Override
            public boolean shows(@NonNull List<? extends OptionFilter> line, @NonNull List<Integer> prefilterFilters, @NonNull FilterBaseline baseline) {
                // Passes when no selected option lies outside the index list. Example: selected
                // {0, 2} with indices [0] fails because 2 is not listed; nothing selected passes.
                int size = line.size();
                for (int i = 0; i < size; i++) {
                    if (baseline.isSelected(line.get(i))) {
                        if (!prefilterFilters.contains(i)) {
                            return false;
                        }
                    }
                }
                return true;
            }
        },
        UNCHECKED_OR(false) {
            @Override
            public boolean shows(@NonNull List<? extends OptionFilter> line, @NonNull List<Integer> prefilterFilters, @NonNull FilterBaseline baseline) {
                int size = line.size();
                // Passes as soon as a selected option is listed; selected options that are all
                // unlisted fail, and a line with nothing selected passes. Example: selected {1}
                // with indices [0] fails, while selected {0, 1} passes at index 0.
                boolean have = true;
                for (int i = 0; i < size; i++) {
                    if (baseline.isSelected(line.get(i))) {
                        if (prefilterFilters.contains(i)) {
                            return true;
                        }
                        have = false;
                    }
                }
                return have;
            }
        },
        CHECKED_OR(true) {
            @Override
            public boolean shows(@NonNull List<? extends OptionFilter> line, @NonNull List<Integer> prefilterFilters, @NonNull FilterBaseline baseline) {
                // Passes when at least one listed index is selected; an empty index list fails.
                for (int index : prefilterFilters) {
                    if (baseline.isSelected(line.get(index))) {
                        return true;
                    }
                }
                return false;
            }
        },
        RADIO(false) {
            @Override
            public boolean shows(@NonNull List<? extends OptionFilter> line, @NonNull List<Integer> prefilterFilters, @NonNull FilterBaseline baseline) {
                // Same test as CHECKED_OR: some listed index must be selected, and an empty list
                // fails.
                for (int index : prefilterFilters) {
                    if (baseline.isSelected(line.get(index))) {
                        return true;
                    }
                }
                return false;
            }
        };

        public boolean isPreChecked() {
            return preChecked;
        }

        private final boolean preChecked;

        ShowRule(boolean preChecked) {
            this.preChecked = preChecked;
        }

        /**
         * Package-private, so code outside this package can read a rule and its preChecked flag
         * but not evaluate it.
         */
        abstract boolean shows(@NonNull List<? extends OptionFilter> line, @NonNull List<Integer> prefilterFilters, @NonNull FilterBaseline baseline);
    }

    public static final Parcelable.Creator<FilterSetting> CREATOR = new Parcelable.Creator<FilterSetting>() {
        @Override
        public FilterSetting createFromParcel(Parcel source) {
            return new FilterSetting(source);
        }

        @Override
        public FilterSetting[] newArray(int size) {
            return new FilterSetting[size];
        }
    };

    // Data

    @SerializedName("type")
    private final String typeString;

    /**
     * Parsed form of typeString; transient, so Gson ignores it, and it is rebuilt after parceling.
     */
    private transient ShowRule type;

    protected FilterSetting() {
        this.typeString = null;
    }

    protected FilterSetting(Parcel in) {
        this.typeString = in.readString();
    }

    public FilterSetting(String typeString) {
        this.typeString = typeString;
    }

    /**
     * Enum.valueOf needs an exact, case-sensitive constant name; a null or unknown string is
     * reported through the logger and null is returned. Because a failure leaves type null, each
     * later call parses and reports again.
     */
    public ShowRule getType() {
        if (this.type == null) {
            try {
                this.type = ShowRule.valueOf(this.typeString);
            } catch (NullPointerException | IllegalArgumentException e) {
                KayakLogger.crashlytics(e);
            }
        }
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the raw string is written; type is derived again by getType.
        dest.writeString(this.typeString);
    }
}
