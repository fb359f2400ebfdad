/* Stand-in for the IOC framework's PageListView: a ListView with pull-to-refresh and load-more.
 * The constructor adds one header row (the refresh header, so item positions are adapter
 * positions + 1) and a footer row ("加载更多"). Dragging down from the top until the header is
 * fully shown (the finger moves twice the header's 60dp) and releasing enters the refreshing
 * state and calls onRefresh() until stopRefresh(). Tapping the footer, or scrolling to the
 * bottom, while load is enabled calls onLoadMore(), not again until stopLoadMore(). */
package com.android.pc.ioc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class PageListView extends ListView {
	private static final int HEADER_HEIGHT_DP = 60;
	/** finger distance per pixel of header */
	private static final float PULL_RATIO = 2f;

	private TextView headerText;
	private TextView footerText;
	private int headerFullHeight;
	private int headerHeight;

	private float downY;
	private float lastY = Float.NaN;
	private float pull;
	private boolean pulling;
	private boolean refreshing;
	private boolean loadEnabled = true;
	private boolean loading;

	private OnListViewPullListener listener;

	public PageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = getResources().getDisplayMetrics().density;
		headerFullHeight = (int) (HEADER_HEIGHT_DP * density + 0.5f);

		LinearLayout header = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
		updateHeader();

		LinearLayout footer = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		int padding = (int) (12 * density + 0.5f);
		footerText.setPadding(0, padding, 0, padding);
		footerText.setText("加载更多");
		footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);

		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
					startLoadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	public void setOnListViewPullListener(OnListViewPullListener listener) {
		this.listener = listener;
	}

	/** shows or hides the footer; load-more only happens while it is enabled (the default) */
	public void setPullLoadEnable(boolean enable) {
		loadEnabled = enable;
		loading = false;
		footerText.setText("加载更多");
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		if (!pulling) {
			setHeaderHeight(0);
		}
		updateHeader();
	}

	public void stopLoadMore() {
		loading = false;
		footerText.setText("加载更多");
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			startGesture(ev.getY());
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			startGesture(y);
			super.onTouchEvent(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Float.isNaN(lastY)) {
				startGesture(y);
			}
			float dy = y - lastY;
			lastY = y;
			if (!pulling && dy > 0 && atTop()) {
				pulling = true;
				pull = 0;
			}
			if (pulling) {
				pull = Math.max(0, pull + dy);
				setHeaderHeight((refreshing ? headerFullHeight : 0) + (int) (pull / PULL_RATIO));
				updateHeader();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = Float.NaN;
			if (pulling) {
				pulling = false;
				boolean refresh = action == MotionEvent.ACTION_UP && !refreshing && headerHeight >= headerFullHeight;
				if (refresh) {
					refreshing = true;
				}
				setHeaderHeight(refreshing ? headerFullHeight : 0);
				updateHeader();
				// the list saw no move: cancel its touch so that the release is no item click
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
				if (refresh && listener != null) {
					listener.onRefresh();
				}
				return true;
			}
			if (action == MotionEvent.ACTION_UP
					&& downY - y > ViewConfiguration.get(getContext()).getScaledTouchSlop()
					&& getLastVisiblePosition() >= getCount() - 1) {
				// dragged up with the footer in sight
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startGesture(float y) {
		downY = y;
		lastY = y;
		pulling = false;
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	private void startLoadMore() {
		if (!loadEnabled || loading) {
			return;
		}
		loading = true;
		footerText.setText("正在加载…");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void setHeaderHeight(int height) {
		headerHeight = Math.max(0, height);
		ViewGroup.LayoutParams lp = headerText.getLayoutParams();
		lp.height = headerHeight;
		headerText.setLayoutParams(lp);
	}

	private void updateHeader() {
		if (refreshing) {
			headerText.setText("正在刷新…");
		} else if (headerHeight >= headerFullHeight) {
			headerText.setText("松开刷新");
		} else {
			headerText.setText("下拉刷新");
		}
	}

	public interface OnListViewPullListener {
		void onRefresh();

		void onLoadMore();
	}
}
