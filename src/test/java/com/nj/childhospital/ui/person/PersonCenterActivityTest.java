package com.nj.childhospital.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetReisterappParam;
import com.nj.childhospital.bean.GetreistermynjBean;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.CHMainActivity;
import com.nj.childhospital.ui.login.LoginActivity;
import com.nj.childhospital.widget.CellLeftRightEdit;
import com.nj.childhospital.widget.CellLeftRightView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PersonCenterActivityTest extends AppTestBase {

    @Test
    public void personCentreShowsTheUserAndLogoutClearsTheSignIn() {
        PersonCenterActivity center = openPersonCenter();
        assertEquals("张伟", text(center, R.id.txt_name));
        assertEquals("13800138000", text(center, R.id.txt_phone));

        center.findViewById(R.id.navi_right).performClick();
        assertFalse(HPrefenceHelp.userHasLogin(app));
        open(center, LoginActivity.class);
        clickTile(Robolectric.buildActivity(CHMainActivity.class).setup().get(), 1);
        assertEquals("请先点击登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordRefusesAWrongOldOneAndAcceptsTheRightOne() {
        PersonCenterActivity center = openPersonCenter();
        center.findViewById(R.id.layout_changepassword).performClick();
        ChangePassWordActivity change = open(center, ChangePassWordActivity.class);
        assertEquals("13800138000", text(change, R.id.txt_username));
        type(change, R.id.txt_password, "000000");
        type(change, R.id.txt_password_new, "654321");
        change.findViewById(R.id.navi_right).performClick();
        awaitToast("原密码错误");

        type(change, R.id.txt_password, "123456");
        change.findViewById(R.id.navi_right).performClick();
        awaitToast("修改密码成功");
        open(change, LoginActivity.class);
        assertEquals("1", request(GetReisterappParam.build("13800138000", "123456"), GetreistermynjBean.class).getCLBZ());
        assertEquals("0", request(GetReisterappParam.build("13800138000", "654321"), GetreistermynjBean.class).getCLBZ());
    }

    @Test
    public void detailsAreSavedAndReadBack() {
        PersonCenterActivity center = openPersonCenter();
        center.findViewById(R.id.layout_changeinfo).performClick();
        UpdatePersonActivity update = open(center, UpdatePersonActivity.class);
        CellLeftRightView sex = (CellLeftRightView) update.findViewById(R.id.v_sex);
        CellLeftRightView birthday = (CellLeftRightView) update.findViewById(R.id.v_birthday);
        assertEquals("男", sex.getValue());
        assertEquals("2010-01-01", birthday.getValue());
        assertEquals("张伟", ((CellLeftRightView) update.findViewById(R.id.v_name)).getValue());

        chooseItem(sex, 1);
        assertEquals("女", sex.getValue());
        chooseDate(birthday, 2011, 1, 2);
        assertEquals("2011-02-02", birthday.getValue());
        ((CellLeftRightEdit) update.findViewById(R.id.v_mail)).setValue("zw@example.com");
        ((CellLeftRightEdit) update.findViewById(R.id.v_address)).setValue("南京市玄武区");
        ((CellLeftRightEdit) update.findViewById(R.id.v_QQ)).setValue("20002");
        update.findViewById(R.id.navi_right).performClick();
        await(new Condition() {
            public boolean met() {
                return "zw@example.com".equals(HPrefenceHelp.getUserData(app).EMAIL);
            }
        });

        GetreistermynjBean.Body saved = request(GetReisterappParam.build("13800138000", "123456"),
                GetreistermynjBean.class).root.body;
        assertEquals("女", saved.SEX);
        assertEquals("2011-02-02", saved.BIRTHDAY);
        assertEquals("zw@example.com", saved.EMAIL);
        assertEquals("南京市玄武区", saved.ADDRESS);
        assertEquals("20002", saved.QQ_NO);
        assertTrue(HPrefenceHelp.userHasLogin(app));
    }
}
