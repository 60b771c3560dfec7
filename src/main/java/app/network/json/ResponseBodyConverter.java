/*
 * Parses a response body into the type its Jackson reader was bound to.
 */
package app.network.json;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public final ObjectReader reader;

    public ResponseBodyConverter(ObjectReader reader) {
        this.reader = reader;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            return reader.readValue(value.byteStream());
        } finally {
            // Closing in finally releases the response stream whether parsing succeeds or throws.
            value.close();
        }
    }
}
