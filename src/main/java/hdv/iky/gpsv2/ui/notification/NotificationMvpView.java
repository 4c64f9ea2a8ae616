/*
 * View contract for the notification list; it adds nothing to MvpView.
 */
package hdv.iky.gpsv2.ui.notification;

import hdv.iky.gpsv2.ui.base.MvpView;

public interface NotificationMvpView extends MvpView {
}
