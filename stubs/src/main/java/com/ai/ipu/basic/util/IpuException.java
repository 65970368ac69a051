/*
 * Stand-in for the checked exception of the maker's own basic library, which cannot be fetched here.
 */
package com.ai.ipu.basic.util;

public class IpuException extends Exception {

    public IpuException(String message) {
        super(message);
    }
}
