/*
 * Home tab with three image tiles: one opens the agency screen, one a fixed web page in
 * WebCommonActivity, one the customer service screen. onCreateView inflates the layout, registers
 * the fragment as the click listener of each tile and gives each its own ChangeImageLightListener
 * for touch; onClick then picks the screen by view id.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.WebCommonActivity;
import cn.torderix.mobile.xinnengyuan.ui.agency.AgencyActivity;
import cn.torderix.mobile.xinnengyuan.ui.customerService.CustomerServiceActivity;
import cn.torderix.mobile.xinnengyuan.utils.ChangeImageLightListener;

public class Fragment4S extends Fragment implements View.OnClickListener{
		
	private View convertView;
	private ImageView iv_agency;
	private ImageView iv_official;
	private ImageView iv_service;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		convertView = inflater.inflate(R.layout.fragment_4s, container, false);
		iv_agency = (ImageView) convertView.findViewById(R.id.iv_agency);
		iv_official = (ImageView) convertView.findViewById(R.id.iv_official);
		iv_service = (ImageView) convertView.findViewById(R.id.iv_service);
		iv_agency.setOnClickListener(this);
		iv_official.setOnClickListener(this);
		iv_service.setOnClickListener(this);
		// Each tile gets its own listener instance rather than sharing one.
		iv_agency.setOnTouchListener(new ChangeImageLightListener());
		iv_official.setOnTouchListener(new ChangeImageLightListener());
		iv_service.setOnTouchListener(new ChangeImageLightListener());
		return convertView;
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_agency:
			intent = new Intent(getActivity() , AgencyActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.iv_official:
			// Title and URL go as plain extras under "title" and "url", the same keys
			// MainMenuPage1 uses for WebCommonActivity.
			intent = new Intent(getActivity() , WebCommonActivity.class);
			intent.putExtra("title", "品牌官网");
			intent.putExtra("url", "http://www.carmaker.example/");
			getActivity().startActivity(intent);
			break;
		case R.id.iv_service:
			intent = new Intent(getActivity() , CustomerServiceActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
		
	}
	
}
