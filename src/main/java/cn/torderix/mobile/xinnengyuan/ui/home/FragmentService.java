/*
 * Service tab: inflates the tab layout and shows two menu pages, built again on each onCreateView,
 * in a ViewPager.
 */
package cn.torderix.mobile.xinnengyuan.ui.home;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.ui.BaseFragment;

/**
 * Service tab: the two service menu pages, MainMenuPage1 and MainMenuPage2, side by side in a pager.
 */
public class FragmentService extends BaseFragment {

	private View convertView;
	private View[] pages;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		convertView = inflater.inflate(R.layout.fragment_service, container, false);
		// Array order fixes pager position: index 0 is MainMenuPage1 and index 1 is MainMenuPage2.
		pages = new View[] { new MainMenuPage1(getActivity()).initView(),
				new MainMenuPage2(getActivity()).initView() };
		ViewPager vp_service = (ViewPager) convertView.findViewById(R.id.vp_service);
		// The page views serve as adapter keys: instantiateItem adds and returns the stored view,
		// isViewFromObject compares by identity, and destroyItem only detaches it, so the same
		// view is attached again later.
		vp_service.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		return convertView;
	}
}
