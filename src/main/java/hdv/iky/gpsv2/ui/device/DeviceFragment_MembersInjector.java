/*
 * Sets DeviceFragment's presenter field for dependency injection. injectMembers takes one
 * DevicePresenter from the provider on each call and assigns it through the static helper, which
 * can also assign a presenter the caller already has.
 */
package hdv.iky.gpsv2.ui.device;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceFragment_MembersInjector implements MembersInjector<DeviceFragment> {
  private final Provider<DevicePresenter> mDevicePresenterProvider;

  public DeviceFragment_MembersInjector(Provider<DevicePresenter> mDevicePresenterProvider) {
    this.mDevicePresenterProvider = mDevicePresenterProvider;
  }

  public static MembersInjector<DeviceFragment> create(
      Provider<DevicePresenter> mDevicePresenterProvider) {
    return new DeviceFragment_MembersInjector(mDevicePresenterProvider);
  }

  @Override
  public void injectMembers(DeviceFragment instance) {
    injectMDevicePresenter(instance, mDevicePresenterProvider.get());
  }

  public static void injectMDevicePresenter(DeviceFragment instance,
      DevicePresenter mDevicePresenter) {
    // A direct field write, so mDevicePresenter must stay non-private and DeviceFragment must stay
    // in this package.
    instance.mDevicePresenter = mDevicePresenter;
  }
}
