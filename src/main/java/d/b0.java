package d;

import java.io.IOException;
import java.nio.charset.Charset;
import static java.nio.charset.StandardCharsets.UTF_8;
import java.util.Objects;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.ByteString;

/**
 * Content with an optional type b(), a length a() and a write to a sink g().
 */
public abstract class b0 {


    /**
     * A type with no charset gets "; charset=utf-8" appended and is encoded with UTF_8. A
     * null type keeps null and is also encoded with UTF_8.
     */
    public static b0 c(@Nullable MediaType contentType, String content) {
        Charset charset = UTF_8;
        if (contentType != null) {
            charset = contentType.charset();
            if (charset == null) {
                contentType = MediaType.parse(contentType + "; charset=utf-8");
                charset = UTF_8;
            }
        }
        byte[] bytes = content.getBytes(charset);
        return e(contentType, bytes);
    }


    /**
     * The length is source.size(), and the whole source is written on every g call.
     */
    public static b0 d(@Nullable final MediaType contentType, final ByteString source) {
        return new b0() {
            @Override
            @Nullable
            public MediaType b() {
                return contentType;
            }

            @Override
            public long a() throws IOException {
                return source.size();
            }

            @Override
            public void g(BufferedSink sink) throws IOException {
                sink.write(source);
            }
        };
    }


    public static b0 e(@Nullable MediaType contentType, byte[] content) {
        return f(contentType, content, 0, content.length);
    }

    /**
     * The array is held by reference, so changes made before g runs change what is written. For
     * example, offset 2 and byteCount 3 write indexes 2 to 4, and a() returns 3.
     */
    public static b0 f(@Nullable final MediaType contentType, final byte[] content,
                       final int offset, final int byteCount) {
        Objects.requireNonNull(content, "content == null");
        Util.checkOffsetAndCount(content.length, offset, byteCount);
        return new b0() {
            @Override
            @Nullable
            public MediaType b() {
                return contentType;
            }

            @Override
            public long a() {
                return byteCount;
            }

            @Override
            public void g(BufferedSink sink) throws IOException {
                sink.write(content, offset, byteCount);
            }
        };
    }

    @Nullable
    public abstract MediaType b();


    /**
     * -1 means the length is unknown.
     */
    public long a() throws IOException {
        return -1;
    }


    public abstract void g(BufferedSink sink) throws IOException;

}
