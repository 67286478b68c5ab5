package com.nj.childhospital.ui.actual;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.ui.order.DepartMentsListActivity;

import org.junit.Test;

public class ActualMainActivityTest extends AppTestBase {

    ActualMainActivity open() {
        signIn();
        return openTile(5, ActualMainActivity.class);
    }

    /** From the queue screen's button through the department or doctor list to its first entry's current number */
    ActualRegisterActivtiy current(ActualMainActivity actual, int button) {
        actual.findViewById(button).performClick();
        DepartMentsListActivity list = open(actual, DepartMentsListActivity.class);
        pickFirstRow(list.pullListVeiwContainer.getListView());
        return open(list, ActualRegisterActivtiy.class);
    }

    void awaitNumber(final ActualRegisterActivtiy register, final String number) {
        await(new Condition() {
            public boolean met() {
                return number.equals(register.txt_outnum.getText().toString());
            }
        });
    }

    @Test
    public void myQueueNumbersAreListed() {
        ActualMainActivity actual = open();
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
    public void theCurrentNumberOfADepartmentOrDoctorMovesOnWithRefresh() {
        ActualMainActivity actual = open();
        ActualRegisterActivtiy dept = current(actual, R.id.layout_putong);
        awaitNumber(dept, "19");
        assertEquals("儿内科", dept.v_cell2.getValue());
        assertEquals(View.GONE, dept.v_cell3.getVisibility());
        dept.findViewById(R.id.layout_refresh).performClick();
        awaitNumber(dept, "20");

        ActualRegisterActivtiy doc = current(actual, R.id.layout_zhuanjia);
        awaitNumber(doc, "6");
        assertEquals("李明华", doc.v_cell3.getValue());
    }
}
