/*
 * Starts a Spring context over com.ai.ipu.ts and uses the configured connection name to fetch a
 * SessionPool and print its settings. It then prints which ITs class each configured name yields,
 * along with the tsFilePath setting, and finally closes all pools before the context.
 */
package com.ai.ipu.ts;

import com.ai.ipu.ts.util.IpuTsUtils;

import org.apache.iotdb.session.pool.SessionPool;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * 示例：启动上下文，取连接池并打印其配置
 */
public class TsExample {

    public static void main(String[] args) throws Exception {
        // The context must exist before IpuTsUtils is used, since creating it injects the static
        // settings.
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.ai.ipu.ts");
        String poolName = IpuTsUtils.getConnName();
        SessionPool pool = TsFactory.takeSessionPool(poolName);
        System.out.println(poolName + ": maxSize=" + pool.getMaxSize() + ", user=" + pool.getUser()
                + ", fetchSize=" + pool.getFetchSize() + ", connectionTimeoutInMs=" + pool.getConnectionTimeoutInMs()
                + ", enableCompression=" + pool.isEnableCompression());
        System.out.println(poolName + " -> " + TsFactory.takeTs(poolName).getClass().getName());
        String tsFileName = IpuTsUtils.getTsFileName();
        System.out.println(tsFileName + " -> " + TsFactory.takeTs(tsFileName).getClass().getName());
        System.out.println("tsFilePath=" + TsFactory.getIotdbConfigAttr("tsFilePath", false, tsFileName, null));
        TsFactory.closeAll();
        context.close();
    }
}
