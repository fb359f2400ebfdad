/*
 * Save, delete and list operations that MainMenuHelper implements against its per-user table.
 */
package cn.torderix.mobile.xinnengyuan.data.db;

import cn.torderix.mobile.xinnengyuan.model.MenuBean;

import java.util.List;

public interface MainMenuQuery {

    public void saveMainMenu(MenuBean bean);

    public void deleteMenu(MenuBean bean);

    public List<MenuBean> queryMainMenus();
}
