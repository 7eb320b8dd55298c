/*
 * Gson adapter that reads any JSON value and returns it re-serialized as JSON text in a String,
 * and writes a String back as a plain JSON string value. read handles the top-level token itself.
 * It hands the contents of an array or object to process, which recurses into nested containers.
 * All output goes into one shared StringBuilder; each caller appends the opening and closing
 * brackets around the contents and consumes them on the reader.
 */
package com.pelratra.android.core.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Extracts a raw JSON string for a node.
 */
public class JsonStringAdapter extends TypeAdapter<String> {

    /**
     * Appends values until the current array or object ends, or the document ends, leaving the
     * closing token for the caller to consume. A comma goes before every item but the first. After
     * a NAME, first is reset, so no comma lands between a key and its value: {"a":1,"b":true}
     * yields {"a":1.0,"b":true}.
     */
    private void process(JsonReader in, StringBuilder out, JsonToken token) throws IOException {
        boolean first = true;
        while (token != JsonToken.END_ARRAY
          && token != JsonToken.END_OBJECT && token != JsonToken.END_DOCUMENT) {
            if (!first) {
                out.append(",");
            }
            first = false;
            switch (token) {
                case BEGIN_ARRAY:
                    out.append("[");
                    in.beginArray();
                    process(in, out, in.peek());
                    out.append("]");
                    in.endArray();
                    break;
                case END_ARRAY:
                    break;
                case NAME:
                    out.append("\"").append(in.nextName()).append("\":");
                    first = true;
                    break;
                case BEGIN_OBJECT:
                    out.append("{");
                    in.beginObject();
                    process(in, out, in.peek());
                    out.append("}");
                    in.endObject();
                    break;
                case END_OBJECT:
                    break;
                case NUMBER:
                    // Numbers pass through double, so 3 comes out as 3.0 and long values above
                    // 2^53 may lose precision.
                    out.append(Double.toString(in.nextDouble()));
                    break;
                case BOOLEAN:
                    out.append(Boolean.toString(in.nextBoolean()));
                    break;
                case NULL:
                    out.append("null");
                    in.nextNull();
                    break;
                case STRING:
                    String result = in.nextString();
                    // escape quotes
                    result = result.replace("\"", "\\\"");
                    out.append("\"").append(result).append("\"");
                    break;
            }
            // Peek after each value so the loop sees either the next item or the closing token.
            token = in.peek();
        }
    }

    @Override
    public String read(JsonReader in) throws IOException {
        StringBuilder builder = new StringBuilder();
        JsonToken token = in.peek();
        switch (token) {
            case BEGIN_ARRAY:
                builder.append("[");
                in.beginArray();
                JsonToken nextToken = in.peek();
                process(in, builder, nextToken);
                builder.append("]");
                in.endArray();
                break;
            case BEGIN_OBJECT:
                builder.append("{");
                in.beginObject();
                nextToken = in.peek();
                process(in, builder, nextToken);
                builder.append("}");
                in.endObject();
                break;
            // A top-level null or end of document gives a Java null rather than the text "null".
            case END_DOCUMENT:
            case NULL:
                return null;
            case NUMBER:
                builder.append(Double.toString(in.nextDouble()));
                break;
            case BOOLEAN:
                builder.append(Boolean.toString(in.nextBoolean()));
                break;
            case STRING:
                String result = in.nextString();
                // escape quotes
                result = result.replace("\"", "\\\"");
                builder.append("\"").append(result).append("\"");
                break;
            // A NAME or a closing token cannot start a value, so it is rejected here.
            default:
                throw new IOException("Invalid token: " + in.peek());
        }
        return builder.toString();
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        // The text is written as a quoted JSON string literal, so object text read earlier is
        // emitted as a string, not as a nested object.
        out.value(value);
    }

}
