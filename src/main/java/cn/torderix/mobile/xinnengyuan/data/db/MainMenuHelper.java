/*
 * Persists main-menu entries in a SQLite database named after the username, so each user gets a
 * separate file. Rows are inserted from MenuBean values, removed one at a time by id or all at
 * once, and read back in id order. Reads go through one cursor mapper that also closes the cursor.
 * queryLastMainMenu reuses the full ordered read and takes the final element, which is the most
 * recently inserted row because ids autoincrement.
 */
package cn.torderix.mobile.xinnengyuan.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.torderix.mobile.xinnengyuan.model.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class MainMenuHelper extends SQLiteOpenHelper implements MainMenuQuery {

    public MainMenuHelper(Context context, String username) {
        // The file name is built by string concatenation, e.g. username "u1" gives
        // "u1-main_menu.db"; a null username gives "null-main_menu.db".
        super(context, username + "-main_menu.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, ids rise in insertion order and SQLite never reuses them.
        String sql = "create table MainMenu (id integer primary key autoincrement, name varchar(20), type integer, drawable varchar(150), packageName varchar(100), className varchar(50), url varchar(100), downloadPath varchar(100),popup integer,added integer,installed integer)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void dropMainMenu() {
        // Clears the rows only; the AUTOINCREMENT counter survives, so new ids continue after the
        // old maximum.
        getWritableDatabase().execSQL("delete from MainMenu");
    }

    @Override
    public void saveMainMenu(MenuBean bean) {
        if (bean != null) {
            SQLiteDatabase db = getWritableDatabase();
            // Values are bound by position, so this order must match the column list in the
            // insert; programUrl lands in downloadPath, and id is left for SQLite to assign.
            Object[] args = {
                    bean.getName(),
                    bean.getType(),
                    bean.getDrawable(),
                    bean.getPackageName(),
                    bean.getClassName(),
                    bean.getUrl(),
                    bean.getProgramUrl(),
                    bean.getPopup(),
                    bean.getAdded(),
                    bean.getInstalled()
            };
            db.execSQL("insert into MainMenu ( name, type, drawable, packageName, className, url, downloadPath, popup, added, installed)values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", args);
        }
    }

    @Override
    public void deleteMenu(MenuBean bean) {
        if (bean != null) {
            SQLiteDatabase db = getWritableDatabase();
            // Uses the id read back by the mapper; if no row has that id, nothing is deleted.
            db.execSQL("delete from MainMenu where id = ?", new Object[]{bean.getId()});
        }
    }

    @Override
    public List<MenuBean> queryMainMenus() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from MainMenu order by id", null);
        List<MenuBean> beans = cursorToMenuBeanList(cursor);
        return beans;
    }

    public MenuBean queryLastMainMenu() {

        SQLiteDatabase db = getReadableDatabase();
        // Loads every row just to return the last one; on an empty table it returns a fresh
        // MenuBean rather than null.
        Cursor cursor = db.rawQuery("select * from MainMenu order by id", null);
        List<MenuBean> beans = cursorToMenuBeanList(cursor);
        MenuBean bean;
        if (beans.size() > 0) {
            bean = beans.get(beans.size() - 1);
        } else {
            bean = new MenuBean();
        }
        return bean;
    }

    private List<MenuBean> cursorToMenuBeanList(Cursor cursor) {
        List<MenuBean> beans = new ArrayList<MenuBean>();
        while (cursor.moveToNext()) {
            MenuBean bean = new MenuBean();
            // The integer id column is read as a string, so MenuBean carries it as text.
            bean.setId(cursor.getString(cursor.getColumnIndex("id")));
            bean.setName(cursor.getString(cursor.getColumnIndex("name")));
            bean.setDrawable(cursor.getString(cursor.getColumnIndex("drawable")));
            bean.setPackageName(cursor.getString(cursor.getColumnIndex("packageName")));
            bean.setClassName(cursor.getString(cursor.getColumnIndex("className")));
            bean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            bean.setType(cursor.getInt(cursor.getColumnIndex("type")));
            bean.setProgramUrl(cursor.getString(cursor.getColumnIndex("downloadPath")));
            bean.setPopup(cursor.getInt(cursor.getColumnIndex("popup")));
            bean.setAdded(cursor.getInt(cursor.getColumnIndex("added")));
            bean.setInstalled(cursor.getInt(cursor.getColumnIndex("installed")));
            beans.add(bean);
        }
        cursor.close();
        return beans;
    }

}
