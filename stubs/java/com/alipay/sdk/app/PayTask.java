/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry here serves. A billing
 * stand-in: payV2 answers unpaid ("6001", the user left the payment) and takes no money. Only a test's
 * own call to answerForTest may make it answer otherwise, e.g. paid ("9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID = "6001";

    private static volatile String testAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus payV2 answers from now on; null answers unpaid again. */
    public static void answerForTest(String resultStatus) {
        testAnswer = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = testAnswer != null ? testAnswer : UNPAID;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", UNPAID.equals(status) ? "用户中途取消" : "");
        return result;
    }
}
