/*
 * Puts a DeviceExpPresenter into the fragment's mDeviceExpPresenter field. injectMembers asks the
 * provider for a presenter on each call, so whether fragments share one depends on the provider's
 * scope. The static injectMDeviceExpPresenter assigns a presenter that has already been built.
 */
package hdv.iky.gpsv2.ui.device_exp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceExpFragment_MembersInjector implements MembersInjector<DeviceExpFragment> {
  private final Provider<DeviceExpPresenter> mDeviceExpPresenterProvider;

  public DeviceExpFragment_MembersInjector(Provider<DeviceExpPresenter> mDeviceExpPresenterProvider) {
    this.mDeviceExpPresenterProvider = mDeviceExpPresenterProvider;
  }

  public static MembersInjector<DeviceExpFragment> create(
      Provider<DeviceExpPresenter> mDeviceExpPresenterProvider) {
    return new DeviceExpFragment_MembersInjector(mDeviceExpPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceExpFragment instance) {
    injectMDeviceExpPresenter(instance, mDeviceExpPresenterProvider.get());
  }

  public static void injectMDeviceExpPresenter(DeviceExpFragment instance,
      DeviceExpPresenter mDeviceExpPresenter) {
    instance.mDeviceExpPresenter = mDeviceExpPresenter;
  }
}
