/*
 * Supplies a DeviceNotActivatedFragment with its presenter. injectMembers takes one
 * DeviceNotActivatedPresenter from the provider on each call and assigns it directly to the
 * fragment's package-private field.
 */
package hdv.iky.gpsv2.ui.device_not_activated;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceNotActivatedFragment_MembersInjector implements MembersInjector<DeviceNotActivatedFragment> {
  private final Provider<DeviceNotActivatedPresenter> mDeviceNotActivatedPresenterProvider;

  public DeviceNotActivatedFragment_MembersInjector(
      Provider<DeviceNotActivatedPresenter> mDeviceNotActivatedPresenterProvider) {
    this.mDeviceNotActivatedPresenterProvider = mDeviceNotActivatedPresenterProvider;
  }

  public static MembersInjector<DeviceNotActivatedFragment> create(
      Provider<DeviceNotActivatedPresenter> mDeviceNotActivatedPresenterProvider) {
    return new DeviceNotActivatedFragment_MembersInjector(mDeviceNotActivatedPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceNotActivatedFragment instance) {
    // Calls provider.get() once per injection. Whether that presenter is shared or new depends on
    // the provider's scope.
    injectMDeviceNotActivatedPresenter(instance, mDeviceNotActivatedPresenterProvider.get());
  }

  /**
   * Static, so code that already holds a presenter can set the field without a provider.
   */
  public static void injectMDeviceNotActivatedPresenter(DeviceNotActivatedFragment instance,
      DeviceNotActivatedPresenter mDeviceNotActivatedPresenter) {
    instance.mDeviceNotActivatedPresenter = mDeviceNotActivatedPresenter;
  }
}
