/*
 * Shows a confirmation screen for paying a device's service-plan extension, then hands the payment
 * to another app. onCreate binds the views and reads up to three serializable objects from the
 * launching intent's extras. It then fills only the labels whose source object is present.
 * Accepting opens the payment URL with an ACTION_VIEW intent and closes the screen. Cancelling
 * only closes it.
 */
package hdv.iky.gpsv2.ui.vnpay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.ExtendService;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.VNPayInfor;
import hdv.iky.gpsv2.util.Common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VNPayActivity extends AppCompatActivity {

    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tv_service_plan_name)
    TextView tvServicePlanName;
    @BindView(R.id.tv_service_plan_time)
    TextView tvServicePlanTime;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_license_plate)
    TextView tvLicensePlate;
    @BindView(R.id.tv_response_time)
    TextView tvResponseTime;

    private ExtendService extendService = null;
    private MixDevice mMixDevice = null;
    private VNPayInfor vnPayInfor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vnpay);
        ButterKnife.bind(this);

        // Each extra is read under its class's simple name, so the caller must store it under the
        // same key. A missing key leaves that field null and its labels untouched.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            vnPayInfor = (VNPayInfor) bundle.getSerializable(VNPayInfor.class.getSimpleName());
            extendService = (ExtendService) bundle.getSerializable(ExtendService.class.getSimpleName());
            mMixDevice = (MixDevice) bundle.getSerializable(MixDevice.class.getSimpleName());
        }
        // The time shown is when this screen was created, taken from the device clock as
        // day/month/year and 24-hour hour:minute:second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        tvResponseTime.setText(dateFormat.format(new Date()));
        if(extendService!=null){
            // Concatenating with "" turns a null name or time into the text "null" instead of
            // throwing. The plan length is shown as a number followed by the month unit.
            tvServicePlanName.setText(""+extendService.getName());
            tvServicePlanTime.setText(""+extendService.getTime()+" tháng");
            tvAmount.setText(Common.getPriceString("",extendService.getPrice()));
        }
        if(vnPayInfor!=null){
            tvOrderCode.setText(vnPayInfor.getCode());
        }
        if(mMixDevice!=null){
            tvLicensePlate.setText(mMixDevice.getLicense_plate());
        }
    }

    private void requestPaymentOnUrlLink(){
        // The URL must be non-null and non-empty. Otherwise the accept button does nothing and the
        // screen stays open.
        if(vnPayInfor != null && vnPayInfor.getPayUrl() != null && !vnPayInfor.getPayUrl().isEmpty()){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(vnPayInfor.getPayUrl()));
            startActivity(intent);
            // finish() runs right after the URL is handed off, so coming back from the payment
            // page does not return to this screen.
            finish();
        }
    }

    @OnClick(R.id.btnAccept)
    public void onViewClicked() {
        requestPaymentOnUrlLink();
    }

    @OnClick(R.id.btnCancel)
    public void onCancelClicked() {
        finish();
    }
}
