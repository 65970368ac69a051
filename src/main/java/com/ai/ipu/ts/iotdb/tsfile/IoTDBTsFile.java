/*
 * Stores its pool name as given, as an ITs implementation.
 */
package com.ai.ipu.ts.iotdb.tsfile;

import com.ai.ipu.ts.ITs;

/**
 * 基于TsFile的时序库实现
 */
public class IoTDBTsFile implements ITs {

    private String poolName;

    public IoTDBTsFile(String poolName) {
        this.poolName = poolName;
    }
}
