/*
 * A RequestBody that sends a string as UTF-8 JSON, encoding it to bytes each time OkHttp writes
 * the body.
 */
package app.http;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public class JsonRequestBody extends RequestBody {

  public static final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
  public static final Charset charset = Charset.forName("UTF-8");

  /**
   * The field is public and not final, so any change made before the body is written changes what
   * is sent.
   */
  public String content;

  public JsonRequestBody(String content) {
    this.content = content;
  }

  public static RequestBody create(String content) {
    return new JsonRequestBody(content);
  }

  public String getContent() {
    return content;
  }

  @Nullable
  @Override public MediaType contentType() {
    return mediaType;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // The bytes are encoded again on every write, so a repeated write sends the current content.
    byte[] b = content.getBytes(charset);
    Objects.requireNonNull(b, "content == null");
    okhttp3.internal.Util.checkOffsetAndCount(b.length, 0L, b.length);
    sink.write(b, 0, b.length);
  }
}
