/*
 * Builds an OagLookupResponse from a character stream. The response bean comes from createObject,
 * and each field name given to handleSubclassField is looked up in OagLookupResponse.FieldName.
 * Only RESULTS has a case: it hands the results array to an OagResultArrayParser that reads from
 * the same inherited JsonParser, then stores the finished list on the response.
 */
package com.r9.trips.jsonv2.beanparsers;

import com.r9.trips.jsonv2.beans.OagResult;
import com.r9.trips.jsonv2.beans.responses.OagLookupResponse;
import com.r9.trips.jsonv2.common.ApiEnumUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;

import org.codehaus.jackson.JsonParseException;

/**
 * Parses the response of the type {@link OagLookupResponse}.
 */
public class OagLookupResponseParser
        extends AbstractResponseParser<OagLookupResponse> {

    /**
     * The constructor already declares JsonParseException and IOException, so callers must handle
     * them when they create the parser.
     */
    public OagLookupResponseParser(
            BufferedReader buffer
    ) throws JsonParseException, IOException {
        super(buffer);
    }

    @Override
    protected OagLookupResponse createObject() {
        return new OagLookupResponse();
    }

    @Override
    protected void handleSubclassField(String fieldName)
            throws JsonParseException, IOException {
        // Any IllegalArgumentException ends in fieldNameResolutionFailed, whether it comes from
        // the name lookup or from parsing a value inside the switch.
        try {
            OagLookupResponse.FieldName resolvedFieldName = ApiEnumUtils.valueOf(
                    OagLookupResponse.FieldName.class,
                    fieldName
            );
            switch (resolvedFieldName) {
                case RESULTS:
                    parseOagResults();
                    break;
                // Reached for a FieldName constant that resolves but has no case in this switch.
                default:
                    knownFieldNameNotHandled();
            }
        } catch (IllegalArgumentException e) {
            fieldNameResolutionFailed();
        }
    }

    private void parseOagResults() throws JsonParseException, IOException {
        List<OagResult> results = parseOagResultList();
        object.setResults(results);
    }

    private List<OagResult> parseOagResultList() throws JsonParseException, IOException {
        // The nested parser moves the shared JsonParser forward. Its parse() must finish before
        // getParsedContent() is read, and reading here goes on from where it stopped.
        OagResultArrayParser resultsParser = new OagResultArrayParser(parser);
        resultsParser.parse();
        List<OagResult> results = resultsParser.getParsedContent();
        return results;
    }
}
