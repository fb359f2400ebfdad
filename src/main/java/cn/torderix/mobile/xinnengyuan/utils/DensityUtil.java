package cn.torderix.mobile.xinnengyuan.utils;

import android.content.Context;

/**
 * 尺寸转换工具类
 */
public class DensityUtil {

	// dp 转 px，四舍五入，例如密度 1.5 时 240dp 为 360px
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return Math.round(dpValue * scale);
	}
}
