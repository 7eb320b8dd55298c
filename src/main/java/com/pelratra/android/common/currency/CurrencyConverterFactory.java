/*
 * Turns any Retrofit response body into a CurrencyUpdateResult by reading the whole body as text
 * and searching it for a "currency=" value. Instances come only from create(), because the
 * constructor is private. responseBodyConverter hands back the same kind of converter whatever
 * target type or annotations Retrofit asks for. The converter reads the stream to a string, runs
 * findString over it, and builds either a currency-code result or an error result. The stream is
 * closed in a finally block even if reading throws.
 */
package com.pelratra.android.common.currency;

import com.pelratra.android.currency.CurrencyUpdateResult;
import com.pelratra.android.core.gson.StreamUtils;
import com.pelratra.android.core.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.ResponseBody;

public class CurrencyConverterFactory extends Converter.Factory {

    private CurrencyConverterFactory() {
    }

    public static CurrencyConverterFactory create() {
        return new CurrencyConverterFactory();
    }

    /**
     * Returns capture group 1 when the pattern defines groups, otherwise the whole first match.
     * Returns "" when the input is empty or nothing matches. The lookbehind pattern used below has
     * no groups, so it takes the whole-match branch.
     */
    private static String findString(String regexString, String string) {
        String foundString = "";
        if (!StringUtils.isEmpty(string)) {
            Pattern pattern = Pattern.compile(regexString);
            Matcher matcher = pattern.matcher(string);
            if (matcher.find()) {
                if (matcher.groupCount() > 0) {
                    foundString = matcher.group(1);
                } else {
                    foundString = matcher.group();
                }
            }
        }
        return foundString;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The converter ignores the requested type, so it only fits endpoints declared to return
        // CurrencyUpdateResult.
        return new Converter<ResponseBody, CurrencyUpdateResult>() {
            @Override
            public CurrencyUpdateResult convert(ResponseBody body) throws IOException {
                InputStream responseStream = null;
                try {
                    responseStream = body.byteStream();
                    String response = StreamUtils.convertStreamToString(responseStream);
                    // The lookbehind keeps "currency=" out of the match, so "x=1&currency=EUR&y=2"
                    // yields "EUR". \w+ stops at the first non-word character.
                    String string = findString("(?<=currency\\=)\\w+", response);
                    // When no code is found, the whole raw response text becomes the error info.
                    if (StringUtils.isEmpty(string)) {
                        return CurrencyUpdateResult.fromErrorInfo(response);
                    } else {
                        return CurrencyUpdateResult.fromCurrencyCode(string);
                    }
                } finally {
                    StreamUtils.closeResources(responseStream);
                }
            }
        };
    }

}
