package com.nj.childhospital.ui.actual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.ui.CHMainActivity;
import com.nj.childhospital.ui.order.DepartMentsListActivity;
import com.nj.childhospital.widget.CellLeftRightView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActualMainActivityTest extends AppTestBase {

    ActualMainActivity open() {
        signIn();
        Activity main = Robolectric.buildActivity(CHMainActivity.class, new Intent(app, CHMainActivity.class)).setup().get();
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 5, 5);
        return Robolectric.buildActivity(ActualMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static String text(View view, int id) {
        View v = view.findViewById(id);
        return v instanceof CellLeftRightView ? ((CellLeftRightView) v).getValue() : ((TextView) v).getText().toString();
    }

    /** From the queue screen's button through the department or doctor list to its first entry's current number */
    ActualRegisterActivtiy current(ActualMainActivity actual, int button) {
        actual.findViewById(button).performClick();
        final DepartMentsListActivity list = Robolectric.buildActivity(DepartMentsListActivity.class,
                shadowOf(actual).getNextStartedActivity()).setup().get();
        await(new Condition() {
            public boolean met() {
                return list.pullListVeiwContainer.getListView().getAdapter().getCount() > 1;
            }
        });
        list.pullListVeiwContainer.getListView().performItemClick(null, 1, 1);
        return Robolectric.buildActivity(ActualRegisterActivtiy.class, shadowOf(list).getNextStartedActivity()).setup().get();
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
        final ActualMainActivity actual = open();
        await(new Condition() {
            public boolean met() {
                return actual.mAdapter.getCount() == 2;
            }
        });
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
