/*
 * Declares storage operations for FCMMessage records: insert, mark all read, delete by uid or all,
 * and list all or unread.
 */
package hdv.iky.gpsv2.data.romdb.dao;

import hdv.iky.gpsv2.data.model.FCMMessage;

import java.util.List;

public interface FCMMessageDAO {
    void insert(FCMMessage fcmMessage);

    void updateAllRead();

    void deleteByUid(int uid);

    void deleteAllData();

    List<FCMMessage> getAll();

    List<FCMMessage> getAllUnRead();
}
