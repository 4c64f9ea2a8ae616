/*
 * Marker view type for the bank transfer screen, adding no methods beyond MvpView.
 */
package hdv.iky.gpsv2.ui.bank_tranfer_detail;

import hdv.iky.gpsv2.ui.base.MvpView;

public interface BankTranferDetailMvpView extends MvpView {
}
