/*
 * Wraps Alipay's raw result map. After parse has run, getResultStatus returns the resultStatus
 * entry. It returns null before parse, or when the map or the entry is missing.
 */
package payresult;

import java.util.Map;

/**
 * The result map that PayTask.payV2 returns; parse reads its resultStatus.
 */
public class AlipayResult {
    private final Map<String, String> rawResult;

    private String resultStatus;

    public AlipayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public void parse() {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
