/*
 * Shows a modal waiting dialog with an animated image and a line of text, optionally tied to an
 * AsyncTask. The constructor builds everything at once: it inflates the layout, loads the
 * animation and creates the Dialog, so setContent and the show methods can be called straight
 * away. Each show attaches the animation to the image. Cancelling the dialog, by the back key or
 * by cancel(), cancels the task passed to show(task), while dismiss() closes it without touching
 * the task.
 */
package cn.torderix.mobile.xinnengyuan.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.torderix.mobile.xinnengyuan.R;
import cn.torderix.mobile.xinnengyuan.model.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class LoadingDialog {
	private Dialog dialog;
	private View view;
	private ImageView iv_waiting;
	private TextView tv_content;
	private Animation operatingAnim;
	private List<MenuBean> menus = new ArrayList<MenuBean>();
	private Activity activity;
	private LayoutInflater layoutInflater;

	public LoadingDialog(Activity activity) {
		this.activity = activity;
		layoutInflater = LayoutInflater.from(activity);
		initView(layoutInflater);
	}

	public void setContent(String content) {
		tv_content.setText(content);
	}

	public void initView(LayoutInflater layoutInflater) {
		view = layoutInflater.inflate(R.layout.layout_loading, null);
		iv_waiting = (ImageView) view.findViewById(R.id.iv_waiting);
		tv_content = (TextView) view.findViewById(R.id.tv_waiting);
		operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.waiting);
		// The linear interpolator keeps the animation's rate constant instead of easing in and out
		// on each cycle.
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		initDialog(view);
	}

	public void initDialog(View view) {
		dialog = new Dialog(activity, R.style.loading_dialog);
		// The back key cancels the dialog and so fires the cancel listener set in show(task), but
		// taps outside the dialog are ignored.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	public void addItems(MenuBean menu) {
		menus.add(menu);
	}

	public void show(final AsyncTask<?, ?, ?> task) {
		try {
			if (dialog == null) {
				initDialog(view);
			}
			iv_waiting.setAnimation(operatingAnim);
			dialog.show();
			// The listener is replaced on every call, so only the task from the latest show(task)
			// is cancelled; cancel(true) also asks the task to interrupt its worker thread.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface arg0) {
					if (task != null) {
						task.cancel(true);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void show() {
		try {
			if (dialog == null) {
				initDialog(view);
			}
			iv_waiting.setAnimation(operatingAnim);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * dismiss() closes the dialog without firing the cancel listener, so a running task keeps
	 * going; cancel() below goes through the listener and stops it too.
	 */
	public void dismiss() {
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cancel() {
		if (dialog != null) {
			dialog.cancel();
		}
	}
}
