/*
 * A button that requests an SMS verification code for a phone number, then locks itself for 60
 * seconds while showing the remaining seconds. It is disabled while the request is in flight.
 * Success stores the returned captcha ID and starts the timer, and uiFinish re-enables the button
 * unless the countdown is running. Callers read the ID through getCAPTCHA_ID.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

import com.nj.childhospital.bean.GetPCAPTCHABean;
import com.nj.childhospital.bean.GetPCAPTCHAParam;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;

/**
 * 获取短信验证码，发送成功后倒计时60秒才能重发
 */
public class CountDownButton extends Button {
    /**
     * Empty until a request succeeds; a null ID from the server is also stored as "".
     */
    String CAPTCHA_ID = "";
    boolean counting;
    CountDownTimer timer;

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void netCode(String phone, CHBaseActivity activity) {
        // Disabled at once, so a second tap cannot send another request before the first returns.
        setEnabled(false);
        GetPCAPTCHAParam param = GetPCAPTCHAParam.build(activity, phone);
        XMLRequest request = new XMLRequest.Builder<GetPCAPTCHABean>().param(param).clazz(GetPCAPTCHABean.class)
                .callback(new UICallBack<GetPCAPTCHABean>(activity) {
                    @Override
                    public void uiSucess(GetPCAPTCHABean response) {
                        CAPTCHA_ID = response.root.body.CAPTCHA_ID == null ? "" : response.root.body.CAPTCHA_ID;
                        startCountDown();
                    }

                    @Override
                    public void uiFinish() {
                        // counting is set by startCountDown on success, so in that case the button
                        // stays disabled until the timer's onFinish.
                        if (!counting) {
                            setEnabled(true);
                        }
                    }
                }).build();
        activity.addRequest(request);
    }

    public String getCAPTCHA_ID() {
        return CAPTCHA_ID;
    }

    private void startCountDown() {
        counting = true;
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up: 59,400 ms left gives 60,399 / 1000 = 60, so the first tick
                // shows 60 rather than 59.
                setText((millisUntilFinished + 999) / 1000 + "秒后重发");
            }

            @Override
            public void onFinish() {
                counting = false;
                setText("获取验证码");
                setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            // Cancelling stops ticks from updating a button that is no longer in a window.
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
