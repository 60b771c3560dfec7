/*
 * Builds one shared Gson instance on first use and changes how it handles strings. The factory
 * returns the custom adapter only when the requested type is exactly String, and that adapter
 * reads JSON null as an empty string. Writing is left as Gson does it: a null String is still
 * written as JSON null. getGson uses double-checked locking so the instance is built once and then
 * reused.
 */
package app.common;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public class GsonProvider {
    public static Gson gson;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each building an instance.
     */
    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonProvider.class) {
                if (gson == null) {
                    gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new StringAdapterFactory())
                            .create();
                }
            }
        }

        return gson;
    }

    /**
     * Supplies {@link StringTypeAdapter} for String values only.
     */
    public static class StringAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null for every other type lets Gson move on to its next factory, so
            // numbers, objects and lists keep the default adapters.
            if (type.getRawType() == String.class) {
                return (TypeAdapter<T>) new StringTypeAdapter();
            }
            return null;
        }
    }

    /**
     * Reads JSON null as an empty string.
     */
    public static class StringTypeAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader in) throws IOException {
            // The null token has to be consumed with nextNull before returning, or the reader
            // would stay stuck on it. nextString also accepts a JSON number, so 12 comes back as
            // "12".
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return "";
            }
            return in.nextString();
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            // Nulls are not turned into "" on write, so reading and writing back changes a null
            // field to "".
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value);
        }
    }
}
