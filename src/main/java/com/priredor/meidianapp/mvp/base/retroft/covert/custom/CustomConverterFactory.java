/*
 * Retrofit asks this factory for a converter per declared type; one shared Gson instance supplies
 * a TypeAdapter for that type, which is wrapped for reading replies or used directly to write
 * request bodies. Instances come only from create.
 */
package com.priredor.meidianapp.mvp.base.retroft.covert.custom;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson on both sides: @Body beans go out as JSON, and every reply is read by
 * CustomResponseConverter, which checks the envelope's StatusCode first. RequestBody and
 * ResponseBody parameters never get here; Retrofit passes them through itself.
 */
public class CustomConverterFactory extends Converter.Factory {

    /**
     * Every request body built here carries this JSON media type with a UTF-8 charset.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    public static CustomConverterFactory create() {
        return new CustomConverterFactory(new Gson());
    }

    private CustomConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gson builds or reuses the adapter for the full generic type, so a List<BannerBean> keeps
        // its element type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new CustomResponseConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // The adapter is looked up here, outside the lambda, so each call only serialises the
        // value to a JSON string and wraps it.
        return value -> RequestBody.create(MEDIA_TYPE, toJson(adapter, value));
    }

    @SuppressWarnings("unchecked")
    private static <T> String toJson(TypeAdapter<T> adapter, Object value) {
        // Casts to the adapter's type; Retrofit hands in values of the parameter type the adapter
        // was built for.
        return adapter.toJson((T) value);
    }
}
