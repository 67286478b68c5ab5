/*
 * Tests the queue screen behind tile index 5 after signIn: the user's own queue numbers, the
 * current number of a department or doctor with its refresh, and a department with no queue today.
 * current follows the screens the user would pass through. It taps a button, opens the list the
 * button starts, picks a row and opens the register screen that row starts. Each step follows the
 * intent the previous screen started.
 */
package com.nj.childhospital.ui.actual;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.service.HospitalService;
import com.nj.childhospital.ui.order.DepartMentsListActivity;

import org.junit.Test;

public class ActualMainActivityTest extends AppTestBase {

    ActualMainActivity open() {
        // signIn saves the user before the main screen starts, since the queue list belongs to the
        // signed-in user.
        signIn();
        return openTile(5, ActualMainActivity.class);
    }

    /** From the queue screen's button through the department or doctor list to the entry at row (1 is the first). */
    ActualRegisterActivtiy current(ActualMainActivity actual, int button, int row) {
        actual.findViewById(button).performClick();
        DepartMentsListActivity list = open(actual, DepartMentsListActivity.class);
        // Rows count from 1 because row 0 of the pull list is its header.
        pickRow(list.pullListVeiwContainer.getListView(), row);
        return open(list, ActualRegisterActivtiy.class);
    }

    void awaitNumber(final ActualRegisterActivtiy register, final String number) {
        await(new Condition() {
            public boolean met() {
                // The current number arrives asynchronously, so the shown text is polled until it
                // matches.
                return number.equals(register.txt_outnum.getText().toString());
            }
        });
    }

    @Test
    public void myQueueNumbersAreListed() {
        ActualMainActivity actual = open();
        // Two entries: the first is a department entry with the doctor row hidden, the second
        // belongs to a doctor.
        awaitCount(actual.mAdapter, 2);
        View dept = actual.mAdapter.getView(0, null, null);
        assertEquals("南京市儿童医院（广州路院区）", text(dept, R.id.txt_hosname));
        assertEquals("儿内科", text(dept, R.id.txt_deptname));
        assertEquals("张小宝", text(dept, R.id.txt_patname));
        assertEquals("25", text(dept, R.id.txt_mynum));
        assertEquals("18", text(dept, R.id.txt_outnum));
        assertEquals(View.GONE, dept.findViewById(R.id.layout_doc).getVisibility());
        View doc = actual.mAdapter.getView(1, null, null);
        assertEquals("李明华", text(doc, R.id.txt_docname));
        assertEquals("8", text(doc, R.id.txt_mynum));
        assertEquals("5", text(doc, R.id.txt_outnum));
    }

    @Test
    public void theCurrentNumberOfADepartmentOrDoctorIsShownAndRefreshed() {
        ActualMainActivity actual = open();
        ActualRegisterActivtiy dept = current(actual, R.id.layout_putong, 1);
        awaitNumber(dept, "18");
        assertEquals("儿内科", dept.v_cell2.getValue());
        assertEquals(View.GONE, dept.v_cell3.getVisibility());
        // the hospital calls the next patient
        HospitalService.set(service.first("QUEUE_NOW", "DEPT_CODE", "1001", "DOC_NO", ""), "QUENUN_NOW", "19");
        dept.findViewById(R.id.layout_refresh).performClick();
        awaitNumber(dept, "19");

        // Goes back through the same queue screen, this time via its other button, to the doctor
        // list.
        ActualRegisterActivtiy doc = current(actual, R.id.layout_zhuanjia, 1);
        awaitNumber(doc, "5");
        assertEquals("李明华", doc.v_cell3.getValue());
    }

    @Test
    public void aDepartmentWithNoQueueTodayIsRefused() {
        // The department at row 3 has no queue record today: a toast is shown and the number stays
        // empty.
        ActualRegisterActivtiy dept = current(open(), R.id.layout_putong, 3);
        assertEquals("呼吸科", dept.v_cell2.getValue());
        awaitToast("今日暂无叫号信息");
        assertEquals("", dept.txt_outnum.getText().toString());
    }
}
