package cn.torderix.mobile.xinnengyuan.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期选择
 * <p>
 * Constructing it shows the dialog at once. It starts from the date already in the view when that
 * reads as yyyy-MM-dd, otherwise from today, and writes the chosen date back as yyyy-MM-dd.
 */
public class ComDatePicker {
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	private TextView textView;

	public ComDatePicker(Context context, TextView textView) {
		this.textView = textView;
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(format.parse(textView.getText().toString()));
		} catch (ParseException e) {
			// 无法解析时使用今天
		}
		DatePickerDialog dialog = new DatePickerDialog(context,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						Calendar picked = Calendar.getInstance();
						// monthOfYear starts at 0 for January
						picked.set(year, monthOfYear, dayOfMonth);
						ComDatePicker.this.textView.setText(format.format(picked
								.getTime()));
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}
}
