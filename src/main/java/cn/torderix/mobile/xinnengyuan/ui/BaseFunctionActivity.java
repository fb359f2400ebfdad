/*
 * Base for top-level function screens. A subclass must set title_name in initUpdateLog, which is
 * marked to run before injection. Otherwise onCreate throws NoTitleException. Creation, resume,
 * pause and destroy are then reported to userMessageManager, with level 1 at creation.
 */
package cn.torderix.mobile.xinnengyuan.ui;

import android.os.Bundle;

import cn.torderix.mobile.xinnengyuan.exception.NoTitleException;

import com.android.pc.ioc.inject.InjectBefore;

public abstract class BaseFunctionActivity extends BaseActivity {
	public static String STATISTICS = "statistics";
	protected String title_name;

	/**
	 * 初始化title，子activity如果没有标题，设置title_name为""，否则抛出NoTitleException
	 */
	@InjectBefore
	protected abstract void initUpdateLog();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (title_name == null)
			throw new NoTitleException();
		userMessageManager.onFunctionCreate(title_name, 1);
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
		// Destroy is reported unless the launching intent set STATISTICS to false. A missing extra
		// counts as true.
		if (this.getIntent().getBooleanExtra(STATISTICS, true))
			userMessageManager.onFunctionDestory();
		super.onDestroy();
	}

	protected String getTitleName() {
		return title_name;
	}

	protected void setTitleName(String title_name) {
		this.title_name = title_name;
	}
}
