/*
 * Stand-in for the logger factory of the maker's own basic library, which cannot be fetched here.
 */
package com.ai.ipu.basic.log;

public class IpuLoggerFactory {

    public static ILogger createLogger(Class<?> clazz) {
        return new ILogger() {
        };
    }
}
