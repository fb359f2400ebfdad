/*
 * Data tab that opens the battery, environmental and mileage screens. The battery tile is an image
 * with a touch highlight, while the other two are layout rows looked up only to attach the click
 * listener, so they are not kept in fields; onClick picks the screen by view id.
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
import cn.torderix.mobile.xinnengyuan.ui.battery.BatteryActivity;
import cn.torderix.mobile.xinnengyuan.ui.environmental.EnvironmentalActivity;
import cn.torderix.mobile.xinnengyuan.ui.traffic.MileAccountingActivity;
import cn.torderix.mobile.xinnengyuan.utils.ChangeImageLightListener;

public class FragmentData extends Fragment implements View.OnClickListener{

	private ImageView iv_dianliang;
	private View convertView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		convertView = inflater.inflate(R.layout.fragment_data, container, false);
		iv_dianliang = (ImageView) convertView.findViewById(R.id.iv_dianliang);
		iv_dianliang.setOnClickListener(this);
		iv_dianliang.setOnTouchListener(new ChangeImageLightListener());
		// These rows get no touch listener, only clicks.
		convertView.findViewById(R.id.ll_huanbao).setOnClickListener(this);
		convertView.findViewById(R.id.ll_distance).setOnClickListener(this);
		return convertView;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_dianliang:
			intent = new Intent(getActivity() , BatteryActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.ll_huanbao:
			intent = new Intent(getActivity() , EnvironmentalActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.ll_distance:
			intent = new Intent(getActivity() , MileAccountingActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
		
	}
}
