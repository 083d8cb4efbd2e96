package app.net.interceptor.logging;

/**
 * How much of each exchange LoggingInterceptor writes; BASIC is the request line and the
 * response code.
 */
public enum Level {
    BASIC
}
