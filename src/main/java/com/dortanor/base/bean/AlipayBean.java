/*
 * Only a getter exists, so payBody is set by reflection or stays null.
 */
package com.dortanor.base.bean;

public class AlipayBean {
    private String payBody;

    public String getPayBody() {
        return payBody;
    }
}
