/*
 * Backs a config interface with a dynamic proxy, so that each annotated accessor call resolves its
 * value at call time. The order is an entry in the override map first, then the server defaults
 * map, then the annotation's own default. A false boolean with a client experiment name is decided
 * by the experiment manager instead. Overrides and defaults are kept as JSON in one preferences
 * file, and restoreFeatures must run to load them into the eagerly built singleton. Every override
 * or default change posts true to a shared live data and logs the enabled features.
 */
package com.pelratra.android.featureflags;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelratra.android.KAYAK;
import com.pelratra.android.common.BooleanOverride;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.IntOverride;
import com.pelratra.android.common.StringOverride;
import com.pelratra.android.core.account.MutableBooleanLiveData;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.gson.StreamUtils;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.experiments.client.ClientExperimentManager;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

/**
 * A class to manage various feature flags.
 */
public class FeatureManager<T> {

    /**
     * One preferences file holds both the server defaults and the overrides, under the two keys
     * below.
     */
    private static final String PREF_FEATURES = "com.pelratra.android.features";
    private static final String KEY_DEFAULTS = "FeaturesManager.defaults";
    private static final String KEY_OVERRIDES = "FeaturesManager.overrides";
    private static final String NOT_SET = "";
    private static final Gson GSON = new Gson();
    private T configInstance;
    /**
     * Server-supplied values keyed by override name; restoreFeatures replaces the map outright,
     * and updateFeatures clears and refills it.
     */
    private Map<String, Object> defaults;
    /**
     * Annotation defaults collected by the constructor; only resetToClientDefaults reads them.
     */
    private Map<String, Object> clientDefaults;
    /**
     * Checked with containsKey, so a key mapped to null still wins over defaults; the handlers
     * then fall back to the annotation default, not the server value.
     */
    private Map<String, Object> override;

    /**
     * Built at class initialisation, so every map stays empty until restoreFeatures or
     * updateFeatures runs.
     */
    private static FeatureManager<ExtendedAppConfig> instance = new FeatureManager<>(ExtendedAppConfig.class);

    /**
     * Priorities are: overrides first, if not present default KAPI value, otherwise the AppConfig hardcoded value.
     */
    public static ExtendedAppConfig get() {
        return instance.configInstance;
    }

    public static FeatureManager<ExtendedAppConfig> getInstance() {
        return instance;
    }

    FeatureManager(Class<T> configClass) {

        // Checks the boolean, int and string annotations in that order; a method with none of them
        // falls through to false.
        InvocationHandler invocationHandler = (proxy, method, args) -> {
            // Methods declared on Object bypass the proxy behavior; invoking them on the proxy itself
            // would call back into this handler.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }

            try {
                BooleanOverride booleanAnnotation = method.getAnnotation(BooleanOverride.class);
                if (booleanAnnotation != null) {
                    return handleBooleanAnnotation(booleanAnnotation);
                }

                IntOverride intAnnotation = method.getAnnotation(IntOverride.class);
                if (intAnnotation != null) {
                    return handleIntegerAnnotation(intAnnotation);
                }

                StringOverride stringAnnotation = method.getAnnotation(StringOverride.class);
                if (stringAnnotation != null) {
                    return handleStringAnnotation(stringAnnotation);
                }

            } catch (IncompatibleClassChangeError e) {
                // That one accessor resolves to false instead of propagating the error.
                KayakLogger.crashlytics(e);
                // log crashlytics and fail to false for this single feature
            }

            return false;
        };

        // The maps are created after the proxy, which is fine because the handler reads them only
        // when an accessor is called.
        Object instance = Proxy.newProxyInstance(configClass.getClassLoader(), new Class[]{configClass}, invocationHandler);
        defaults = new HashMap<>();
        clientDefaults = new HashMap<>();
        override = new HashMap<>();
        configInstance = configClass.cast(instance);

        try {
            // For an interface, getMethods also returns methods inherited from superinterfaces, so
            // their annotations are collected too.
            Method[] methods = configClass.getMethods();
            // collect all annotations in default values
            for (Method m : methods) {
                BooleanOverride booleanAnnotation = m.getAnnotation(BooleanOverride.class);
                if (booleanAnnotation != null) {
                    clientDefaults.put(booleanAnnotation.overrideName(), booleanAnnotation.defaultValue());
                }
                IntOverride intAnnotation = m.getAnnotation(IntOverride.class);
                if (intAnnotation != null) {
                    // -11111 is stored as null, so a reset leaves a null override that resolves
                    // back to null.
                    if (intAnnotation.defaultValue() == -11111) {
                        clientDefaults.put(intAnnotation.overrideName(), null);
                    } else {
                        clientDefaults.put(intAnnotation.overrideName(), intAnnotation.defaultValue());
                    }
                }
                StringOverride strAnnotation = m.getAnnotation(StringOverride.class);
                if (strAnnotation != null) {
                    if ("VOID".equals(strAnnotation.defaultValue())) {
                        clientDefaults.put(strAnnotation.overrideName(), null);
                    } else {
                        clientDefaults.put(strAnnotation.overrideName(), strAnnotation.defaultValue());
                    }
                }
            }
        } catch (Throwable t) {
            // A failure part-way through is logged and keeps whatever clientDefaults were already
            // collected.
            KayakLogger.crashlytics(t);
        }
    }

    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_FEATURES, Context.MODE_PRIVATE);
    }

    private Object getValue(String forAnnotatedOverride) {
        if (override.containsKey(forAnnotatedOverride)) {
            return override.get(forAnnotatedOverride);
        }

        return defaults.get(forAnnotatedOverride);
    }

    private Object handleBooleanAnnotation(final BooleanOverride annotation) {
        final String overrideName = annotation.overrideName();

        // The check only logs; it never changes the returned value.
        verifyKapiProps(annotation.requireMatchingProp(), overrideName);

        Object value = getValue(overrideName);
        boolean defaultValue = annotation.defaultValue();
        value = value == null ? defaultValue : value;
        // A stored or default true is returned directly, while false with a non-empty experiment
        // name defers to hasExperimentEnabled.
        boolean isFalseAndAbTestEnabled = value instanceof Boolean && !(boolean) value && !annotation.clientXpName().isEmpty();
        return isFalseAndAbTestEnabled
                ? KoinJavaComponent.<ClientExperimentManager>get(ClientExperimentManager.class).hasExperimentEnabled(annotation.clientXpName())
                : value;
    }

    private Object handleIntegerAnnotation(final IntOverride annotation) {
        Object value = getValue(annotation.overrideName());
        if (value != null) {
            // JSON-restored numbers arrive as Double, so for example 7.0 becomes 7; a non-numeric
            // stored value makes this cast throw.
            value = ((Number) value).intValue();
        }
        Integer defaultValue = annotation.defaultValue() == -11111 ? null : annotation.defaultValue();
        return value == null ? defaultValue : value;
    }

    private Object handleStringAnnotation(final StringOverride annotation) {
        Object value = getValue(annotation.overrideName());
        String defaultValue = "VOID".equals(annotation.defaultValue()) ? null : annotation.defaultValue();
        // The stored value is returned uncast, so whatever object the map holds reaches the
        // caller.
        return value == null ? defaultValue : value;
    }

    private Map<String, Object> jsonToMap(String str) {
        // Gson's raw Map parsing turns JSON numbers into Double and nested objects into maps.
        return GSON.fromJson(str, Map.class);
    }

    private synchronized void logFeatures() {
        StringBuilder stringBuilder = new StringBuilder();
        // Only keys present in defaults are reported, so a key that exists only as an override is
        // never logged; for example, feature.a=true and feature.b=false logs "a".
        for (String key : defaults.keySet()) {
            if (getValue(key) == Boolean.TRUE) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                // Removes every "feature." occurrence, so "feature.hotels" is logged as "hotels".
                stringBuilder.append(key.replace("feature.", NOT_SET));
            }
        }
        KayakLogger.crashlyticsLogFeatures(stringBuilder.toString());
    }

    private void persistOverrides() {
        // apply() writes in the background, so the in-memory map is the live source of truth.
        getPrefs(KAYAK.getApp()).edit().putString(KEY_OVERRIDES, GSON.toJson(override)).apply();
    }

    private void verifyKapiProps(boolean requireMatchingProp, String overrideAnnotation) {
        if (requireMatchingProp && defaults.get(overrideAnnotation) == null) {
            String msg = "Feature: " + overrideAnnotation + " doesn't have a matching KAPI property";
            KayakLogger.crashlytics(new IllegalStateException(msg));
        }
    }

    /**
     * Reads only the server defaults and ignores overrides; FeatureItem uses it to show the
     * matching server value.
     */
    Object getDefault(String overrideAnnotation) {
        return defaults.get(overrideAnnotation);
    }

    public synchronized void addIntegerOverride(String key, Integer toggle) {
        // Each add* method stores the value, signals observers, logs, and only then persists.
        override.put(key, toggle);
        KoinJavaComponent.<MutableBooleanLiveData>get(MutableBooleanLiveData.class).postValue(true);
        logFeatures();
        persistOverrides();
    }

    public synchronized void addOverride(String key, boolean toggle) {
        override.put(key, toggle);
        KoinJavaComponent.<MutableBooleanLiveData>get(MutableBooleanLiveData.class).postValue(true);
        logFeatures();
        persistOverrides();
    }

    public synchronized void addStringOverride(String key, String toggle) {
        override.put(key, toggle);
        KoinJavaComponent.<MutableBooleanLiveData>get(MutableBooleanLiveData.class).postValue(true);
        logFeatures();
        persistOverrides();
    }

    public synchronized void clearOverrides() {
        // Unlike the add* methods, this does not post to the live data.
        override.clear();
        persistOverrides();
        logFeatures();
    }

    public synchronized void resetToClientDefaults() {
        override.clear();
        // Copies the annotation defaults in as overrides, so they mask any server default until
        // cleared; null entries still resolve to the annotation default.
        override.putAll(clientDefaults);
        persistOverrides();
        logFeatures();
    }

    public synchronized void restoreFeatures(Context context) {
        String defaultsJson = getPrefs(context).getString(KEY_DEFAULTS, NOT_SET);
        if (StringUtils.hasText(defaultsJson)) {
            try {
                // A parse failure is logged and the previous map is kept.
                defaults = jsonToMap(defaultsJson);
            } catch (Exception e) {
                KayakLogger.crashlyticsNoContext(e);
            }
        }

        // Any saved string, even an empty one, is parsed here, unlike the defaults check above.
        String overridesJson = getPrefs(context).getString(KEY_OVERRIDES, null);
        if (overridesJson != null) {
            try {
                override = jsonToMap(overridesJson);
            } catch (Exception e) {
                KayakLogger.crashlyticsNoContext(e);
            }
        }

        // in debug builds, add any overrides from androidfeatures.json
        if (KoinJavaComponent.<AppConfig>get(AppConfig.class).isDebugBuild()) {
            // Applied after the saved overrides, so asset values win on the same key;
            // try-with-resources closes the stream even when parsing fails.
            try (InputStream stream = context.getAssets().open("androidfeatures.json")) {
                String androidFeatures = StreamUtils.convertStreamToString(stream);
                override.putAll(jsonToMap(androidFeatures));
            } catch (Exception e) {
                KayakLogger.crashlyticsNoContext(e);
            }
        }

        logFeatures();
    }

    public synchronized void updateFeatures(Context context, Map<String, ?> newFeatures) {
        // Overrides are untouched, so user choices still take priority over the new defaults.
        defaults.clear();
        defaults.putAll(newFeatures);
        getPrefs(context).edit().putString(KEY_DEFAULTS, GSON.toJson(defaults)).apply();
        KoinJavaComponent.<MutableBooleanLiveData>get(MutableBooleanLiveData.class).postValue(true);
        logFeatures();
    }

}
