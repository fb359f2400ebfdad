/*
 * First home tab with four image tiles that open the environmental, send-car, car-location and
 * cloud voice-note screens. onCreateView inflates the layout, binds each tile, and registers the
 * fragment as click listener plus a separate ChangeImageLightListener per tile for touch; onClick
 * maps each view id to one activity and starts it from the host activity.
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
import cn.torderix.mobile.xinnengyuan.ui.environmental.EnvironmentalActivity;
import cn.torderix.mobile.xinnengyuan.utils.ChangeImageLightListener;

public class FragmentFirst extends Fragment implements View.OnClickListener {

	private View convertView;
	private ImageView iv_sendcar;
	private ImageView iv_zhineng;
	private ImageView iv_huanbao;
	private ImageView iv_voice;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		convertView = inflater.inflate(R.layout.fragment_first, container, false);
		iv_sendcar = (ImageView) convertView.findViewById(R.id.iv_sendcar);
		iv_zhineng = (ImageView) convertView.findViewById(R.id.iv_zhineng);
		iv_huanbao = (ImageView) convertView.findViewById(R.id.iv_huanbao);
		iv_voice = (ImageView) convertView.findViewById(R.id.iv_voice);
		iv_sendcar.setOnClickListener(this);
		iv_zhineng.setOnClickListener(this);
		iv_huanbao.setOnClickListener(this);
		iv_voice.setOnClickListener(this);
		// Each tile gets a new listener instance rather than one shared object.
		iv_sendcar.setOnTouchListener(new ChangeImageLightListener());
		iv_zhineng.setOnTouchListener(new ChangeImageLightListener());
		iv_huanbao.setOnTouchListener(new ChangeImageLightListener());
		iv_voice.setOnTouchListener(new ChangeImageLightListener());
		return convertView;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_huanbao:
			intent = new Intent(getActivity() , EnvironmentalActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.iv_sendcar:
			intent = new Intent(getActivity() , SendCarActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.iv_zhineng:
			intent = new Intent(getActivity() , CarLocationActivity.class);
			getActivity().startActivity(intent);
			break;
		case R.id.iv_voice:
			// That screen loads its first page of voice notes as soon as it is created.
			intent = new Intent(getActivity() , CloudSoundActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}
}
