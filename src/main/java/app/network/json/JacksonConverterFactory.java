/*
 * Lets Retrofit use a single Jackson ObjectMapper to write request bodies and read response bodies
 * as JSON. For each Type Retrofit asks about, the factory builds a Jackson JavaType and binds a
 * writer or reader to it. It then wraps that in a RequestBodyConverter or ResponseBodyConverter,
 * so every converter shares the mapper's settings.
 */
package app.network.json;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JacksonConverterFactory extends Converter.Factory {
    public final ObjectMapper mapper;

    public JacksonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    public static JacksonConverterFactory create(ObjectMapper mapper) {
        // create rejects a null mapper up front, while the public constructor accepts one
        // unchecked.
        Objects.requireNonNull(mapper, "mapper == null");
        return new JacksonConverterFactory(mapper);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // constructType keeps generic arguments, so a type such as BaseResponse<List<BannerBean>>
        // is written and read as that full nested type rather than as raw maps.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectWriter writer = mapper.writerFor(javaType);
        return new RequestBodyConverter<>(writer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(javaType);
        return new ResponseBodyConverter<>(reader);
    }
}
