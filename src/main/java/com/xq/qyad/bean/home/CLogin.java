package com.xq.qyad.bean.home;

/**
 * Guest login request; the device is identified through b.
 */
public class CLogin {
}
