/*
 * Picks the history search type from the "vertical" key and lets that AccountHistorySearchType
 * deserialize the whole element.
 */
package com.pelratra.android.account.history.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class AccountHistoryDeserializer implements JsonDeserializer<AccountHistorySearchBase> {

    @Override
    public AccountHistorySearchBase deserialize(final JsonElement json, Type type, final JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if the element is not a JSON object.
        JsonObject object = json.getAsJsonObject();

        if (object.has("vertical")) {
            AccountHistorySearchType historyType = AccountHistorySearchType.fromApiKey(object.getAsJsonPrimitive("vertical").getAsString());
            return historyType.deserialize(context, json);
        } else {
            return null;
        }
    }
}
