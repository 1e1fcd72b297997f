/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, not served): there is no Alipay here, so
 * every payment comes back unpaid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the payment of the signed order string and answers its outcome: "resultStatus" (only
     * "9000" means paid), "memo" and "result". Unpaid here: the order is never charged.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
