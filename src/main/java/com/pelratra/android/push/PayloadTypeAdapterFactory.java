/*
 * Gives Gson a way to read and write a polymorphic base type. The factory is built with of, filled
 * with registerSubtype, and then registered with Gson, which calls create whenever it needs an
 * adapter. create answers only for the exact base type: it asks Gson for one delegate adapter per
 * registered subtype and returns an adapter that chooses among them by label when reading and by
 * runtime class when writing. The delegate maps are built inside create, so an adapter already
 * made has no delegate for a subtype registered after it.
 */
package com.pelratra.android.push;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a JSON object into the subclass of a base type that its type field names. Each subclass is
 * registered with its label; the type field stays in the object, so the subclass may read it too.
 * A label that is not registered, or an object without the field, is a JsonParseException.
 * Writing adds the label of the object's class when the field is not written already.
 */
public final class PayloadTypeAdapterFactory<T> implements TypeAdapterFactory {

    private static final String DEFAULT_TYPE_FIELD = "type";

    private final Class<T> baseType;
    private final String typeFieldName;
    /**
     * The two maps hold the same pairs in opposite directions: reading goes from label to class,
     * and writing goes from class to label.
     */
    private final Map<String, Class<? extends T>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private PayloadTypeAdapterFactory(Class<T> baseType, String typeFieldName) {
        // Both values are needed by every adapter created later, so a null is rejected here rather
        // than when Gson first uses the factory.
        if (baseType == null || typeFieldName == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    public static <T> PayloadTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new PayloadTypeAdapterFactory<>(baseType, typeFieldName);
    }

    /** The type field is "type". */
    public static <T> PayloadTypeAdapterFactory<T> of(Class<T> baseType) {
        return new PayloadTypeAdapterFactory<>(baseType, DEFAULT_TYPE_FIELD);
    }

    /**
     * A label or class may be registered once.
     */
    public PayloadTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        if (type == null || label == null) {
            throw new NullPointerException();
        }
        // Checking both maps keeps them exact inverses. Registering Dog as "dog" and then Cat as
        // "dog" throws, and so does registering Dog again as "pup".
        if (subtypeToLabel.containsKey(type) || labelToSubtype.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique: " + label);
        }
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only the exact raw base type is handled. A subclass or any other type gets null, so Gson
        // goes on to its next factory.
        if (type.getRawType() != baseType) {
            return null;
        }
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<? extends T>> entry : labelToSubtype.entrySet()) {
            // getDelegateAdapter skips this factory, so each subtype gets the adapter Gson would
            // otherwise use, and lookup does not come back here.
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }

        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                // The whole object is read into a tree first, so the label can be found wherever
                // it stands among the fields.
                JsonElement element = elementAdapter.read(in);
                if (element == null || element.isJsonNull()) {
                    return null;
                }
                if (!element.isJsonObject()) {
                    throw new JsonParseException("cannot read " + baseType.getSimpleName() + " from " + element);
                }
                JsonElement labelElement = element.getAsJsonObject().get(typeFieldName);
                if (labelElement == null || labelElement.isJsonNull()) {
                    throw new JsonParseException("cannot read " + baseType.getSimpleName()
                            + ": no field named " + typeFieldName);
                }
                // A numeric label such as 3 is read as the string "3", so it matches a subtype
                // registered under "3".
                String label = labelElement.getAsString();
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException("cannot read " + baseType.getSimpleName()
                            + " subtype named " + label + "; was it registered?");
                }
                // The delegate reads the same tree, type field included.
                return delegate.fromJsonTree(element);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The match is by exact runtime class. An unregistered subclass of a registered
                // type has no delegate and throws.
                Class<?> srcType = value.getClass();
                String label = subtypeToLabel.get(srcType);
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("cannot write " + srcType.getName() + "; was it registered?");
                }
                JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                // A new object is built so that the label comes first, followed by the delegate's
                // fields in their own order. If the subtype already writes the type field, its own
                // value is kept.
                if (!jsonObject.has(typeFieldName)) {
                    JsonObject clone = new JsonObject();
                    clone.add(typeFieldName, new JsonPrimitive(label));
                    for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
                        clone.add(e.getKey(), e.getValue());
                    }
                    jsonObject = clone;
                }
                elementAdapter.write(out, jsonObject);
            }
        }.nullSafe();
    }
}
