/*
 * Runs the MoMo payment step for one order. onCreate reads the order's MoMoInfor and the optional
 * ExtendService from the intent extras. On a fresh start requestPayment passes the MoMoInfor
 * fields to AppMoMoLib, and the MoMo app's answer returns through onActivityResult, which turns it
 * into a message for showResult. A back stack listener finishes the activity when the stack
 * empties. After recreation the fragment manager restores the result screen, so only the waiting
 * text needs hiding again.
 */
package hdv.iky.gpsv2.ui.momo_pay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.ExtendService;
import hdv.iky.gpsv2.data.model.MoMoInfor;
import hdv.iky.gpsv2.data.model.MoMoPayResp;
import hdv.iky.gpsv2.momo_partner_sdk.AppMoMoLib;
import hdv.iky.gpsv2.momo_partner_sdk.MoMoParameterNamePayment;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.momo_resp.MoMoRespFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a created order with MoMo: asks the MoMo app to pay with the order's MoMoInfor, then shows
 * its answer in MoMoRespFragment. Leaving the result (OK or back) closes this screen. The order's
 * state stays with the pay host; nothing here marks it paid.
 */
public class PaymentActivity extends BaseActivity {

    private static final String TAG = "PaymentActivity";

    /**
     * Both fields stay null when the intent has no extras. requestPayment checks mMoMoInfor, and
     * showResult falls back to the MoMo description when mExtendService is null.
     */
    private MoMoInfor mMoMoInfor = null;
    private ExtendService mExtendService = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);
        setContentView(R.layout.activity_payment);

        // Extras are keyed by each model's simple class name (OrderCreateFragment).
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMoMoInfor = (MoMoInfor) bundle.getSerializable(MoMoInfor.class.getSimpleName());
            mExtendService = (ExtendService) bundle.getSerializable(ExtendService.class.getSimpleName());
        }

        // The listener runs on every back stack change. Before a result is shown the stack is
        // empty but nothing changes it, so the waiting screen stays; popping the result empties
        // the stack and finishes the activity.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                }
            }
        });

        // Only a fresh start asks MoMo, so a recreated activity does not send the payment request
        // again.
        if (savedInstanceState == null) {
            requestPayment();
        } else if (getSupportFragmentManager().findFragmentById(R.id.fl_payment_container) != null) {
            findViewById(R.id.tv_payment_waiting).setVisibility(View.GONE);
        }
    }

    private void requestPayment() {
        // Without the order data nothing can be sent, and showResult would read a null mMoMoInfor,
        // so the screen closes.
        if (mMoMoInfor == null) {
            showToast(getString(R.string.data_invalid));
            finish();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put(MoMoParameterNamePayment.PARTNER_CODE, mMoMoInfor.getPartnerCode());
        params.put(MoMoParameterNamePayment.MERCHANT_NAME, mMoMoInfor.getMerchantName());
        params.put(MoMoParameterNamePayment.MERCHANT_CODE, mMoMoInfor.getMerchantCode());
        params.put(MoMoParameterNamePayment.MERCHANT_NAME_LABEL, mMoMoInfor.getMerchantNameLabel());
        params.put(MoMoParameterNamePayment.AMOUNT, mMoMoInfor.getAmount());
        params.put(MoMoParameterNamePayment.FEE, mMoMoInfor.getFee());
        params.put(MoMoParameterNamePayment.DESCRIPTION, mMoMoInfor.getDescription());
        params.put(MoMoParameterNamePayment.REQUEST_ID, mMoMoInfor.getRequestId());
        params.put(MoMoParameterNamePayment.REQUEST_TYPE, mMoMoInfor.getRequestType());
        params.put(MoMoParameterNamePayment.EXTRA_DATA, mMoMoInfor.getExtraData());
        params.put(MoMoParameterNamePayment.LANGUAGE, mMoMoInfor.getLanguage());
        // No constant names the order fields; they go under their MoMoInfor keys.
        params.put("orderId", mMoMoInfor.getOrderId());
        params.put("orderLabel", mMoMoInfor.getOrderLabel());

        // A false return is treated as the MoMo app not being installed, and the result screen
        // shows that message in place of an answer.
        if (!AppMoMoLib.getInstance().requestMoMoCallBack(this, params)) {
            showResult("Không tìm thấy ứng dụng MoMo trên điện thoại");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are ignored here.
        if (requestCode != AppMoMoLib.getInstance().REQUEST_CODE_MOMO) return;

        String message;
        // Status 0 with a non-empty data token counts as success and uses MoMo's message or a
        // default. Status 1 counts as failure, with MoMo's message or a default. Status 0 without
        // a token, any other status, or OK with no data gives not_receive_info. A result that is
        // not OK, such as a cancel, gives not_receive_info_err.
        if (resultCode == RESULT_OK && data != null) {
            // -1 stands for a missing status, which ends up in the unknown case.
            int status = data.getIntExtra("status", -1);
            if (status == 0) {
                String token = data.getStringExtra("data");
                if (token == null || token.isEmpty()) {
                    message = getString(R.string.not_receive_info);
                } else {
                    message = data.getStringExtra("message") != null ? data.getStringExtra("message") : "Thành công";
                }
            } else if (status == 1) {
                message = data.getStringExtra("message") != null ? data.getStringExtra("message") : "Thất bại";
            } else {
                message = getString(R.string.not_receive_info);
            }
        } else if (resultCode == RESULT_OK) {
            message = getString(R.string.not_receive_info);
        } else {
            message = getString(R.string.not_receive_info_err);
        }
        Log.d(TAG, "MoMo answer: " + message);
        showResult(message);
    }

    private void showResult(String message) {
        MoMoPayResp moMoPayResp = new MoMoPayResp();
        // Relies on mMoMoInfor being set, which requestPayment checked before MoMo was asked.
        moMoPayResp.setOrderId(mMoMoInfor.getOrderId());
        // The order label is the service name when a service was passed, and otherwise the MoMo
        // description.
        moMoPayResp.setOrderInfo(mExtendService != null ? mExtendService.getName() : mMoMoInfor.getDescription());
        moMoPayResp.setAmount(mMoMoInfor.getAmount());
        moMoPayResp.setMessage(message);
        // The response time is this device's clock at the moment the answer is shown, in
        // milliseconds.
        moMoPayResp.setResponseTime(System.currentTimeMillis());

        MoMoRespFragment fragment = new MoMoRespFragment();
        Bundle args = new Bundle();
        args.putSerializable(MoMoPayResp.class.getSimpleName(), moMoPayResp);
        fragment.setArguments(args);

        findViewById(R.id.tv_payment_waiting).setVisibility(View.GONE);
        // Added to the back stack so that leaving the result empties the stack, which the listener
        // turns into finish().
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_payment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
