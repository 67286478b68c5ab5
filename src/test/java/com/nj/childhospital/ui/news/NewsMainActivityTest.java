package com.nj.childhospital.ui.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.R;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.ui.CHMainActivity;
import com.nj.childhospital.ui.CHWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsMainActivityTest extends AppTestBase {

    @Test
    public void bulletinsAreListedAndOpened() {
        Activity main = Robolectric.buildActivity(CHMainActivity.class, new Intent(app, CHMainActivity.class)).setup().get();
        await(new Condition() {
            public boolean met() {
                return !HPrefenceHelp.getHospitals(app).isEmpty();
            }
        });
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 7, 7);
        final NewsMainActivity news = Robolectric.buildActivity(NewsMainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        await(new Condition() {
            public boolean met() {
                return news.mAdapter.getCount() == 2;
            }
        });
        assertEquals("清明节门诊安排", news.mAdapter.getText(news.mAdapter.getItem(0)));

        ListView list = news.pullListVeiwContainer.getListView();
        list.performItemClick(null, 2, 1);
        Activity web = Robolectric.buildActivity(CHWebActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        assertEquals("儿童春季传染病预防提示", ((TextView) web.findViewById(R.id.navi_title)).getText().toString());
        assertEquals("http://www.example.com/hospital/101/bul/2.html",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
