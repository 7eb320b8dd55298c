/*
 * Reads any Retrofit response body as line-based key=value text and returns a LinkedHashMap of
 * strings in line order, whatever return type the service method declares. Lines without an equals
 * sign are skipped, and a repeated key keeps its first position but takes the last value.
 */
package com.pelratra.android.core.converter;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.ResponseBody;

public class PropertiesConverterFactory extends Converter.Factory {

    private PropertiesConverterFactory() {}

    public static PropertiesConverterFactory create() {
        return new PropertiesConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        return responseBody -> {
            final Map<String, String> map = new LinkedHashMap<>();
            try (InputStream stream = responseBody.byteStream()) {
                Scanner scanner = new Scanner(stream);
                while (scanner.hasNextLine()) {
                    // Only whitespace around the first equals sign is removed, and the limit of 2
                    // keeps later ones in the value: "k = v=w" gives key "k" and value "v=w".
                    String[] split = scanner.nextLine().split("\\s*=\\s*", 2);
                    if (split.length == 2) {
                        map.put(split[0], split[1]);
                    }
                }
            }

            return map;
        };
    }
}
