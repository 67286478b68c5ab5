/*
 * Tests patient and card management from tile index 1 of the main screen. It covers listing,
 * adding with field checks, editing and deleting patients, adding and deleting cards, and choosing
 * the current patient from another screen. The records live in the HospitalService, which tests
 * seed with add and register and inspect with find. awaitPatients and awaitCards render an adapter
 * as one string and wait for an exact match, so order and contents are both checked.
 */
package com.nj.childhospital.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.JZCard;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.service.HospitalService;
import com.nj.childhospital.ui.CHMainActivity;
import com.nj.childhospital.widget.CellLeftRightView;
import com.nj.childhospital.widget.PATCardSelectView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;

import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public class CardMainActivityTest extends AppTestBase {

    /**
     * Set by openCards so later steps can tap other tiles of the same main screen.
     */
    CHMainActivity main;

    /** Signed in: the main screen and its tile 2 (我的卡号). */
    CardMainActivity openCards() {
        signIn();
        main = startMain(new Intent(app, CHMainActivity.class));
        clickTile(main, 1);
        return (CardMainActivity) open(main);
    }

    void awaitPatients(final CardMainActivity cards, final String expected) {
        await(new Condition() {
            public boolean met() {
                StringBuilder sb = new StringBuilder();
                // Renders patients as "PAT_ID PAT_NAME" joined by ", ", e.g. "11 X, 12 Y"; an
                // empty list gives "", which is how the delete test waits for none.
                for (PatCard p : cards.mAdapter.getDatas()) {
                    sb.append(sb.length() > 0 ? ", " : "").append(p.PAT_ID).append(' ').append(p.PAT_NAME);
                }
                return expected.equals(sb.toString());
            }
        });
    }

    void awaitCards(final CardEditActivity edit, final String expected) {
        await(new Condition() {
            public boolean met() {
                StringBuilder sb = new StringBuilder();
                for (JZCard c : edit.jzCardAdapter.getDatas()) {
                    // Same rendering for cards: the card type, then YLCARD_NO.
                    sb.append(sb.length() > 0 ? ", " : "").append(c.getCardType()).append(' ').append(c.YLCARD_NO);
                }
                return expected.equals(sb.toString());
            }
        });
    }

    /** The patient row at position (0 is the first patient), opened for editing. */
    CardEditActivity openPatient(CardMainActivity cards, int position) {
        // The click position is shifted past the list's headers while the id stays the patient
        // index, so callers pass 0 for the first patient.
        cards.listView.performItemClick(null, position + cards.listView.getHeaderViewsCount(), position);
        return (CardEditActivity) open(cards);
    }

    /** The list's "+" (add a patient). */
    CardEditActivity addForm(CardMainActivity cards) {
        // navi_right is the "+" on the list screen and the save button on the edit screens, as
        // save uses it.
        cards.findViewById(R.id.navi_right).performClick();
        return (CardEditActivity) open(cards);
    }

    static void save(Activity activity) {
        activity.findViewById(R.id.navi_right).performClick();
    }

    @Test
    public void listShowsAndKeepsThePatients() {
        CardMainActivity cards = openCards();
        awaitPatients(cards, "11 张小宝");
        View row = cards.mAdapter.getView(0, null, cards.listView);
        assertEquals("张小宝", text(row, R.id.txt_name));
        assertEquals("女", text(row, R.id.txt_sex));
        assertEquals("身份证号：320102201503152027", text(row, R.id.txt_idcard));
        // Once the list loads, the first patient, 11, becomes the current one.
        assertEquals("11", HPrefenceHelp.getCurPatId(app));
    }

    @Test
    public void addedPatientIsListedWithItsNewPatId() {
        CardMainActivity cards = openCards();
        awaitPatients(cards, "11 张小宝");
        CardEditActivity edit = addForm(cards);
        edit.v_cell1.setValue("王小明");
        chooseItem(edit.v_cell2, 0);
        // DatePicker months are zero-based, so 5 means June.
        chooseDate(edit.v_cell3, 2018, 5, 1);
        edit.v_cell5.setValue("13900139000");
        edit.v_cell7.setValue("320102201806010016");
        save(edit);
        awaitToast("添加成功");
        // The new PAT_ID comes from the service's answer into the form's patCard, and the expected
        // list is built from it because its value is not fixed.
        assertFalse(edit.patCard.PAT_ID.isEmpty());
        awaitPatients(cards, "11 张小宝, " + edit.patCard.PAT_ID + " 王小明");
    }

    @Test
    public void addChecksEachFieldThePhoneAndTheBirthday() {
        CardEditActivity edit = addForm(openCards());
        // Each save reports the first field still wrong, in the order name, sex, birthday, phone
        // missing, phone invalid, then id number.
        save(edit);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        edit.v_cell1.setValue("王小明");
        save(edit);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        chooseItem(edit.v_cell2, 0);
        save(edit);
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // A future birthday is refused as soon as it is picked, not at save, and the cell is left
        // empty.
        chooseDate(edit.v_cell3, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("选择日期不能大于当日", ShadowToast.getTextOfLatestToast());
        assertEquals("", edit.v_cell3.getValue());
        chooseDate(edit.v_cell3, 2018, 5, 1);
        save(edit);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        edit.v_cell5.setValue("1390013900");
        save(edit);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        edit.v_cell5.setValue("13900139000");
        save(edit);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        // Only the one seeded patient remains, so no refused save reached the service.
        assertEquals(1, service.find("PAT").size());
    }

    @Test
    public void editedPatientIsSavedAndListed() {
        CardMainActivity cards = openCards();
        awaitPatients(cards, "11 张小宝");
        CardEditActivity edit = openPatient(cards, 0);
        // The edit form opens filled from the tapped patient's data.
        assertEquals("女", edit.v_cell2.getValue());
        assertEquals("2015-03-15", edit.v_cell3.getValue());
        edit.v_cell1.setValue("张小雨");
        save(edit);
        awaitToast("保存成功");
        awaitPatients(cards, "11 张小雨");
        edit.v_addcard.performClick();
        // The add-card screen shows the edited name, so it takes the patient from the edit form.
        assertEquals("张小雨", ((JZCardAddActivity) open(edit)).v_cell1.getValue());
    }

    @Test
    public void patientIsDeletedAfterTheConfirmDialog() {
        CardMainActivity cards = openCards();
        awaitPatients(cards, "11 张小宝");
        CardEditActivity edit = openPatient(cards, 0);
        edit.btn_del_card.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认删除此持卡人？", shadowOf(dialog).getMessage().toString());
        // Only the dialog's positive button deletes; the list then empties and the edit screen
        // finishes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitPatients(cards, "");
        assertTrue(edit.isFinishing());
    }

    @Test
    public void addedCardIsListedUnderThePatient() {
        CardMainActivity cards = openCards();
        awaitPatients(cards, "11 张小宝");
        CardEditActivity edit = openPatient(cards, 0);
        // Patient 11 starts with one card.
        awaitCards(edit, "院内卡 0000123456");
        edit.v_addcard.performClick();
        JZCardAddActivity add = (JZCardAddActivity) open(edit);
        assertEquals("张小宝", add.v_cell1.getValue());
        save(add);
        assertEquals("请选择就诊卡类型", ShadowToast.getTextOfLatestToast());
        String[] types = {"医保卡", "院内卡", "市民卡", "无卡"};
        // Every type shows its own name and a tip starting with that name; after the last one,
        // index 3, the number cell is hidden, and index 0 shows it again.
        for (int i = 0; i < types.length; i++) {
            chooseItem(add.v_cell2, i);
            assertEquals(types[i], add.v_cell2.getValue());
            assertTrue(add.txtTip.getText().toString().startsWith(types[i] + "："));
        }
        assertEquals(View.GONE, add.v_cell3.getVisibility());
        chooseItem(add.v_cell2, 0);
        assertEquals(View.VISIBLE, add.v_cell3.getVisibility());
        save(add);
        assertEquals("请输入就诊卡号", ShadowToast.getTextOfLatestToast());
        add.v_cell3.setValue("3201000001");
        save(add);
        // The new card is appended after the existing one, and the add screen finishes.
        awaitCards(edit, "院内卡 0000123456, 医保卡 3201000001");
        assertTrue(add.isFinishing());
    }

    @Test
    public void deletedCardLeavesThePatientsCards() {
        CardMainActivity cards = openCards();
        awaitPatients(cards, "11 张小宝");
        CardEditActivity edit = openPatient(cards, 0);
        awaitCards(edit, "院内卡 0000123456");
        // Card row 0 is tapped with no header offset, and the info screen it starts is opened.
        edit.jzcardlist.performItemClick(null, 0, 0);
        Activity info = open(edit);
        assertEquals("张小宝", ((CellLeftRightView) info.findViewById(R.id.v_cell1)).getValue());
        assertEquals("院内卡", ((CellLeftRightView) info.findViewById(R.id.v_cell2)).getValue());
        assertEquals("0000123456", ((CellLeftRightView) info.findViewById(R.id.v_cell3)).getValue());
        info.findViewById(R.id.btn_del_card).performClick();
        awaitCards(edit, "");
        assertTrue(info.isFinishing());
    }

    @Test
    public void chosenPatientIsShownKeptAndReloadsTheScreen() {
        // Seeds a second patient for the same user and replaces GETLISREPORT with a handler that
        // records the asked PAT_ID and refuses. The report screen's requests can then be seen
        // without any report data.
        service.add("PAT", "REGPAT_ID", "1", "PAT_ID", "12", "PAT_NAME", "张小贝", "SEX", "1", "SFZ_NO", "320102201806010016");
        // A synchronized list, since the handler adds to it while await polls it.
        final List<String> asked = new Vector<String>();
        service.register("GETLISREPORT", new HospitalService.Handler() {
            @Override
            public String handle(Element body) throws Exception {
                asked.add(HospitalService.text(body, "PAT_ID"));
                // Throwing Refused turns the call into a refused answer carrying this message.
                throw new HospitalService.Refused("暂无检验报告");
            }
        });
        awaitPatients(openCards(), "11 张小宝, 12 张小贝");
        clickTile(main, 4);
        Activity records = open(main);
        records.findViewById(R.id.v_cell1).performClick();
        Activity report = open(records);
        PATCardSelectView selector = (PATCardSelectView) report.findViewById(R.id.select_idcard);
        // Child 1 of the selector is the text that shows the chosen patient's name.
        final TextView shown = (TextView) selector.getChildAt(1);
        assertEquals("张小宝", shown.getText().toString());
        await(new Condition() {
            public boolean met() {
                return asked.contains("11");
            }
        });

        selector.performClick();
        CardMainActivity select = (CardMainActivity) open(report);
        awaitPatients(select, "11 张小宝, 12 张小贝");
        // Position 2 is the header plus the second patient, index 1. Picking closes the list and
        // updates the selector, the saved current patient and the report request.
        select.listView.performItemClick(null, 2, 1);
        assertTrue(select.isFinishing());
        assertEquals("张小贝", shown.getText().toString());
        assertEquals("12", HPrefenceHelp.getCurPatId(app));
        await(new Condition() {
            public boolean met() {
                // Only the latest request is checked, so this proves the screen asked again after
                // the choice.
                return "12".equals(asked.get(asked.size() - 1));
            }
        });
    }
}
