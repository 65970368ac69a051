/*
 * Records the pool name it is constructed with, as an ITs implementation.
 */
package com.ai.ipu.ts.iotdb.session;

import com.ai.ipu.ts.ITs;

/**
 * 基于SessionPool的时序库实现
 */
public class IoTDBSession implements ITs {

    private String poolName;

    public IoTDBSession(String poolName) {
        this.poolName = poolName;
    }
}
