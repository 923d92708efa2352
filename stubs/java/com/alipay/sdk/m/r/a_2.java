// Stand-in for the Alipay SDK's action-name enum (com.alipay.sdk.m.r.a in the SDK, which is not served here):
// a(name) gives the action whose name starts the given text, None when no action matches.
package com.alipay.sdk.m.r;

public enum a_2 {
    None("none"),
    WapPay("js://wappay"),
    Update("js://update"),
    SetResult("loc:setResult"),
    Exit("loc:exit");

    private final String actionName;

    a_2(String actionName) {
        this.actionName = actionName;
    }

    public static a_2 a(String name) {
        if (name == null) {
            return None;
        }
        for (a_2 action : values()) {
            if (action != None && name.startsWith(action.actionName)) {
                return action;
            }
        }
        return None;
    }
}
