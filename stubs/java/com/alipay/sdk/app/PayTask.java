/*
 * Stand-in for the Alipay SDK's PayTask (the SDK is not served by any registry).
 * No payment is made: pay() answers unpaid, unless a test sets another answer through setAnswer().
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    static final String UNPAID = "resultStatus={6001};memo={支付未完成};result={}";

    private static String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next answers of pay(); null restores unpaid. */
    public static void setAnswer(String result) {
        answer = result == null ? UNPAID : result;
    }

    public String pay(String payInfo) {
        return answer;
    }
}
