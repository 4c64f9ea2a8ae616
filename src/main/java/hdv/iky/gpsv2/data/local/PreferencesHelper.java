/*
 * Keeps session and account data in one private SharedPreferences file, held in a single injected
 * instance. Primitive values go through the typed setValue and getValue overloads. Model objects
 * are turned into JSON with Gson, stored as strings under fixed keys, and parsed back when read.
 * When a key is missing or its JSON cannot be parsed, the FCM token and OTP counter readers return
 * freshly built default objects and the other model readers return null. Every write uses apply,
 * so the in-memory value changes at once and the disk write happens in the background.
 */
package hdv.iky.gpsv2.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import hdv.iky.gpsv2.data.model.FCMToken;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.OTPCounter;
import hdv.iky.gpsv2.data.model.Token;
import hdv.iky.gpsv2.data.model.User;
import hdv.iky.gpsv2.data.model.UserInfor;
import hdv.iky.gpsv2.data.model.UserPhone;
import hdv.iky.gpsv2.injection.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferencesHelper {

    public static final String PREF_FILE_NAME = "ikygps_pref";

    public static final String PREF_TOKEN = "PREF_TOKEN";
    public static final String PREF_USER = "PREF_USER";
    public static final String PREF_USER_INFO = "PREF_USER_INFO";
    public static final String PREF_USER_PHONE = "PREF_USER_PHONE";

    public static final String PREF_FCMTOKEN = "PREF_FCMTOKEN";

    public static final String PREF_MIXDEVICE = "PREF_MIXDEVICE";

    /**
     * Both OTP keys hold OTPCounter JSON. clearAllUserData leaves them in place, and only clear()
     * removes them.
     */
    public static final String PREF_OTP_COUNTER = "PREF_OTP_COUNTER";
    public static final String PREF_OTP_CHECK_COUNTER = "PREF_OTP_CHECK_COUNTER";

    /**
     * This key is stored as a long, so it must be read with the long getValue overload.
     */
    public static final String PREF_PWD_ENTRY_TIME = "PREF_PWD_ENTRY_TIME";

    private final SharedPreferences mPref;

    @Inject
    public PreferencesHelper(@ApplicationContext Context context) {
        // MODE_PRIVATE limits the file to this app.
        mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void clear()
    {
        // This removes every key in the file, including the OTP counters that clearAllUserData
        // keeps.
        mPref.edit().clear().apply();
    }

    public void setValue(String key, String value)
    {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public void clearValue(String key)
    {
        SharedPreferences.Editor editor = mPref.edit();
        // A null string value makes the editor remove the key, so this works for keys of any
        // stored type, such as the long entry time.
        editor.putString(key, null);
        editor.apply();
    }
    public int getValue(String key, int defaultValue)
    {
        // Reading a key with a getter of a different type than the one it was written with throws
        // ClassCastException, for example getInt on a key written by putLong.
        return mPref.getInt(key, defaultValue);
    }
    public String getValue(String key, String defaultValue)
    {
        return mPref.getString(key, defaultValue);
    }
    public void setValue(String key, int value)
    {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt(key, value);
        editor.apply();
    }
    public void setValue(String key, long value)
    {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(key, value);
        editor.apply();
    }
    public void setValue(String key, boolean value)
    {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    public boolean getValue(String key, boolean defaultValue)
    {
        return mPref.getBoolean(key, defaultValue);
    }
    public long getValue(String key, long defaultValue)
    {
        return mPref.getLong(key, defaultValue);
    }

    public FCMToken getFCMToken()
    {
        // A null default lets the method tell a missing key apart from a stored value.
        String fcmTokenSerialized =  getValue(PREF_FCMTOKEN, null);
        if (fcmTokenSerialized == null)
        {
            return new FCMToken();
        }
        else
        {
            try{
                // Gson's JsonSyntaxException is a JsonParseException, so malformed JSON falls
                // through to the default token.
                return new Gson().fromJson( fcmTokenSerialized, FCMToken.class);
            }catch (JsonParseException | IllegalStateException e)
            {

            }
        }
        return new FCMToken();
    }
    public void setFCMToken(FCMToken token)
    {
        // A null token is stored as a fresh default token. That default has updated set to false,
        // so its isNeedUpdate returns true.
        if (token == null)
        {
            setValue(PREF_FCMTOKEN, new Gson().toJson(new FCMToken()));
        }
        else {
            setValue(PREF_FCMTOKEN, new Gson().toJson(token));
        }
    }



    public Token getToken()
    {
        // This returns null when the key is absent or its JSON cannot be parsed.
        String tokenSerialized =  getValue(PREF_TOKEN, null);
        if (tokenSerialized == null)
        {

        }
        else
        {
            try{
                return new Gson().fromJson( tokenSerialized, Token.class);
            }catch (JsonParseException | IllegalStateException e)
            {

            }
        }
        return null;
    }
    public void setToken(Token token)
    {
        // A null token is written as the JSON text null, which getToken then reads back as null.
        setValue(PREF_TOKEN, new Gson().toJson(token));
    }

    public User getUser()
    {
        String userSerialized =  getValue(PREF_USER, null);
        if (userSerialized == null)
        {

        }else {
            try{
                return new Gson().fromJson( userSerialized, User.class);
            }catch (JsonParseException | IllegalStateException e)
            {

            }
        }
       return null;
    }
    public void setUser(User user)
    {
        setValue(PREF_USER, new Gson().toJson(user));
    }

    public UserInfor getUserInfor()
    {
        String userInfoSerialized =  getValue(PREF_USER_INFO, null);
        if (userInfoSerialized == null)
        {

        }
        else {
            try{
                return new Gson().fromJson(userInfoSerialized, UserInfor.class);
            }catch (JsonParseException | IllegalStateException e)
            {

            }
        }
        return null;
    }
    public void setUserInfo(UserInfor userInfor)
    {
        setValue(PREF_USER_INFO, new Gson().toJson(userInfor));
    }

    public OTPCounter getOTPCounter()
    {
        // A missing counter yields a new OTPCounter, so callers always get an object back.
        String otpCounterSerialized =  getValue(PREF_OTP_COUNTER, null);
        if (otpCounterSerialized == null)
        {
            return new OTPCounter();
        }
        else {
            try{
                return new Gson().fromJson(otpCounterSerialized, OTPCounter.class);
            }catch (JsonParseException | IllegalStateException e)
            {

            }
        }
        return new OTPCounter();
    }
    public void setOTPCounter(OTPCounter otpCounter)
    {
        setValue(PREF_OTP_COUNTER, new Gson().toJson(otpCounter));
    }

    public OTPCounter getOTPCheckCounter()
    {
        // This uses the same OTPCounter type as getOTPCounter but a separate key, so the two
        // counters never overwrite each other.
        String otpCheckCounterSerialized =  getValue(PREF_OTP_CHECK_COUNTER, null);
        if (otpCheckCounterSerialized == null)
        {
            return new OTPCounter();
        }
        else {
            try{
                return new Gson().fromJson(otpCheckCounterSerialized, OTPCounter.class);
            }catch (JsonParseException | IllegalStateException e)
            {

            }
        }
        return new OTPCounter();
    }
    public void setOTPCheckCounter(OTPCounter otpCheckCounter)
    {
        setValue(PREF_OTP_CHECK_COUNTER, new Gson().toJson(otpCheckCounter));
    }

    public MixDevice getMixDevice()
    {
        String mixDeviceSerialized =  getValue(PREF_MIXDEVICE, null);
        if (mixDeviceSerialized == null)
        {
        }
        else {
            try{
                return new Gson().fromJson(mixDeviceSerialized, MixDevice.class);
            }catch (JsonParseException | IllegalStateException e)
            {

            }
        }
        return null;
    }
    public void setMixDevice(MixDevice mixDevice)
    {
        setValue(PREF_MIXDEVICE, new Gson().toJson(mixDevice));
    }

    public UserPhone getUserPhone()
    {
        String userPhoneSerialized =  getValue(PREF_USER_PHONE, null);
        if (userPhoneSerialized == null)
        {

        }
        else {
            try{
                return new Gson().fromJson(userPhoneSerialized, UserPhone.class);
            }catch (JsonParseException | IllegalStateException e)
            {
            }
        }
        return null;
    }
    public void setUserPhone(UserPhone userPhone)
    {
        setValue(PREF_USER_PHONE, new Gson().toJson(userPhone));
    }

    public long getPwdEntryTime()
    {
        // This returns 0 when no entry time has been stored.
        return getValue(PREF_PWD_ENTRY_TIME, 0L);
    }

    public void setPwdEntryTime(long entryTime)
    {
        setValue(PREF_PWD_ENTRY_TIME, entryTime);
    }

    public void clearAllUserData()
    {
        // The token, user, device, phone, FCM token and entry-time keys are removed, and the two
        // OTP counter keys are kept.
        clearValue(PREF_TOKEN);
        clearValue(PREF_USER_INFO);
        clearValue(PREF_MIXDEVICE);
        clearValue(PREF_USER);
        clearValue(PREF_FCMTOKEN);
        clearValue(PREF_USER_PHONE);
        clearValue(PREF_PWD_ENTRY_TIME);
    }
}
