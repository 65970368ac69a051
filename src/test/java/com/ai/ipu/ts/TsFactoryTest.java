/*
 * Checks TsFactory and the YAML settings against one Spring context shared by all tests. They rely
 * on takeSessionPool returning one pool per name, shared across threads, until close or closeAll
 * drops it. Because the tests share that state in no fixed order, each one only compares pools it
 * fetched itself.
 */
package com.ai.ipu.ts;

import com.ai.ipu.basic.util.IpuException;
import com.ai.ipu.data.JMap;
import com.ai.ipu.ts.config.YamlPropertySourceFactory;
import com.ai.ipu.ts.iotdb.session.IoTDBSession;
import com.ai.ipu.ts.iotdb.tsfile.IoTDBTsFile;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.apache.iotdb.session.pool.SessionPool;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.support.EncodedResource;

public class TsFactoryTest {

    private static AnnotationConfigApplicationContext context;

    @BeforeClass
    public static void start() {
        // Scanning com.ai.ipu.ts creates the components whose setters fill the static settings
        // holders.
        context = new AnnotationConfigApplicationContext("com.ai.ipu.ts");
    }

    @AfterClass
    public static void stop() throws Exception {
        TsFactory.closeAll();
        context.close();
    }

    /**
     * Builds a one-entry parameter map, the per-call override passed to the factory methods.
     */
    private static JMap param(String key, String value) {
        JMap param = new JMap();
        param.put(key, value);
        return param;
    }

    @Test
    public void settingsFromBothFilesArrive() {
        // The sessionPool values must be visible in the environment, and both ITs classes must be
        // registered as beans.
        assertEquals("127.0.0.1:6667,127.0.0.1:6668", context.getEnvironment().getProperty("ipu.iotdb.sessionPool.urls"));
        assertEquals("tsuser", context.getEnvironment().getProperty("ipu.iotdb.sessionPool.username"));
        assertNotNull(context.getBean(IoTDBSession.class));
        assertNotNull(context.getBean(IoTDBTsFile.class));
    }

    @Test
    public void takeSessionPoolBuildsConfiguredPoolOnce() throws Exception {
        SessionPool pool = TsFactory.takeSessionPool("iotdb");
        assertEquals(5, pool.getMaxSize());
        assertEquals("tsuser", pool.getUser());
        assertEquals(2000, pool.getFetchSize());
        assertEquals(5000, pool.getConnectionTimeoutInMs());
        assertTrue(pool.isEnableCompression());
        // A second call with the same name must return the identical instance.
        assertSame(pool, TsFactory.takeSessionPool("iotdb"));
    }

    @Test
    public void closeAndCloseAllDropPools() throws Exception {
        SessionPool pool = TsFactory.takeSessionPool("iotdb");
        TsFactory.close("iotdb");
        SessionPool next = TsFactory.takeSessionPool("iotdb");
        // After close, the next take builds a fresh pool, and closeAll must do the same.
        assertNotSame(pool, next);
        TsFactory.closeAll();
        assertNotSame(next, TsFactory.takeSessionPool("iotdb"));
    }

    @Test
    public void poolIsSharedAcrossThreads() throws Exception {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        // Fetching on another thread shows the pool is not per-thread, and closing from the main
        // thread drops it too.
        SessionPool pool = worker.submit(() -> TsFactory.takeSessionPool("iotdb")).get();
        worker.shutdown();
        assertSame(pool, TsFactory.takeSessionPool("iotdb"));
        TsFactory.close("iotdb");
        assertNotSame(pool, TsFactory.takeSessionPool("iotdb"));
    }

    @Test
    public void takeTsFollowsPoolType() throws Exception {
        assertTrue(TsFactory.takeTs("iotdb") instanceof IoTDBSession);
        assertTrue(TsFactory.takeTs("tsfile") instanceof IoTDBTsFile);
        // A name with no configured type is expected to yield IoTDBSession.
        assertTrue(TsFactory.takeTs("unknown") instanceof IoTDBSession);
    }

    @Test
    public void poolTypeFromParamWinsOverSettings() throws Exception {
        // A poolType parameter overrides the type configured for iotdb; with null params, the type
        // for tsfile comes from the settings.
        assertEquals("TsFile", TsFactory.getPoolType("iotdb", param("poolType", "TsFile")));
        assertEquals("TsFile", TsFactory.getPoolType("tsfile", null));
    }

    @Test
    public void configAttrFromSettingsOrParam() throws Exception {
        // tsFilePath comes from the tsFile block unless a same-named parameter overrides it.
        assertEquals("target/tsfile/data.tsfile", TsFactory.getIotdbConfigAttr("tsFilePath", false, "tsfile", null));
        assertEquals("other.tsfile", TsFactory.getIotdbConfigAttr("tsFilePath", false, "tsfile", param("tsFilePath", "other.tsfile")));
        // With true, an unset attribute yields null; with false, an IpuException naming the key is
        // expected.
        assertNull(TsFactory.getIotdbConfigAttr("password", true, "iotdb", null));
        try {
            TsFactory.getIotdbConfigAttr("password", false, "iotdb", null);
            // Reached only if nothing was thrown, which fails the test.
            assertTrue(false);
        } catch (IpuException e) {
            assertTrue(e.getMessage().contains("password"));
        }
    }

    @Test
    public void configDefaultAttrAppliesOnlyWhenUnset() throws Exception {
        // The default applies only when neither settings nor params supply the key: the configured
        // maxActive of 5 beats the default of 3.
        assertEquals("5", TsFactory.getIotdbConfigDefaultAttr("maxActive", "3", "iotdb", null));
        assertEquals("root", TsFactory.getIotdbConfigDefaultAttr("password", "root", "iotdb", null));
        assertEquals("7", TsFactory.getIotdbConfigDefaultAttr("maxActive", "3", "iotdb", param("maxActive", "7")));
        // A map lacking password still falls back to the default.
        assertEquals("root", TsFactory.getIotdbConfigDefaultAttr("password", "root", "iotdb", param("maxActive", "7")));
    }

    @Test
    public void yamlFactoryIgnoresMissingFile() throws Exception {
        // A null name and an absent classpath file must still give a source, just without
        // ipu.iotdb keys.
        PropertySource<?> source = new YamlPropertySourceFactory().createPropertySource(null,
                new EncodedResource(new ClassPathResource("missing.yml")));
        assertFalse(source.containsProperty("ipu.iotdb.sessionPool.name"));
    }
}
