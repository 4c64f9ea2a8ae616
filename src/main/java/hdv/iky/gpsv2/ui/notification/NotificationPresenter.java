/*
 * Reads and maintains the stored FCM messages for the notification list through the DataManager's
 * app database. getFCMMessages returns every row from the DAO. updateReadFCMMessages deletes
 * undated rows and rows outside a seven-day window, then marks all remaining rows read. Null
 * entries in the fetched list are skipped.
 */
package hdv.iky.gpsv2.ui.notification;

import hdv.iky.gpsv2.data.DataManager;
import hdv.iky.gpsv2.data.model.FCMMessage;
import hdv.iky.gpsv2.ui.base.BasePresenter;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class NotificationPresenter extends BasePresenter<NotificationMvpView> {

    private static final String TAG = "NotificationPresenter";

    DataManager dataManager;

    @Inject
    public NotificationPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public void attachView(NotificationMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    List<FCMMessage> getFCMMessages() {
        return dataManager.getAppDatabase().fcmMessageDAO().getAll();
    }

    public void updateReadFCMMessages() {
        List<FCMMessage> fcmMessageList = dataManager.getAppDatabase().fcmMessageDAO().getAll();
        if (fcmMessageList != null) {
            for (FCMMessage m : fcmMessageList) {
                if (m != null) {
                    if (m.getCreatedAt() == null) {
                        // A message without a creation date is deleted outright.
                        dataManager.getAppDatabase().fcmMessageDAO().deleteByUid(m.getUid());
                    } else {
                        // drop messages older than 7 days or dated in the future
                        long diff = new Date().getTime() - m.getCreatedAt().getTime();
                        // convert truncates toward zero. A diff of 7 days 23 hours gives 7, which
                        // is kept; only 8 full days or more exceeds 7. A date 12 hours in the
                        // future gives 0, which is also kept.
                        long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                        if (diffDays > 7 || diffDays < 0) {
                            dataManager.getAppDatabase().fcmMessageDAO().deleteByUid(m.getUid());
                        }
                    }
                }
            }
        }
        // Runs even when the fetched list is null. It runs after the deletions, so only the
        // surviving rows are marked read.
        dataManager.getAppDatabase().fcmMessageDAO().updateAllRead();
    }
}
