/*
 * Turns a YAML resource into a Spring property source whose keys are the flattened dotted paths.
 */
package com.ai.ipu.ts.config;

import java.io.IOException;

import org.springframework.beans.factory.config.YamlProcessor;
import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;

/**
 * 把yml文件展开为ipu.iotdb.sessionPool.urls形式的键，文件不存在时得到空的配置源
 */
public class YamlPropertySourceFactory implements PropertySourceFactory {

    @Override
    public PropertySource<?> createPropertySource(String name, EncodedResource resource) throws IOException {
        YamlPropertiesFactoryBean factory = new YamlPropertiesFactoryBean();
        // Later YAML documents override earlier ones, and a resource that cannot be read is
        // skipped, so a missing file yields empty properties instead of an error.
        factory.setResolutionMethod(YamlProcessor.ResolutionMethod.OVERRIDE_AND_IGNORE);
        factory.setResources(resource.getResource());
        // A null name falls back to the file name, for example missing.yml.
        return new PropertiesPropertySource(name != null ? name : resource.getResource().getFilename(), factory.getObject());
    }
}
