/*
 * Declares the Retrofit endpoints of the payment and account server: push-token registration, OTP
 * generation and checks, device add, delete, lookup and activation, payment methods, order
 * creation and details, extension history, device expiry, extension categories and account
 * deletion. Each method returns an RxJava 1 Observable that makes its HTTP request when
 * subscribed, with Gson decoding the reply into the declared type. The nested Factory wires
 * OkHttp, Gson and Retrofit into a working implementation. Most calls take an access-token string
 * for the Authorization header and a RequestBody the caller has already encoded.
 */
package hdv.iky.gpsv2.data.remote;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hdv.iky.gpsv2.data.model.CreateOrderResponse;
import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.DeviceExpiryResponse;
import hdv.iky.gpsv2.data.model.DeviceInforResponse;
import hdv.iky.gpsv2.data.model.ExtendServiceCategories;
import hdv.iky.gpsv2.data.model.MoMoInforResponse;
import hdv.iky.gpsv2.data.model.OTPcheckcodeResetApiResponse;
import hdv.iky.gpsv2.data.model.OTPgencodeApiResponse;
import hdv.iky.gpsv2.data.model.OrderDetailResponse;
import hdv.iky.gpsv2.data.model.OrderHistoryResponse;
import hdv.iky.gpsv2.data.model.PayGpsApiResponse;
import hdv.iky.gpsv2.data.model.PaymentMethodResponse;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IKYGPSPayService {
    /**
     * Timeouts in seconds, applied by the Factory to connect, write and read; interface fields are
     * implicitly public static final.
     */
    long CONNECT_TIMEOUT = 20;
    long WRITE_TIMEOUT = 20;
    long READ_TIMEOUT = 20;

    /**
     * Every path here starts with '/', so Retrofit resolves it from the host root of the base URL
     * and ignores any path segment the base URL carries.
     */
    @POST("/api/users/FCM-registration-token")
    Observable<PayGpsApiResponse> registerFCMToken(@Header("Authorization") String accessToken, @Body RequestBody requestBody);

    @POST("/api/users/FCM-delete-token")
    Observable<PayGpsApiResponse> deleteFCMToken(@Header("Authorization") String accessToken, @Body RequestBody requestBody);


    /**
     * Unlike most calls here, it sends no Authorization header, so whatever the server needs
     * travels in the body.
     */
    @POST("/api/users/user-change-password")
    Observable<PayGpsApiResponse> changePass(
            @Body RequestBody body
    );

    @POST("/api/SMS/OTPgencode-edit-username")
    Observable<OTPgencodeApiResponse> OTPgencode_EditUserName(
            @Header("Authorization") String accessToken,
            @Body RequestBody body
    );

    @POST("/api/SMS/OTPcheckcode-edit-username")
    Observable<PayGpsApiResponse> OTPcheckcode_EditUserName(
            @Header("Authorization") String accessToken,
            @Body RequestBody body
    );

    @POST("/api/SMS/OTPgencode")
    Observable<OTPgencodeApiResponse> OTPgencode(
            @Body RequestBody body
    );

    @POST("/api/SMS/OTPcheckcode")
    Observable<PayGpsApiResponse> OTPcheckcode(
            @Body RequestBody body
    );

    /**
     * The only form-encoded call in this interface: OTP and username go as url-encoded fields
     * instead of a caller-built body.
     */
    @FormUrlEncoded
    @POST("/api/SMS/OTPcheckcode-resetpass")
    Observable<OTPcheckcodeResetApiResponse> OTPcheckcode_ResetPassPwd(
            @Field("OTP") String OTP,
            @Field("username") String username
    );

    @POST("/rest-module/device/add.json")
    Observable<Device> UserDeviceCreate(@Header("Authorization") String accessToken, @Body RequestBody body);

    /**
     * A POST with no body parameter, so Retrofit sends an empty body and the device id travels in
     * the query string.
     */
    @POST("/rest-module/device/delete.json")
    Observable<Device> UserDeviceDelete(@Header("Authorization") String accessToken, @Query("id") String deviceId);

    @GET("/api/devices/infor")
    Observable<DeviceInforResponse> getDeviceInfor(
            @Header("Authorization") String accessToken,
            @Query("imei") String IMEI);

    @GET("/api/payments/get-payment-methods")
    Observable<PaymentMethodResponse> getPaymentMethods(@Header("Authorization") String accessToken);

    @GET("/api/payments/order-details")
    Observable<OrderDetailResponse> getOrderDetail(
            @Header("Authorization") String accessToken,
            @Query("code") String orderCode);

    /**
     * createOrder and createOrderMoMoPay post to the same path and differ only in the type Gson
     * decodes the reply into, so the caller chooses by the response shape it expects.
     */
    @POST("/api/payments/createorder")
    Observable<CreateOrderResponse> createOrder(
            @Header("Authorization") String accessToken,
            @Body RequestBody body);

    @POST("/api/payments/createorder")
    Observable<MoMoInforResponse> createOrderMoMoPay(@Header("Authorization") String accessToken, @Body RequestBody body);

    @POST("/api/devices/active")
    Observable<PayGpsApiResponse> activeDevice(@Header("Authorization") String accessToken, @Body RequestBody body);

    @GET("/api/exp/getExtendHistory")
    Observable<OrderHistoryResponse> getExtendHistory(
            @Header("Authorization") String accessToken,
            @Query("id") String id
    );

    @GET("/api/devices/getdeviceExp")
    Observable<DeviceExpiryResponse> getDeviceExpiry(@Header("Authorization") String accessToken,
                                                     @Query("id") String id);

    @GET("/api/ExtendServiceCategories")
    Observable<ExtendServiceCategories> getExtendServiceCategories(
            @Header("Authorization") String accessToken);

    @POST("/api/users/delete")
    Observable<PayGpsApiResponse> userDelete(@Header("Authorization") String accessToken, @Body RequestBody body);

    class Factory {
        public static IKYGPSPayService makeIKYGPSPayService(Context context) {
            // Level NONE logs nothing; raising it makes the interceptor print requests and
            // responses.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            // A fresh in-memory CookieManager per factory call gives each service instance its own
            // cookies, all accepted, which are lost when the instance is discarded and are not
            // shared with IKYGPSService.
            CookieManager manager = new CookieManager();
            manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .cookieJar(new JavaNetCookieJar(manager))
                    .build();
            // Date values in response bodies must match this pattern. The quoted 'Z' is a literal,
            // so the value is read in the device's default time zone rather than as UTC.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .create();
            // A JVM system property overrides the default base URL when set; Retrofit rejects a
            // base URL that does not end with '/'.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("gpsv2.pay.url", "https://paygps.gps-service.example/"))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(IKYGPSPayService.class);
        }
    }
}
