package com.pelratra.android.core.network.okhttp;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import l.u;

import okhttp3.ResponseBody;

/**
 * A converter factory that simply identifies when a response yielded an empty body. This indicates that the server
 * simply didn't have a response to give.
 */
public class EmptyBodyConverterFactory extends l.h_2.a {

    @Override
    public l.h_2<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, u retrofit) {
        final l.h_2<ResponseBody, ?> delegate = retrofit.f(this, type, annotations);
        // Only a known length of exactly 0 gives EmptyResponse. An unknown length of -1 still goes
        // to the delegate.
        return value -> value.contentLength() == 0 ? EmptyResponse.INSTANCE : delegate.convert(value);
    }
}
