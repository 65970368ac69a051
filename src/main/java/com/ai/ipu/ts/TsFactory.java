/*
 * Caches one IoTDB SessionPool per pool name in a static map and builds it on first request from
 * per-pool settings read through IpuTsUtils. takeTs picks an ITs implementation by pool type,
 * while close and closeAll release pools and drop their map entries, so a later request for the
 * same name builds a fresh pool. The remaining helpers resolve connection attributes, taking them
 * from a caller-supplied parameter map when it is non-empty and from IpuTsConfig otherwise.
 */
package com.ai.ipu.ts;

import com.ai.ipu.basic.log.ILogger;
import com.ai.ipu.basic.log.IpuLoggerFactory;
import com.ai.ipu.basic.util.IpuException;
import com.ai.ipu.data.JMap;
import com.ai.ipu.ts.config.IpuTsConfig;
import com.ai.ipu.ts.iotdb.session.IoTDBSession;
import com.ai.ipu.ts.iotdb.tsfile.IoTDBTsFile;
import com.ai.ipu.ts.util.IpuTsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.iotdb.session.pool.SessionPool;
import org.jsoup.helper.StringUtil;

/**
 * 时序库连接池工厂
 */
public class TsFactory {

    private static final ILogger LOGGER = IpuLoggerFactory.createLogger(TsFactory.class);

    /**
     * All threads share one pool map, so every thread gets the same pool for the same name.
     */
    private static Map<String, SessionPool> sessionPools = new ConcurrentHashMap<>();

    private static ReentrantLock reLock = new ReentrantLock();

    /**
     * 获得时序库连接池
     */
    public static SessionPool takeSessionPool(String poolName) throws Exception {
        // The containsKey check runs before the lock and again inside it, so two threads asking
        // for a new name at once get one pool.
        if (!sessionPools.containsKey(poolName)) {
            // With assertions enabled, this fails if the calling thread already holds the lock,
            // which would mean a nested call from inside pool construction.
            assert !reLock.isHeldByCurrentThread();
            reLock.lock();
            try {
                if (sessionPools.containsKey(poolName)) {
                    return sessionPools.get(poolName);
                }
                List<String> nodeUrls = new ArrayList<>();
                // The configured URL string is split on commas without trimming, so
                // "h1:6667,h2:6667" gives two node URLs, and spaces after commas stay part of the
                // next entry.
                String[] urls = IpuTsUtils.getUrls(poolName).split(",");
                for (int i = 0; i < urls.length; i++) {
                    nodeUrls.add(urls[i]);
                }
                // The compression flag is a string, and Boolean.parseBoolean treats only "true"
                // (any case) as true, so any other value turns compression off.
                sessionPools.put(poolName, new SessionPool.Builder().nodeUrls(nodeUrls)
                        .user(IpuTsUtils.getUsername(poolName))
                        .password(IpuTsUtils.getPassword(poolName))
                        .maxSize(IpuTsUtils.getMaxActive(poolName))
                        .timeOut(IpuTsUtils.getTimeout(poolName))
                        .enableCompression(Boolean.parseBoolean(IpuTsUtils.getEnableCompression(poolName)))
                        .fetchSize(IpuTsUtils.getFetchSize(poolName))
                        .connectionTimeoutInMs(IpuTsUtils.getConnectionTimeout(poolName)).build());
            } finally {
                reLock.unlock();
            }
        }
        // When the name was already cached, this is the only map access, and no lock is taken.
        return sessionPools.get(poolName);
    }

    /**
     * 获得时序库ITs
     */
    public static ITs takeTs(String poolName) throws Exception {
        // The comparison ignores case, and every other value, including unknown or misspelled
        // types, selects the tsfile implementation.
        if ("SessionPool".equalsIgnoreCase(getPoolType(poolName))) {
            return new IoTDBSession(poolName);
        } else {
            return new IoTDBTsFile(poolName);
        }
    }

    public static void closeAll() throws Exception {
        try {
            // Clearing runs in finally, so the map is emptied even if a close throws. Pools after
            // the failing one are then not closed.
            sessionPools.forEach((poolName, sessionPool) -> sessionPool.close());
        } finally {
            sessionPools.clear();
        }
    }

    public static void close(String poolName) throws Exception {
        try {
            // For an unknown pool name nothing is closed, and the later remove is a no-op.
            if (sessionPools.get(poolName) != null) {
                sessionPools.get(poolName).close();
            }
        } finally {
            // The entry is removed even when close throws, so the next takeSessionPool for this
            // name builds a new pool instead of returning the failed one.
            sessionPools.remove(poolName);
        }
    }

    public static String getIotdbConfigDefaultAttr(String attrName, String defaultValue, String poolName, JMap iotdbParam) throws Exception {
        String iotdbConfigAttr = null;
        // A non-empty iotdbParam replaces the configuration entirely. An attribute missing from it
        // yields the default value.
        if (null != iotdbParam && !iotdbParam.isEmpty()) {
            iotdbConfigAttr = iotdbParam.containsKey(attrName) ? iotdbParam.getString(attrName) : defaultValue;
        } else {
            iotdbConfigAttr = IpuTsConfig.getPoolDefaultAttr(poolName, attrName, defaultValue);
        }
        return iotdbConfigAttr;
    }

    /**
     * With couldNull false, a null, empty or whitespace-only value raises IpuException naming the
     * attribute; with couldNull true the raw value, possibly null, is returned.
     */
    public static String getIotdbConfigAttr(String attrName, boolean couldNull, String poolName, JMap iotdbParam) throws Exception {
        String iotdbConfigAttr = null;
        if (null != iotdbParam && !iotdbParam.isEmpty()) {
            // Unlike the default-value variant, a non-empty map is the only source here, and no
            // fallback to the pool configuration happens for a missing key.
            iotdbConfigAttr = iotdbParam.getString(attrName);
        } else {
            iotdbConfigAttr = IpuTsConfig.getPoolAttr(poolName, attrName);
        }

        if (!couldNull && StringUtil.isBlank(iotdbConfigAttr)) {
            throw new IpuException("没有设置IoTDB的数据库连接参数：" + attrName);
        }

        return iotdbConfigAttr;
    }

    public static String getPoolType(String poolName) throws Exception {
        return getPoolType(poolName, null);
    }

    /**
     * Here a non-empty map overrides only when it holds the key poolType; otherwise the pool
     * configuration is used. For example, {"user":"a"} still falls back to IpuTsConfig, and a
     * blank configured type yields "SessionPool".
     */
    public static String getPoolType(String poolName, JMap iotdbParam) throws Exception {
        if (null != iotdbParam && !iotdbParam.isEmpty() && iotdbParam.containsKey("poolType")) {
            return iotdbParam.getString("poolType");
        } else {
            return StringUtil.isBlank(IpuTsConfig.getPoolType(poolName)) ? "SessionPool" : IpuTsConfig.getPoolType(poolName);
        }
    }

}
