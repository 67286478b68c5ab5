/*
 * Drives the app's real OkHttps queue and XMLRequest against the service AppTestBase starts, with
 * one accepted request and one refused. Each callback stores its result in a one-slot array. await
 * idles the main looper, where the callbacks run, until that slot is filled, then the test asserts
 * on it.
 */
package com.nj.childhospital.net;

import static org.junit.Assert.assertEquals;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.bean.GetHospitalBean;
import com.nj.childhospital.bean.GetHospitalParam;
import com.nj.childhospital.bean.GetReisterappParam;
import com.nj.childhospital.bean.GetreistermynjBean;

import org.junit.Test;

public class XMLRequestTest extends AppTestBase {

    /**
     * A field of the test instance, set by the callback and read after await; JUnit makes a new
     * instance for each test.
     */
    final String[] answer = new String[1];

    @Test
    public void hospitalsComeBackThroughTheAppsProtocol() {
        // A one-element array because the anonymous callback can only capture final locals.
        final GetHospitalBean[] bean = new GetHospitalBean[1];
        OkHttps.getInstance().addRequestForm("t", new XMLRequest.Builder<GetHospitalBean>()
                .param(GetHospitalParam.build(app, "", "")).clazz(GetHospitalBean.class)
                .callback(new UICallBack<GetHospitalBean>(app) {
                    @Override
                    public void uiSucess(GetHospitalBean response) {
                        bean[0] = response;
                    }
                }.hide()).build());
        await(new Condition() {
            public boolean met() {
                return bean[0] != null;
            }
        });
        // The hospital list and PAY_TYPES come from the service's data; the first entry checks
        // that the order is kept too.
        assertEquals(2, bean[0].root.body.list.size());
        assertEquals("南京市儿童医院（广州路院区）", bean[0].root.body.list.get(0).HOS_NAME);
        assertEquals("2,3,5", bean[0].root.body.list.get(0).PAY_TYPES);
    }

    @Test
    public void aRefusedRequestShowsTheServicesMessage() {
        OkHttps.getInstance().addRequestForm("t", new XMLRequest.Builder<GetreistermynjBean>()
                .param(GetReisterappParam.build("13800138000", "wrong")).clazz(GetreistermynjBean.class)
                .callback(new UICallBack<GetreistermynjBean>(app) {
                    @Override
                    public void uiSucess(GetreistermynjBean response) {
                        // Success also fills the slot, so a wrongly accepted password ends the
                        // wait and fails the assertion rather than timing out.
                        answer[0] = "success";
                    }

                    @Override
                    public void uiError(String error) {
                        // Gets the refusal message the service sent back for the wrong password.
                        answer[0] = error;
                    }
                }.hide()).build());
        await(new Condition() {
            public boolean met() {
                return answer[0] != null;
            }
        });
        assertEquals("用户名或密码错误", answer[0]);
    }
}
