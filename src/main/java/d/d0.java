package d;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Objects;

import javax.annotation.Nullable;

import d.g0.c_2;
import e.e_2;

/**
 * The Reader from j() is cached in b, so every call returns the same instance.
 */
public abstract class d0 implements Closeable {

    private Reader b;


    /**
     * The bytes are wrapped in a new buffer, and the length is always content.length.
     */
    public static d0 U(@Nullable final v contentType, byte[] content) {
        e.c_2 buffer = new e.c_2().H(content);
        return T(contentType, content.length, buffer);
    }

    public static d0 T(@Nullable final v contentType, final long contentLength,
                       final e_2 source) {
        Objects.requireNonNull(source, "source == null");

        return new d0() {
            @Override
            @Nullable
            public v S() {
                return contentType;
            }

            @Override
            public long y() {
                return contentLength;
            }

            @Override
            public e_2 V() {
                return source;
            }
        };
    }


    public abstract long y();

    @Nullable
    public abstract v S();

    public abstract e_2 V();

    private Charset r() {
        v contentType = S();
        // c_2.j is used when there is no content type, or as the content type's fallback.
        return contentType != null ? contentType.b(c_2.j) : c_2.j;
    }


    /**
     * Reads the whole source as one string. The source is closed even when reading fails, so W can
     * run only once.
     */
    public final String W() throws IOException {
        e_2 source = V();
        try {
            return source.v(c_2.b(source, r()));
        } finally {
            c_2.f(source);
        }
    }

    public void close() {
        c_2.f(V());
    }


    public final Reader j() {
        Reader r = b;
        return r != null ? r : (b = new b_2(V(), r()));
    }


    /**
     * The decoding reader is created on the first read, with the charset chosen by c_2.b at that
     * time. A read after close throws "Stream closed".
     */
    static final class b_2 extends Reader {
        private final e_2 b;
        private final Charset c;
        private boolean d_4;
        private Reader e;

        b_2(e_2 source, Charset charset) {
            this.b = source;
            this.c = charset;
        }

        @Override
        public void close() throws IOException {
            // Before any read the source is closed directly. After a read, closing the
            // InputStreamReader closes the source's stream.
            d_4 = true;
            if (e != null) {
                e.close();
            } else {
                b.close();
            }
        }

        @Override
        public int read(char[] cbuf, int off, int len) throws IOException {
            if (d_4) throw new IOException("Stream closed");
            Reader delegate = this.e;
            if (delegate == null) {
                Charset charset = c_2.b(b, this.c);
                this.e = delegate = new InputStreamReader(b.inputStream(), charset);
            }
            return delegate.read(cbuf, off, len);
        }
    }

}
