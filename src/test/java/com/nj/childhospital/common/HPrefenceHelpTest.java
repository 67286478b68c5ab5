/*
 * Checks how HPrefenceHelp keeps the signed-in user and the hospital list, and what it returns
 * before anything is saved. Beans are filled in by hand, so no service is involved. The opening
 * assertions of each test rely on Robolectric giving every test a fresh application with empty
 * preferences.
 */
package com.nj.childhospital.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.nj.childhospital.bean.GetHospitalBean;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.bean.Hospital;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HPrefenceHelpTest {

    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void signInStoresRegpatIdAndLogoutClearsIt() {
        // Nothing saved yet: not signed in, and the id reads as "" rather than null.
        assertFalse(HPrefenceHelp.userHasLogin(context));
        assertEquals("", HPrefenceHelp.getRegpatId(context));

        GetreistermynjBean bean = new GetreistermynjBean();
        bean.root = new GetreistermynjBean.ROOT();
        bean.root.body = new GetreistermynjBean.Body();
        bean.root.body.REGPAT_ID = "7";
        bean.root.body.PAT_NAME = "张伟";
        HPrefenceHelp.saveUserData(context, bean);

        assertTrue(HPrefenceHelp.userHasLogin(context));
        assertEquals("7", HPrefenceHelp.getRegpatId(context));
        assertEquals("张伟", HPrefenceHelp.getUserData(context).PAT_NAME);
        // EMAIL was never set on the bean, yet it reads back as "", so unset user fields come back
        // empty, not null.
        assertEquals("", HPrefenceHelp.getUserData(context).EMAIL);

        // Emptying only the regpat id is enough to sign the user out, so login status follows that
        // id alone.
        HPrefenceHelp.saveRegpatId(context, "");
        assertFalse(HPrefenceHelp.userHasLogin(context));
    }

    @Test
    public void currentHospitalIsTheChosenOneOrElseTheFirst() {
        assertTrue(HPrefenceHelp.getHospitals(context).isEmpty());
        assertEquals("", HPrefenceHelp.getCurHospitalID(context));

        GetHospitalBean bean = new GetHospitalBean();
        bean.root = new GetHospitalBean.ROOT();
        bean.root.header = new GetHospitalBean.Header();
        bean.root.header.CZLX = "0";
        bean.root.header.TYPE = "GETHOSPITAL";
        bean.root.body = new GetHospitalBean.Body();
        bean.root.body.CLJG = "成功";
        bean.root.body.CLBZ = "0";
        bean.root.body.list = new ArrayList<Hospital>();
        for (String id : new String[]{"101", "102"}) {
            Hospital hospital = new Hospital();
            hospital.HOS_ID = id;
            // The "&" in the name is checked to come back unchanged at the end of the test.
            hospital.HOS_NAME = "院区" + id + "&1";
            bean.root.body.list.add(hospital);
        }
        HPrefenceHelp.saveHospatial(context, bean);

        // With no hospital chosen, the current one falls back to the first in the saved list: id
        // "101", position 0.
        assertEquals("101", HPrefenceHelp.getCurHospitalID(context));
        assertEquals(0, HPrefenceHelp.getHospatialPosition(context));

        // Choosing "102" moves the id, the hospital and the position together; 102 is index 1 in
        // the saved list.
        HPrefenceHelp.saveCurHospatialId(context, "102");
        assertEquals("102", HPrefenceHelp.getCurHospitalID(context));
        assertEquals("院区102&1", HPrefenceHelp.getCurHospital(context).HOS_NAME);
        assertEquals(1, HPrefenceHelp.getHospatialPosition(context));
    }
}
