package com.xq.qyad.bean.task;

/**
 * Daily-active ping; the user is known from b.
 */
public class CReportDaily {
}
