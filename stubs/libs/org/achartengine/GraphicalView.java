/*
 * Stand-in for AChartEngine's GraphicalView: a plain view keeping the dataset and renderer it was
 * made with, drawing each series as a polyline with its points over two axes and the axis titles.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Scales all series to their joint bounds and draws lines, circle points, axes and axis titles,
 * but, unlike AChartEngine's view, no legend, axis labels or grid, and no zoom or pan.
 */
public class GraphicalView extends View {

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GraphicalView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	public XYMultipleSeriesDataset getDataset() {
		return dataset;
	}

	public XYMultipleSeriesRenderer getRenderer() {
		return renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(renderer.getMarginsColor());
		int[] margins = renderer.getMargins();
		float titleSize = renderer.getAxisTitleTextSize();
		float left = margins[1] + titleSize;
		float top = margins[0] + titleSize;
		float right = getWidth() - margins[3] - titleSize;
		float bottom = getHeight() - margins[2] - titleSize * 2;

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setColor(renderer.getAxesColor());
		canvas.drawLine(left, top, left, bottom, paint);
		canvas.drawLine(left, bottom, right, bottom, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(renderer.getLabelsColor());
		paint.setTextSize(titleSize);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(renderer.getXTitle(), (left + right) / 2, getHeight() - margins[2]
				- titleSize / 2, paint);
		canvas.save();
		canvas.rotate(-90, margins[1] / 2f + titleSize / 2, (top + bottom) / 2);
		canvas.drawText(renderer.getYTitle(), margins[1] / 2f + titleSize / 2, (top + bottom) / 2,
				paint);
		canvas.restore();

		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			TimeSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				minY = Math.min(minY, series.getY(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		if (minX > maxX) {
			return; // no points
		}
		double spanX = maxX > minX ? maxX - minX : 1;
		double spanY = maxY > minY ? maxY - minY : 1;

		// Extra series reuse the last series renderer, and with no series renderer nothing is
		// drawn, whereas AChartEngine's ChartFactory rejects differing series counts.
		for (int s = 0; s < dataset.getSeriesCount() && renderer.getSeriesRendererCount() > 0; s++) {
			TimeSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer r = renderer.getSeriesRendererAt(
					Math.min(s, renderer.getSeriesRendererCount() - 1));
			paint.setColor(r.getColor());
			float lastX = 0, lastY = 0;
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = (float) (left + (series.getX(i) - minX) / spanX * (right - left));
				float y = (float) (bottom - (series.getY(i) - minY) / spanY * (bottom - top));
				if (i > 0) {
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(r.getLineWidth());
					canvas.drawLine(lastX, lastY, x, y, paint);
				}
				if (r.getPointStyle() == PointStyle.CIRCLE) {
					paint.setStyle(r.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
					paint.setStrokeWidth(1);
					canvas.drawCircle(x, y, renderer.getPointSize(), paint);
				}
				lastX = x;
				lastY = y;
			}
		}
	}
}
