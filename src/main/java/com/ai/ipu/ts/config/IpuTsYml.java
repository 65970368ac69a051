/*
 * Binds the inherited connection settings from classpath application.yml through
 * YamlPropertySourceFactory; when that file is absent, the placeholder defaults apply.
 */
package com.ai.ipu.ts.config;

import com.ai.ipu.basic.doc.NonJavaDoc;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@Configuration
@PropertySource(factory = YamlPropertySourceFactory.class, ignoreResourceNotFound = true, encoding = "UTF-8", value = "classpath:application.yml")
@NonJavaDoc
public class IpuTsYml extends IpuTsBase {
}
