/*
 * Extends MvpView with two on/off toggles, one for a progress bar and one for a cover.
 */
package hdv.iky.gpsv2.ui.cruise;

import hdv.iky.gpsv2.ui.base.MvpView;

public interface CruiseMvpView extends MvpView {
    void showProcessbar(boolean isShow);
    void showCover(boolean isShow);
}
