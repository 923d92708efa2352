/*
 * Wraps a single dictValue string, read-only and null until filled.
 */
package com.dortanor.base.bean;

public class DictData {
    private String dictValue;

    public String getDictValue() {
        return dictValue;
    }
}
