/*
 * Base for second-level screens. The title comes from the launch intent instead of from the
 * subclass. Creation is reported with level 2, and resume, pause and destroy are reported as well.
 */
package cn.torderix.mobile.xinnengyuan.ui;

import android.os.Bundle;

import cn.torderix.mobile.xinnengyuan.exception.NoTitleException;

public abstract class BaseSecondFunctionActivity extends BaseActivity {
	public static String PARENT_TITLE = "parent";
	public static String TITLE_PASS ="pass";
	protected String title_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title comes only from the PARENT_TITLE extra; a launch without it, or with an empty one,
		// throws NoTitleException.
		title_name = getIntent().getStringExtra(PARENT_TITLE);
		if (title_name == null || "".equals(title_name))
			throw new NoTitleException();
		userMessageManager.onFunctionCreate(title_name, 2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		userMessageManager.onFunctionResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		userMessageManager.onFunctionPause();
	}

	@Override
	protected void onDestroy() {
		// Destroy is not reported when the title equals TITLE_PASS, the value "pass".
		if(!title_name.equals(TITLE_PASS)){
			userMessageManager.onFunctionDestory();
		}
		super.onDestroy();
	}
}
