package hdv.iky.gpsv2.ui.base;

/**
 * Base class that implements the Presenter pattern. It keeps a reference to the MvpView that can
 * be accessed from the children classes by calling getMvpView().
 */
public class BasePresenter<V extends MvpView> {

    private V mMvpView;

    public void attachView(V mvpView) {
        mMvpView = mvpView;
    }

    public void detachView() {
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }
}
