package cn.torderix.mobile.xinnengyuan.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.torderix.mobile.xinnengyuan.model.CityBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * City database helper that creates, fills and queries the city table.
 */
public class CityHelper extends SQLiteOpenHelper implements CityQuery {
    /**
     * These ids are spliced into getAllCityButProvince, so changing one changes which top-level
     * rows it returns.
     */
    public static int CITY_BEIJING = 110000;
    public static int CITY_SHANGHAI = 310000;
    public static int CITY_TIANJIN = 120000;
    public static int CITY_CHONGQING = 500000;

    private static CityHelper citydb = null;

    private CityHelper(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version leaves the existing schema and
        // data as they are.
        super(context, "common_city.db", null, 1);
    }

    /**
     * Synchronized so concurrent first calls still create only one helper.
     */
    public static synchronized CityHelper getInstance(Context context) {
        if (citydb == null) {
            citydb = new CityHelper(context);
        }
        return citydb;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table city (id integer primary key, code varchar(20), name varchar(40), parentid integer,companycode varchar(20), pinyin varchar(20))");
    }


    /**
     * Removes all rows but keeps the table.
     */
    public void dropCity() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from city");
    }


    public void initData() {
        String[] sqls = getData();
        int length = sqls.length;
        //若有数据则不添加
        if (length != getCount()) {
            System.out.println("start+++++++++++" + new Date().getTime());
            SQLiteDatabase db = getWritableDatabase();
            // All inserts run in one transaction, so they commit together. endTransaction keeps
            // the changes only because setTransactionSuccessful was called first.
            db.beginTransaction();
            for (int i = 0; i < sqls.length; i++) {
                db.execSQL(sqls[i]);
            }
            db.setTransactionSuccessful();
            db.endTransaction();
            System.out.println("end+++++++++++" + new Date().getTime());
        }
    }

    public int getCount() {
        SQLiteDatabase db = getReadableDatabase();
        int count = 0;
        Cursor cursor = db.rawQuery("select count(*) from city", null);
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }


    public CityBean getCityByCode(String cityCode) {
        SQLiteDatabase db = getReadableDatabase();

        // Looks up by the id column. When nothing matches it returns an empty CityBean rather than
        // null.
        Cursor cursor = db.rawQuery("select * from city where id = ?", new String[]{String.valueOf(cityCode)});
        List<CityBean> cityBeans = cursorToCityList(cursor);
        cursor.close();
        return cityBeans.size() > 0 ? cityBeans.get(0) : new CityBean();
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    public List<CityBean> getAllCityButProvince() {
        SQLiteDatabase db = getReadableDatabase();

        // Keeps every row that has a parent. Top-level rows are kept only when their id is one of
        // the four constants above. Each row carries its parent's name, or null if it has none.
        String sql = "select t1.*,t2.name as parentname from city t1 left join city t2 on t1.parentid = t2.id where t1.id in(" + CITY_BEIJING + ", " + CITY_SHANGHAI + ", " + CITY_TIANJIN + ", " + CITY_CHONGQING + ") OR " + "t1.parentid is not null";
        System.out.println(sql);
        Cursor cursor = db.rawQuery(sql, null);
        List<CityBean> cityBeans = cursorToCityList(cursor);
        cursor.close();
        return cityBeans;
    }

    public List<CityBean> getAllSecondCitysAndProvince() {
        Log.v("debug", "###################" + System.currentTimeMillis());
        SQLiteDatabase db = getReadableDatabase();

        // Returns top-level rows plus their direct children, nothing deeper.
        Cursor cursor = db.rawQuery("select * from city where parentid is NULL OR parentid in (select ID from city where parentid is null)", null);
        List<CityBean> cityBeans = cursorToCityList(cursor);
        Log.v("debug", "###################" + System.currentTimeMillis());
        Log.v("debug", "###################" + cityBeans.size());
        cursor.close();
        return cityBeans;
    }

    public CityBean getCityByName(String name, String parentname) {
        SQLiteDatabase db = getReadableDatabase();

        String sql = "select t.* from city t LEFT JOIN city t1 on t.parentid = t1.ID where t.name like ?";
        String[] args = {"%" + name + "%"};
        // The parent filter applies only to a non-empty parent name. Otherwise matching is on the
        // city name alone, and the first match wins.
        if (parentname != null && !"".equals(parentname)) {
            sql += " and t1.name LIKE ?";
            args = new String[]{"%" + name + "%", "%" + parentname + "%"};
        }
        Cursor cursor = db.rawQuery(sql, args);
        List<CityBean> cityBeans = cursorToCityList(cursor);

        CityBean bean;
        if (cityBeans.size() > 0) {
            bean = cityBeans.get(0);
        } else {
            cursor.close();
            bean = new CityBean();
        }
        return bean;
    }

    public CityBean getProvinceByCity(String code) {
        SQLiteDatabase db = getReadableDatabase();

        // Matches the code column, not id. The two self-joins add the parent and grandparent.
        // Levels that do not exist come back as null, which getInt reads as 0.
        String sql = "select t1.id as id,t2.id as parentid,t3.id as gparentid,t1.name as name, " + "t2.name as parentname, t3.name as gparentname from city t1 left join city t2 on " + "t1.parentid = t2.id left join city t3 on t2.parentid = t3.id " + "where t1.code = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(code)});
        CityBean bean;
        cursor.moveToNext();
        bean = new CityBean();
        int menuId = cursor.getInt(cursor.getColumnIndex("id"));
        bean.setId(menuId);
        bean.setName(cursor.getString(cursor.getColumnIndex("name")));
        bean.setParentid(cursor.getInt(cursor.getColumnIndex("parentid")));
        bean.setParentName(cursor.getString(cursor.getColumnIndex("parentname")));
        bean.setgParentId(cursor.getInt(cursor.getColumnIndex("gparentid")));
        bean.setgParentName(cursor.getString(cursor.getColumnIndex("gparentname")));
        cursor.close();
        return bean;
    }

    public List<CityBean> queryAllProvince() {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from city where parentid is null", null);
        List<CityBean> cityBeans = cursorToCityList(cursor);
        cursor.close();
        return cityBeans;
    }

    public List<CityBean> queryAllChild(String code) {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from city where parentid = ?", new String[]{String.valueOf(code)});
        List<CityBean> cityBeans = cursorToCityList(cursor);
        cursor.close();
        return cityBeans;
    }

    public List<CityBean> queryCitys(String pinyin) {
        Log.v("debug", "###################" + System.currentTimeMillis());
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from city where pinyin like ?", new String[]{"%" + pinyin + "%"});
        List<CityBean> cityBeans = cursorToCityList(cursor);
        Log.v("debug", "###################" + System.currentTimeMillis());
        Log.v("debug", "###################" + cityBeans.size());
        cursor.close();
        return cityBeans;

    }

    public List<CityBean> queryChildsByName(String city) {
        SQLiteDatabase db = getReadableDatabase();

        // Returns the children of every row whose name contains the given text.
        Cursor cursor = db.rawQuery("select * from city where parentid in (select id from city where name like ?) ", new String[]{"%" + city + "%"});
        List<CityBean> cityBeans = cursorToCityList(cursor);
        cursor.close();
        return cityBeans;
    }


    public List<CityBean> queryHotCitys() {
        // Hot cities are matched on the code column as strings.
        Cursor cursor = getReadableDatabase().rawQuery("select * from city where code in ('110000','310000','120000','500000','440100','440300'," + "'510100','330100','320100','370100','320500','420100','610100','430100','410100','210100','230100')", null);
        List<CityBean> cityBeans = cursorToCityList(cursor);
        cursor.close();
        return cityBeans;
    }


    private List<CityBean> cursorToCityList(Cursor cursor) {

        List<CityBean> cityBeans = new ArrayList<CityBean>();
        while (cursor.moveToNext()) {
            CityBean bean = new CityBean();
            int menuId = cursor.getInt(cursor.getColumnIndex("id"));
            bean.setId(menuId);
            bean.setName(cursor.getString(cursor.getColumnIndex("name")));
            bean.setCode(cursor.getString(cursor.getColumnIndex("code")));
            bean.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
            // A null parentid is read by getInt as 0.
            bean.setParentid(cursor.getInt(cursor.getColumnIndex("parentid")));

            // The parentname column only exists in queries that join the table to itself. A parent
            // name is shown with a leading dash, e.g. "Hebei" becomes "-Hebei". A null parent
            // gives an empty string.
            if (cursor.getColumnIndex("parentname") > -1) {
                String temp = cursor.getString(cursor.getColumnIndex("parentname"));
                if (temp == null) {
                    bean.setParentName("");
                } else {
                    bean.setParentName("-" + temp);
                }
            }
            cityBeans.add(bean);
        }
        // The cursor is closed here, so callers get back a fully read list.
        cursor.close();
        return cityBeans;
    }
}
