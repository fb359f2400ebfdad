/*
 * Keeps one user's push messages in a per-user SQLite table and records the time of the latest
 * save in preferences. Saving inserts a row and then writes that message's time under
 * message_last_time. In a batch, that key therefore ends up holding the last bean's time, not the
 * largest time. Reads map rows back through a common mapper that closes its cursor. Queries cover
 * all messages newest first, one message by local key, messages at or after a time, and an unread
 * count. Status updates write fixed codes: submit status 2 and read flag 1, while unread rows are
 * counted by read flag 2.
 */
package cn.torderix.mobile.xinnengyuan.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.torderix.mobile.xinnengyuan.app.DataPreferences;
import cn.torderix.mobile.xinnengyuan.model.PushMessageBean;

import java.util.ArrayList;
import java.util.List;

public class PushMessageHelper extends SQLiteOpenHelper implements PushMessageQuery {
    /**
     * Kept so each save can reach DataPreferences.
     */
    private Context mContext;

    public PushMessageHelper(Context context, String username) {
        super(context, username + "-push_message.db", null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // message_id is the local autoincrement key, while m_id stores the bean's own id as text;
        // SQLite does not enforce the declared varchar lengths.
        String sql = "create table message (message_id integer primary key autoincrement, m_title varchar(40), m_type integer, m_url varchar(200),m_time integer, m_contents varchar(1000), m_id varchar(10), m_status integer, m_read integer,m_lonStart varchar(20), m_latStart varchar(20), m_lonEnd varchar(20), m_latEnd varchar(20), m_tripId varchar(1000))";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void dropMessage() {
        getWritableDatabase().execSQL("delete from message");
    }

    @Override
    public void saveMessage(PushMessageBean bean) {
        if (bean != null) {
            SQLiteDatabase db = getWritableDatabase();
            // Values are bound by position and must follow the insert's column list, where url
            // comes last even though its table column sits earlier.
            Object[] args = {
                    bean.getTitle(),
                    bean.getType(),
                    bean.getTime(),
                    bean.getContents(),
                    bean.getId(),
                    bean.getSubmitStatu(),
                    bean.getReadStatu(),
                    bean.getLonStart(),
                    bean.getLatStart(),
                    bean.getLonEnd(),
                    bean.getLatEnd(),
                    bean.getTripId(),
                    bean.getUrl()
            };
            db.execSQL("insert into message ( m_title, m_type, m_time, m_contents, m_id, m_status, m_read,m_lonStart, m_latStart, m_lonEnd, m_latEnd, m_tripId, m_url)values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", args);
            // Runs only after the insert succeeds; if execSQL throws, the stored time is left
            // unchanged.
            DataPreferences.getInstance(mContext, null).setLong("message_last_time", bean.getTime());

        }
    }

    @Override
    public void deleteMessage(PushMessageBean bean) {
        if (bean != null) {
            SQLiteDatabase db = getWritableDatabase();
            // Matches on the local message_id, not m_id, so the bean must have been read from this
            // table for its key to be set.
            db.execSQL("delete from message where message_id = " + bean.getMessageId());
        }
    }

    public void updateStatu(int id) {
        SQLiteDatabase db = getWritableDatabase();
        // Sets submit status to code 2 for the single row with this local key.
        db.execSQL("update message set m_status = 2 where message_id = " + id);

    }

    public void updateRead() {
        SQLiteDatabase db = getWritableDatabase();
        // Has no filter, so every stored message gets read flag 1.
        db.execSQL("update message set m_read = 1");
    }

    public PushMessageBean getMessageById(int id) {
        // Returns null when no row has this key.
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from message where message_id = " + id, null);
        List<PushMessageBean> beans = cursorToMessageBeanList(cursor);
        PushMessageBean beanRet = null;
        if (beans.size() > 0) {
            beanRet = beans.get(0);
        }
        return beanRet;
    }

    public int queryUnreadCount() {
        SQLiteDatabase db = getReadableDatabase();
        // Counts rows whose read flag is 2; e.g. flags 2, 2, 1 give 2, and rows marked by
        // updateRead no longer count.
        Cursor cursor = db.rawQuery("select count(1) as count from message where m_read =2", null);
        int unreadCount = 0;
        if (cursor.moveToFirst()) {
            unreadCount = cursor.getInt(0);
        }
        cursor.close();
        return unreadCount;
    }

    public List<PushMessageBean> getBeansByAfterTime(long time) {
        SQLiteDatabase db = getReadableDatabase();
        // The lower bound is inclusive, e.g. time 1000 returns rows with m_time 1000 and later,
        // oldest insert first; the text parameter is compared numerically because m_time has
        // integer affinity.
        Cursor cursor = db.rawQuery("select * from message where m_time>=? order by message_id", new String[]{time + ""});
        List<PushMessageBean> beans = cursorToMessageBeanList(cursor);
        return beans;
    }

    @Override
    public List<PushMessageBean> queryMessages() {
        SQLiteDatabase db = getReadableDatabase();
        // Newest inserted message first.
        Cursor cursor = db.rawQuery("select * from message order by message_id desc", null);
        List<PushMessageBean> beans = cursorToMessageBeanList(cursor);
        return beans;
    }

    private List<PushMessageBean> cursorToMessageBeanList(Cursor cursor) {
        List<PushMessageBean> beans = new ArrayList<PushMessageBean>();
        while (cursor.moveToNext()) {
            PushMessageBean bean = new PushMessageBean();
            String id = cursor.getString(cursor.getColumnIndex("m_id"));
            bean.setId(id);
            bean.setTitle(cursor.getString(cursor.getColumnIndex("m_title")));
            bean.setContents(cursor.getString(cursor.getColumnIndex("m_contents")));
            bean.setTime(cursor.getLong(cursor.getColumnIndex("m_time")));
            bean.setType(cursor.getInt(cursor.getColumnIndex("m_type")));
            bean.setMessageId(cursor.getInt(cursor.getColumnIndex("message_id")));
            bean.setSubmitStatu(cursor.getInt(cursor.getColumnIndex("m_status")));
            bean.setReadStatu(cursor.getInt(cursor.getColumnIndex("m_read")));
            bean.setLonStart(cursor.getString(cursor.getColumnIndex("m_lonStart")));
            bean.setLatStart(cursor.getString(cursor.getColumnIndex("m_latStart")));
            bean.setLonEnd(cursor.getString(cursor.getColumnIndex("m_lonEnd")));
            bean.setLatEnd(cursor.getString(cursor.getColumnIndex("m_latEnd")));
            bean.setTripId(cursor.getString(cursor.getColumnIndex("m_tripId")));
            bean.setUrl(cursor.getString(cursor.getColumnIndex("m_url")));
            beans.add(bean);
        }
        cursor.close();
        return beans;
    }

    public void saveMessageBeans(List<PushMessageBean> beans) {
        // A null or empty list does nothing. Each bean goes through saveMessage in its own
        // statement with no surrounding transaction, so a failure partway through keeps the
        // earlier rows.
        if (beans != null && beans.size() != 0) {
            for (int i = 0; i < beans.size(); i++) {
                saveMessage(beans.get(i));
            }
        }
    }
}
