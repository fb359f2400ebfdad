/* Stand-in for the Baidu Map SDK's BitmapDescriptorFactory: a bitmap as a marker image (the map
 * stand-in draws nothing). */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor();
	}
}
