/*
 * Parses a preferences response that carries a list of new-trip shares. It reuses
 * PreferencesOverviewResponseParser and overrides responseClass so that createObject builds a
 * NewTripsSharesResponse. It handles its own field and delegates any other name to the parent's
 * handler.
 */
package com.r9.trips.jsonv2.beanparsers.prefs;

import com.r9.trips.jsonv2.beans.prefs.NewTripsShare;
import com.r9.trips.jsonv2.beans.responses.prefs.NewTripsSharesResponse;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;

public class NewTripsSharesResponseParser extends PreferencesOverviewResponseParser {

	public NewTripsSharesResponseParser(BufferedReader buffer) throws JsonParseException, IOException {
		super(buffer);
		// This must run before createObject uses responseClass, otherwise the cast in response()
		// would not match the created object.
		this.responseClass = NewTripsSharesResponse.class;
	}
	
	private NewTripsSharesResponse response() {
		return (NewTripsSharesResponse) object;
	}

	@Override
	public NewTripsSharesResponse getParsedContent() {
		return response();
	}

	@Override
	protected void handleSubclassField(String fieldName) throws JsonParseException, IOException {
		try {
			NewTripsSharesResponse.FieldName resolvedFieldName = ApiEnumUtils.valueOf(NewTripsSharesResponse.FieldName.class, fieldName);
			switch (resolvedFieldName) {
			
				case NEW_TRIPS_SHARES: {
					parseNewTripsShares();
					break;
				}
				default: {
					knownFieldNameNotHandled();
				}
			}
		}
		catch (IllegalArgumentException e) {
			// Falls back to the parent's enum. A name found in neither enum ends in
			// fieldNameResolutionFailed.
			super.handleSubclassField(fieldName);
		}
	}

	private void parseNewTripsShares() throws JsonParseException, IOException {
		// The nested parser shares the JsonParser and consumes the array's tokens from the same
		// stream.
		NewTripsShareArrayParser sharesParser = new NewTripsShareArrayParser(parser);
		sharesParser.parse();
		List<NewTripsShare> newTripsShares = sharesParser.getParsedContent();
		response().setNewTripsShares(newTripsShares);
	}
}
