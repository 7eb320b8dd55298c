package com.pelratra.android.core.network.okhttp;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Retrofit;

import okhttp3.ResponseBody;

/**
 * A converter factory that simply identifies when a response yielded an empty body. This indicates that the server
 * simply didn't have a response to give.
 */
public class EmptyBodyConverterFactory extends retrofit2.Converter.Factory {

    @Override
    public retrofit2.Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final retrofit2.Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        // Only a known length of exactly 0 gives EmptyResponse. An unknown length of -1 still goes
        // to the delegate.
        return value -> value.contentLength() == 0 ? EmptyResponse.INSTANCE : delegate.convert(value);
    }
}
