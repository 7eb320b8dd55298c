/*
 * Supplies the Gson setup for streaming search details responses. A static builder registers an
 * adapter factory for provider display data items and a type adapter for their type enum. One
 * Retrofit converter factory built from that Gson is shared through INSTANCE.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItem;
import com.pelratra.android.streamingsearch.model.common.ProviderDisplayDataItemType;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holder enum for the Gson converter and Gson object used by Streaming Search Details calls.
 */
public enum GsonConverterHolder {

    INSTANCE;

    /**
     * Built once, when the enum constant is initialized, so every caller of getGsonConverter gets
     * this same factory.
     */
    private final Converter.Factory gsonConverter = GsonConverterFactory.create(createGsonForSearchDetailsResponse());

    public Converter.Factory getGsonConverter() {
        return gsonConverter;
    }

    public static Gson createGsonForSearchDetailsResponse() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(ProviderDisplayDataItem.generateProviderDisplayDataItemAdapterFactory())
                .registerTypeAdapter(ProviderDisplayDataItemType.class, new ProviderDisplayDataItem.DisplayDataItemTypeAdapter())
                .create();
    }

}
