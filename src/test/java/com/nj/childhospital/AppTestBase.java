package com.nj.childhospital;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nj.childhospital.bean.BaseBean;
import com.nj.childhospital.bean.GetHospitalBean;
import com.nj.childhospital.bean.GetHospitalParam;
import com.nj.childhospital.bean.GetReisterappParam;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.net.OkHttps;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.service.HospitalService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each test gets a fresh service stand-in on 127.0.0.1, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected HospitalService service;
    protected Application app;

    public interface Condition {
        boolean met();
    }

    @Before
    public void startService() throws Exception {
        service = HospitalService.start(0);
        System.setProperty("childhospital.service", service.url());
        app = RuntimeEnvironment.getApplication();
        OkHttps.init(app);
    }

    @After
    public void stopService() {
        service.stop();
    }

    /** Sends a request through the app's own protocol and returns the answer (successful or refused). */
    @SuppressWarnings("unchecked")
    protected <T extends BaseBean> T request(Object param, Class<T> clazz) {
        final Object[] answer = new Object[1];
        OkHttps.getInstance().addRequestForm("test", new XMLRequest.Builder<T>().param(param).clazz(clazz)
                .callback(new UICallBack<T>(app) {
                    @Override
                    public void onResponse(T response) {
                        answer[0] = response;
                    }

                    @Override
                    public void uiSucess(T response) {
                    }
                }.hide()).build());
        await(new Condition() {
            public boolean met() {
                return answer[0] != null;
            }
        });
        return (T) answer[0];
    }

    /** What the main screen and LoginActivity keep: the hospitals, and the stand-in's user 13800138000 signed in. */
    protected void signIn() {
        HPrefenceHelp.saveHospatial(app, request(GetHospitalParam.build(app, "", ""), GetHospitalBean.class));
        HPrefenceHelp.saveUserData(app, request(GetReisterappParam.build("13800138000", "123456"), GetreistermynjBean.class));
    }

    /** Runs the main looper until the condition holds (answers of the service arrive there). */
    protected void await(Condition condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for the service");
    }
}
