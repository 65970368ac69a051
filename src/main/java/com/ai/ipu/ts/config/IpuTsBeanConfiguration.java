/*
 * Reads the IoTDB default type, encoding and compressor and exposes one IoTDBSession bean and one
 * IoTDBTsFile bean, each built from the names IpuTsUtils returns.
 */
package com.ai.ipu.ts.config;

import com.ai.ipu.ts.iotdb.session.IoTDBSession;
import com.ai.ipu.ts.iotdb.tsfile.IoTDBTsFile;
import com.ai.ipu.ts.util.IpuTsUtils;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
public class IpuTsBeanConfiguration {

    /**
     * These three placeholders have no default, so Spring cannot create this configuration unless
     * they are set.
     */
    @Value("${ipu.iotdb.defaultType}")
    String defaultType;

    @Value("${ipu.iotdb.defaultEncoding}")
    String defaultEncoding;

    @Value("${ipu.iotdb.defaultCompressor}")
    String defaultCompressor;

    /**
     * Optional injection: the field stays null when no IpuTsUtils bean exists, and the bean
     * methods call IpuTsUtils statically.
     */
    @Autowired(required = false)
    IpuTsUtils ipuTsUtils;

    @Bean
    IoTDBSession ioTDBSession() throws Exception {
        return new IoTDBSession(IpuTsUtils.getConnName());
    }

    @Bean
    IoTDBTsFile ioTDBTsFile() throws Exception {
        return new IoTDBTsFile(IpuTsUtils.getTsFileName());
    }

}
