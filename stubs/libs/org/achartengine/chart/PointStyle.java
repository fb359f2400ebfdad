/* Stand-in for AChartEngine's PointStyle: how a series marks its points. */
package org.achartengine.chart;

public enum PointStyle {
	CIRCLE
}
