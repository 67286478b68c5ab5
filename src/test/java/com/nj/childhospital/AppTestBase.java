package com.nj.childhospital;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.nj.childhospital.net.OkHttps;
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
