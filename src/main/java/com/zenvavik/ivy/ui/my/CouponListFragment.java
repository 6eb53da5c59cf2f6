/*
 * Shows one tab's coupons in a ListView. The list comes from newInstance, or from the arguments
 * bundle when the field is empty, as happens when the system rebuilds the fragment. It must be set
 * before initViews builds the adapter. A tap on any row goes through CouponListItemClickListener
 * back to openCouponDetails.
 */
package com.zenvavik.ivy.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvavik.ivy.R;
import com.zenvavik.ivy.entity.Coupon;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends Fragment {

	private CouponListAdapter adapter;
	private List<Coupon> coupons;

	/**
	 * The coupon list is held by reference. The adapter reads it when the view is created. A copy
	 * goes in the arguments for a fragment that the system recreates.
	 */
	public static CouponListFragment newInstance(List<Coupon> coupons) {
		CouponListFragment fragment = new CouponListFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("coupons", new ArrayList<Coupon>(coupons));
		fragment.setArguments(arguments);
		fragment.coupons = coupons;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (coupons == null) {
			// This is an unchecked cast; newInstance stores an ArrayList<Coupon> under this key.
			coupons = (List<Coupon>) getArguments().getSerializable("coupons");
		}
		View rootView = inflater.inflate(R.layout.fragment_coupons, container, false);
		initViews(rootView);
		return rootView;
	}
	
	private void initViews(View rootView) {
		ListView listView = (ListView) rootView.findViewById(R.id.lv_coupons);
		adapter = new CouponListAdapter(coupons);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CouponListItemClickListener(this));
	}
	
	protected void openCouponDetails() {
		// The intent carries no extras.
		Intent intent = new Intent(getActivity(), CouponsDetailsActivity.class);
		startActivity(intent);
	}
}
