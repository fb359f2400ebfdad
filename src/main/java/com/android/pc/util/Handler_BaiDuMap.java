/*
 * Opens the installed Baidu Maps app through intent URIs for route planning, bus lines, map
 * markers, nearby POI search and POI details, and formats the distance between two LatLng points.
 * Each launcher checks its inputs in a fixed order and builds a "bdapp" intent URI string. It then
 * asks isInstalled whether the Baidu Maps package exists, and only then starts the activity. The
 * result comes back as a BaiduMapVO flag and message rather than as an exception: 1 for success, 2
 * to 11 for a missing argument, 20 when the app is not installed and -1 when parsing or starting
 * throws.
 */
package com.android.pc.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.pc.ioc.model.BaiduMapVO;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.math.BigDecimal;

/**
 * 百度地图工具类
 *
 */
public class Handler_BaiDuMap {
	/**
	 * 路线规划模型
	 * @param context 上下文引用
	 * @param destination 目的地
	 * @param region 区域 城市
	 * @return BaiduMapVO
	 */
	public static BaiduMapVO routeDirection(Context context,String lat,String lon,String name,String destination,String region,String mode,int zoom){
		// Flag 0 with a failure message is only a starting value, and each branch below overwrites
		// it.
		BaiduMapVO baiduMapVO = new BaiduMapVO();
		baiduMapVO.setBdFlag(0);
		baiduMapVO.setBdMessage("调用失败");
		// Checks run in order and only the first failure is reported, so a null context together
		// with an empty lat gives flag 2, not 3.
		if (context==null){
			baiduMapVO.setBdFlag(2);
			baiduMapVO.setBdMessage("引用视图为空");
		}else if (EmptyUtil.isNullOrEmpty(lat)){
			baiduMapVO.setBdFlag(3);
			baiduMapVO.setBdMessage("纬度为空");
		}else if (EmptyUtil.isNullOrEmpty(lon)){
			baiduMapVO.setBdFlag(4);
			baiduMapVO.setBdMessage("经度为空");
		}else if (EmptyUtil.isNullOrEmpty(name)){
			baiduMapVO.setBdFlag(5);
			baiduMapVO.setBdMessage("poi不能为空");
		}else if (EmptyUtil.isNullOrEmpty(destination)){
			baiduMapVO.setBdFlag(6);
			baiduMapVO.setBdMessage("目的地为空");
		}else if (EmptyUtil.isNullOrEmpty(region)){
			baiduMapVO.setBdFlag(7);
			baiduMapVO.setBdMessage("区域为空");
		}else {
			try {
				// A null or empty mode falls back to "driving".
				mode = EmptyUtil.isNullOrEmpty(mode) ? "driving" : mode;
				// Values are joined into the URI as given. zoom is sent only in the range 3 to 20:
				// zoom 15 gives "&zoom=15", while zoom 0 gives "&zoom=" with an empty value.
				// Intent.getIntent throws URISyntaxException on a malformed string, which the
				// catch turns into flag -1.
				Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:"+lat+","+lon+"|name:"+name+"&destination="+destination+"&mode="+mode+"&zoom="+(zoom>2&&zoom<21?zoom:"")+"&region="+region+"&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				boolean isInstall = isInstalled(context, "com.baidu.BaiduMap");
				if (isInstall) {
					// The success flag is set before startActivity. If that call throws, the catch
					// replaces the flag with -1, so a returned 1 means the start call returned
					// normally.
					baiduMapVO.setBdFlag(1);
					baiduMapVO.setBdMessage("调用成功");
					context.startActivity(intent);
				} else {
					baiduMapVO.setBdFlag(20);
					baiduMapVO.setBdMessage("没有安装百度地图客户端");
				}
			} catch (Exception e) {
				baiduMapVO.setBdFlag(-1);
				baiduMapVO.setBdMessage("调用异常");
				e.printStackTrace();
			}
		}
		return baiduMapVO;
	} 
	/**
	 * 公交路线查询模型
	 * @param context 上下文引用
	 * @param region 	地点名称
	 * @param lineName 	路线名称
	 * @param zoom	  	地图级别 3-20，超出范围时不传
	 * @param src 发出调用的公司和应用名称
	 * @return BaiduMapVO
	 */
	public static BaiduMapVO lineDirection(Context context,String region,String lineName,int zoom,String src){
		// No coordinates are needed here. Region, line name and src are required, and an empty
		// line name gets its own flag, 11.
		BaiduMapVO baiduMapVO = new BaiduMapVO();
		baiduMapVO.setBdFlag(0);
		baiduMapVO.setBdMessage("调用失败");
		if (context==null){
			baiduMapVO.setBdFlag(2);
			baiduMapVO.setBdMessage("引用视图为空");
		}else if (EmptyUtil.isNullOrEmpty(region)){
			baiduMapVO.setBdFlag(7);
			baiduMapVO.setBdMessage("区域为空");
		}else if (EmptyUtil.isNullOrEmpty(lineName)){
			baiduMapVO.setBdFlag(11);
			baiduMapVO.setBdMessage("路线名不能为空");
		}else if (EmptyUtil.isNullOrEmpty(src)){
			baiduMapVO.setBdFlag(10);
			baiduMapVO.setBdMessage("公司或者应用名称为空");
		}else {
			try {
				Intent intent = Intent.getIntent("intent://map/line?region="+region+"&name="+lineName+"&zoom="+(zoom>2&&zoom<21?zoom:"")+"&src="+src+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"); 
				boolean isInstall = isInstalled(context, "com.baidu.BaiduMap");
				if (isInstall) {
					baiduMapVO.setBdFlag(1);
					baiduMapVO.setBdMessage("调用成功");
					context.startActivity(intent);
				} else {
					baiduMapVO.setBdFlag(20);
					baiduMapVO.setBdMessage("没有安装百度地图客户端");
				}
			} catch (Exception e) {
				baiduMapVO.setBdFlag(-1);
				baiduMapVO.setBdMessage("调用异常");
				e.printStackTrace();
			}
		}
		return baiduMapVO;
	}
	
	  /**
		 * 判断程序是否安装，向包管理器查询
		 * @param packagename 包名
		 * @return boolean
		 */
	    private static boolean isInstalled(Context context, String packagename) {
	    	// Asks the package manager; the manifest's queries make the package visible to it.
	    	try {
	    		// Flags 0 ask for no extra package details, because only whether the lookup
	    		// succeeds matters.
	    		context.getPackageManager().getPackageInfo(packagename, 0);
	    		return true;
	    	} catch (PackageManager.NameNotFoundException e) {
	    		// A missing package is signalled by NameNotFoundException, which becomes false.
	    		return false;
	    	}
	    }
	/**
	 * 在地图中的某点进行标注
	 * @param context 上下文引用
	 * @param lat 纬度
	 * @param lon 经度
	 * @param title 标题
	 * @param content 内容
	 * @param zoom 地图级别 3-20，超出范围时不传
	 * @param src 公司和应用名称
	 * @return BaiduMapVO
	 */
	public static BaiduMapVO markerOnMap(Context context,String lat,String lon,String title,String content,int zoom,String src){
		// Besides the coordinates and src, a title and content are required, reported as flags 8
		// and 9.
		BaiduMapVO baiduMapVO = new BaiduMapVO();
		baiduMapVO.setBdFlag(0);
		baiduMapVO.setBdMessage("调用失败");
		if (context==null){
			baiduMapVO.setBdFlag(2);
			baiduMapVO.setBdMessage("引用视图为空");
		}else if (EmptyUtil.isNullOrEmpty(lat)){
			baiduMapVO.setBdFlag(3);
			baiduMapVO.setBdMessage("纬度为空");
		}else if (EmptyUtil.isNullOrEmpty(lon)){
			baiduMapVO.setBdFlag(4);
			baiduMapVO.setBdMessage("经度为空");
		}else if (EmptyUtil.isNullOrEmpty(title)){
			baiduMapVO.setBdFlag(8);
			baiduMapVO.setBdMessage("位置标题为空");
		}else if (EmptyUtil.isNullOrEmpty(content)){
			baiduMapVO.setBdFlag(9);
			baiduMapVO.setBdMessage("位置内容为空");
		}else if (EmptyUtil.isNullOrEmpty(src)){
			baiduMapVO.setBdFlag(10);
			baiduMapVO.setBdMessage("公司或者应用名称为空");
		}else {
			try {
				Intent intent = Intent.getIntent("intent://map/marker?location="+lat+","+lon+"&title="+title+"&content="+content+"&zoom="+(zoom>2&&zoom<21?zoom:"")+"&src="+src+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"); 
				boolean isInstall = isInstalled(context, "com.baidu.BaiduMap");
				if (isInstall) {
					baiduMapVO.setBdFlag(1);
					baiduMapVO.setBdMessage("调用成功");
					context.startActivity(intent);
				} else {
					baiduMapVO.setBdFlag(20);
					baiduMapVO.setBdMessage("没有安装百度地图客户端");
				}
			} catch (Exception e) {
				baiduMapVO.setBdFlag(-1);
				baiduMapVO.setBdMessage("调用异常");
				e.printStackTrace();
			}
		}
		return baiduMapVO;
	}
	/**
	 * 地点搜索 在某点附近 搜索地点
	 * @param context 上下文引用
	 * @param lat 纬度
	 * @param lon 经度
	 * @param poiName POI名称
	 * @param radius 中心点周围的半径
	 * @param zoom 地图级别 3-20，超出范围时不传
	 * @param region 地点名称
	 * @param src 公司和应用名称
	 * @return BaiduMapVO
	 */
	public static BaiduMapVO searchPoi(Context context,String lat,String lon,String poiName,int radius,int zoom,String region,String src){
		BaiduMapVO baiduMapVO = new BaiduMapVO();
		baiduMapVO.setBdFlag(0);
		baiduMapVO.setBdMessage("调用失败");
		if (context==null){
			baiduMapVO.setBdFlag(2);
			baiduMapVO.setBdMessage("引用视图为空");
		}else if (EmptyUtil.isNullOrEmpty(lat)){
			baiduMapVO.setBdFlag(3);
			baiduMapVO.setBdMessage("纬度为空");
		}else if (EmptyUtil.isNullOrEmpty(lon)){
			baiduMapVO.setBdFlag(4);
			baiduMapVO.setBdMessage("经度为空");
		}else if (EmptyUtil.isNullOrEmpty(poiName)){
			baiduMapVO.setBdFlag(5);
			baiduMapVO.setBdMessage("poi不能为空");
		}else if (EmptyUtil.isNullOrEmpty(region)){
			baiduMapVO.setBdFlag(7);
			baiduMapVO.setBdMessage("区域为空");
		}else if (EmptyUtil.isNullOrEmpty(src)){
			baiduMapVO.setBdFlag(10);
			baiduMapVO.setBdMessage("公司或者应用名称为空");
		}else {
			try {
				// radius is not checked, so a zero or negative value goes into the URI unchanged.
				Intent intent = Intent.getIntent("intent://map/place/search?query="+poiName+"&location="+lat+","+lon+"&radius="+radius+"&region="+region+"&zoom="+(zoom>2&&zoom<21?zoom:"")+"&src="+src+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"); 
				boolean isInstall = isInstalled(context, "com.baidu.BaiduMap");
				if (isInstall) {
					baiduMapVO.setBdFlag(1);
					baiduMapVO.setBdMessage("调用成功");
					context.startActivity(intent);
				} else {
					baiduMapVO.setBdFlag(20);
					baiduMapVO.setBdMessage("没有安装百度地图客户端");
				}
			} catch (Exception e) {
				baiduMapVO.setBdFlag(-1);
				baiduMapVO.setBdMessage("调用异常");
				e.printStackTrace();
			}
		}
		return baiduMapVO;
	} 
 
	/**
	 * POI详情查询
	 * @param context 上下文引用
	 * @param uid	POI的UID
	 * @param zoom 地图级别 3-20，超出范围时不传
	 * @param src 公司和应用名称
	 * @return BaiduMapVO
	 */
	public static BaiduMapVO poiDetail(Context context,String uid,int zoom,String src){
		BaiduMapVO baiduMapVO = new BaiduMapVO();
		baiduMapVO.setBdFlag(0);
		baiduMapVO.setBdMessage("调用失败");
		if (context==null){
			baiduMapVO.setBdFlag(2);
			baiduMapVO.setBdMessage("引用视图为空");
		}else if (EmptyUtil.isNullOrEmpty(uid)){
			// An empty uid reports flag 5, the same code the other methods use for an empty POI
			// name.
			baiduMapVO.setBdFlag(5);
			baiduMapVO.setBdMessage("poi不能为空");
		}else if (EmptyUtil.isNullOrEmpty(src)){
			baiduMapVO.setBdFlag(10);
			baiduMapVO.setBdMessage("公司或者应用名称为空");
		}else {
			try {
				Intent intent = Intent.getIntent("intent://map/place/detail?uid="+uid+"&zoom="+(zoom>2&&zoom<21?zoom:"")+"&src="+src+"#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"); 
				boolean isInstall = isInstalled(context, "com.baidu.BaiduMap");
				if (isInstall) {
					baiduMapVO.setBdFlag(1);
					baiduMapVO.setBdMessage("调用成功");
					context.startActivity(intent);
				} else {
					baiduMapVO.setBdFlag(20);
					baiduMapVO.setBdMessage("没有安装百度地图客户端");
				}
			} catch (Exception e) {
				baiduMapVO.setBdFlag(-1);
				baiduMapVO.setBdMessage("调用异常");
				e.printStackTrace();
			}
		}
		return baiduMapVO;
	}

	/**
	 * 获取两点间距离的文字描述
	 * @param location1
	 * @param location2
	 * @return 带单位的距离文字
	 */
	public static String getDistance(LatLng location1,LatLng location2){
		String str_dis;
		// The result is read as metres. Below 1000 it is truncated, so 999.7 gives "  距离：999m".
		// Otherwise 1549.9 becomes 1.5499, which rounds half up to "  距离：1.5km".
		double distance = DistanceUtil.getDistance(location1,location2);
		if(distance<1000){
			str_dis="  距离："+(int)distance+"m";
		}else{
			BigDecimal bd = new BigDecimal(distance);
			distance = bd.divide(new BigDecimal(1000)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
			str_dis="  距离："+distance+"km";
		}
		return str_dis;
	}

}
