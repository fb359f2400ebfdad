/*
 * Adapter for a Spinner that draws each drop-down row with a check icon and a background showing
 * whether it is the spinner's current selection. The items array and the Spinner are kept so that
 * getDropDownView can read labels by position and ask the spinner which position is selected.
 */
package cn.torderix.mobile.xinnengyuan.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;

public class SpinnerAdapter<T> extends ArrayAdapter<String> {
	private String[] items;
	private Spinner spinner;
	/**
	 * Stays empty unless the five-argument constructor sets it; a null passed there makes
	 * getDropDownView throw on type.equals.
	 */
	private String type = "";

	public SpinnerAdapter(Context context, int resource, String[] objects,
			Spinner spinner) {
		super(context, resource, objects);
		this.items = objects;
		this.spinner = spinner;
	}

	public SpinnerAdapter(Context context, int resource, String[] objects,
			String type, Spinner spinner) {
		super(context, resource, objects);
		this.items = objects;
		this.spinner = spinner;
		this.type = type;
	}

	@Override
	public View getDropDownView(final int position, View convertView,
			ViewGroup parent) {
		View view = View.inflate(getContext(),
				R.layout.spinner_item_layout, null);
		TextView label = (TextView) view
				.findViewById(R.id.spinner_item_label);
		ImageView check = (ImageView) view
				.findViewById(R.id.spinner_item_checked_image);
		label.setText(items[position]);
		/** 救援类型下第一项不显示勾选图标 */
		if (type.equals("RESCUE") && position == 0) {
			check.setVisibility(View.GONE);
			view.setBackgroundColor(getContext().getResources().getColor(
					R.color.spin_item_checked));
		}
		// Example: with position 2 selected, row 2 gets the checked colour and icon and every
		// other row gets the unchecked ones.
		if (spinner.getSelectedItemPosition() == position) {
			view.setBackgroundColor(getContext().getResources().getColor(
					R.color.spin_item_checked));
			check.setImageResource(R.drawable.ico_spinner_checked);
		} else {
			view.setBackgroundColor(getContext().getResources().getColor(
					R.color.spin_item_uncheck));
			check.setImageResource(R.drawable.ico_spinner_uncheck);
		}
		return view;
	}
}
