/* Stand-in for the Baidu Map SDK's BitmapDescriptor: the image of a marker. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
