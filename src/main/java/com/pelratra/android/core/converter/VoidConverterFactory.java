package com.pelratra.android.core.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.ResponseBody;

/**
 * A Retrofit converter factory whose converter discards the response body and returns null.
 */
public class VoidConverterFactory extends Converter.Factory {

    /**
     * Instances are obtained only through create().
     */
    private VoidConverterFactory() {
    }

    /**
     * Creates a new factory instance.
     */
    public static VoidConverterFactory create() {
        // The factory holds no state, so each call returns an equal, independent factory.
        return new VoidConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {


        // The same shared converter is returned for every type and annotation set.
        return VoidResponseConverter.INSTANCE;
    }

    /**
     * Package-private so that VoidResponseConverter can delegate here. The body is not read, and
     * null is returned for every input.
     */
    static Object ignoreBody(ResponseBody body) throws IOException {
        body.close();
        return null;
    }
}
