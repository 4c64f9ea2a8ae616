/*
 * Fills DeviceAddFragment's injected presenter field for Dagger. injectMembers takes a presenter
 * from the provider on each call and assigns it through injectMDeviceAddPresenter. That method
 * writes the package-private field directly, so it must share the fragment's package.
 */
package hdv.iky.gpsv2.ui.device_add;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceAddFragment_MembersInjector implements MembersInjector<DeviceAddFragment> {
  private final Provider<DeviceAddPresenter> mDeviceAddPresenterProvider;

  public DeviceAddFragment_MembersInjector(
      Provider<DeviceAddPresenter> mDeviceAddPresenterProvider) {
    this.mDeviceAddPresenterProvider = mDeviceAddPresenterProvider;
  }

  public static MembersInjector<DeviceAddFragment> create(
      Provider<DeviceAddPresenter> mDeviceAddPresenterProvider) {
    return new DeviceAddFragment_MembersInjector(mDeviceAddPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceAddFragment instance) {
    injectMDeviceAddPresenter(instance, mDeviceAddPresenterProvider.get());
  }

  public static void injectMDeviceAddPresenter(DeviceAddFragment instance,
      DeviceAddPresenter mDeviceAddPresenter) {
    instance.mDeviceAddPresenter = mDeviceAddPresenter;
  }
}
