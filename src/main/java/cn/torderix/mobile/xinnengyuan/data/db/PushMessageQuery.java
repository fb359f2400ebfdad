/*
 * Save, delete and list contract for push messages, which PushMessageHelper implements over its
 * per-user SQLite table.
 */
package cn.torderix.mobile.xinnengyuan.data.db;

import cn.torderix.mobile.xinnengyuan.model.PushMessageBean;

import java.util.List;

public interface PushMessageQuery {

    public void saveMessage(PushMessageBean bean);

    public void deleteMessage(PushMessageBean bean);

    public List<PushMessageBean> queryMessages();
}
