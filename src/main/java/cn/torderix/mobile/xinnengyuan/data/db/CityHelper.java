/*
 * Keeps a local SQLite table of Chinese administrative divisions and returns rows from it as
 * CityBean objects. Each row carries its numeric division id, the same digits as text in code, a
 * display name, a lowercase pinyin spelling and parentid, which holds the id of the row above it
 * or null for a top-level row. All callers share one helper from getInstance. The first open of
 * the file runs onCreate, which makes an empty table, and initData must then load the rows from
 * getData before any query finds anything. Most queries map their cursor through cursorToCityList,
 * and dropCity empties the table so that the next initData loads it again.
 */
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
     * Ids of the four municipality rows in getData: 北京市, 上海市, 天津市 and 重庆市. getAllCityButProvince
     * concatenates them into its SQL, so these top-level rows are kept while the other top-level
     * rows are dropped. Each value must equal an id present in the table, or that municipality is
     * missing from the result. The fields are public, static and not final, so an assignment made
     * before the query runs changes which rows it keeps.
     */
    public static int CITY_BEIJING = 110000;
    /**
     * 310000 is the id and code of the 上海市 row, and every 上海市 district in getData carries parentid
     * 310000.
     */
    public static int CITY_SHANGHAI = 310000;
    /**
     * 120000 is the 天津市 row, and its districts point at it through parentid, so
     * queryAllChild("120000") lists them.
     */
    public static int CITY_TIANJIN = 120000;
    /**
     * 500000 is the 重庆市 row, and it is the parent of both its 区 and its 县 rows in getData.
     */
    public static int CITY_CHONGQING = 500000;

    /**
     * The one helper shared by every caller. It is null until the first getInstance call and
     * nothing here sets it back to null, so the helper, its cached database and the Context from
     * that first call stay for the rest of the process.
     */
    private static CityHelper citydb = null;

    /**
     * Private, so getInstance is the only way to obtain a helper, and there is one
     * SQLiteOpenHelper and one cached database handle per process.
     */
    private CityHelper(Context context) {
        // Opens or creates common_city.db in the app's database directory, with the default cursor
        // factory (null) and schema version 1. onUpgrade does nothing, so raising this number
        // would pass the version check without touching the table or its rows. A schema change
        // written in onCreate would reach only installs that create the file for the first time.
        super(context, "common_city.db", null, 1);
    }

    /**
     * Creates the helper on the first call and returns that same object on every later call. The
     * method is synchronized on the class, so two threads that arrive together cannot both see
     * null and build separate helpers. The context argument matters only on that first call; a
     * later call gets the existing helper back no matter which context it passes.
     */
    public static synchronized CityHelper getInstance(Context context) {
        // No database is opened here. SQLiteOpenHelper opens the file, and runs onCreate if the
        // file is new, only when a method first asks for a readable or writable database.
        if (citydb == null) {
            citydb = new CityHelper(context);
        }
        return citydb;
    }


    /**
     * SQLiteOpenHelper calls this only when common_city.db does not exist yet. The table it makes
     * starts empty and rows arrive only through initData. Until initData has run, every query
     * returns an empty list or an empty bean, and getCount returns 0.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is declared integer primary key, so it is the row's key and a second row with the
        // same id is refused; parentid refers to it. code and pinyin are text. companycode is
        // written as null by every statement in getData, and no method in this class reads it.
        // SQLite does not enforce the varchar lengths, so a longer name or spelling is stored
        // whole.
        db.execSQL("create table city (id integer primary key, code varchar(20), name varchar(40), parentid integer,companycode varchar(20), pinyin varchar(20))");
    }


    /**
     * Removes every row but keeps the table and its schema, so the file does not have to be
     * created again. Afterwards getCount returns 0, which differs from the number of statements in
     * getData, so the next initData call inserts all rows again.
     */
    public void dropCity() {
        SQLiteDatabase db = getWritableDatabase();
        // The delete has no where clause. It runs outside any explicit transaction, so SQLite
        // commits it on its own as soon as it finishes.
        db.execSQL("delete from city");
    }


    /**
     * Loads the seed rows from getData unless the table already holds exactly as many rows as
     * there are statements. The check compares counts only, not contents, so a table with the
     * right number of different rows is left as it is. A table that holds some but not all of the
     * rows triggers a full insert run. The first statement whose id already exists then throws a
     * constraint error, the transaction rolls back, and the exception leaves this method. Empty
     * the table with dropCity first when a reload is wanted.
     */
    public void initData() {
        // getData builds a new array on each call, and this method only reads it. Its length
        // serves as both the expected row count and the number of inserts to run.
        String[] sqls = getData();
        // Example: with an empty table getCount returns 0, which cannot equal the array length, so
        // every insert runs. Once they commit, the next call finds equal numbers and skips the
        // whole block.
        int length = sqls.length;
        //若有数据则不添加
        if (length != getCount()) {
            // Both timestamps go to standard output in milliseconds. Their difference is the time
            // the whole insert run took, including the commit.
            System.out.println("start+++++++++++" + new Date().getTime());
            // getCount above has already opened the database, so onCreate has run and the table
            // exists by the time this handle is obtained.
            SQLiteDatabase db = getWritableDatabase();
            // All inserts run in one transaction, so they commit together. endTransaction keeps
            // the changes only when setTransactionSuccessful was reached, and always ends the
            // transaction, even when an insert fails.
            db.beginTransaction();
            try {
                // Statements run in array order. Each one is a complete insert with literal
                // values, so execSQL needs no bind arguments, and it runs one statement per call.
                for (int i = 0; i < sqls.length; i++) {
                    db.execSQL(sqls[i]);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Reached only when every insert ran and the transaction committed. If an insert
            // threw, the exception passes through the finally block and this line is skipped.
            System.out.println("end+++++++++++" + new Date().getTime());
        }
    }

    /**
     * Returns the number of rows in the city table, which initData compares with the statement
     * count. An aggregate without group by always yields exactly one row, so the loop body runs
     * once and takes that row's integer.
     */
    public int getCount() {
        SQLiteDatabase db = getReadableDatabase();
        int count = 0;
        // The first readable open creates the file and runs onCreate. The table therefore exists
        // before initData has inserted anything, and the count is 0 at that point.
        Cursor cursor = db.rawQuery("select count(*) from city", null);
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        // This cursor does not go through cursorToCityList, so it has to be closed here.
        cursor.close();
        return count;
    }


    /**
     * Looks the row up by its id column, even though the parameter is called a code. This works
     * for the seeded data because getData writes each row's id and code as the same digits:
     * passing "320100" finds the 南京市 row. The result is the matching row, or a new empty CityBean
     * when there is none. It is never null, so callers have to check the bean's fields rather than
     * test for null.
     */
    public CityBean getCityByCode(String cityCode) {
        SQLiteDatabase db = getReadableDatabase();

        // The argument is bound as text. id has integer affinity, so SQLite converts a numeric
        // string such as "320100" to the integer 320100 before comparing. A null argument becomes
        // the text "null" through String.valueOf, no id equals it, and an empty bean comes back.
        Cursor cursor = db.rawQuery("select * from city where id = ?", new String[]{String.valueOf(cityCode)});
        // cursorToCityList reads every row into a new list and closes the cursor itself before
        // returning.
        List<CityBean> cityBeans = cursorToCityList(cursor);
        cursor.close();
        // id is the primary key, so at most one row can match, and taking element 0 loses nothing.
        return cityBeans.size() > 0 ? cityBeans.get(0) : new CityBean();
    }

    /**
     * Empty: a version bump leaves the existing table and its rows exactly as they are, and no
     * migration runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
    }

    /**
     * Returns the four municipalities themselves plus every row that has a parent, each with its
     * parent's name attached. Other top-level rows, such as 河北省 or 香港特别行政区, are left out because
     * their parentid is null and their id is not one of the four constants.
     */
    public List<CityBean> getAllCityButProvince() {
        SQLiteDatabase db = getReadableDatabase();

        // The self-join on parentid adds the parent's name as the column parentname. Because it is
        // a left join, rows without a parent still appear, with parentname null. Traced for two
        // rows: 东城区 has parentid 110000, so parentname is 北京市 and cursorToCityList stores "-北京市";
        // 北京市 itself passes the id test, finds no parent row and gets an empty parent name. The
        // four constants are spliced into the SQL as numbers, not bound.
        String sql = "select t1.*,t2.name as parentname from city t1 left join city t2 on t1.parentid = t2.id where t1.id in(" + CITY_BEIJING + ", " + CITY_SHANGHAI + ", " + CITY_TIANJIN + ", " + CITY_CHONGQING + ") OR " + "t1.parentid is not null";
        // Writes the full statement to standard output on every call.
        System.out.println(sql);
        Cursor cursor = db.rawQuery(sql, null);
        // This select includes parentname, which makes it the only caller of cursorToCityList
        // whose beans get a parent name.
        List<CityBean> cityBeans = cursorToCityList(cursor);
        cursor.close();
        return cityBeans;
    }

    /**
     * Returns top-level rows together with the rows directly under a top-level row, and skips
     * anything deeper. With the rows from getData, every non-null parentid points at a top-level
     * row, so in practice the whole table comes back. A row whose parent itself has a parent would
     * be left out.
     */
    public List<CityBean> getAllSecondCitysAndProvince() {
        // Verbose log lines record the time before and after the query, plus the number of rows.
        // The difference between the two times is the cost of the query and the mapping together.
        Log.v("debug", "###################" + System.currentTimeMillis());
        SQLiteDatabase db = getReadableDatabase();

        // The subquery picks the ids of all top-level rows, and the outer where keeps a row that
        // is top-level itself or whose parent is one of them. In SQL a comparison such as parentid
        // = null is never true, so the top-level test has to be written with is NULL.
        Cursor cursor = db.rawQuery("select * from city where parentid is NULL OR parentid in (select ID from city where parentid is null)", null);
        List<CityBean> cityBeans = cursorToCityList(cursor);
        Log.v("debug", "###################" + System.currentTimeMillis());
        Log.v("debug", "###################" + cityBeans.size());
        cursor.close();
        return cityBeans;
    }

    /**
     * Finds a row whose name contains the given text and returns the first one, or an empty
     * CityBean when nothing matches. The search can be limited to rows whose parent's name
     * contains parentname. Example: name "朝阳" matches both 朝阳区 under 北京市 and 朝阳市 under 辽宁省, and
     * without a parent filter either one may come first, since the SQL sets no order. With
     * parentname "辽宁", only 朝阳市 remains.
     */
    public CityBean getCityByName(String name, String parentname) {
        SQLiteDatabase db = getReadableDatabase();

        // The left join brings in the parent row as t1 only so the parent filter can test it. The
        // select list takes t.* alone, so cursorToCityList finds no parentname column and leaves
        // the bean's parent name untouched.
        String sql = "select t.* from city t LEFT JOIN city t1 on t.parentid = t1.ID where t.name like ?";
        // The text goes into a bound LIKE pattern wrapped in %, so it matches anywhere in the
        // name. A % or _ in the caller's text also acts as a wildcard.
        String[] args = {"%" + name + "%"};
        // A null or empty parentname skips the parent filter entirely, so "" does not mean "rows
        // whose parent name is empty".
        if (parentname != null && !"".equals(parentname)) {
            // With this condition added, top-level rows can no longer match: their t1 columns are
            // null from the left join, and null LIKE any pattern is not true. args is then rebuilt
            // with both patterns, in the same order as the two placeholders.
            sql += " and t1.name LIKE ?";
            args = new String[]{"%" + name + "%", "%" + parentname + "%"};
        }
        Cursor cursor = db.rawQuery(sql, args);
        List<CityBean> cityBeans = cursorToCityList(cursor);

        CityBean bean;
        // Only the first row is kept and any further matches are dropped. In both branches
        // cursorToCityList has already closed the cursor.
        if (cityBeans.size() > 0) {
            bean = cityBeans.get(0);
        } else {
            cursor.close();
            bean = new CityBean();
        }
        return bean;
    }

    /**
     * Looks a row up by its text code and returns it together with its parent's and grandparent's
     * ids and names. The bean is filled here by hand because these columns differ from the ones
     * cursorToCityList reads. Example: code "110101" gives id 110101, name 东城区, parentid 110000
     * and parent name 北京市. 北京市 has no parent, so the grandparent columns are null. No row from
     * getData has a grandparent, so for seeded data those two fields always come from null
     * columns.
     */
    public CityBean getProvinceByCity(String code) {
        SQLiteDatabase db = getReadableDatabase();

        // Two left joins climb the tree: t2 is the parent of t1 and t3 is the parent of t2. A left
        // join keeps the row even when a level is missing and leaves that level's columns null.
        // code and pinyin are not selected, so the bean does not receive them.
        String sql = "select t1.id as id,t2.id as parentid,t3.id as gparentid,t1.name as name, " + "t2.name as parentname, t3.name as gparentname from city t1 left join city t2 on " + "t1.parentid = t2.id left join city t3 on t2.parentid = t3.id " + "where t1.code = ?";
        // The match is on the text column code, compared as text, so the argument must equal the
        // stored digits exactly, e.g. "110101". Unlike getCityByCode, this lookup does not go
        // through id.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(code)});
        CityBean bean;
        // The bean is created before the row check, so the method never returns null.
        bean = new CityBean();
        // No matching row leaves the bean empty, as getCityByCode does.
        if (cursor.moveToNext()) {
            // The column names used here are the aliases from the select. Without them, t1.id and
            // t2.id would both come back named id, and getColumnIndex could not tell them apart.
            int cityId = cursor.getInt(cursor.getColumnIndex("id"));
            bean.setId(cityId);
            bean.setName(cursor.getString(cursor.getColumnIndex("name")));
            bean.setParentid(cursor.getInt(cursor.getColumnIndex("parentid")));
            // The parent name is stored as read, without the "-" prefix that cursorToCityList
            // adds, and it is null when the row has no parent.
            bean.setParentName(cursor.getString(cursor.getColumnIndex("parentname")));
            bean.setgParentId(cursor.getInt(cursor.getColumnIndex("gparentid")));
            bean.setgParentName(cursor.getString(cursor.getColumnIndex("gparentname")));
        }
        cursor.close();
        return bean;
    }

    /**
     * Returns every row with no parent: the provinces, municipalities, autonomous regions, 台湾省 and
     * the two special administrative regions in getData. The select has no parentname column, so
     * the beans' parent name is left unset.
     */
    public List<CityBean> queryAllProvince() {
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery("select * from city where parentid is null", null);
        List<CityBean> cityBeans = cursorToCityList(cursor);
        cursor.close();
        return cityBeans;
    }

    /**
     * Returns only the rows directly under the given id, one level deep. An id that has no
     * children, or that does not exist, gives an empty list.
     */
    public List<CityBean> queryAllChild(String code) {
        SQLiteDatabase db = getReadableDatabase();

        // parentid has integer affinity, so the bound text "310000" is compared as the number
        // 310000 and returns the 上海市 districts. Passing a division's name instead of its digits
        // matches nothing.
        Cursor cursor = db.rawQuery("select * from city where parentid = ?", new String[]{String.valueOf(code)});
        List<CityBean> cityBeans = cursorToCityList(cursor);
        cursor.close();
        return cityBeans;
    }

    /**
     * A substring search on pinyin that returns every match. SQLite's LIKE ignores case for ASCII
     * letters, so "HAI" and "hai" give the same result. Several rows share a spelling, so one
     * query can return rows from different places: "shanxi" returns both 山西省 and 陕西省, and "hebei"
     * returns both 河北省 and 河北区 in 天津市. A short fragment such as "hai" matches many rows, including
     * shanghai and haidian.
     */
    public List<CityBean> queryCitys(String pinyin) {
        Log.v("debug", "###################" + System.currentTimeMillis());
        SQLiteDatabase db = getReadableDatabase();

        // An empty string makes the pattern "%%", which matches every row whose pinyin is not
        // null. Every statement in getData sets a pinyin, so the whole table comes back.
        Cursor cursor = db.rawQuery("select * from city where pinyin like ?", new String[]{"%" + pinyin + "%"});
        List<CityBean> cityBeans = cursorToCityList(cursor);
        Log.v("debug", "###################" + System.currentTimeMillis());
        Log.v("debug", "###################" + cityBeans.size());
        cursor.close();
        return cityBeans;

    }

    /**
     * Returns the children of every row whose name contains the given text, so one call can
     * combine several parents. "北京" yields the 北京市 districts. "河北" matches both 河北省 and 河北区, but
     * only 河北省 has children, so its prefecture cities come back. "朝阳" matches two rows, neither of
     * which has children, so the result is an empty list.
     */
    public List<CityBean> queryChildsByName(String city) {
        SQLiteDatabase db = getReadableDatabase();

        // The subquery returns the ids of the rows whose name matches, and the outer query keeps
        // rows whose parentid is among them. A row matching the name is not returned unless its
        // own parent's name also matches.
        Cursor cursor = db.rawQuery("select * from city where parentid in (select id from city where name like ?) ", new String[]{"%" + city + "%"});
        List<CityBean> cityBeans = cursorToCityList(cursor);
        cursor.close();
        return cityBeans;
    }


    /**
     * Returns a fixed set of rows chosen by code. The codes are written into the SQL, so changing
     * the set means editing the string. For example, '440100' is 广州市 and '440300' is 深圳市 in
     * getData. A code with no row is simply absent from the result, and rows come back in the
     * order SQLite reads them, not the order in the list.
     */
    public List<CityBean> queryHotCitys() {
        Cursor cursor = getReadableDatabase().rawQuery("select * from city where code in ('110000','310000','120000','500000','440100','440300'," + "'510100','330100','320100','370100','320500','420100','610100','430100','410100','210100','230100')", null);
        List<CityBean> cityBeans = cursorToCityList(cursor);
        cursor.close();
        return cityBeans;
    }


    /**
     * Turns each remaining row of the cursor into a CityBean, reading columns by name. It
     * therefore works for any query whose result has id, name, code, pinyin and parentid columns,
     * which select * and t.* both provide. An empty cursor gives an empty list. The cursor is
     * closed before returning, so callers must not read from it afterwards.
     */
    private List<CityBean> cursorToCityList(Cursor cursor) {

        List<CityBean> cityBeans = new ArrayList<CityBean>();
        // For a fresh cursor, moveToNext starts before the first row, so each row is visited once.
        // A cursor that had already been moved forward would skip the rows it had passed.
        while (cursor.moveToNext()) {
            // A new bean is made for each row, so entries in the list do not share state.
            CityBean bean = new CityBean();
            // getColumnIndex gives -1 for a column the query did not select, and -1 is not a
            // readable index. For that reason every query passed here selects all of the table's
            // columns.
            int cityId = cursor.getInt(cursor.getColumnIndex("id"));
            bean.setId(cityId);
            bean.setName(cursor.getString(cursor.getColumnIndex("name")));
            bean.setCode(cursor.getString(cursor.getColumnIndex("code")));
            bean.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
            bean.setParentid(cursor.getInt(cursor.getColumnIndex("parentid")));

            // parentname is optional. Only getAllCityButProvince selects it; for any other query
            // the bean's parent name keeps whatever value CityBean starts with.
            if (cursor.getColumnIndex("parentname") > -1) {
                String temp = cursor.getString(cursor.getColumnIndex("parentname"));
                // A null parentname comes from the left join finding no parent, that is, a
                // top-level row, and it is stored as "" rather than null. A real parent name gets
                // a leading "-", so 海淀区 under 北京市 carries "-北京市".
                if (temp == null) {
                    bean.setParentName("");
                } else {
                    bean.setParentName("-" + temp);
                }
            }
            cityBeans.add(bean);
        }
        // Closing here ends the cursor's use for every caller, which is why each caller only reads
        // the returned list.
        cursor.close();
        return cityBeans;
    }

    /**
     * One insert statement per row: provinces, municipalities, autonomous regions and SARs at the
     * top (parentid null), their prefecture-level cities under them, and the districts of the four
     * municipalities. id is the administrative division code and code the same digits as text.
     */
    private String[] getData() {
        // initData executes each string exactly as written, and the array's length is the row
        // count initData expects, so adding or removing a statement changes when initData runs.
        // Every id must be unique, and every non-null parentid needs to be an id that appears
        // here; otherwise the joins return null parent names and queryAllChild finds nothing under
        // it. A table that already holds some of these ids must be emptied with dropCity before
        // they can be loaded again.
        return new String[]{
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110000, '110000', '北京市', null, null, 'beijing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110101, '110101', '东城区', 110000, null, 'dongcheng')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110102, '110102', '西城区', 110000, null, 'xicheng')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110105, '110105', '朝阳区', 110000, null, 'chaoyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110106, '110106', '丰台区', 110000, null, 'fengtai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110107, '110107', '石景山区', 110000, null, 'shijingshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110108, '110108', '海淀区', 110000, null, 'haidian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110109, '110109', '门头沟区', 110000, null, 'mentougou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110111, '110111', '房山区', 110000, null, 'fangshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110112, '110112', '通州区', 110000, null, 'tongzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110113, '110113', '顺义区', 110000, null, 'shunyi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110114, '110114', '昌平区', 110000, null, 'changping')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110115, '110115', '大兴区', 110000, null, 'daxing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110116, '110116', '怀柔区', 110000, null, 'huairou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110117, '110117', '平谷区', 110000, null, 'pinggu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110118, '110118', '密云区', 110000, null, 'miyun')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (110119, '110119', '延庆区', 110000, null, 'yanqing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120000, '120000', '天津市', null, null, 'tianjin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120101, '120101', '和平区', 120000, null, 'heping')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120102, '120102', '河东区', 120000, null, 'hedong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120103, '120103', '河西区', 120000, null, 'hexi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120104, '120104', '南开区', 120000, null, 'nankai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120105, '120105', '河北区', 120000, null, 'hebei')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120106, '120106', '红桥区', 120000, null, 'hongqiao')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120110, '120110', '东丽区', 120000, null, 'dongli')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120111, '120111', '西青区', 120000, null, 'xiqing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120112, '120112', '津南区', 120000, null, 'jinnan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120113, '120113', '北辰区', 120000, null, 'beichen')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120114, '120114', '武清区', 120000, null, 'wuqing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120115, '120115', '宝坻区', 120000, null, 'baodi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120116, '120116', '滨海新区', 120000, null, 'binhai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120117, '120117', '宁河区', 120000, null, 'ninghe')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120118, '120118', '静海区', 120000, null, 'jinghai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (120119, '120119', '蓟州区', 120000, null, 'jizhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (130000, '130000', '河北省', null, null, 'hebei')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (130100, '130100', '石家庄市', 130000, null, 'shijiazhuang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (130200, '130200', '唐山市', 130000, null, 'tangshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (130300, '130300', '秦皇岛市', 130000, null, 'qinhuangdao')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (130400, '130400', '邯郸市', 130000, null, 'handan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (130500, '130500', '邢台市', 130000, null, 'xingtai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (130600, '130600', '保定市', 130000, null, 'baoding')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (130700, '130700', '张家口市', 130000, null, 'zhangjiakou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (130800, '130800', '承德市', 130000, null, 'chengde')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (130900, '130900', '沧州市', 130000, null, 'cangzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (131000, '131000', '廊坊市', 130000, null, 'langfang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (131100, '131100', '衡水市', 130000, null, 'hengshui')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (140000, '140000', '山西省', null, null, 'shanxi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (140100, '140100', '太原市', 140000, null, 'taiyuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (140200, '140200', '大同市', 140000, null, 'datong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (140300, '140300', '阳泉市', 140000, null, 'yangquan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (140400, '140400', '长治市', 140000, null, 'changzhi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (140500, '140500', '晋城市', 140000, null, 'jincheng')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (140600, '140600', '朔州市', 140000, null, 'shuozhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (140700, '140700', '晋中市', 140000, null, 'jinzhong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (140800, '140800', '运城市', 140000, null, 'yuncheng')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (140900, '140900', '忻州市', 140000, null, 'xinzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (141000, '141000', '临汾市', 140000, null, 'linfen')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (141100, '141100', '吕梁市', 140000, null, 'lvliang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (150000, '150000', '内蒙古自治区', null, null, 'neimenggu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (150100, '150100', '呼和浩特市', 150000, null, 'huhehaote')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (150200, '150200', '包头市', 150000, null, 'baotou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (150300, '150300', '乌海市', 150000, null, 'wuhai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (150400, '150400', '赤峰市', 150000, null, 'chifeng')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (150500, '150500', '通辽市', 150000, null, 'tongliao')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (150600, '150600', '鄂尔多斯市', 150000, null, 'eerduosi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (150700, '150700', '呼伦贝尔市', 150000, null, 'hulunbeier')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (150800, '150800', '巴彦淖尔市', 150000, null, 'bayannaoer')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (150900, '150900', '乌兰察布市', 150000, null, 'wulanchabu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (152200, '152200', '兴安盟', 150000, null, 'xingan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (152500, '152500', '锡林郭勒盟', 150000, null, 'xilinguole')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (152900, '152900', '阿拉善盟', 150000, null, 'alashan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (210000, '210000', '辽宁省', null, null, 'liaoning')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (210100, '210100', '沈阳市', 210000, null, 'shenyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (210200, '210200', '大连市', 210000, null, 'dalian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (210300, '210300', '鞍山市', 210000, null, 'anshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (210400, '210400', '抚顺市', 210000, null, 'fushun')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (210500, '210500', '本溪市', 210000, null, 'benxi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (210600, '210600', '丹东市', 210000, null, 'dandong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (210700, '210700', '锦州市', 210000, null, 'jinzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (210800, '210800', '营口市', 210000, null, 'yingkou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (210900, '210900', '阜新市', 210000, null, 'fuxin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (211000, '211000', '辽阳市', 210000, null, 'liaoyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (211100, '211100', '盘锦市', 210000, null, 'panjin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (211200, '211200', '铁岭市', 210000, null, 'tieling')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (211300, '211300', '朝阳市', 210000, null, 'chaoyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (211400, '211400', '葫芦岛市', 210000, null, 'huludao')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (220000, '220000', '吉林省', null, null, 'jilin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (220100, '220100', '长春市', 220000, null, 'changchun')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (220200, '220200', '吉林市', 220000, null, 'jilin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (220300, '220300', '四平市', 220000, null, 'siping')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (220400, '220400', '辽源市', 220000, null, 'liaoyuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (220500, '220500', '通化市', 220000, null, 'tonghua')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (220600, '220600', '白山市', 220000, null, 'baishan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (220700, '220700', '松原市', 220000, null, 'songyuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (220800, '220800', '白城市', 220000, null, 'baicheng')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (222400, '222400', '延边朝鲜族自治州', 220000, null, 'yanbian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (230000, '230000', '黑龙江省', null, null, 'heilongjiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (230100, '230100', '哈尔滨市', 230000, null, 'haerbin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (230200, '230200', '齐齐哈尔市', 230000, null, 'qiqihaer')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (230300, '230300', '鸡西市', 230000, null, 'jixi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (230400, '230400', '鹤岗市', 230000, null, 'hegang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (230500, '230500', '双鸭山市', 230000, null, 'shuangyashan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (230600, '230600', '大庆市', 230000, null, 'daqing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (230700, '230700', '伊春市', 230000, null, 'yichun')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (230800, '230800', '佳木斯市', 230000, null, 'jiamusi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (230900, '230900', '七台河市', 230000, null, 'qitaihe')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (231000, '231000', '牡丹江市', 230000, null, 'mudanjiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (231100, '231100', '黑河市', 230000, null, 'heihe')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (231200, '231200', '绥化市', 230000, null, 'suihua')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (232700, '232700', '大兴安岭地区', 230000, null, 'daxinganling')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310000, '310000', '上海市', null, null, 'shanghai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310101, '310101', '黄浦区', 310000, null, 'huangpu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310104, '310104', '徐汇区', 310000, null, 'xuhui')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310105, '310105', '长宁区', 310000, null, 'changning')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310106, '310106', '静安区', 310000, null, 'jingan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310107, '310107', '普陀区', 310000, null, 'putuo')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310109, '310109', '虹口区', 310000, null, 'hongkou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310110, '310110', '杨浦区', 310000, null, 'yangpu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310112, '310112', '闵行区', 310000, null, 'minhang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310113, '310113', '宝山区', 310000, null, 'baoshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310114, '310114', '嘉定区', 310000, null, 'jiading')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310115, '310115', '浦东新区', 310000, null, 'pudong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310116, '310116', '金山区', 310000, null, 'jinshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310117, '310117', '松江区', 310000, null, 'songjiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310118, '310118', '青浦区', 310000, null, 'qingpu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310120, '310120', '奉贤区', 310000, null, 'fengxian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (310151, '310151', '崇明区', 310000, null, 'chongming')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (320000, '320000', '江苏省', null, null, 'jiangsu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (320100, '320100', '南京市', 320000, null, 'nanjing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (320200, '320200', '无锡市', 320000, null, 'wuxi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (320300, '320300', '徐州市', 320000, null, 'xuzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (320400, '320400', '常州市', 320000, null, 'changzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (320500, '320500', '苏州市', 320000, null, 'suzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (320600, '320600', '南通市', 320000, null, 'nantong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (320700, '320700', '连云港市', 320000, null, 'lianyungang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (320800, '320800', '淮安市', 320000, null, 'huaian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (320900, '320900', '盐城市', 320000, null, 'yancheng')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (321000, '321000', '扬州市', 320000, null, 'yangzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (321100, '321100', '镇江市', 320000, null, 'zhenjiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (321200, '321200', '泰州市', 320000, null, 'taizhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (321300, '321300', '宿迁市', 320000, null, 'suqian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (330000, '330000', '浙江省', null, null, 'zhejiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (330100, '330100', '杭州市', 330000, null, 'hangzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (330200, '330200', '宁波市', 330000, null, 'ningbo')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (330300, '330300', '温州市', 330000, null, 'wenzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (330400, '330400', '嘉兴市', 330000, null, 'jiaxing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (330500, '330500', '湖州市', 330000, null, 'huzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (330600, '330600', '绍兴市', 330000, null, 'shaoxing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (330700, '330700', '金华市', 330000, null, 'jinhua')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (330800, '330800', '衢州市', 330000, null, 'quzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (330900, '330900', '舟山市', 330000, null, 'zhoushan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (331000, '331000', '台州市', 330000, null, 'taizhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (331100, '331100', '丽水市', 330000, null, 'lishui')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (340000, '340000', '安徽省', null, null, 'anhui')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (340100, '340100', '合肥市', 340000, null, 'hefei')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (340200, '340200', '芜湖市', 340000, null, 'wuhu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (340300, '340300', '蚌埠市', 340000, null, 'bengbu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (340400, '340400', '淮南市', 340000, null, 'huainan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (340500, '340500', '马鞍山市', 340000, null, 'maanshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (340600, '340600', '淮北市', 340000, null, 'huaibei')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (340700, '340700', '铜陵市', 340000, null, 'tongling')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (340800, '340800', '安庆市', 340000, null, 'anqing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (341000, '341000', '黄山市', 340000, null, 'huangshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (341100, '341100', '滁州市', 340000, null, 'chuzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (341200, '341200', '阜阳市', 340000, null, 'fuyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (341300, '341300', '宿州市', 340000, null, 'suzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (341500, '341500', '六安市', 340000, null, 'luan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (341600, '341600', '亳州市', 340000, null, 'bozhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (341700, '341700', '池州市', 340000, null, 'chizhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (341800, '341800', '宣城市', 340000, null, 'xuancheng')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (350000, '350000', '福建省', null, null, 'fujian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (350100, '350100', '福州市', 350000, null, 'fuzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (350200, '350200', '厦门市', 350000, null, 'xiamen')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (350300, '350300', '莆田市', 350000, null, 'putian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (350400, '350400', '三明市', 350000, null, 'sanming')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (350500, '350500', '泉州市', 350000, null, 'quanzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (350600, '350600', '漳州市', 350000, null, 'zhangzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (350700, '350700', '南平市', 350000, null, 'nanping')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (350800, '350800', '龙岩市', 350000, null, 'longyan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (350900, '350900', '宁德市', 350000, null, 'ningde')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (360000, '360000', '江西省', null, null, 'jiangxi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (360100, '360100', '南昌市', 360000, null, 'nanchang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (360200, '360200', '景德镇市', 360000, null, 'jingdezhen')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (360300, '360300', '萍乡市', 360000, null, 'pingxiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (360400, '360400', '九江市', 360000, null, 'jiujiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (360500, '360500', '新余市', 360000, null, 'xinyu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (360600, '360600', '鹰潭市', 360000, null, 'yingtan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (360700, '360700', '赣州市', 360000, null, 'ganzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (360800, '360800', '吉安市', 360000, null, 'jian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (360900, '360900', '宜春市', 360000, null, 'yichun')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (361000, '361000', '抚州市', 360000, null, 'fuzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (361100, '361100', '上饶市', 360000, null, 'shangrao')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (370000, '370000', '山东省', null, null, 'shandong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (370100, '370100', '济南市', 370000, null, 'jinan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (370200, '370200', '青岛市', 370000, null, 'qingdao')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (370300, '370300', '淄博市', 370000, null, 'zibo')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (370400, '370400', '枣庄市', 370000, null, 'zaozhuang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (370500, '370500', '东营市', 370000, null, 'dongying')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (370600, '370600', '烟台市', 370000, null, 'yantai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (370700, '370700', '潍坊市', 370000, null, 'weifang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (370800, '370800', '济宁市', 370000, null, 'jining')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (370900, '370900', '泰安市', 370000, null, 'taian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (371000, '371000', '威海市', 370000, null, 'weihai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (371100, '371100', '日照市', 370000, null, 'rizhao')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (371300, '371300', '临沂市', 370000, null, 'linyi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (371400, '371400', '德州市', 370000, null, 'dezhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (371500, '371500', '聊城市', 370000, null, 'liaocheng')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (371600, '371600', '滨州市', 370000, null, 'binzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (371700, '371700', '菏泽市', 370000, null, 'heze')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (410000, '410000', '河南省', null, null, 'henan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (410100, '410100', '郑州市', 410000, null, 'zhengzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (410200, '410200', '开封市', 410000, null, 'kaifeng')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (410300, '410300', '洛阳市', 410000, null, 'luoyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (410400, '410400', '平顶山市', 410000, null, 'pingdingshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (410500, '410500', '安阳市', 410000, null, 'anyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (410600, '410600', '鹤壁市', 410000, null, 'hebi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (410700, '410700', '新乡市', 410000, null, 'xinxiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (410800, '410800', '焦作市', 410000, null, 'jiaozuo')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (410900, '410900', '濮阳市', 410000, null, 'puyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (411000, '411000', '许昌市', 410000, null, 'xuchang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (411100, '411100', '漯河市', 410000, null, 'luohe')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (411200, '411200', '三门峡市', 410000, null, 'sanmenxia')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (411300, '411300', '南阳市', 410000, null, 'nanyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (411400, '411400', '商丘市', 410000, null, 'shangqiu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (411500, '411500', '信阳市', 410000, null, 'xinyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (411600, '411600', '周口市', 410000, null, 'zhoukou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (411700, '411700', '驻马店市', 410000, null, 'zhumadian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (419001, '419001', '济源市', 410000, null, 'jiyuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (420000, '420000', '湖北省', null, null, 'hubei')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (420100, '420100', '武汉市', 420000, null, 'wuhan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (420200, '420200', '黄石市', 420000, null, 'huangshi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (420300, '420300', '十堰市', 420000, null, 'shiyan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (420500, '420500', '宜昌市', 420000, null, 'yichang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (420600, '420600', '襄阳市', 420000, null, 'xiangyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (420700, '420700', '鄂州市', 420000, null, 'ezhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (420800, '420800', '荆门市', 420000, null, 'jingmen')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (420900, '420900', '孝感市', 420000, null, 'xiaogan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (421000, '421000', '荆州市', 420000, null, 'jingzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (421100, '421100', '黄冈市', 420000, null, 'huanggang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (421200, '421200', '咸宁市', 420000, null, 'xianning')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (421300, '421300', '随州市', 420000, null, 'suizhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (422800, '422800', '恩施土家族苗族自治州', 420000, null, 'enshi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (429004, '429004', '仙桃市', 420000, null, 'xiantao')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (429005, '429005', '潜江市', 420000, null, 'qianjiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (429006, '429006', '天门市', 420000, null, 'tianmen')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (429021, '429021', '神农架林区', 420000, null, 'shennongjia')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (430000, '430000', '湖南省', null, null, 'hunan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (430100, '430100', '长沙市', 430000, null, 'changsha')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (430200, '430200', '株洲市', 430000, null, 'zhuzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (430300, '430300', '湘潭市', 430000, null, 'xiangtan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (430400, '430400', '衡阳市', 430000, null, 'hengyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (430500, '430500', '邵阳市', 430000, null, 'shaoyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (430600, '430600', '岳阳市', 430000, null, 'yueyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (430700, '430700', '常德市', 430000, null, 'changde')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (430800, '430800', '张家界市', 430000, null, 'zhangjiajie')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (430900, '430900', '益阳市', 430000, null, 'yiyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (431000, '431000', '郴州市', 430000, null, 'chenzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (431100, '431100', '永州市', 430000, null, 'yongzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (431200, '431200', '怀化市', 430000, null, 'huaihua')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (431300, '431300', '娄底市', 430000, null, 'loudi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (433100, '433100', '湘西土家族苗族自治州', 430000, null, 'xiangxi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (440000, '440000', '广东省', null, null, 'guangdong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (440100, '440100', '广州市', 440000, null, 'guangzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (440200, '440200', '韶关市', 440000, null, 'shaoguan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (440300, '440300', '深圳市', 440000, null, 'shenzhen')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (440400, '440400', '珠海市', 440000, null, 'zhuhai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (440500, '440500', '汕头市', 440000, null, 'shantou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (440600, '440600', '佛山市', 440000, null, 'foshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (440700, '440700', '江门市', 440000, null, 'jiangmen')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (440800, '440800', '湛江市', 440000, null, 'zhanjiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (440900, '440900', '茂名市', 440000, null, 'maoming')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (441200, '441200', '肇庆市', 440000, null, 'zhaoqing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (441300, '441300', '惠州市', 440000, null, 'huizhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (441400, '441400', '梅州市', 440000, null, 'meizhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (441500, '441500', '汕尾市', 440000, null, 'shanwei')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (441600, '441600', '河源市', 440000, null, 'heyuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (441700, '441700', '阳江市', 440000, null, 'yangjiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (441800, '441800', '清远市', 440000, null, 'qingyuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (441900, '441900', '东莞市', 440000, null, 'dongguan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (442000, '442000', '中山市', 440000, null, 'zhongshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (445100, '445100', '潮州市', 440000, null, 'chaozhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (445200, '445200', '揭阳市', 440000, null, 'jieyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (445300, '445300', '云浮市', 440000, null, 'yunfu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (450000, '450000', '广西壮族自治区', null, null, 'guangxi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (450100, '450100', '南宁市', 450000, null, 'nanning')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (450200, '450200', '柳州市', 450000, null, 'liuzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (450300, '450300', '桂林市', 450000, null, 'guilin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (450400, '450400', '梧州市', 450000, null, 'wuzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (450500, '450500', '北海市', 450000, null, 'beihai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (450600, '450600', '防城港市', 450000, null, 'fangchenggang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (450700, '450700', '钦州市', 450000, null, 'qinzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (450800, '450800', '贵港市', 450000, null, 'guigang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (450900, '450900', '玉林市', 450000, null, 'yulin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (451000, '451000', '百色市', 450000, null, 'baise')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (451100, '451100', '贺州市', 450000, null, 'hezhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (451200, '451200', '河池市', 450000, null, 'hechi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (451300, '451300', '来宾市', 450000, null, 'laibin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (451400, '451400', '崇左市', 450000, null, 'chongzuo')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (460000, '460000', '海南省', null, null, 'hainan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (460100, '460100', '海口市', 460000, null, 'haikou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (460200, '460200', '三亚市', 460000, null, 'sanya')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (460300, '460300', '三沙市', 460000, null, 'sansha')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (460400, '460400', '儋州市', 460000, null, 'danzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469001, '469001', '五指山市', 460000, null, 'wuzhishan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469002, '469002', '琼海市', 460000, null, 'qionghai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469005, '469005', '文昌市', 460000, null, 'wenchang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469006, '469006', '万宁市', 460000, null, 'wanning')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469007, '469007', '东方市', 460000, null, 'dongfang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469021, '469021', '定安县', 460000, null, 'dingan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469022, '469022', '屯昌县', 460000, null, 'tunchang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469023, '469023', '澄迈县', 460000, null, 'chengmai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469024, '469024', '临高县', 460000, null, 'lingao')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469025, '469025', '白沙黎族自治县', 460000, null, 'baisha')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469026, '469026', '昌江黎族自治县', 460000, null, 'changjiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469027, '469027', '乐东黎族自治县', 460000, null, 'ledong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469028, '469028', '陵水黎族自治县', 460000, null, 'lingshui')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469029, '469029', '保亭黎族苗族自治县', 460000, null, 'baoting')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (469030, '469030', '琼中黎族苗族自治县', 460000, null, 'qiongzhong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500000, '500000', '重庆市', null, null, 'chongqing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500101, '500101', '万州区', 500000, null, 'wanzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500102, '500102', '涪陵区', 500000, null, 'fuling')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500103, '500103', '渝中区', 500000, null, 'yuzhong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500104, '500104', '大渡口区', 500000, null, 'dadukou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500105, '500105', '江北区', 500000, null, 'jiangbei')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500106, '500106', '沙坪坝区', 500000, null, 'shapingba')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500107, '500107', '九龙坡区', 500000, null, 'jiulongpo')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500108, '500108', '南岸区', 500000, null, 'nanan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500109, '500109', '北碚区', 500000, null, 'beibei')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500110, '500110', '綦江区', 500000, null, 'qijiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500111, '500111', '大足区', 500000, null, 'dazu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500112, '500112', '渝北区', 500000, null, 'yubei')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500113, '500113', '巴南区', 500000, null, 'banan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500114, '500114', '黔江区', 500000, null, 'qianjiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500115, '500115', '长寿区', 500000, null, 'changshou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500116, '500116', '江津区', 500000, null, 'jiangjin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500117, '500117', '合川区', 500000, null, 'hechuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500118, '500118', '永川区', 500000, null, 'yongchuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500119, '500119', '南川区', 500000, null, 'nanchuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500120, '500120', '璧山区', 500000, null, 'bishan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500151, '500151', '铜梁区', 500000, null, 'tongliang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500152, '500152', '潼南区', 500000, null, 'tongnan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500153, '500153', '荣昌区', 500000, null, 'rongchang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500154, '500154', '开州区', 500000, null, 'kaizhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500155, '500155', '梁平区', 500000, null, 'liangping')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500156, '500156', '武隆区', 500000, null, 'wulong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500229, '500229', '城口县', 500000, null, 'chengkou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500230, '500230', '丰都县', 500000, null, 'fengdu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500231, '500231', '垫江县', 500000, null, 'dianjiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500233, '500233', '忠县', 500000, null, 'zhongxian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500235, '500235', '云阳县', 500000, null, 'yunyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500236, '500236', '奉节县', 500000, null, 'fengjie')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500237, '500237', '巫山县', 500000, null, 'wushan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500238, '500238', '巫溪县', 500000, null, 'wuxi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500240, '500240', '石柱土家族自治县', 500000, null, 'shizhu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500241, '500241', '秀山土家族苗族自治县', 500000, null, 'xiushan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500242, '500242', '酉阳土家族苗族自治县', 500000, null, 'youyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (500243, '500243', '彭水苗族土家族自治县', 500000, null, 'pengshui')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (510000, '510000', '四川省', null, null, 'sichuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (510100, '510100', '成都市', 510000, null, 'chengdu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (510300, '510300', '自贡市', 510000, null, 'zigong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (510400, '510400', '攀枝花市', 510000, null, 'panzhihua')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (510500, '510500', '泸州市', 510000, null, 'luzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (510600, '510600', '德阳市', 510000, null, 'deyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (510700, '510700', '绵阳市', 510000, null, 'mianyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (510800, '510800', '广元市', 510000, null, 'guangyuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (510900, '510900', '遂宁市', 510000, null, 'suining')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (511000, '511000', '内江市', 510000, null, 'neijiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (511100, '511100', '乐山市', 510000, null, 'leshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (511300, '511300', '南充市', 510000, null, 'nanchong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (511400, '511400', '眉山市', 510000, null, 'meishan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (511500, '511500', '宜宾市', 510000, null, 'yibin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (511600, '511600', '广安市', 510000, null, 'guangan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (511700, '511700', '达州市', 510000, null, 'dazhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (511800, '511800', '雅安市', 510000, null, 'yaan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (511900, '511900', '巴中市', 510000, null, 'bazhong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (512000, '512000', '资阳市', 510000, null, 'ziyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (513200, '513200', '阿坝藏族羌族自治州', 510000, null, 'aba')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (513300, '513300', '甘孜藏族自治州', 510000, null, 'ganzi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (513400, '513400', '凉山彝族自治州', 510000, null, 'liangshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (520000, '520000', '贵州省', null, null, 'guizhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (520100, '520100', '贵阳市', 520000, null, 'guiyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (520200, '520200', '六盘水市', 520000, null, 'liupanshui')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (520300, '520300', '遵义市', 520000, null, 'zunyi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (520400, '520400', '安顺市', 520000, null, 'anshun')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (520500, '520500', '毕节市', 520000, null, 'bijie')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (520600, '520600', '铜仁市', 520000, null, 'tongren')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (522300, '522300', '黔西南布依族苗族自治州', 520000, null, 'qianxinan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (522600, '522600', '黔东南苗族侗族自治州', 520000, null, 'qiandongnan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (522700, '522700', '黔南布依族苗族自治州', 520000, null, 'qiannan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (530000, '530000', '云南省', null, null, 'yunnan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (530100, '530100', '昆明市', 530000, null, 'kunming')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (530300, '530300', '曲靖市', 530000, null, 'qujing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (530400, '530400', '玉溪市', 530000, null, 'yuxi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (530500, '530500', '保山市', 530000, null, 'baoshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (530600, '530600', '昭通市', 530000, null, 'zhaotong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (530700, '530700', '丽江市', 530000, null, 'lijiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (530800, '530800', '普洱市', 530000, null, 'puer')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (530900, '530900', '临沧市', 530000, null, 'lincang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (532300, '532300', '楚雄彝族自治州', 530000, null, 'chuxiong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (532500, '532500', '红河哈尼族彝族自治州', 530000, null, 'honghe')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (532600, '532600', '文山壮族苗族自治州', 530000, null, 'wenshan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (532800, '532800', '西双版纳傣族自治州', 530000, null, 'xishuangbanna')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (532900, '532900', '大理白族自治州', 530000, null, 'dali')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (533100, '533100', '德宏傣族景颇族自治州', 530000, null, 'dehong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (533300, '533300', '怒江傈僳族自治州', 530000, null, 'nujiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (533400, '533400', '迪庆藏族自治州', 530000, null, 'diqing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (540000, '540000', '西藏自治区', null, null, 'xizang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (540100, '540100', '拉萨市', 540000, null, 'lasa')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (540200, '540200', '日喀则市', 540000, null, 'rikaze')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (540300, '540300', '昌都市', 540000, null, 'changdu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (540400, '540400', '林芝市', 540000, null, 'linzhi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (540500, '540500', '山南市', 540000, null, 'shannan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (540600, '540600', '那曲市', 540000, null, 'naqu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (542500, '542500', '阿里地区', 540000, null, 'ali')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (610000, '610000', '陕西省', null, null, 'shanxi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (610100, '610100', '西安市', 610000, null, 'xian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (610200, '610200', '铜川市', 610000, null, 'tongchuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (610300, '610300', '宝鸡市', 610000, null, 'baoji')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (610400, '610400', '咸阳市', 610000, null, 'xianyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (610500, '610500', '渭南市', 610000, null, 'weinan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (610600, '610600', '延安市', 610000, null, 'yanan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (610700, '610700', '汉中市', 610000, null, 'hanzhong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (610800, '610800', '榆林市', 610000, null, 'yulin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (610900, '610900', '安康市', 610000, null, 'ankang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (611000, '611000', '商洛市', 610000, null, 'shangluo')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (620000, '620000', '甘肃省', null, null, 'gansu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (620100, '620100', '兰州市', 620000, null, 'lanzhou')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (620200, '620200', '嘉峪关市', 620000, null, 'jiayuguan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (620300, '620300', '金昌市', 620000, null, 'jinchang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (620400, '620400', '白银市', 620000, null, 'baiyin')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (620500, '620500', '天水市', 620000, null, 'tianshui')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (620600, '620600', '武威市', 620000, null, 'wuwei')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (620700, '620700', '张掖市', 620000, null, 'zhangye')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (620800, '620800', '平凉市', 620000, null, 'pingliang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (620900, '620900', '酒泉市', 620000, null, 'jiuquan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (621000, '621000', '庆阳市', 620000, null, 'qingyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (621100, '621100', '定西市', 620000, null, 'dingxi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (621200, '621200', '陇南市', 620000, null, 'longnan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (622900, '622900', '临夏回族自治州', 620000, null, 'linxia')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (623000, '623000', '甘南藏族自治州', 620000, null, 'gannan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (630000, '630000', '青海省', null, null, 'qinghai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (630100, '630100', '西宁市', 630000, null, 'xining')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (630200, '630200', '海东市', 630000, null, 'haidong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (632200, '632200', '海北藏族自治州', 630000, null, 'haibei')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (632300, '632300', '黄南藏族自治州', 630000, null, 'huangnan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (632500, '632500', '海南藏族自治州', 630000, null, 'hainan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (632600, '632600', '果洛藏族自治州', 630000, null, 'guoluo')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (632700, '632700', '玉树藏族自治州', 630000, null, 'yushu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (632800, '632800', '海西蒙古族藏族自治州', 630000, null, 'haixi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (640000, '640000', '宁夏回族自治区', null, null, 'ningxia')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (640100, '640100', '银川市', 640000, null, 'yinchuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (640200, '640200', '石嘴山市', 640000, null, 'shizuishan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (640300, '640300', '吴忠市', 640000, null, 'wuzhong')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (640400, '640400', '固原市', 640000, null, 'guyuan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (640500, '640500', '中卫市', 640000, null, 'zhongwei')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (650000, '650000', '新疆维吾尔自治区', null, null, 'xinjiang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (650100, '650100', '乌鲁木齐市', 650000, null, 'wulumuqi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (650200, '650200', '克拉玛依市', 650000, null, 'kelamayi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (650400, '650400', '吐鲁番市', 650000, null, 'tulufan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (650500, '650500', '哈密市', 650000, null, 'hami')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (652300, '652300', '昌吉回族自治州', 650000, null, 'changji')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (652700, '652700', '博尔塔拉蒙古自治州', 650000, null, 'boertala')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (652800, '652800', '巴音郭楞蒙古自治州', 650000, null, 'bayinguoleng')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (652900, '652900', '阿克苏地区', 650000, null, 'akesu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (653000, '653000', '克孜勒苏柯尔克孜自治州', 650000, null, 'kezilesu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (653100, '653100', '喀什地区', 650000, null, 'kashi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (653200, '653200', '和田地区', 650000, null, 'hetian')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (654000, '654000', '伊犁哈萨克自治州', 650000, null, 'yili')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (654200, '654200', '塔城地区', 650000, null, 'tacheng')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (654300, '654300', '阿勒泰地区', 650000, null, 'aletai')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (659001, '659001', '石河子市', 650000, null, 'shihezi')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (659002, '659002', '阿拉尔市', 650000, null, 'alaer')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (659003, '659003', '图木舒克市', 650000, null, 'tumushuke')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (659004, '659004', '五家渠市', 650000, null, 'wujiaqu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (659005, '659005', '北屯市', 650000, null, 'beitun')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (659006, '659006', '铁门关市', 650000, null, 'tiemenguan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (659007, '659007', '双河市', 650000, null, 'shuanghe')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (659008, '659008', '可克达拉市', 650000, null, 'kekedala')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (659009, '659009', '昆玉市', 650000, null, 'kunyu')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (659010, '659010', '胡杨河市', 650000, null, 'huyanghe')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (659011, '659011', '新星市', 650000, null, 'xinxing')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (659012, '659012', '白杨市', 650000, null, 'baiyang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (710000, '710000', '台湾省', null, null, 'taiwan')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (810000, '810000', '香港特别行政区', null, null, 'xianggang')",
                "insert into city (id, code, name, parentid, companycode, pinyin) values (820000, '820000', '澳门特别行政区', null, null, 'aomen')"
        };
    }
}
