/*
 * Supplies a DeviceExpiredFragment with its presenter. injectMembers takes one
 * DeviceExpiredPresenter from the provider on each call and writes it directly into the fragment's
 * package-private field.
 */
package hdv.iky.gpsv2.ui.device_expired;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceExpiredFragment_MembersInjector implements MembersInjector<DeviceExpiredFragment> {
  private final Provider<DeviceExpiredPresenter> mDeviceExpiredPresenterProvider;

  public DeviceExpiredFragment_MembersInjector(
      Provider<DeviceExpiredPresenter> mDeviceExpiredPresenterProvider) {
    this.mDeviceExpiredPresenterProvider = mDeviceExpiredPresenterProvider;
  }

  public static MembersInjector<DeviceExpiredFragment> create(
      Provider<DeviceExpiredPresenter> mDeviceExpiredPresenterProvider) {
    return new DeviceExpiredFragment_MembersInjector(mDeviceExpiredPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceExpiredFragment instance) {
    // Calls provider.get() once per injection. Whether that yields a shared or a new presenter
    // depends on how the provider is scoped.
    injectMDeviceExpiredPresenter(instance, mDeviceExpiredPresenterProvider.get());
  }

  /**
   * Static, so a caller that already holds a presenter can set the field without going through the
   * provider.
   */
  public static void injectMDeviceExpiredPresenter(DeviceExpiredFragment instance,
      DeviceExpiredPresenter mDeviceExpiredPresenter) {
    instance.mDeviceExpiredPresenter = mDeviceExpiredPresenter;
  }
}
