/*
 * Parses the base preferences response and its overview field, and serves as the parent for the
 * other response parsers. createObject instantiates whatever class responseClass names, which lets
 * a subclass change the response type without its own createObject. Field names are resolved
 * against PreferencesOverviewResponse.FieldName. A subclass sends names it cannot resolve here, so
 * this class is the last stop in that chain.
 */
package com.r9.trips.jsonv2.beanparsers.prefs;

import com.r9.trips.jsonv2.beanparsers.AbstractResponseParser;
import com.r9.trips.jsonv2.beans.prefs.PreferencesOverview;
import com.r9.trips.jsonv2.beans.responses.prefs.PreferencesOverviewResponse;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class PreferencesOverviewResponseParser extends AbstractResponseParser<PreferencesOverviewResponse> {

	/**
	 * Names the concrete response class that createObject instantiates. Subclasses overwrite it in
	 * their constructors, and it must name a class with an accessible no-argument constructor.
	 */
	protected Class<? extends PreferencesOverviewResponse> responseClass = PreferencesOverviewResponse.class;
	
	public PreferencesOverviewResponseParser(BufferedReader buffer) throws JsonParseException, IOException {
		super(buffer);
	}

	@Override
	protected PreferencesOverviewResponse createObject() {
		try {
			return responseClass.newInstance();
		}
		catch (InstantiationException e) {
			// Reflection failures are rethrown unchecked so that createObject keeps the base
			// signature.
			throw new RuntimeException(e);
		}
		catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected void handleSubclassField(String fieldName) throws JsonParseException, IOException {
		try {
			PreferencesOverviewResponse.FieldName resolvedFieldName = ApiEnumUtils.valueOf(PreferencesOverviewResponse.FieldName.class, fieldName);
			switch (resolvedFieldName) {
			
				case OVERVIEW: {
					parsePreferencesOverview();
					break;
				}
				default: {
					knownFieldNameNotHandled();
				}
			}
		}
		catch (IllegalArgumentException e) {
			// This is the end of the chain: an unresolved name is reported here whether it came
			// directly or through a subclass's fallback.
			fieldNameResolutionFailed();
		}
	}

	private void parsePreferencesOverview() throws JsonParseException, IOException {
		// The overview parser reads from the shared JsonParser, and its result is stored on the
		// response through object.
		PreferencesOverviewParser overviewParser = new PreferencesOverviewParser(parser);
		overviewParser.parse();
		PreferencesOverview overview = overviewParser.getParsedContent();
		object.setOverview(overview);
	}
}
