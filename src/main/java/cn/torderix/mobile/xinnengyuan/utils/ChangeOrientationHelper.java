/*
 * Requests a screen orientation change by starting LandscapeService with an "orientation" extra
 * set to one of the integer codes defined in Orientation.
 */
package cn.torderix.mobile.xinnengyuan.utils;

import android.content.Context;
import android.content.Intent;

import cn.torderix.mobile.xinnengyuan.service.LandscapeService;

/**
 * 切换横竖屏工具
 *
 */
public class ChangeOrientationHelper {
    public static class Orientation{
        /**
         * These values equal the ActivityInfo SCREEN_ORIENTATION constants of the same names,
         * which is why SENSOR is 4 and not 2.
         */
        public static final int UNSPECIFIED = -1;
        public static final int LANDSCAPE = 0;
        public static final int PORTRAIT = 1;
        public static final int SENSOR = 4;
    }

	/**
	 * 设置屏幕方向
	 * 
	 * @param orientation
	 *            横/竖屏
	 * @param context
	 */
	public static void setOrientation(int orientation, Context context) {
		// 启动服务
		Intent mIntent = new Intent(context, LandscapeService.class);
		mIntent.putExtra("orientation", orientation);
		context.startService(mIntent);
	}
}
