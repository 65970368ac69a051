/*
 * Binds the inherited connection settings from classpath application.properties; when that file is
 * absent, the placeholder defaults apply.
 */
package com.ai.ipu.ts.config;

import com.ai.ipu.basic.doc.NonJavaDoc;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@PropertySource(value = "classpath:application.properties", ignoreResourceNotFound = true, encoding = "UTF-8")
@Configuration
@NonJavaDoc
public class IpuTsProperty extends IpuTsBase {
}
