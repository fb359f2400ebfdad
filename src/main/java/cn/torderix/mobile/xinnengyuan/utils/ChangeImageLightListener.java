package cn.torderix.mobile.xinnengyuan.utils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片按下变暗，抬起恢复
 * <p>
 * Always returns false, so the view's own touch handling and its click listener still run.
 */
public class ChangeImageLightListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView iv = (ImageView) v;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按下时变暗
			iv.setColorFilter(Color.argb(80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			iv.clearColorFilter();
			break;
		}
		return false;
	}
}
