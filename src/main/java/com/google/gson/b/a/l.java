package com.google.gson.b.a;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

public final class l<T> extends TypeAdapter<T> {
    private final TypeToken<T> d;
    private final Gson c;
    private final TypeAdapterFactory e;
    private final JsonDeserializer<T> b;
    private final JsonSerializer<T> a;
    private final l<T>.a_2 f = new a_2();
    private TypeAdapter<T> g;

    public l(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPastForContextSensitiveTypeAdaptorFactory) {
        this.a = serializer;
        this.b = deserializer;
        this.c = gson;
        this.d = typeToken;
        this.e = skipPastForContextSensitiveTypeAdaptorFactory;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if(this.b == null) {
            return this.b().read(in);
        } else {
            JsonElement value = Streams.parse(in);
            return value.isJsonNull()?null:this.b.deserialize(value, this.d.getType(), this.f);
        }
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if(this.a == null) {
            this.b().write(out, value);
        } else if(value == null) {
            out.nullValue();
        } else {
            JsonElement tree = this.a.serialize(value, this.d.getType(), this.f);
            Streams.write(tree, out);
        }

    }

    // Looks up the delegate adapter once, skipping the given factory, and caches it.
    private TypeAdapter<T> b() {
        TypeAdapter<T> delegate = this.g;
        if(delegate == null) {
            delegate = this.c.getDelegateAdapter(this.e, this.d);
            this.g = delegate;
        }
        return delegate;
    }

    // Serialization and deserialization context backed by the Gson instance.
    private final class a_2 implements JsonDeserializationContext, JsonSerializationContext {
        private a_2() {
        }

        public JsonElement serialize(Object src) {
            return l.this.c.toJsonTree(src);
        }

        public JsonElement serialize(Object src, Type typeOfSrc) {
            return l.this.c.toJsonTree(src, typeOfSrc);
        }

        public <R> R deserialize(JsonElement json, Type typeOfT) {
            return l.this.c.fromJson(json, typeOfT);
        }
    }
}
