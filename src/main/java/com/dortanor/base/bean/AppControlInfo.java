/*
 * Four switches kept as strings and never interpreted here; with no setters or constructor, each
 * stays null until filled by reflection.
 */
package com.dortanor.base.bean;

public class AppControlInfo {
    private String paySwitch;
    private String aliSwitch;
    private String wxSwitch;
    private String updateSwitch;

    public String getPaySwitch() {
        return paySwitch;
    }

    public String getAliSwitch() {
        return aliSwitch;
    }

    public String getWxSwitch() {
        return wxSwitch;
    }

    public String getUpdateSwitch() {
        return updateSwitch;
    }
}
