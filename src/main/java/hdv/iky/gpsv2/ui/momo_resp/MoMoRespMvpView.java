/*
 * View contract for the payment result screen; it adds nothing to MvpView.
 */
package hdv.iky.gpsv2.ui.momo_resp;

import hdv.iky.gpsv2.ui.base.MvpView;

public interface MoMoRespMvpView extends MvpView {
}
