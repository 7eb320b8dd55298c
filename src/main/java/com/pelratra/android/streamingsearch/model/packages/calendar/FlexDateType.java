/*
 * Names each kind of flex-date strategy and binds it to that strategy's Parcel creator and to a
 * parser for the text after the type name. The text form is "NAME:data", built by toExternalForm
 * from the strategy's own data; PackageFlexDateStrategyUtils splits it back apart and calls the
 * matching constant's fromExternalForm.
 */
package com.pelratra.android.streamingsearch.model.packages.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.dateselector.calendar.model.DateRange;

public enum FlexDateType {

    EXACT(ExactDatesStrategy.CREATOR) {
        @Override
        PackageFlexDateStrategy fromExternalForm(String externalForm, DateRange dateRange) {
            return new ExactDatesStrategy(dateRange);
        }
    },
    /**
     * Expects "UNIT:count", for example "WEEKS:2" gives StayUnit.WEEKS and 2; an unknown unit or a
     * non-number throws IllegalArgumentException or its subclass NumberFormatException.
     */
    FLEX_GERMAN(GermanFlexDaysStrategy.CREATOR) {
        @Override
        PackageFlexDateStrategy fromExternalForm(String externalForm, DateRange dateRange) {
            String[] lengthAndFlexDays = externalForm.split(":", 2);
            StayUnit stayUnit = StayUnit.valueOf(lengthAndFlexDays[0]);
            int flexDays = Integer.parseInt(lengthAndFlexDays[1]);
            return new GermanFlexDaysStrategy(flexDays, stayUnit, dateRange);
        }
    },
    FLEX_FRENCH(FrenchFlexDaysStrategy.CREATOR) {
        @Override
        PackageFlexDateStrategy fromExternalForm(String externalForm, DateRange dateRange) {
            return new FrenchFlexDaysStrategy(Integer.parseInt(externalForm), dateRange);
        }
    };

    private Parcelable.Creator<? extends PackageFlexDateStrategy> strategyCreator;

    FlexDateType(Parcelable.Creator<? extends PackageFlexDateStrategy> strategyCreator) {
        this.strategyCreator = strategyCreator;
    }

    /**
     * Reads with this constant's creator, so the caller must pick the right constant before
     * reading.
     */
    public PackageFlexDateStrategy readStrategy(Parcel parcel) {
        return ParcelUtils.readParcelable(parcel, strategyCreator);
    }

    abstract PackageFlexDateStrategy fromExternalForm(String externalForm, DateRange dateRange);

    /**
     * Uses the strategy's own type name, not this constant's.
     */
    public String toExternalForm(PackageFlexDateStrategy strategy) {
        return strategy.getType().name() + ":" + strategy.toExternalForm();
    }
}
