/*
 * MembersInjector that fills BankTranferDetailFragment's two injected fields. injectMembers takes
 * one value from each provider and passes it to the matching static inject method, which assigns
 * the field. A component can also call those static methods alone to set a single field without
 * building an injector.
 */
package hdv.iky.gpsv2.ui.bank_tranfer_detail;

import dagger.MembersInjector;

import hdv.iky.gpsv2.data.local.PreferencesHelper;

import javax.inject.Provider;

/**
 * Writes the presenter and preferences helper directly into BankTranferDetailFragment's fields, so
 * those fields must stay non-private and reachable from this package.
 */
public final class BankTranferDetailFragment_MembersInjector implements MembersInjector<BankTranferDetailFragment> {
  /**
   * Queried each time injectMembers runs; whether that gives a fresh presenter or a shared one
   * depends on how the provider is bound.
   */
  private final Provider<BankTranferDetailPresenter> mBankTranferDetailPresenterProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public BankTranferDetailFragment_MembersInjector(
      Provider<BankTranferDetailPresenter> mBankTranferDetailPresenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.mBankTranferDetailPresenterProvider = mBankTranferDetailPresenterProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<BankTranferDetailFragment> create(
      Provider<BankTranferDetailPresenter> mBankTranferDetailPresenterProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new BankTranferDetailFragment_MembersInjector(mBankTranferDetailPresenterProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(BankTranferDetailFragment instance) {
    // Sets the presenter first and the preferences helper second; this class does not check either
    // value for null.
    injectMBankTranferDetailPresenter(instance, mBankTranferDetailPresenterProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectMBankTranferDetailPresenter(BankTranferDetailFragment instance,
      BankTranferDetailPresenter mBankTranferDetailPresenter) {
    // A plain field write, so if injectMembers runs again it replaces the earlier presenter.
    instance.mBankTranferDetailPresenter = mBankTranferDetailPresenter;
  }

  public static void injectPreferencesHelper(
      BankTranferDetailFragment instance, PreferencesHelper preferencesHelper) {
    // A plain field write, so if injectMembers runs again it replaces the earlier helper.
    instance.preferencesHelper = preferencesHelper;
  }
}
