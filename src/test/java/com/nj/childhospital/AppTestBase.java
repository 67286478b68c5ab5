package com.nj.childhospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.nj.childhospital.bean.BaseBean;
import com.nj.childhospital.bean.GetHospitalBean;
import com.nj.childhospital.bean.GetHospitalParam;
import com.nj.childhospital.bean.GetReisterappParam;
import com.nj.childhospital.bean.GetregpatinfoBean;
import com.nj.childhospital.bean.GetregpatinfoParam;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.net.OkHttps;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.service.HospitalService;
import com.nj.childhospital.ui.CHMainActivity;
import com.nj.childhospital.ui.person.PersonCenterActivity;
import com.nj.childhospital.widget.CellLeftRightView;
import com.nj.childhospital.widget.PullSticktyListVeiwContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Each test gets a fresh service stand-in on 127.0.0.1, and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Started fresh in each test and stopped in stopService, so no test sees another's data.
     */
    protected HospitalService service;
    protected Application app;

    /**
     * Polled by await after every run of the main looper, up to 200 times, so it should only read
     * state.
     */
    public interface Condition {
        boolean met();
    }

    @Before
    public void startService() throws Exception {
        service = HospitalService.start(0);
        // Set before anything in the app sends a request, so every request of this test goes to
        // this test's service.
        System.setProperty("childhospital.service", service.url());
        app = RuntimeEnvironment.getApplication();
        OkHttps.init(app);
    }

    @After
    public void stopService() throws Exception {
        // answers still on their way would reach the next test: drop them with the queue
        Field field = OkHttps.class.getDeclaredField("mRequestQueue");
        field.setAccessible(true);
        RequestQueue requests = (RequestQueue) field.get(null);
        // Matches every request, whatever tag it was added with ("test", "t" or a screen's own).
        requests.cancelAll(new RequestQueue.RequestFilter() {
            public boolean apply(Request<?> request) {
                return true;
            }
        });
        // The queue is cancelled and stopped before the service, so nothing is left running
        // against a stopped service.
        requests.stop();
        service.stop();
    }

    /** Sends a request through the app's own protocol and returns the answer (successful or refused). */
    @SuppressWarnings("unchecked")
    protected <T extends BaseBean> T request(Object param, Class<T> clazz) {
        // A one-element array, because the anonymous callback can only write through a final
        // local; it stays null until an answer arrives.
        final Object[] answer = new Object[1];
        OkHttps.getInstance().addRequestForm("test", new XMLRequest.Builder<T>().param(param).clazz(clazz)
                .callback(new UICallBack<T>(app) {
                    @Override
                    public void onResponse(T response) {
                        // Taking the answer in onResponse catches refused answers too, so a
                        // refusal is returned rather than timing out; uiSucess does nothing.
                        answer[0] = response;
                    }

                    @Override
                    public void uiSucess(T response) {
                    }
                }.hide()).build());
        // Waits at most 200 rounds of 25 ms (about 5 s) before failing.
        await(new Condition() {
            public boolean met() {
                return answer[0] != null;
            }
        });
        return (T) answer[0];
    }

    /** What the main screen and LoginActivity keep: the hospitals, and the stand-in's user 13800138000 signed in. */
    protected void signIn() {
        // Both answers are saved as they come back, refused or not; a refused sign-in shows up
        // only in later assertions.
        HPrefenceHelp.saveHospatial(app, request(GetHospitalParam.build(app, "", ""), GetHospitalBean.class));
        HPrefenceHelp.saveUserData(app, request(GetReisterappParam.build("13800138000", "123456"), GetreistermynjBean.class));
    }

    /** What CardMainActivity keeps: the signed-in user's patients. */
    protected void savePatients() {
        // Call after signIn: the patients asked for are those of the user it saved.
        HPrefenceHelp.savePatCards(app, request(GetregpatinfoParam.build(app), GetregpatinfoBean.class));
    }

    /** Runs the main looper until the condition holds (answers of the service arrive there). */
    protected void await(Condition condition) {
        for (int i = 0; i < 200; i++) {
            // The looper runs before the first check, so a condition already met returns without
            // sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            try {
                // The sleep gives the network threads time to post their answers to the main
                // looper.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for the service");
    }

    /** Waits until the adapter holds count items. */
    protected void awaitCount(final Adapter adapter, final int count) {
        await(new Condition() {
            public boolean met() {
                return adapter.getCount() == count;
            }
        });
    }

    /** Waits until the list shows rows rows below its headers. */
    protected ListView awaitRows(final ListView list, final int rows) {
        await(new Condition() {
            public boolean met() {
                // Header views count in getCount: rows 3 with one header waits for a count of 4.
                return list.getAdapter() != null && list.getAdapter().getCount() == rows + list.getHeaderViewsCount();
            }
        });
        return list;
    }

    /** The sticky pull list of the screen once it has count rows. */
    protected StickyListHeadersListView stickyList(Activity activity, final int count) {
        final StickyListHeadersListView list = ((PullSticktyListVeiwContainer) activity.findViewById(R.id.pullsticktycontainer)).getListView();
        await(new Condition() {
            public boolean met() {
                // The count is compared as is, with no header offset, unlike awaitRows.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    /** Waits for the first row of a pull list (row 0 is its header) and taps it. */
    protected void pickFirstRow(ListView list) {
        pickRow(list, 1);
    }

    /** Waits for the row of a pull list (row 0 is its header) and taps it. */
    protected void pickRow(final ListView list, final int row) {
        await(new Condition() {
            public boolean met() {
                // Count must exceed row: row 1 under a header at 0 needs at least 2 items.
                return list.getAdapter().getCount() > row;
            }
        });
        // The clicked view is null, so the screen's item listener must not need it; the position
        // doubles as the id.
        list.performItemClick(null, row, row);
    }

    /** Waits until the latest toast says text. */
    protected void awaitToast(final String text) {
        await(new Condition() {
            public boolean met() {
                // Only the latest toast counts: a matching toast followed by another one does not
                // satisfy the wait.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the activity has started a screen. */
    protected void awaitStarted(final Activity from) {
        await(new Condition() {
            public boolean met() {
                // Peeking leaves the intent queued, so open can still take it.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
    }

    /** The activity class an intent names. */
    protected static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent must name a component; an implicit intent gives a NullPointerException
            // here.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the screen the activity has just started, with the intent it gave. */
    protected Activity open(Activity from) {
        // Taking the intent removes it, so a second call opens the next started screen, not this
        // one again.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    /** Starts the screen the activity has just started, which must be cls, with the intent it gave. */
    protected <A extends Activity> A open(Activity from, Class<A> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checked before building, so a wrong screen fails with both class names instead of a cast
        // error.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The intent with which the portal starts the main screen for its signed-in user. */
    protected Intent portalUser() {
        // The phone is the same user 13800138000 that signIn uses.
        return new Intent(app, CHMainActivity.class).putExtra("userid", "wdnj0001")
                .putExtra("idcard", "320102201001011234").putExtra("name", "张伟").putExtra("phone", "13800138000");
    }

    /** Starts the main screen with the intent and waits for the hospitals. */
    protected CHMainActivity startMain(Intent intent) {
        CHMainActivity main = Robolectric.buildActivity(CHMainActivity.class, intent).setup().get();
        await(new Condition() {
            public boolean met() {
                // Waits on the saved hospitals, not the screen; if they are already saved, it
                // returns after the first looper run.
                return !HPrefenceHelp.getHospitals(app).isEmpty();
            }
        });
        return main;
    }

    /** Taps the main screen's tile (0 is the first). */
    protected static void clickTile(Activity main, int tile) {
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, tile, tile);
    }

    /** Starts the main screen, taps its tile and opens the screen cls it starts. */
    protected <A extends Activity> A openTile(int tile, Class<A> cls) {
        // Built without the portal's extras, so any signed-in state must already be saved, as
        // signIn does.
        CHMainActivity main = startMain(new Intent(app, CHMainActivity.class));
        clickTile(main, tile);
        return open(main, cls);
    }

    /** The portal's user taps the signed-in header of the main screen. */
    protected PersonCenterActivity openPersonCenter() {
        CHMainActivity main = startMain(portalUser());
        // The portal sign-in completes through the service, so the header is tapped only once the
        // user is saved as signed in.
        await(new Condition() {
            public boolean met() {
                return HPrefenceHelp.userHasLogin(app);
            }
        });
        main.findViewById(R.id.v_haslogin).performClick();
        return open(main, PersonCenterActivity.class);
    }

    /** The text of a TextView, or the value of a CellLeftRightView. */
    protected static String text(View view, int id) {
        View v = view.findViewById(id);
        // Anything that is not a CellLeftRightView must be a TextView, or the cast throws; an
        // unknown id throws a NullPointerException.
        return v instanceof CellLeftRightView ? ((CellLeftRightView) v).getValue() : ((TextView) v).getText().toString();
    }

    /** The same, found in the activity's window. */
    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types text into the EditText. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the cell and chooses the item of the list dialog it shows. */
    protected static void chooseItem(View cell, int which) {
        cell.performClick();
        // Uses the latest alert dialog, which is the one this tap showed only if the tap showed
        // one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    /** Taps the cell and sets the date in the date dialog it shows. */
    protected static void chooseDate(View cell, int year, int month, int day) {
        cell.performClick();
        // The month is zero-based, as DatePickerDialog takes it: 2018, 5, 1 sets 1 June 2018.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the button posted, so the cell's value is set before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the web screen's title and the address it loaded. */
    protected static void assertWebPage(Activity web, String title, String url) {
        assertEquals(title, text(web, R.id.navi_title));
        // Only the last loaded address is checked; earlier loads are not.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
