/*
 * Stores cloud sound records in one SQLite table, each holding an id and a file path. All callers
 * share one helper from getInstance, then save, delete, clear or read rows through it. Reads turn
 * cursor rows into CloudResponseModel objects through one mapper that copies only the id and file
 * path. The table is created when the file is first opened, and the upgrade hook is empty.
 */
package cn.torderix.mobile.xinnengyuan.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.torderix.mobile.xinnengyuan.model.response.CloudResponseModel;

import java.util.ArrayList;
import java.util.List;

public class CloudSoundHelper extends SQLiteOpenHelper implements CityQuery {

    /**
     * Single shared instance, created lazily by getInstance while it holds the class lock.
     */
    private static CloudSoundHelper cloudSound = null;

    private CloudSoundHelper(Context context) {
        // The file name is fixed and the schema version is 1; SQLiteOpenHelper calls onCreate when
        // the file is first opened.
        super(context, "cloud_sound.db", null, 1);
    }

    public static synchronized CloudSoundHelper getInstance(Context context) {
        if (cloudSound == null) {
            cloudSound = new CloudSoundHelper(context);
        }
        return cloudSound;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table cloud_sound (id varchar(36) primary key, file_path varchar(200))";
        db.execSQL(sql);
    }

    public void saveSound(CloudResponseModel bean) {
        if (bean != null) {
            SQLiteDatabase db = getWritableDatabase();
            Object[] args = {
                    bean.getId(),
                    bean.getFileUrl()
            };
            // id is the primary key, so inserting an id that is already stored makes execSQL throw
            // an SQLException.
            db.execSQL("insert into cloud_sound ( id, file_path)values (?, ?)", args);
        }
    }

    public void deleteSound(CloudResponseModel bean) {
        if (bean != null) {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("delete from cloud_sound where id = ?", new Object[]{bean.getId()});
        }
    }

    public void dropDb() {
        SQLiteDatabase db = getWritableDatabase();
        // Removes every row but keeps the table itself.
        db.execSQL("delete from cloud_sound");
    }

    public CloudResponseModel getSound(String id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from cloud_sound where id =?", new String[]{String.valueOf(id)});
        List<CloudResponseModel> beans = cursorToSoundList(cursor);
        cursor.close();
        // When no row matches, an empty model is returned instead of null, so a miss cannot be
        // detected with a null check.
        CloudResponseModel bean = beans.size() > 0 ? beans.get(0) : new CloudResponseModel();
        return bean;
    }

    public List<CloudResponseModel> queryAllSounds() {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = database.rawQuery("select * from cloud_sound", null);
        List<CloudResponseModel> beans = cursorToSoundList(cursor);
        cursor.close();
        return beans;
    }

    /**
     * Reads every remaining row in cursor order and closes the cursor itself, so callers need not
     * close it.
     */
    private List<CloudResponseModel> cursorToSoundList(Cursor cursor) {
        List<CloudResponseModel> beans = new ArrayList<>();
        while (cursor.moveToNext()) {
            CloudResponseModel bean = new CloudResponseModel();
            bean.setId(cursor.getString(cursor.getColumnIndex("id")));
            bean.setFileUrl(cursor.getString(cursor.getColumnIndex("file_path")));
            beans.add(bean);
        }
        cursor.close();
        return beans;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
