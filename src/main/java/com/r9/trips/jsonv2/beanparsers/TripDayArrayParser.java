/*
 * Fills one TripDay for each element of the days array. Each field name is looked up in
 * TripDay.FieldName. DATE is read with parseDisplayDate, and the city name and notes with
 * parseStringAllowNull. The fragments array inside each day is handed to an
 * EventFragmentArrayParser that shares this JsonParser, and its list is set on the current day.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.DisplayDate;
import com.r9.trips.jsonv2.beans.TripDay;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;

/**
 * Parses a list of the type {@link List}<{@link TripDay}>,
 * using the array name {@code days}.
 */
public class TripDayArrayParser extends AbstractArrayParser<TripDay> {

    public TripDayArrayParser(
            JsonParser parser
    ) {
        super(parser, "days");
    }

    @Override
    protected TripDay createObject() {
        return new TripDay();
    }

    @Override
    protected void parseSingleObjectField(String fieldName)
            throws JsonParseException, IOException {
        // The catch also takes an IllegalArgumentException from any reader inside the switch,
        // including the nested fragments parse.
        try {
            TripDay.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    TripDay.FieldName.class,
                    fieldName
            );
            switch(resolvedFieldName) {
                case DATE:
                    // parseDisplayDate is called without the field name, unlike the string readers
                    // below.
                    DisplayDate date = parseDisplayDate();
                    currentObject.setDate(date);
                    break;
                case CITY_NAME:
                    String cityName = parseStringAllowNull(fieldName);
                    currentObject.setCityName(cityName);
                    break;
                case NOTES:
                    String notes = parseStringAllowNull(fieldName);
                    currentObject.setNotes(notes);
                    break;
                case FRAGMENTS:
                    // This is a nested array inside one day element, so the fragments belong to
                    // currentObject as it stands at this point.
                    parseFragments();
                    break;
                default:
                    knownFieldNameNotHandled();
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }
    
    /**
     * The nested parser reads from the shared JsonParser until its array ends, so parse() must
     * finish before getParsedContent() is read. If a day has FRAGMENTS twice, setFragments is
     * called again with the second list.
     */
    private void parseFragments() throws JsonParseException, IOException {
        EventFragmentArrayParser fragmentsParser = new EventFragmentArrayParser(parser);
        fragmentsParser.parse();
        List<EventFragment> fragments = fragmentsParser.getParsedContent();
        currentObject.setFragments(fragments);
    }
}
