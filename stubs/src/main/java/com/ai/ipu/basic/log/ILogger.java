/*
 * Stand-in for the logger interface of the maker's own basic library, which cannot be fetched here.
 * No member of it is called.
 */
package com.ai.ipu.basic.log;

public interface ILogger {
}
