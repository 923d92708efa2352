/*
 * Holds one string, wxQr; read-only, so null unless filled by reflection.
 */
package com.dortanor.base.bean;

public class CustomerData {
    private String wxQr;

    public String getWxQr() {
        return wxQr;
    }
}
