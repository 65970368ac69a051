/*
 * Keeps Spring's Environment in a static field so static helpers can read ipu.iotdb settings by
 * pool name. getPoolType matches the name against the two configured names. The prefix helper
 * turns that type into a key block for the attribute readers, and unknown names fall back to the
 * sessionPool block. setEnvironment must run before any helper is called.
 */
package com.ai.ipu.ts.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 按连接池名读取ipu.iotdb下的连接池类型和属性
 */
@Component
public class IpuTsConfig {

    private static Environment environment;

    @Autowired
    public void setEnvironment(Environment environment) {
        IpuTsConfig.environment = environment;
    }

    /**
     * 连接池类型，未配置的连接池名返回null
     */
    public static String getPoolType(String poolName) {
        // poolName must be non-null, and a name matching both settings counts as SessionPool.
        if (poolName.equals(environment.getProperty("ipu.iotdb.sessionPool.name"))) {
            return "SessionPool";
        }
        if (poolName.equals(environment.getProperty("ipu.iotdb.tsFile.name"))) {
            return "TsFile";
        }
        return null;
    }

    public static String getPoolAttr(String poolName, String attrName) {
        return environment.getProperty(getPoolPrefix(poolName) + attrName);
    }

    public static String getPoolDefaultAttr(String poolName, String attrName, String defaultValue) {
        return environment.getProperty(getPoolPrefix(poolName) + attrName, defaultValue);
    }

    private static String getPoolPrefix(String poolName) {
        return "TsFile".equals(getPoolType(poolName)) ? "ipu.iotdb.tsFile." : "ipu.iotdb.sessionPool.";
    }
}
