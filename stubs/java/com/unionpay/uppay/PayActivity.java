/*
 * Stand-in for the UnionPay SDK's payment activity (the SDK is not served by any registry).
 * No payment is made: it returns "pay_result" = "cancel", unless a test sets another answer through setAnswer().
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static String answer = "cancel";

    /** For tests only: the next "pay_result" (success, fail or cancel); null restores cancel. */
    public static void setAnswer(String result) {
        answer = result == null ? "cancel" : result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
        finish();
    }
}
