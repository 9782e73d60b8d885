package d;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import javax.annotation.Nullable;

import d.g0.c_2;
import e.d_2;
import e.f;

/**
 * Content with an optional type b(), a length a() and a write to a sink g().
 */
public abstract class b0 {


    /**
     * A type with no charset gets "; charset=utf-8" appended and is encoded with c_2.j. A null
     * type keeps null and is also encoded with c_2.j.
     */
    public static b0 c(@Nullable v contentType, String content) {
        Charset charset = c_2.j;
        if (contentType != null) {
            charset = contentType.a();
            if (charset == null) {
                contentType = v.c(contentType + "; charset=utf-8");
                charset = c_2.j;
            }
        }
        byte[] bytes = content.getBytes(charset);
        return e(contentType, bytes);
    }


    /**
     * The length is source.p(), and the whole source is written on every g call.
     */
    public static b0 d(@Nullable final v contentType, final f source) {
        return new b0() {
            @Override
            @Nullable
            public v b() {
                return contentType;
            }

            @Override
            public long a() throws IOException {
                return source.p();
            }

            @Override
            public void g(d_2 sink) throws IOException {
                sink.I(source);
            }
        };
    }


    public static b0 e(@Nullable v contentType, byte[] content) {
        return f(contentType, content, 0, content.length);
    }

    /**
     * The array is held by reference, so changes made before g runs change what is written. For
     * example, offset 2 and byteCount 3 write indexes 2 to 4, and a() returns 3.
     */
    public static b0 f(@Nullable final v contentType, final byte[] content,
                       final int offset, final int byteCount) {
        Objects.requireNonNull(content, "content == null");
        c_2.e(content.length, offset, byteCount);
        return new b0() {
            @Override
            @Nullable
            public v b() {
                return contentType;
            }

            @Override
            public long a() {
                return byteCount;
            }

            @Override
            public void g(d_2 sink) throws IOException {
                sink.w(content, offset, byteCount);
            }
        };
    }

    @Nullable
    public abstract v b();


    /**
     * -1 means the length is unknown.
     */
    public long a() throws IOException {
        return -1;
    }


    public abstract void g(d_2 sink) throws IOException;

}
