/*
 * Parses a JSON string into the given class with a shared Jackson ObjectMapper, created without
 * locking on the first call.
 */
package app.common;

import com.fasterxml.jackson.databind.ObjectMapper;

public class JacksonUtils {
    public static ObjectMapper mapper;

    @SuppressWarnings("TypeParameterUnusedInFormals")
    public static <T> T parse(String value, Class<T> type) {
        if (mapper == null) {
            mapper = new ObjectMapper();
        }

        T ret = null;
        try {
            // Every parse exception is printed and swallowed, so callers get null on failure and
            // must check for it.
            ret = mapper.readValue(value, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
