/*
 * Robolectric tests for logging in, registering and resetting a forgotten password, each reached
 * from the login screen that logging out of the personal centre opens. Register and reset screens
 * are built from the intent the login screen started for a result. returnResult waits for them to
 * finish and hands their result back, and the login form is then checked for the phone and
 * password it carried. typeSmsCode requests a code the way a user would, then types the code the
 * service fixture recorded for that phone.
 */
package com.nj.childhospital.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.CHMainActivity;
import com.nj.childhospital.ui.card.CardMainActivity;
import com.nj.childhospital.ui.person.PersonCenterActivity;
import com.nj.childhospital.widget.CountDownButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {

    /** The portal user opens the personal centre from the main screen's header and logs out: the login screen. */
    LoginActivity openLogin() {
        PersonCenterActivity center = openPersonCenter();
        // The right navigation button of the personal centre logs out and starts the login screen.
        center.findViewById(R.id.navi_right).performClick();
        return open(center, LoginActivity.class);
    }

    static String toastOnClick(Activity activity, int id) {
        // Clearing toasts first means a click that shows none returns null instead of an earlier
        // toast's text.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in with what the form holds and opens the main screen it starts. */
    CHMainActivity logIn(LoginActivity login) {
        login.findViewById(R.id.btn_login).performClick();
        // The main screen is started only after the login response, so open must wait for it.
        awaitStarted(login);
        return open(login, CHMainActivity.class);
    }

    /** Asks for the SMS code as the user does and types the code the stand-in sent. */
    void typeSmsCode(Activity activity, final String phone) {
        final CountDownButton sms = (CountDownButton) activity.findViewById(R.id.btn_sms);
        sms.performClick();
        // The button is disabled at once on click and stays disabled while its label counts down
        // the seconds.
        assertFalse(sms.isEnabled());
        await(new Condition() {
            public boolean met() {
                return sms.getText().toString().endsWith("秒后重发");
            }
        });
        assertFalse(sms.isEnabled());
        // A captcha id is stored on the button once the code request succeeds.
        assertFalse(sms.getCAPTCHA_ID().isEmpty());
        type(activity, R.id.txt_sms, service.captcha(phone));
    }

    /** Finishes the screen opened for a result and hands its result back to the login screen. */
    void returnResult(LoginActivity login, Intent started, final Activity opened) {
        // The opened screen finishes only after its own request completes.
        await(new Condition() {
            public boolean met() {
                return opened.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(opened).getResultCode());
        // Passing the original intent lets the login screen match the result to the request it
        // made.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, shadowOf(opened).getResultIntent());
    }

    @Test
    public void loginSignsInAndTheTilesOpen() {
        LoginActivity login = openLogin();
        assertFalse(HPrefenceHelp.userHasLogin(app));
        type(login, R.id.txt_name, "13800138000");
        type(login, R.id.txt_password, "123456");
        CHMainActivity main = logIn(login);
        // Regpat id 1 belongs to the account already held by the fixture.
        assertEquals("1", HPrefenceHelp.getRegpatId(app));

        // Tile index 1 is the second tile, which opens the card screen now that the user is signed
        // in.
        clickTile(main, 1);
        assertEquals(CardMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksThePhoneAndThePassword() {
        LoginActivity login = openLogin();
        // Checks run in order: empty phone, then a ten-digit phone, then a missing password.
        assertEquals("请输入手机号", toastOnClick(login, R.id.btn_login));
        type(login, R.id.txt_name, "1380013800");
        assertEquals("请输入正确手机号码", toastOnClick(login, R.id.btn_login));
        type(login, R.id.txt_name, "13800138000");
        assertEquals("请输入密码", toastOnClick(login, R.id.btn_login));

        type(login, R.id.txt_password, "000000");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password only shows a toast: nothing is saved and no screen is started.
        awaitToast("用户名或密码错误");
        assertFalse(HPrefenceHelp.userHasLogin(app));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.txt_register).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        // Building from the captured intent ties this screen to the login screen's request, so its
        // result can be handed back.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
        type(register, R.id.txt_name, "李明");
        type(register, R.id.txt_card, "320104198805061238");
        type(register, R.id.txt_phone, "13900139000");
        type(register, R.id.txt_password, "abc123");
        typeSmsCode(register, "13900139000");
        ((CheckBox) register.findViewById(R.id.cb_agress)).setChecked(true);
        register.findViewById(R.id.btn_register).performClick();
        returnResult(login, started, register);

        // The login form is filled from the register result, ready to log in.
        assertEquals("13900139000", text(login, R.id.txt_name));
        assertEquals("abc123", text(login, R.id.txt_password));
        logIn(login);
        assertTrue(HPrefenceHelp.userHasLogin(app));
        // A new account gets an id other than the existing account's 1.
        assertNotEquals("1", HPrefenceHelp.getRegpatId(app));
        assertEquals("李明", HPrefenceHelp.getUserData(app).PAT_NAME);
    }

    @Test
    public void registerChecksTheFormAndTheAgreement() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.txt_register).performClick();
        // Here open is enough, since only the checks are tested and no result is handed back.
        RegisterActivity register = open(login, RegisterActivity.class);
        type(register, R.id.txt_name, "李明");
        type(register, R.id.txt_card, "320104198805061238");
        assertEquals("请输入手机号", toastOnClick(register, R.id.btn_sms));
        assertEquals("请输入手机号", toastOnClick(register, R.id.btn_register));
        type(register, R.id.txt_phone, "1390013900");
        assertEquals("请输入正确手机号", toastOnClick(register, R.id.btn_sms));
        // A refused phone leaves the code button enabled, with no countdown started.
        assertTrue(register.findViewById(R.id.btn_sms).isEnabled());
        assertEquals("请输入正确手机号", toastOnClick(register, R.id.btn_register));
        type(register, R.id.txt_phone, "13900139000");
        assertEquals("请输入密码", toastOnClick(register, R.id.btn_register));
        type(register, R.id.txt_password, "abc123");
        assertEquals("请输入验证码", toastOnClick(register, R.id.btn_register));
        type(register, R.id.txt_sms, "123456");
        // The agreement is checked last, after all the fields.
        assertEquals("请先阅读并同意用户注册协议", toastOnClick(register, R.id.btn_register));
        // No code was ever issued for this phone, because every code request above was refused.
        assertNull(service.captcha("13900139000"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordThenLogInWithTheNewOne() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.txt_forget).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, started).setup().get();
        type(forget, R.id.txt_phone, "13800138000");
        type(forget, R.id.txt_card, "320102201001011234");
        type(forget, R.id.txt_password, "654321");
        typeSmsCode(forget, "13800138000");
        forget.findViewById(R.id.btn_submit).performClick();
        returnResult(login, started, forget);

        assertEquals("13800138000", text(login, R.id.txt_name));
        assertEquals("654321", text(login, R.id.txt_password));
        logIn(login);
        // The reset keeps the same account, so its id is still 1.
        assertEquals("1", HPrefenceHelp.getRegpatId(app));
    }
}
