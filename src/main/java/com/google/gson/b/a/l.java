package com.google.gson.b.a;

import com.google.gson.p;
import com.google.gson.q;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.t;
import com.google.gson.u;

import java.io.IOException;
import java.lang.reflect.Type;

public final class l<T> extends t<T> {
    private final com.google.gson.c.a_2<T> d;
    private final com.google.gson.e c;
    private final u e;
    private final com.google.gson.i<T> b;
    private final q<T> a;
    private final l<T>.a_2 f = new a_2();
    private t<T> g;

    public l(q<T> serializer, com.google.gson.i<T> deserializer, com.google.gson.e  gson, com.google.gson.c.a_2<T> typeToken, u  skipPastForContextSensitiveTypeAdaptorFactory) {
        this.a = serializer;
        this.b = deserializer;
        this.c = gson;
        this.d = typeToken;
        this.e = skipPastForContextSensitiveTypeAdaptorFactory;
    }

    @Override
    public T b(JsonReader in) throws IOException {
        if(this.b == null) {
            return this.b().b(in);
        } else {
            com.google.gson.j value = com.google.gson.b.j.a(in);
            return value.j()?null:this.b.a(value, this.d.b(), this.f);
        }
    }

    @Override
    public void a(JsonWriter out, T value) throws IOException {
        if(this.a == null) {
            this.b().a(out, value);
        } else if(value == null) {
            out.nullValue();
        } else {
            com.google.gson.j tree = this.a.a(value, this.d.b(), this.f);
            com.google.gson.b.j.a(tree, out);
        }

    }

    // Looks up the delegate adapter once, skipping the given factory, and caches it.
    private t<T> b() {
        t delegate = this.g;
        if(delegate == null) {
            delegate = this.c.a(this.e, this.d);
            this.g = delegate;
        }
        return delegate;
    }

    // Serialization and deserialization context backed by the Gson instance.
    private final class a_2 implements com.google.gson.h, p {
        private a_2() {
        }

        public com.google.gson.j a(Object src) {
            return l.this.c.a(src);
        }

        public com.google.gson.j a(Object src, Type typeOfSrc) {
            return l.this.c.a(src, typeOfSrc);
        }

        public <R> R a(com.google.gson.j json, Type typeOfT) {
            return l.this.c.a(json, typeOfT);
        }
    }
}
