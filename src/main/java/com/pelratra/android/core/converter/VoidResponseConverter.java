/*
 * One shared converter instance closes each response body unread and yields null, by handing the
 * body to the factory's static helper.
 */
package com.pelratra.android.core.converter;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public final class VoidResponseConverter implements Converter<ResponseBody, Object> {
    public static final VoidResponseConverter INSTANCE = new VoidResponseConverter();

    private VoidResponseConverter() {
    }

    @Override
    public final Object convert(ResponseBody body) throws IOException {
        return VoidConverterFactory.ignoreBody(body);
    }
}
