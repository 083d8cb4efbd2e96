/*
 * Sends a stored JSON string as an OkHttp request body labelled application/json with UTF-8,
 * encoding the string afresh each time writeTo runs.
 */
package app.net;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;

/**
 * 封装Json请求的请求体
 */
public class JsonRequestBody extends RequestBody {
  public final static MediaType JSON_MEDIA_TYPE =
      MediaType.parse("application/json; charset=utf-8");
  public static final Charset UTF8 = Charset.forName("UTF-8");

  public String json;

  public JsonRequestBody(String json) {
    this.json = json;
  }

  public static RequestBody create(String json) {
    return new JsonRequestBody(json);
  }

  public String getJson() {
    return json;
  }

  @Nullable
  @Override
  public MediaType contentType() {
    return JSON_MEDIA_TYPE;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // A null json fails here with a NullPointerException when the body is written, not when it is
    // created. contentLength is not overridden, so OkHttp sees the length as unknown (-1).
    byte[] bytes = json.getBytes(UTF8);

    Objects.requireNonNull(bytes, "content == null");
    // With offset 0 and a count equal to the array length this check passes for every array, so
    // the whole encoding is written.
    Util.checkOffsetAndCount(bytes.length, 0, bytes.length);
    sink.write(bytes, 0, bytes.length);
  }
}
