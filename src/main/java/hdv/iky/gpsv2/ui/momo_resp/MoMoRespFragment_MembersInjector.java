/*
 * Sets the fragment's presenter field from a Provider. injectMembers asks the provider for a
 * presenter on each call and hands it to the static setter, which writes the package-private field
 * directly.
 */
package hdv.iky.gpsv2.ui.momo_resp;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoMoRespFragment_MembersInjector implements MembersInjector<MoMoRespFragment> {
  private final Provider<MoMoRespPresenter> mMoMoRespPresenterProvider;

  public MoMoRespFragment_MembersInjector(
      Provider<MoMoRespPresenter> mMoMoRespPresenterProvider) {
    this.mMoMoRespPresenterProvider = mMoMoRespPresenterProvider;
  }

  public static MembersInjector<MoMoRespFragment> create(
      Provider<MoMoRespPresenter> mMoMoRespPresenterProvider) {
    return new MoMoRespFragment_MembersInjector(mMoMoRespPresenterProvider);
  }

  @Override
  public void injectMembers(MoMoRespFragment instance) {
    // Calls get() again on every injection; whether the same presenter comes back depends on how
    // the provider is scoped.
    injectMMoMoRespPresenter(instance, mMoMoRespPresenterProvider.get());
  }

  public static void injectMMoMoRespPresenter(MoMoRespFragment instance,
      MoMoRespPresenter mMoMoRespPresenter) {
    instance.mMoMoRespPresenter = mMoMoRespPresenter;
  }
}
