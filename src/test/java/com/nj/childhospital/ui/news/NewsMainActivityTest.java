/*
 * Opens the news tile (index 7), waits for two bulletins and checks the first title, then taps
 * list position 2 (the second bulletin, after the header at 0) and checks the web page it opens.
 */
package com.nj.childhospital.ui.news;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.nj.childhospital.AppTestBase;
import com.nj.childhospital.ui.CHWebActivity;

import org.junit.Test;

public class NewsMainActivityTest extends AppTestBase {

    @Test
    public void bulletinsAreListedAndOpened() {
        NewsMainActivity news = openTile(7, NewsMainActivity.class);
        awaitCount(news.mAdapter, 2);
        assertEquals("清明节门诊安排", news.mAdapter.getText(news.mAdapter.getItem(0)));

        ListView list = news.pullListVeiwContainer.getListView();
        list.performItemClick(null, 2, 1);
        assertWebPage(open(news, CHWebActivity.class), "儿童春季传染病预防提示", "http://www.example.com/hospital/101/bul/2.html");
    }
}
