package app.common;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import f.h.c.e_2;
import f.h.c.f_2;
import f.h.c.r;
import f.h.c.s;
import f.h.c.v.a;

import java.io.IOException;

public class GsonProvider {
    public static e_2 gson;

    public static e_2 getGson() {
        if (gson == null) {
            synchronized (GsonProvider.class) {
                if (gson == null) {
                    gson = new f_2()
                            .d(new StringAdapterFactory<>())
                            .b();
                }
            }
        }

        return gson;
    }

    /**
     * Supplies {@link StringTypeAdapter} for String values only.
     */
    public static class StringAdapterFactory<T> implements s {
        @Override
        public <T> r<T> a(e_2 gson, a<T> type) {
            if (type.c() == String.class) {
                return (r<T>) new StringTypeAdapter();
            }
            return null;
        }
    }

    /**
     * Reads JSON null as an empty string.
     */
    public static class StringTypeAdapter extends r<String> {
        @Override
        public String b(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return "";
            }
            return in.nextString();
        }

        @Override
        public void d(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value);
        }
    }
}
