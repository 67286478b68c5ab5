/*
 * Starts a fresh HospitalService, runs the app's launcher activity against it, and prints the
 * title, the header and every grid tile to standard output. The launcher activity is looked up in
 * the package manager rather than named, so it follows the manifest. Portal extras are copied from
 * system properties when given. The main looper is then idled for a fixed time before the views
 * are read. The service address goes out through the childhospital.service property, which is set
 * before the activity is built so the app's requests reach this service.
 */
package com.nj.childhospital;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nj.childhospital.service.HospitalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, and no more: starts the service stand-in, then the manifest's launcher activity as the
 * launcher (or, given -Duserid -Didcard -Dname -Dphone, as the portal app does after its sign-in), and prints
 * what the main screen shows. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        HospitalService service = HospitalService.start(0);
        System.setProperty("childhospital.service", service.url());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity matching MAIN and LAUNCHER in the app's own package; if the
        // manifest declares none, get(0) throws IndexOutOfBoundsException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        // Extras are added only when userid is set, and then all four are set, with a missing one
        // becoming "": -Duserid=x alone gives empty idcard, name and phone.
        if (System.getProperty("userid") != null) {
            for (String extra : new String[]{"userid", "idcard", "name", "phone"}) {
                intent.putExtra(extra, System.getProperty(extra, ""));
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity main = Robolectric.buildActivity(cls, intent).setup().get();
        // Forty rounds of a 50 ms sleep and an idle give the service's answers about two seconds
        // to be handled. Unlike AppTestBase.await there is no condition, so the output shows
        // whatever has arrived by then.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("标题: " + text(main, R.id.navi_title));
        ViewSwitcher header = (ViewSwitcher) main.findViewById(R.id.viewSwitcher);
        // Child 0 of the switcher is the signed-out header with the login text; any other child
        // prints name and phone.
        System.out.println(header.getDisplayedChild() == 0 ? "页头: " + text(main, R.id.v_login)
                : "页头: " + text(main, R.id.txt_name) + " " + text(main, R.id.txt_phone));
        GridView grid = (GridView) main.findViewById(R.id.gridview);
        ListAdapter tiles = grid.getAdapter();
        for (int i = 0; i < tiles.getCount(); i++) {
            // Each tile is built through getView with no recycled view, so it can be read without
            // the grid being laid out. The count is appended only while it is visible.
            View tile = tiles.getView(i, null, grid);
            TextView count = (TextView) tile.findViewById(R.id.txt_count);
            System.out.println((i + 1) + ". " + ((TextView) tile.findViewById(R.id.txt_title)).getText()
                    + (count.getVisibility() == View.VISIBLE ? " (" + count.getText() + ")" : ""));
        }
        service.stop();
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
