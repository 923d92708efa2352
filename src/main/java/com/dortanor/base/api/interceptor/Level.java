package com.dortanor.base.api.interceptor;

/**
 * How much of each request and response LoggingInterceptor writes.
 */
public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
