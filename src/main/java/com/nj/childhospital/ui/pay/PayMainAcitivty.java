/*
 * Hosts the online-payment screen, where a two-option segmented control drives a pager holding one
 * fragment for unpaid bills and one for fee history. Checking the first button shows page 0, and
 * any other checked id shows page 1. The check at the end of onCreate opens page 0 through that
 * same listener.
 */
package com.nj.childhospital.ui.pay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioGroup;

import com.nj.childhospital.R;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.NoScrollViewPager;

import info.hoang8f.android.segmented.SegmentedGroup;

public class PayMainAcitivty extends CHBaseActivity {
	SegmentedGroup segmented1;
	NoScrollViewPager viewpager;

	@Override
	public void bindView() {
		super.bindView();
		segmented1 = findView(R.id.segmented1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ch_pay_main);
		setTitles(R.string.ch_zaixianzhifu);
		viewpager = findView(R.id.viewpager);
		MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());
		viewpager.setAdapter(myFragmentAdapter);
		segmented1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.button1) {
					viewpager.setCurrentItem(0);
				} else {
					viewpager.setCurrentItem(1);
				}
			}
		});
		// This runs after the listener is attached, so the check goes through it and the pager
		// opens on the unpaid-bill page.
		segmented1.check(R.id.button1);

	}

	class MyFragmentAdapter extends FragmentPagerAdapter {
		/**
		 * Both fragments are built once, in the constructor, and returned by index. getCount is
		 * fixed at 2 to match this array.
		 */
		Fragment[] datas = new Fragment[2];

		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
			datas[0] = new PayUndoBillFragment();
			datas[1] = new PayFeeHisFragment();
		}

		@Override
		public Fragment getItem(int position) {
			return datas[position];
		}

		@Override
		public int getCount() {
			return 2;
		}

	}
}
