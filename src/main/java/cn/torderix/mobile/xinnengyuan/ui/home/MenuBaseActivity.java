package cn.torderix.mobile.xinnengyuan.ui.home;

import cn.torderix.mobile.xinnengyuan.model.MenuBean;
import cn.torderix.mobile.xinnengyuan.ui.BaseActivity;

/**
 * Base of the main menu screen.
 */
public abstract class MenuBaseActivity extends BaseActivity {

	public abstract void initPopup(MenuBean menuBean);
}
