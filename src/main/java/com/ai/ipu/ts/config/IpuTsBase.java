/*
 * Holds the IoTDB connection settings that Spring injects from property placeholders, each with
 * the default given after the colon. One group describes a session pool (name, node URLs,
 * credentials, sizing, timeouts, and creation switches), and the other describes a tsfile target
 * (name and path). Subclasses choose which property source feeds these fields.
 */
package com.ai.ipu.ts.config;

import com.ai.ipu.basic.doc.NonJavaDoc;

import org.springframework.beans.factory.annotation.Value;

@NonJavaDoc
public class IpuTsBase {
    /**
     * Name and URLs default to an empty string, not null, when the property is absent.
     */
    @Value("${ipu.iotdb.sessionPool.name:}")
    protected String connName;
    @Value("${ipu.iotdb.sessionPool.urls:}")
    protected String urls;
    /**
     * Both credentials default to root when not configured.
     */
    @Value("${ipu.iotdb.sessionPool.username:root}")
    protected String username;
    @Value("${ipu.iotdb.sessionPool.password:root}")
    protected String password;
    /**
     * maxActive, timeout, fetchSize and connectionTimeout are bound as ints, so a non-numeric
     * property value makes binding fail.
     */
    @Value("${ipu.iotdb.sessionPool.maxActive:3}")
    protected int maxActive;
    @Value("${ipu.iotdb.sessionPool.timeout:30000}")
    protected int timeout;
    /**
     * The switches here and below are kept as strings such as "true" or "false", so each reader
     * must parse them itself.
     */
    @Value("${ipu.iotdb.sessionPool.enableCompression:false}")
    protected String enableCompression;
    @Value("${ipu.iotdb.sessionPool.fetchSize:10000}")
    protected int fetchSize;
    @Value("${ipu.iotdb.sessionPool.connectionTimeout:10000}")
    protected int connectionTimeout;
    @Value("${ipu.iotdb.sessionPool.createTimeseries:true}")
    protected String createTimeseries;
    /**
     * A plain type name string, FLOAT by default.
     */
    @Value("${ipu.iotdb.sessionPool.nullTimeseriesType:FLOAT}")
    protected String nullTimeseriesType;
    @Value("${ipu.iotdb.sessionPool.createTenantDB:false}")
    protected String createTenantDB;
    @Value("${ipu.iotdb.sessionPool.createDB:true}")
    protected String createDB;

    /**
     * Both tsfile settings default to an empty string.
     */
    @Value("${ipu.iotdb.tsFile.name:}")
    protected String tsFileName;
    @Value("${ipu.iotdb.tsFile.tsFilePath:}")
    protected String tsFilePath;

    public String getConnName() {
        return connName;
    }

    public String getUrls() {
        return urls;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public int getMaxActive() {
        return maxActive;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getEnableCompression() {
        return enableCompression;
    }

    public int getFetchSize() {
        return fetchSize;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public String getCreateTimeseries() {
        return createTimeseries;
    }

    public String getNullTimeseriesType() {
        return nullTimeseriesType;
    }

    public String getCreateTenantDB() {
        return createTenantDB;
    }

    public String getCreateDB() {
        return createDB;
    }

    public String getTsFileName() {
        return tsFileName;
    }

    public String getTsFilePath() {
        return tsFilePath;
    }
}
