/*
 * Supplies presenters to the app's activities and fragments, following the ActivityComponent
 * interface with Dagger's Preconditions helpers. A Builder takes an ApplicationComponent, build()
 * checks that one was given, and the constructor stores it as the only state this object holds.
 * Each inject overload passes its target to a private injectX helper. That helper builds a new
 * presenter from the application component's context(), dataManager() and preferencesHelper() and
 * stores it on the target through the matching MembersInjector. Four targets have empty inject
 * methods and receive nothing.
 */
package hdv.iky.gpsv2.injection.component;

import dagger.internal.Preconditions;

import hdv.iky.gpsv2.injection.module.ActivityModule;
import hdv.iky.gpsv2.ui.bank_tranfer_detail.BankTranferDetailFragment;
import hdv.iky.gpsv2.ui.bank_tranfer_detail.BankTranferDetailFragment_MembersInjector;
import hdv.iky.gpsv2.ui.bank_tranfer_detail.BankTranferDetailPresenter;
import hdv.iky.gpsv2.ui.changepass.ChangePassFragment;
import hdv.iky.gpsv2.ui.changepass.ChangePassFragment_MembersInjector;
import hdv.iky.gpsv2.ui.changepass.ChangePassPresenter;
import hdv.iky.gpsv2.ui.changepass_pay.ChangePwdPayActivity;
import hdv.iky.gpsv2.ui.changepass_pay.ChangePwdPayActivity_MembersInjector;
import hdv.iky.gpsv2.ui.changepass_pay.ChangePwdPayPresenter;
import hdv.iky.gpsv2.ui.cruise.CruiseFragment;
import hdv.iky.gpsv2.ui.cruise.CruiseFragment_MembersInjector;
import hdv.iky.gpsv2.ui.cruise.CruisePresenter;
import hdv.iky.gpsv2.ui.device.DeviceFragment;
import hdv.iky.gpsv2.ui.device.DeviceFragment_MembersInjector;
import hdv.iky.gpsv2.ui.device.DevicePresenter;
import hdv.iky.gpsv2.ui.device_add.DeviceAddFragment;
import hdv.iky.gpsv2.ui.device_add.DeviceAddFragment_MembersInjector;
import hdv.iky.gpsv2.ui.device_add.DeviceAddPresenter;
import hdv.iky.gpsv2.ui.device_exp.DeviceExpFragment;
import hdv.iky.gpsv2.ui.device_exp.DeviceExpFragment_MembersInjector;
import hdv.iky.gpsv2.ui.device_exp.DeviceExpPresenter;
import hdv.iky.gpsv2.ui.device_expired.DeviceExpiredFragment;
import hdv.iky.gpsv2.ui.device_expired.DeviceExpiredFragment_MembersInjector;
import hdv.iky.gpsv2.ui.device_expired.DeviceExpiredPresenter;
import hdv.iky.gpsv2.ui.device_not_activated.DeviceNotActivatedFragment;
import hdv.iky.gpsv2.ui.device_not_activated.DeviceNotActivatedFragment_MembersInjector;
import hdv.iky.gpsv2.ui.device_not_activated.DeviceNotActivatedPresenter;
import hdv.iky.gpsv2.ui.forget_password.ForgetPasswordActivity;
import hdv.iky.gpsv2.ui.forget_password.ForgetPasswordActivity_MembersInjector;
import hdv.iky.gpsv2.ui.forget_password.ForgetPasswordPresenter;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.home.HomeActivity_MembersInjector;
import hdv.iky.gpsv2.ui.home.HomePresenter;
import hdv.iky.gpsv2.ui.infor.InforFragment;
import hdv.iky.gpsv2.ui.infor.InforFragment_MembersInjector;
import hdv.iky.gpsv2.ui.infor.InforPresenter;
import hdv.iky.gpsv2.ui.infor.InforSupplierFragment;
import hdv.iky.gpsv2.ui.location.LocationFragment;
import hdv.iky.gpsv2.ui.location.LocationFragment_MembersInjector;
import hdv.iky.gpsv2.ui.location.LocationPresenter;
import hdv.iky.gpsv2.ui.login.LoginActivity;
import hdv.iky.gpsv2.ui.login.LoginActivity_MembersInjector;
import hdv.iky.gpsv2.ui.login.LoginPresenter;
import hdv.iky.gpsv2.ui.map.MapFragment;
import hdv.iky.gpsv2.ui.map.MapFragment_MembersInjector;
import hdv.iky.gpsv2.ui.map.MapPresenter;
import hdv.iky.gpsv2.ui.momo_pay.PaymentActivity;
import hdv.iky.gpsv2.ui.momo_resp.MoMoRespFragment;
import hdv.iky.gpsv2.ui.momo_resp.MoMoRespFragment_MembersInjector;
import hdv.iky.gpsv2.ui.momo_resp.MoMoRespPresenter;
import hdv.iky.gpsv2.ui.notification.NotificationActivity;
import hdv.iky.gpsv2.ui.notification.NotificationActivity_MembersInjector;
import hdv.iky.gpsv2.ui.notification.NotificationPresenter;
import hdv.iky.gpsv2.ui.order.OrderFragment;
import hdv.iky.gpsv2.ui.order.OrderFragment_MembersInjector;
import hdv.iky.gpsv2.ui.order.OrderPresenter;
import hdv.iky.gpsv2.ui.order_create.OrderCreateFragment;
import hdv.iky.gpsv2.ui.order_create.OrderCreateFragment_MembersInjector;
import hdv.iky.gpsv2.ui.order_create.OrderCreatePresenter;
import hdv.iky.gpsv2.ui.order_create_detail.OrderCreateDetailFragment;
import hdv.iky.gpsv2.ui.order_create_detail.OrderCreateDetailFragment_MembersInjector;
import hdv.iky.gpsv2.ui.order_create_detail.OrderCreateDetailPresenter;
import hdv.iky.gpsv2.ui.order_history_detail.OrderHistoryDetailFragment;
import hdv.iky.gpsv2.ui.order_history_detail.OrderHistoryDetailFragment_MembersInjector;
import hdv.iky.gpsv2.ui.order_history_detail.OrderHistoryDetailPresenter;
import hdv.iky.gpsv2.ui.register.RegisterActivity;
import hdv.iky.gpsv2.ui.register.RegisterActivity_MembersInjector;
import hdv.iky.gpsv2.ui.register.RegisterPresenter;
import hdv.iky.gpsv2.ui.sms_send_otp.SendOTPActivity;
import hdv.iky.gpsv2.ui.sms_verify_otp.VerifyOTPActivity;
import hdv.iky.gpsv2.ui.sms_verify_otp.VerifyOTPActivity_MembersInjector;
import hdv.iky.gpsv2.ui.sms_verify_otp.VerifyOTPPresenter;
import hdv.iky.gpsv2.ui.user_infor.UserInforFragment;
import hdv.iky.gpsv2.ui.user_infor.UserInforFragment_MembersInjector;
import hdv.iky.gpsv2.ui.user_infor.UserInforPresenter;
import hdv.iky.gpsv2.ui.user_phone.UserPhoneFragment;
import hdv.iky.gpsv2.ui.user_phone.UserPhoneFragment_MembersInjector;
import hdv.iky.gpsv2.ui.user_phone.UserPhonePresenter;
import hdv.iky.gpsv2.ui.vnpay.VNPayActivity;
import hdv.iky.gpsv2.ui.vnpay_resp.VNPayRespFragment;
import hdv.iky.gpsv2.ui.vnpay_resp.VNPayRespFragment_MembersInjector;
import hdv.iky.gpsv2.ui.vnpay_resp.VNPayRespPresenter;

/**
 * Holds no per-screen state, so one instance can inject any number of activities and fragments,
 * one after another.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Source of every dependency handed out here. It is set once by the constructor and never
   * reassigned. Whether context(), dataManager() and preferencesHelper() return the same object on
   * each call depends on the application component, not on this class.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that the argument is
   * not null.
   */
  private DaggerActivityComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  /**
   * Entry point for callers. applicationComponent(...) must be called on the returned Builder
   * before build(), or build() throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new HomePresenter on every call and caches nothing, so injecting the same activity
   * twice gives it a second, separate presenter. checkNotNullFromComponent throws
   * NullPointerException if the application component returns null, so a missing binding fails
   * here at injection time rather than later inside the presenter.
   */
  private HomePresenter homePresenter() {
    return new HomePresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
  }

  /**
   * Only dataManager() is requested. The argument list must match the LoginPresenter constructor
   * in count and order.
   */
  private LoginPresenter loginPresenter() {
    return new LoginPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
  }

  /**
   * Passes dataManager() first and preferencesHelper() second. Swapping them would not compile,
   * because each argument is typed by what the application component returns.
   */
  private RegisterPresenter registerPresenter() {
    return new RegisterPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  /**
   * Uses all three shared dependencies, in the order context, data manager, preferences.
   * MapFragment also receives its own preferencesHelper() reference in injectMapFragment.
   */
  private MapPresenter mapPresenter() {
    return new MapPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  private InforPresenter inforPresenter() {
    return new InforPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  /**
   * Same two-argument shape as the register presenter: data manager, then preferences helper, with
   * no context.
   */
  private ChangePassPresenter changePassPresenter() {
    return new ChangePassPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  private LocationPresenter locationPresenter() {
    return new LocationPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  /**
   * Has no context argument, unlike the location and device presenters next to it.
   */
  private CruisePresenter cruisePresenter() {
    return new CruisePresenter(Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  private DevicePresenter devicePresenter() {
    return new DevicePresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  private DeviceAddPresenter deviceAddPresenter() {
    return new DeviceAddPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  /**
   * Takes only context and data manager. A preferences helper added to UserInforPresenter's
   * constructor would need to be added here as well.
   */
  private UserInforPresenter userInforPresenter() {
    return new UserInforPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
  }

  private UserPhonePresenter userPhonePresenter() {
    return new UserPhonePresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  /**
   * Same context and data manager pair as the user info presenter. The device-expired presenter
   * below uses the same pair.
   */
  private DeviceExpPresenter deviceExpPresenter() {
    return new DeviceExpPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
  }

  private OrderPresenter orderPresenter() {
    return new OrderPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  private DeviceExpiredPresenter deviceExpiredPresenter() {
    return new DeviceExpiredPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
  }

  /**
   * Each order-related factory (list, create, create detail, history detail) builds its own
   * independent presenter from the same three dependencies.
   */
  private OrderCreatePresenter orderCreatePresenter() {
    return new OrderCreatePresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  private OrderCreateDetailPresenter orderCreateDetailPresenter() {
    return new OrderCreateDetailPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  private OrderHistoryDetailPresenter orderHistoryDetailPresenter() {
    return new OrderHistoryDetailPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  /**
   * Takes no context. BankTranferDetailFragment also gets the preferences helper directly during
   * injection.
   */
  private BankTranferDetailPresenter bankTranferDetailPresenter() {
    return new BankTranferDetailPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  /**
   * The MoMo and VNPay response presenters are built from the same three dependencies in the same
   * order.
   */
  private MoMoRespPresenter moMoRespPresenter() {
    return new MoMoRespPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  private VNPayRespPresenter vNPayRespPresenter() {
    return new VNPayRespPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  private DeviceNotActivatedPresenter deviceNotActivatedPresenter() {
    return new DeviceNotActivatedPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  /**
   * Context and data manager only, like the user info and device-expiry presenters.
   */
  private ForgetPasswordPresenter forgetPasswordPresenter() {
    return new ForgetPasswordPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.context()), Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
  }

  /**
   * The OTP-verify and pay-password presenters both take data manager and preferences helper, with
   * no context.
   */
  private VerifyOTPPresenter verifyOTPPresenter() {
    return new VerifyOTPPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  private ChangePwdPayPresenter changePwdPayPresenter() {
    return new ChangePwdPayPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()), Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
  }

  /**
   * The narrowest factory: NotificationPresenter depends only on dataManager().
   */
  private NotificationPresenter notificationPresenter() {
    return new NotificationPresenter(Preconditions.checkNotNullFromComponent(applicationComponent.dataManager()));
  }

  /**
   * Java chooses among these inject overloads by the argument's compile-time type. A caller must
   * pass a reference typed as the concrete activity or fragment, or a different overload, or none,
   * will be chosen.
   */
  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  /**
   * Each overload only forwards to its helper. The helper's return value is discarded because the
   * target is changed in place.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  /**
   * Fragment overloads behave like the activity ones. The fragment must call this before it first
   * uses its presenter field, because nothing is set until then.
   */
  @Override
  public void inject(MapFragment fragment) {
    injectMapFragment(fragment);
  }

  @Override
  public void inject(InforFragment fragment) {
    injectInforFragment(fragment);
  }

  @Override
  public void inject(ChangePassFragment fragment) {
    injectChangePassFragment(fragment);
  }

  @Override
  public void inject(LocationFragment fragment) {
    injectLocationFragment(fragment);
  }

  @Override
  public void inject(CruiseFragment fragment) {
    injectCruiseFragment(fragment);
  }

  @Override
  public void inject(DeviceFragment fragment) {
    injectDeviceFragment(fragment);
  }

  /**
   * Calling this again on the same fragment replaces its presenter with a newly built one. The
   * previous instance is not reused.
   */
  @Override
  public void inject(DeviceAddFragment fragment) {
    injectDeviceAddFragment(fragment);
  }

  @Override
  public void inject(UserInforFragment fragment) {
    injectUserInforFragment(fragment);
  }

  @Override
  public void inject(UserPhoneFragment fragment) {
    injectUserPhoneFragment(fragment);
  }

  @Override
  public void inject(DeviceExpFragment fragment) {
    injectDeviceExpFragment(fragment);
  }

  @Override
  public void inject(OrderFragment fragment) {
    injectOrderFragment(fragment);
  }

  @Override
  public void inject(DeviceExpiredFragment fragment) {
    injectDeviceExpiredFragment(fragment);
  }

  /**
   * The create and create-detail order screens are separate targets, each with its own presenter
   * type.
   */
  @Override
  public void inject(OrderCreateFragment fragment) {
    injectOrderCreateFragment(fragment);
  }

  @Override
  public void inject(OrderCreateDetailFragment fragment) {
    injectOrderCreateDetailFragment(fragment);
  }

  @Override
  public void inject(OrderHistoryDetailFragment fragment) {
    injectOrderHistoryDetailFragment(fragment);
  }

  @Override
  public void inject(BankTranferDetailFragment fragment) {
    injectBankTranferDetailFragment(fragment);
  }

  /**
   * The payment-response fragments are injected like the other fragments. The payment activities
   * themselves get empty inject methods at the end of the class.
   */
  @Override
  public void inject(MoMoRespFragment fragment) {
    injectMoMoRespFragment(fragment);
  }

  @Override
  public void inject(VNPayRespFragment fragment) {
    injectVNPayRespFragment(fragment);
  }

  @Override
  public void inject(DeviceNotActivatedFragment fragment) {
    injectDeviceNotActivatedFragment(fragment);
  }

  /**
   * The password and OTP activities are handled with the same single-presenter pattern as the home
   * activity.
   */
  @Override
  public void inject(ForgetPasswordActivity activity) {
    injectForgetPasswordActivity(activity);
  }

  @Override
  public void inject(VerifyOTPActivity activity) {
    injectVerifyOTPActivity(activity);
  }

  @Override
  public void inject(ChangePwdPayActivity activity) {
    injectChangePwdPayActivity(activity);
  }

  @Override
  public void inject(NotificationActivity activity) {
    injectNotificationActivity(activity);
  }

  /**
   * Builds the presenter first, then writes it into the activity's field through the members
   * injector. Dagger field injection needs that field to be non-private so the injector can assign
   * it. The same instance is returned to allow chaining.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectMHomePresenter(instance, homePresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMLoginPresenter(instance, loginPresenter());
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectMRegisterPresenter(instance, registerPresenter());
    return instance;
  }

  /**
   * Injects two members in order: first the presenter, then the fragment's own preferences helper.
   * Each comes from a separate preferencesHelper() call, so whether the two references are the
   * same object depends on the application component.
   */
  private MapFragment injectMapFragment(MapFragment instance) {
    MapFragment_MembersInjector.injectMMapPresenter(instance, mapPresenter());
    MapFragment_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
    return instance;
  }

  private InforFragment injectInforFragment(InforFragment instance) {
    InforFragment_MembersInjector.injectMInforPresenter(instance, inforPresenter());
    return instance;
  }

  private ChangePassFragment injectChangePassFragment(ChangePassFragment instance) {
    ChangePassFragment_MembersInjector.injectMChangePassPresenter(instance, changePassPresenter());
    return instance;
  }

  /**
   * Single-member injection: only the location presenter field is set.
   */
  private LocationFragment injectLocationFragment(LocationFragment instance) {
    LocationFragment_MembersInjector.injectMLocationPresenter(instance, locationPresenter());
    return instance;
  }

  private CruiseFragment injectCruiseFragment(CruiseFragment instance) {
    CruiseFragment_MembersInjector.injectMCruisePresenter(instance, cruisePresenter());
    return instance;
  }

  private DeviceFragment injectDeviceFragment(DeviceFragment instance) {
    DeviceFragment_MembersInjector.injectMDevicePresenter(instance, devicePresenter());
    return instance;
  }

  private DeviceAddFragment injectDeviceAddFragment(DeviceAddFragment instance) {
    DeviceAddFragment_MembersInjector.injectMDeviceAddPresenter(instance, deviceAddPresenter());
    return instance;
  }

  private UserInforFragment injectUserInforFragment(UserInforFragment instance) {
    UserInforFragment_MembersInjector.injectMUserInforPresenter(instance, userInforPresenter());
    return instance;
  }

  private UserPhoneFragment injectUserPhoneFragment(UserPhoneFragment instance) {
    UserPhoneFragment_MembersInjector.injectMUserPhonePresenter(instance, userPhonePresenter());
    return instance;
  }

  private DeviceExpFragment injectDeviceExpFragment(DeviceExpFragment instance) {
    DeviceExpFragment_MembersInjector.injectMDeviceExpPresenter(instance, deviceExpPresenter());
    return instance;
  }

  /**
   * The injector method name is used as the MembersInjector for OrderFragment defines it. Renaming
   * the field in OrderFragment changes that name, and this call must change with it.
   */
  private OrderFragment injectOrderFragment(OrderFragment instance) {
    OrderFragment_MembersInjector.injectMOderPresenter(instance, orderPresenter());
    return instance;
  }

  private DeviceExpiredFragment injectDeviceExpiredFragment(DeviceExpiredFragment instance) {
    DeviceExpiredFragment_MembersInjector.injectMDeviceExpiredPresenter(instance, deviceExpiredPresenter());
    return instance;
  }

  private OrderCreateFragment injectOrderCreateFragment(OrderCreateFragment instance) {
    OrderCreateFragment_MembersInjector.injectMOrderCreatePresenter(instance, orderCreatePresenter());
    return instance;
  }

  /**
   * OrderCreateDetailFragment and OrderHistoryDetailFragment both use an injector method with the
   * same name. Each belongs to its own fragment's MembersInjector and receives a different
   * presenter type.
   */
  private OrderCreateDetailFragment injectOrderCreateDetailFragment(
      OrderCreateDetailFragment instance) {
    OrderCreateDetailFragment_MembersInjector.injectMOrderDetailPresenter(instance, orderCreateDetailPresenter());
    return instance;
  }

  private OrderHistoryDetailFragment injectOrderHistoryDetailFragment(
      OrderHistoryDetailFragment instance) {
    OrderHistoryDetailFragment_MembersInjector.injectMOrderDetailPresenter(instance, orderHistoryDetailPresenter());
    return instance;
  }

  /**
   * Like the map fragment, this sets two fields: the presenter, then a preferences helper taken
   * straight from the application component.
   */
  private BankTranferDetailFragment injectBankTranferDetailFragment(
      BankTranferDetailFragment instance) {
    BankTranferDetailFragment_MembersInjector.injectMBankTranferDetailPresenter(instance, bankTranferDetailPresenter());
    BankTranferDetailFragment_MembersInjector.injectPreferencesHelper(instance, Preconditions.checkNotNullFromComponent(applicationComponent.preferencesHelper()));
    return instance;
  }

  private MoMoRespFragment injectMoMoRespFragment(MoMoRespFragment instance) {
    MoMoRespFragment_MembersInjector.injectMMoMoRespPresenter(instance, moMoRespPresenter());
    return instance;
  }

  private VNPayRespFragment injectVNPayRespFragment(VNPayRespFragment instance) {
    VNPayRespFragment_MembersInjector.injectMVNPayRespPresenter(instance, vNPayRespPresenter());
    return instance;
  }

  /**
   * The presenter uses all three shared dependencies. The fragment receives only the presenter.
   */
  private DeviceNotActivatedFragment injectDeviceNotActivatedFragment(
      DeviceNotActivatedFragment instance) {
    DeviceNotActivatedFragment_MembersInjector.injectMDeviceNotActivatedPresenter(instance, deviceNotActivatedPresenter());
    return instance;
  }

  private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
    ForgetPasswordActivity_MembersInjector.injectMForgetPasswordPresenter(instance, forgetPasswordPresenter());
    return instance;
  }

  private VerifyOTPActivity injectVerifyOTPActivity(VerifyOTPActivity instance) {
    VerifyOTPActivity_MembersInjector.injectMVerifyOTPPresenter(instance, verifyOTPPresenter());
    return instance;
  }

  private ChangePwdPayActivity injectChangePwdPayActivity(ChangePwdPayActivity instance) {
    ChangePwdPayActivity_MembersInjector.injectMChangePwdPayPresenter(instance, changePwdPayPresenter());
    return instance;
  }

  /**
   * Sets only the notification presenter, which was built from dataManager() alone.
   */
  private NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    NotificationActivity_MembersInjector.injectMNotificationPresenter(instance, notificationPresenter());
    return instance;
  }

  // The following targets have no injected members.
  @Override
  public void inject(InforSupplierFragment fragment) {
  }

  /**
   * Returns without touching the activity. Callers may invoke it safely, but no field of
   * PaymentActivity is set by this component.
   */
  @Override
  public void inject(PaymentActivity activity) {
  }

  @Override
  public void inject(SendOTPActivity activity) {
  }

  /**
   * Same empty behaviour as the other no-member targets. VNPayActivity receives nothing, while
   * VNPayRespFragment is injected above.
   */
  @Override
  public void inject(VNPayActivity activity) {
  }

  /**
   * Gathers the one required dependency before the component is created. The builder can only be
   * obtained through DaggerActivityComponent.builder().
   */
  public static final class Builder {
    /**
     * Stays null until applicationComponent(...) is called. build() checks it before use.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null with NullPointerException and returns this. The module is not stored, so
     * build() and every presenter factory work the same whether or not it was passed.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null right here rather than at build(), so the failure shows up at the call that
     * passed it. Calling it twice keeps the last value.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each call creates a new component around the same ApplicationComponent. Because presenters
     * are never cached, separate components still produce independent presenters.
     */
    public ActivityComponent build() {
      // Throws IllegalStateException naming ApplicationComponent if applicationComponent(...) was
      // never called, so the constructor never receives null.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerActivityComponent(applicationComponent);
    }
  }
}
