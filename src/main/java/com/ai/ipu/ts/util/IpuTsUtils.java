/*
 * Exposes the injected IpuTsProperty settings through static getters. Spring calls
 * setIpuTsProperty when the bean is created, storing the object as IpuTsBase in a shared static
 * field. Every getter reads that field, so calling one before injection throws
 * NullPointerException. The poolName arguments are ignored, so any name returns the single pool's
 * values.
 */
package com.ai.ipu.ts.util;

import com.ai.ipu.ts.config.IpuTsBase;
import com.ai.ipu.ts.config.IpuTsProperty;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 时序库配置的静态读取入口，配置只有一个连接池，按名取得的都是它的值
 */
@Component
public class IpuTsUtils {

    private static IpuTsBase ipuTsBase;

    @Autowired
    public void setIpuTsProperty(IpuTsProperty ipuTsProperty) {
        IpuTsUtils.ipuTsBase = ipuTsProperty;
    }

    public static String getConnName() {
        return ipuTsBase.getConnName();
    }

    public static String getTsFileName() {
        return ipuTsBase.getTsFileName();
    }

    /**
     * poolName is unused here and in every getter below.
     */
    public static String getUrls(String poolName) {
        return ipuTsBase.getUrls();
    }

    public static String getUsername(String poolName) {
        return ipuTsBase.getUsername();
    }

    public static String getPassword(String poolName) {
        return ipuTsBase.getPassword();
    }

    public static int getMaxActive(String poolName) {
        return ipuTsBase.getMaxActive();
    }

    public static int getTimeout(String poolName) {
        return ipuTsBase.getTimeout();
    }

    public static String getEnableCompression(String poolName) {
        return ipuTsBase.getEnableCompression();
    }

    public static int getFetchSize(String poolName) {
        return ipuTsBase.getFetchSize();
    }

    public static int getConnectionTimeout(String poolName) {
        return ipuTsBase.getConnectionTimeout();
    }
}
