package d;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import static java.nio.charset.StandardCharsets.UTF_8;
import java.util.Objects;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSource;

/**
 * The Reader from j() is cached in b, so every call returns the same instance.
 */
public abstract class d0 implements Closeable {

    private Reader b;


    /**
     * The bytes are wrapped in a new buffer, and the length is always content.length.
     */
    public static d0 U(@Nullable final MediaType contentType, byte[] content) {
        Buffer buffer = new Buffer().write(content);
        return T(contentType, content.length, buffer);
    }

    public static d0 T(@Nullable final MediaType contentType, final long contentLength,
                       final BufferedSource source) {
        Objects.requireNonNull(source, "source == null");

        return new d0() {
            @Override
            @Nullable
            public MediaType S() {
                return contentType;
            }

            @Override
            public long y() {
                return contentLength;
            }

            @Override
            public BufferedSource V() {
                return source;
            }
        };
    }


    public abstract long y();

    @Nullable
    public abstract MediaType S();

    public abstract BufferedSource V();

    private Charset r() {
        MediaType contentType = S();
        // UTF_8 is used when there is no content type, or as the content type's fallback.
        return contentType != null ? contentType.charset(UTF_8) : UTF_8;
    }


    /**
     * Reads the whole source as one string. The source is closed even when reading fails, so W can
     * run only once.
     */
    public final String W() throws IOException {
        BufferedSource source = V();
        try {
            return source.readString(Util.bomAwareCharset(source, r()));
        } finally {
            Util.closeQuietly(source);
        }
    }

    public void close() {
        Util.closeQuietly(V());
    }


    public final Reader j() {
        Reader r = b;
        return r != null ? r : (b = new b_2(V(), r()));
    }


    /**
     * The decoding reader is created on the first read, with the charset chosen by Util.bomAwareCharset at that
     * time. A read after close throws "Stream closed".
     */
    static final class b_2 extends Reader {
        private final BufferedSource b;
        private final Charset c;
        private boolean d_4;
        private Reader e;

        b_2(BufferedSource source, Charset charset) {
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
                Charset charset = Util.bomAwareCharset(b, this.c);
                this.e = delegate = new InputStreamReader(b.inputStream(), charset);
            }
            return delegate.read(cbuf, off, len);
        }
    }

}
