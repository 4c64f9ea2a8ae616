/*
 * Declares the Retrofit endpoints of the tracking server: OAuth token grant, refresh and
 * revocation, user info, registration, device add, edit, delete and listing, profile update,
 * current and historical location, lock and alarm commands, password change and a USSD push. Each
 * method returns an RxJava 1 Observable that performs its request on subscription, and
 * Observable<Void> marks calls whose reply body is not decoded. The nested Factory builds an
 * implementation from an OkHttp client with 20-second timeouts and its own cookie jar, plus Gson
 * and the RxJava call adapter. It mirrors IKYGPSPayService but points at ENDPOINT or its
 * system-property override.
 */
package hdv.iky.gpsv2.data.remote;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hdv.iky.gpsv2.data.model.Device;
import hdv.iky.gpsv2.data.model.Location;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.data.model.USSDResponse;
import hdv.iky.gpsv2.data.model.UserInfor;
import hdv.iky.gpsv2.data.model.UserRegisterResponse;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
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
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface IKYGPSService {
    long CONNECT_TIMEOUT = 20;
    long WRITE_TIMEOUT = 20;
    long READ_TIMEOUT = 20;
    /**
     * Default base URL, used when the gpsv2.tracking.url system property is unset.
     */
    String ENDPOINT = "https://tracking.gps-service.example/";

    /**
     * Form-encoded token request: grant_type comes from the caller, and client_id and
     * client_secret travel in the body with the username and password.
     */
    @FormUrlEncoded
    @POST("oauth2/token.json")
    Observable<Token> getToken(@Field("grant_type") String grant_type,
                               @Field("username") String username,
                               @Field("password") String password,
                               @Field("client_id") String client_id,
                               @Field("client_secret") String client_secret);

    /**
     * Same token path as getToken, sending refresh_token in place of username and password.
     */
    @FormUrlEncoded
    @POST("oauth2/token.json")
    Observable<Token> refreshToken(@Field("grant_type") String grant_type,
                                   @Field("refresh_token") String refresh_token,
                                   @Field("client_id") String client_id,
                                   @Field("client_secret") String client_secret);

    @GET("oauth2/user-info.json")
    Observable<UserInfor> user(@Header("Authorization") String accessToken);

    /**
     * The token field carries whatever string the caller passes, alongside the token_type_hint
     * field and the Authorization header.
     */
    @FormUrlEncoded
    @POST("oauth2/revoke.json")
    Observable<Void> revokeAccessToken(@Header("Authorization") String accessToken, @Field("token_type_hint") String grantType, @Field("token") String refreshToken);

    /**
     * Relative paths like this one resolve under the base URL's path, while paths beginning with
     * '/' resolve from the host root; the two agree only while the base URL has no path beyond
     * '/'.
     */
    @POST("rest-module/register.json")
    Observable<UserRegisterResponse> UserRegister(
            @Body RequestBody body
    );

    @POST("rest-module/device/add.json")
    Observable<Device> UserDeviceCreate(
            @Header("Authorization") String accessToken,
            @Body RequestBody body
    );

    /**
     * The device id goes in the query string, and the changed fields go in the caller's body.
     */
    @POST("rest-module/device/edit.json")
    Observable<Device> UserDeviceUpdate(
            @Header("Authorization") String accessToken,
            @Query("id") String deviceId,
            @Body RequestBody body
    );

    @POST("rest-module/device/delete.json")
    Observable<Device> UserDeviceDelete(
            @Header("Authorization") String accessToken,
            @Query("id") String deviceId
    );

    /**
     * Sends the six profile fields as url-encoded form fields and decodes the reply into
     * UserInfor, whose getters mirror these fields.
     */
    @FormUrlEncoded
    @POST("/rest-module/profile-update.json")
    Observable<UserInfor> UserChangeProfile(
            @Header("Authorization") String accessToken,
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("phone") String phone,
            @Field("remember_me") String remember_me,
            @Field("email") String email,
            @Field("language") String language
    );


    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("rest-module/device/get-devices.json")
    Observable<List<Device>> getDevices(@Header("Authorization") String accessToken);

    @GET("rest-module/cruise.json")
    Observable<Location> curLocation(@Header("Authorization") String accessToken, @Query("id") String deviceId);

    /**
     * beginTime and endTime are sent as decimal integers in date_from and date_to, and the reply
     * is decoded from a JSON array into a list of Location.
     */
    @GET("rest-module/cruise/get-histories.json")
    Observable<List<Location>> historyLocation(@Header("Authorization") String accessToken, @Query("id") String deviceId, @Query("date_from") int beginTime, @Query("date_to") int endTime);

    /**
     * lock and alarm post to the same control path and differ in the fields they send: lock adds
     * pro, alarm adds vib, and both send type and key.
     */
    @POST("/rest-module/device-control/push.json")
    @FormUrlEncoded
    Observable<Void> lock(@Header("Authorization") String accessToken, @Field("id") String device_Id, @Field("type") int type, @Field("pro") int protocol, @Field("key") int key);

    @POST("/rest-module/device-control/push.json")
    @FormUrlEncoded
    Observable<Void> alarm(@Header("Authorization") String accessToken,
                           @Field("id") String device_Id,
                           @Field("type") int type,
                           @Field("vib") int vibation,
                           @Field("key") int key);

    /**
     * The reply body is ignored, so success shows only as the Observable completing without error.
     */
    @FormUrlEncoded
    @POST("/rest-module/change-password.json")
    Observable<Void> changePass(
            @Header("Authorization") String accessToken,
            @Field("password_hash") String password_hash,
            @Field("new_password") String newPassword,
            @Field("confirm_new_password") String confirmNewPassword
    );

    /**
     * Posts id and usd as form fields and decodes the reply into USSDResponse.
     */
    @FormUrlEncoded
    @POST("/rest-module/ussd/push.json")
    Observable<USSDResponse> GetUserPhone(
            @Header("Authorization") String accessToken,
            @Field("id") String id,
            @Field("usd") String usd
    );

    class Factory {
        public static IKYGPSService makeIKYGPSService(Context context) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);

            // Each factory call builds its own client and in-memory cookie store that accepts
            // every cookie, so two service instances never share a session.
            CookieManager manager = new CookieManager();
            manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .cookieJar(new JavaNetCookieJar(manager))
                    .build();
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                    .create();
            // The system property is read on every factory call, so setting it before building the
            // service switches servers; Retrofit rejects a base URL that does not end with '/'.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("gpsv2.tracking.url", ENDPOINT))
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(IKYGPSService.class);
        }
    }
}
