/*
 * Tests the main screen: its title and eight tiles before sign-in, sign-in through the portal's
 * intent extras, start-up with the service stopped, and switching hospital from the title popup.
 * Most tests go through startMain, which waits until the hospitals are saved. The service-down
 * test instead fetches its data by request first, stops the service, and builds the screen itself.
 */
package com.nj.childhospital.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetHospitalBean;
import com.nj.childhospital.bean.GetHospitalParam;
import com.nj.childhospital.bean.GetReisterappParam;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.common.HPrefenceHelp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CHMainActivityTest extends AppTestBase {

    @Test
    public void startShowsTheHospitalAndTilesAndAsksForSignIn() {
        CHMainActivity main = startMain(new Intent(app, CHMainActivity.class));
        assertEquals("南京市儿童医院（广州路院区）", text(main, R.id.navi_title));
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        assertEquals(8, grid.getAdapter().getCount());

        // Tile index 1 needs a signed-in user: only a toast appears and nothing is started.
        grid.performItemClick(null, 1, 1);
        assertEquals("请先点击登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // With activity checks on, starting an intent that no installed activity resolves fails,
        // so tapping the login header ends in the app's not-installed toast.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.v_login).performClick();
        assertEquals("未安装我的南京客户端，无法登录", ShadowToast.getTextOfLatestToast());

        // Tile index 6 opens without sign-in.
        grid.performItemClick(null, 6, 6);
        assertEquals("com.nj.childhospital.ui.guide.GuideMainActivtiy",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void portalSignInSyncsTheUserAndShowsBadges() {
        final CHMainActivity main = startMain(portalUser());
        await(new Condition() {
            public boolean met() {
                // Both login and the tile-1 badge are awaited, so the assertions below see the
                // synced user and the badge count together.
                return HPrefenceHelp.userHasLogin(app) && main.adapter.getItem(1).validnum == 1;
            }
        });
        assertEquals("1", HPrefenceHelp.getRegpatId(app));
        assertEquals(1, ((ViewSwitcher) main.findViewById(R.id.viewSwitcher)).getDisplayedChild());
        assertEquals("张伟", text(main, R.id.txt_name));
        assertEquals("13800138000", text(main, R.id.txt_phone));

        GridView grid = (GridView) main.findViewById(R.id.gridview);
        // Signed in, every one of the eight tiles must start a screen; open takes each started
        // intent off the queue, so every loop reads the intent of its own tile.
        for (int i = 0; i < 8; i++) {
            grid.performItemClick(null, i, i);
            open(main);
        }
    }

    @Test
    public void withTheServiceDownTilesWaitForTheHospitalsAndTheSavedOnesFillThePopup() {
        // Fetched while the service still runs; the hospitals are held here and only saved later.
        GetHospitalBean hospitals = request(GetHospitalParam.build(app, "", ""), GetHospitalBean.class);
        HPrefenceHelp.saveUserData(app, request(GetReisterappParam.build("13800138000", "123456"), GetreistermynjBean.class));
        // From here the screen cannot fetch, so tile 0 finds no hospitals and only shows its
        // toast.
        service.stop();
        CHMainActivity main = Robolectric.buildActivity(CHMainActivity.class).setup().get();
        clickTile(main, 0);
        assertEquals("没有医院数据", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        HPrefenceHelp.saveHospatial(app, hospitals);
        // A new screen is built after saving, so it starts from the saved hospitals without the
        // service.
        main = Robolectric.buildActivity(CHMainActivity.class).setup().get();
        main.findViewById(R.id.navi_title).performClick();
        assertEquals(main.getWindow().getDecorView().getWidth(), main.listPopupWindow.getWidth());
        assertTrue(main.listPopupWindow.getWidth() > 0 && main.listPopupWindow.getHeight() > 0);
    }

    @Test
    public void theTitlePopupSwitchesTheHospital() {
        CHMainActivity main = startMain(new Intent(app, CHMainActivity.class));
        main.findViewById(R.id.navi_title).performClick();
        ListView list = main.listPopupWindow.getListView();
        assertEquals(2, list.getAdapter().getCount());

        // Row 1 is the second hospital, 102; both the saved choice and the title follow it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("102", HPrefenceHelp.getCurHospitalID(app));
        assertEquals("南京市儿童医院（河西院区）", text(main, R.id.navi_title));
    }
}
