/*
 * Converts a longitude/latitude pair between two coordinate forms and measures the great-circle
 * distance between two points. gcj2bd and bd2gcj each put the point in polar form, nudge the
 * radius and the angle by small sine and cosine terms of x_pi times a coordinate, and return
 * "lng,lat" as one string. bd2gcj undoes gcj2bd's steps in reverse order with opposite signs.
 * calDistance applies the haversine formula through rad and round.
 */
package com.android.pc.util;

import java.math.BigDecimal;

/**
 * 经纬度工具类
 */
public class GpsExchangeUtils {
 
    private static double M_PI = 3.14159265358979324;
 
    private static double x_pi = M_PI * 3000.0 / 180.0;
 
  public static String gcj2bd(double g_Lng, double g_Lat){
    double z = Math.sqrt(g_Lng * g_Lng + g_Lat * g_Lat) + 0.00002 * Math.sin(g_Lat * x_pi);
    
    double theta = Math.atan2(g_Lat, g_Lng) + 0.000003 * Math.cos(g_Lng * x_pi);
    
    String d_Lng=z * Math.cos(theta) + 0.0065+",";
    double d_Lat=z * Math.sin(theta) + 0.006;
    
    return d_Lng+d_Lat;
  }
  
  public static String bd2gcj(double d_Lng, double d_Lat){
    double x = d_Lng - 0.0065;
    double y = d_Lat - 0.006;
            
    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
    
    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
    
    String g_Lng=z * Math.cos(theta)+",";
    double g_Lat=z * Math.sin(theta);
    
    return g_Lng+g_Lat;
  }
	/**
	 * 计算两点经纬度的直线距离 带单位，用户程序员查看
	 * @param lng1
	 * @param lat1
	 * @param lng2
	 * @param lat2
	 * @return String
	 */
	public static String calDistance(double lng1,double lat1,double lng2,double lat2) {
		double EARTH_RADIUS = 6378137.0;    
	    double radLat1 = rad(lat1);    
	    double radLat2 = rad(lat2);    
	    double a = radLat1 - radLat2;    
	    double b = rad(lng1) - rad(lng2);    
	        
	    double s = 2 * Math.asin(Math.sqrt( Math.pow(Math.sin(a/2),2) + Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2) ));    
	    s = s * EARTH_RADIUS;    
	    // Rounds to four decimal places, so 1234.56789 becomes 1234.5679.
	    s = round(s * 10000) / 10000;
	    String poi = "";
	    if (s<1000){
	    	poi = (int)s+"米";
	    }else {
	    	BigDecimal bd = new BigDecimal(s);
	    	// Dividing by 1000 always gives a terminating decimal, so no scale is needed: 1549.9
	    	// becomes 1.5499, then half up to one place gives "1.5千米".
	    	s = bd.divide(new BigDecimal(1000)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	    	poi = s+"千米";
	    }
	    return poi;
	}
	static double rad(double d){
        return d * Math.PI/180.0;
    }
	static double round(double d) { 
        return Math.floor(d + 0.5); 
    }
}
