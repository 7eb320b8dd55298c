/*
 * Wraps SmartyApi for one SmartyVertical. The constructor builds a service whose Gson converter
 * turns SmartyResultBase through a SmartyResultDeserializer bound to that vertical. startRequest
 * then hands the service, locale and query to the vertical's request method.
 */
package com.pelratra.android.smarty.api;

import com.google.gson.GsonBuilder;
import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.smarty.model.SmartyResultDeserializer;
import com.pelratra.android.smarty.SmartyVertical;

import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;

import retrofit2.converter.gson.GsonConverterFactory;

public class SmartyClient {
    private final SmartyVertical smartyKind;
    private final SmartyApi smartyService;

    public SmartyClient(SmartyVertical kind) {
        this.smartyKind = kind;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(SmartyResultBase.class, new SmartyResultDeserializer(kind));
        this.smartyService = ServiceFactory.newService(SmartyApi.class, GsonConverterFactory.create(gsonBuilder.create()));
    }

    public Single<List<SmartyResultBase>> startRequest(String locale, String query) {
        return createSingle(locale, query);
    }

    private Single<List<SmartyResultBase>> createSingle(String locale, String query) {
        // A null response is replaced by an empty list, so subscribers get a list rather than
        // null.
        return this.smartyKind.request(this.smartyService, locale, query).map(response -> response == null ? Collections.emptyList() : response);
    }
}
