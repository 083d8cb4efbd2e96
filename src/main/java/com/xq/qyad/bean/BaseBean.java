package com.xq.qyad.bean;

/**
 * Request body with no fields of its own; it serialises to {} and the interceptor adds b,
 * timestamp and sign.
 */
public class BaseBean<T> {
}
