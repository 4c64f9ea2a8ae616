/*
 * Declares the activity-scoped Dagger component whose inject methods fill the @Inject fields of
 * each listed screen, activities and fragments alike. It takes its bindings from ActivityModule
 * plus whatever ApplicationComponent exposes through its provision methods, so a screen can only
 * ask for an application-wide type that ApplicationComponent lists. Objects bound in the
 * @PerActivity scope are shared within one component instance, so each screen that builds its own
 * component gets its own copies.
 */
package hdv.iky.gpsv2.injection.component;

import dagger.Component;

import hdv.iky.gpsv2.injection.PerActivity;
import hdv.iky.gpsv2.injection.module.ActivityModule;
import hdv.iky.gpsv2.ui.bank_tranfer_detail.BankTranferDetailFragment;
import hdv.iky.gpsv2.ui.changepass.ChangePassFragment;
import hdv.iky.gpsv2.ui.changepass_pay.ChangePwdPayActivity;
import hdv.iky.gpsv2.ui.cruise.CruiseFragment;
import hdv.iky.gpsv2.ui.device.DeviceFragment;
import hdv.iky.gpsv2.ui.device_add.DeviceAddFragment;
import hdv.iky.gpsv2.ui.device_exp.DeviceExpFragment;
import hdv.iky.gpsv2.ui.device_expired.DeviceExpiredFragment;
import hdv.iky.gpsv2.ui.device_not_activated.DeviceNotActivatedFragment;
import hdv.iky.gpsv2.ui.forget_password.ForgetPasswordActivity;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.infor.InforFragment;
import hdv.iky.gpsv2.ui.infor.InforSupplierFragment;
import hdv.iky.gpsv2.ui.location.LocationFragment;
import hdv.iky.gpsv2.ui.login.LoginActivity;
import hdv.iky.gpsv2.ui.map.MapFragment;
import hdv.iky.gpsv2.ui.momo_pay.PaymentActivity;
import hdv.iky.gpsv2.ui.momo_resp.MoMoRespFragment;
import hdv.iky.gpsv2.ui.notification.NotificationActivity;
import hdv.iky.gpsv2.ui.order.OrderFragment;
import hdv.iky.gpsv2.ui.order_create.OrderCreateFragment;
import hdv.iky.gpsv2.ui.order_create_detail.OrderCreateDetailFragment;
import hdv.iky.gpsv2.ui.order_history_detail.OrderHistoryDetailFragment;
import hdv.iky.gpsv2.ui.register.RegisterActivity;
import hdv.iky.gpsv2.ui.sms_send_otp.SendOTPActivity;
import hdv.iky.gpsv2.ui.sms_verify_otp.VerifyOTPActivity;
import hdv.iky.gpsv2.ui.user_infor.UserInforFragment;
import hdv.iky.gpsv2.ui.user_phone.UserPhoneFragment;
import hdv.iky.gpsv2.ui.vnpay.VNPayActivity;
import hdv.iky.gpsv2.ui.vnpay_resp.VNPayRespFragment;

/**
 * This component inject dependencies to all Activities and Fragments across the application.
 *
 * @see ActivityModule
 * @see PerActivity
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Dagger members injection goes by the declared parameter type, so each screen class needs its
     * own overload here; passing a subclass to a parent's overload fills only the parent's fields.
     */
    void inject(BankTranferDetailFragment oBankTranferDetailFragment);

    void inject(ChangePassFragment oChangePassFragment);

    void inject(ChangePwdPayActivity oChangePwdPayActivity);

    void inject(CruiseFragment oCruiseFragment);

    void inject(DeviceFragment oDeviceFragment);

    void inject(DeviceAddFragment oDeviceAddFragment);

    void inject(DeviceExpFragment oDeviceExpFragment);

    void inject(DeviceExpiredFragment oDeviceExpiredFragment);

    void inject(DeviceNotActivatedFragment oDeviceNotActivatedFragment);

    void inject(ForgetPasswordActivity oForgetPasswordActivity);

    void inject(HomeActivity oHomeActivity);

    void inject(InforFragment oInforFragment);

    void inject(InforSupplierFragment oInforSupplierFragment);

    void inject(LocationFragment oLocationFragment);

    void inject(LoginActivity oLoginActivity);

    void inject(MapFragment oMapFragment);

    void inject(PaymentActivity oPaymentActivity);

    void inject(MoMoRespFragment oMoMoRespFragment);

    void inject(NotificationActivity oNotificationActivity);

    /**
     * Adding a new screen means adding an overload like this one and calling it from that screen
     * before any of its injected fields is read.
     */
    void inject(OrderFragment orderFragment);

    void inject(OrderCreateFragment oOrderCreateFragment);

    void inject(OrderCreateDetailFragment oOrderCreateDetailFragment);

    void inject(OrderHistoryDetailFragment oOrderHistoryDetailFragment);

    void inject(RegisterActivity oRegisterActivity);

    void inject(SendOTPActivity sendOTPActivity);

    void inject(VerifyOTPActivity oVerifyOTPActivity);

    void inject(UserInforFragment oUserInforFragment);

    void inject(UserPhoneFragment oUserPhoneFragment);

    void inject(VNPayActivity oVNPayActivity);

    /**
     * Every type passed here must have injected members that ActivityModule or
     * ApplicationComponent can supply, or code generation for this component fails.
     */
    void inject(VNPayRespFragment oVNPayRespFragment);
}
