/* Stand-in for AChartEngine's TimeSeries: a titled series of (date, value) points; a point without a date is skipped. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeSeries {

	private final String title;
	private final List<Double> xs = new ArrayList<Double>();
	private final List<Double> ys = new ArrayList<Double>();

	public TimeSeries(String title) {
		this.title = title;
	}

	public void add(Date x, double y) {
		if (x == null) {
			return;
		}
		xs.add((double) x.getTime());
		ys.add(y);
	}

	public int getItemCount() {
		return xs.size();
	}

	/** The point's date in epoch milliseconds. */
	public double getX(int index) {
		return xs.get(index);
	}

	public double getY(int index) {
		return ys.get(index);
	}
}
