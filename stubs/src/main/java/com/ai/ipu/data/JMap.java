/*
 * Stand-in for the parameter map of the maker's own data library, which cannot be fetched here.
 */
package com.ai.ipu.data;

import java.util.HashMap;

public class JMap extends HashMap<String, Object> {

    /**
     * 取字符串值，不存在时返回null
     */
    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }
}
