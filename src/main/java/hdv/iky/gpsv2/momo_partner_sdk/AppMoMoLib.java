package hdv.iky.gpsv2.momo_partner_sdk;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * Asks the MoMo app, another program on the phone, to pay. The request is an Intent carrying the
 * payment parameters under the names of MoMoParameterNamePayment, started for a result with
 * REQUEST_CODE_MOMO. The MoMo app answers in the caller's onActivityResult: on RESULT_OK the extras
 * hold "status" (int: 0 accepted, with the payment token in "data"; 1 failed, with "message").
 */
public class AppMoMoLib {

    /** The action the MoMo app answers for a payment request. */
    public static final String ACTION_PAYMENT = "momo.intent.action.PAYMENT";

    public final int REQUEST_CODE_MOMO = 1010;

    private static AppMoMoLib instance;

    private AppMoMoLib() {
    }

    public static synchronized AppMoMoLib getInstance() {
        if (instance == null) {
            instance = new AppMoMoLib();
        }
        return instance;
    }

    /**
     * Starts the MoMo app for a result with the given parameters. Returns false, starting nothing,
     * when no MoMo app is installed to answer.
     */
    public boolean requestMoMoCallBack(Activity activity, Map<String, Object> params) {
        Intent intent = new Intent(ACTION_PAYMENT);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value == null) continue;
            if (value instanceof Long) {
                intent.putExtra(entry.getKey(), (Long) value);
            } else if (value instanceof Integer) {
                intent.putExtra(entry.getKey(), (Integer) value);
            } else if (value instanceof String) {
                intent.putExtra(entry.getKey(), (String) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(entry.getKey(), (Serializable) value);
            } else {
                intent.putExtra(entry.getKey(), value.toString());
            }
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, REQUEST_CODE_MOMO);
        return true;
    }
}
