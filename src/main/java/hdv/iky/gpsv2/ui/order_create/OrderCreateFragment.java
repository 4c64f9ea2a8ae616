/*
 * Drives the screen for creating a renewal order: the user picks a device, a service plan and a
 * payment method from three dropdowns, types a customer phone, and submits. onCreateView fills the
 * device labels from the data manager, InitUi wires the dropdowns, then a plan request starts; its
 * success callback chains into the payment-method request. Dropdown listeners store a position and
 * an id in fields, which OnClickOK validates and creatOrder turns into a CreateOrderBody. The
 * payment type picks one of three presenter calls, and each has its own success callback that
 * navigates onward.
 */
package hdv.iky.gpsv2.ui.order_create;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.BankTranferDescription;
import hdv.iky.gpsv2.data.model.CreateOrderBody;
import hdv.iky.gpsv2.data.model.CreateOrderResponse;
import hdv.iky.gpsv2.data.model.ExtendService;
import hdv.iky.gpsv2.data.model.MixDevice;
import hdv.iky.gpsv2.data.model.MoMoInfor;
import hdv.iky.gpsv2.data.model.MoMoInforResponse;
import hdv.iky.gpsv2.data.model.OrderDetail;
import hdv.iky.gpsv2.data.model.PaymentMethod;
import hdv.iky.gpsv2.data.model.VNPayInfor;
import hdv.iky.gpsv2.momo_partner_sdk.AppMoMoLib;
import hdv.iky.gpsv2.ui.base.BaseActivity;
import hdv.iky.gpsv2.ui.base.BaseFragment;
import hdv.iky.gpsv2.ui.home.HomeActivity;
import hdv.iky.gpsv2.ui.momo_pay.PaymentActivity;
import hdv.iky.gpsv2.ui.order_create_detail.OrderCreateDetailFragment;
import hdv.iky.gpsv2.ui.vnpay.VNPayActivity;
import hdv.iky.gpsv2.util.Common;
import hdv.iky.gpsv2.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view: the presenter reports results by calling the *Completed and *Error
 * methods below, which hide the progress bar and update lists or navigate.
 */
public class OrderCreateFragment extends BaseFragment implements OrderCreateMvpView {

    private static final String TAG = "OrderCreateFragment";
    @BindView(R.id.ll_bank_infor)
    LinearLayout llBankInfor;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_branch)
    TextView tvBankBranch;
    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;
    @BindView(R.id.tv_bank_account_number)
    TextView tvBankAccountNumber;
    @BindView(R.id.tv_context)
    TextView tvBankTranferContext;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.til_payment_method)
    TextInputLayout tilPaymentMethod;
    @BindView(R.id.til_service_plan)
    TextInputLayout tilServicePlan;
    @BindView(R.id.filledbox_payment_method)
    AutoCompleteTextView autoCompleteTextViewPaymentMethod;
    @BindView(R.id.filledbox_service_plan)
    AutoCompleteTextView autoCompleteTextViewServicePlan;
    @BindView(R.id.tv_custom_phone)
    TextView tvCustomPhone;
    @BindView(R.id.filledbox_device)
    AutoCompleteTextView mAutoCompleteTextViewDevice;
    /**
     * Injected in onCreate, so it is ready before onCreateView attaches this view and reads its
     * data manager.
     */
    @Inject
    OrderCreatePresenter mOrderCreatePresenter;
    /**
     * Device handed in through the arguments under the MixDevice simple class name; it is used to
     * preselect the device dropdown and stays null when no arguments are set.
     */
    MixDevice mMixDevice = null;
    /**
     * Transfer note built by updateBankTranferContext as full license plate, a space, then the
     * phone text; it is sent as the order note and stays empty until a device is chosen.
     */
    String mBankTranferContext = "";
    /**
     * Replaced in onCreateView by the device id followed by the current milliseconds, e.g. id
     * "abc" at 1700 gives "abc1700"; it is built once per fragment, so repeated submits from one
     * screen reuse it.
     */
    String RequestId = String.valueOf(System.currentTimeMillis());
    /**
     * These label lists back the three adapters; listeners map a clicked position back into the
     * presenter's or data manager's list, so both must hold items in the same order.
     */
    List<String> payment_method = new ArrayList<>();
    List<String> device_name = new ArrayList<>();
    List<String> service_plan = new ArrayList<>();
    ArrayAdapter<String> adapterServicePlan;
    ArrayAdapter<String> adapterDevice;
    ArrayAdapter<String> adapterPaymentMethod;
    /**
     * -1 means nothing picked yet; OnClickOK rejects any negative index.
     */
    int mPaymentMethodIndex = -1;
    String mPaymentMethodId = "";

    int mDeviceIndex = -1;
    String mDeviceId = "";
    int mServicePlanIndex = -1;
    /**
     * Selected plan, read by the copy buttons and passed to the MoMo and VNPay payment screens.
     */
    ExtendService mServicePlan = null;
    String mServicePlanId = "";
    PaymentMethod mPaymentMethod = null;
    CreateOrderBody mCreateOrderBody;
    /**
     * First transfer description of the chosen bank method; reset to null on each bank pick and
     * read by creatOrder for the BankID.
     */
    BankTranferDescription mBankTranferDescription;
    public OrderCreateFragment() {
        // Required empty public constructor
    }

    /**
     * The cast assumes the host extends BaseActivity; injection must precede onCreateView, which
     * uses the presenter at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container's context and binds the views before any listener or adapter
        // setup touches them.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_order_create, container, false);
        ButterKnife.bind(this, view);
        // Attached before any request is started so the presenter's callbacks have a view to
        // report to.
        mOrderCreatePresenter.attachView(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMixDevice = (MixDevice) bundle.getSerializable(MixDevice.class.getSimpleName());
            RequestId = mMixDevice.get_id() + System.currentTimeMillis();
        }

        // Hides the home screen's icons and tab bar while this form is shown; onDestroyView brings
        // the tab bar back.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showOrderIcon(false);
            ((HomeActivity) getActivity()).showTabbar(false);
            ((HomeActivity) getActivity()).showNotificationIcon(false);
            ((HomeActivity) getActivity()).setTitle("Tạo đơn hàng mới");
        }
        // Labels are the short plates in data manager order, so a dropdown position indexes the
        // same list later.
        List<MixDevice> mixDeviceList = mOrderCreatePresenter.getDataManager().getMixDeviceList();
        for (int i = 0; i < mixDeviceList.size(); i++) {
            device_name.add(mixDeviceList.get(i).getLicensePlateShort());
        }
        // Set up touch listener for non-text box views to hide keyboard.
        ViewUtil.hideSoftKeyboard_setupUI(view.findViewById(R.id.parent), getActivity());
        // InitUi must run after device_name is filled and before the plan request, so the adapters
        // exist when the callbacks call notifyDataSetChanged.
        InitUi();
        getServicePlanList();
        return view;
    }

    /**
     * Uses the full plate, not the short dropdown label; e.g. plate "29A-12345" and phone
     * "0912345678" give "29A-12345 0912345678". An out-of-range index leaves the previous note
     * untouched. Runs on device, plan and bank picks and on every phone keystroke.
     */
    void updateBankTranferContext() {
        if (mDeviceIndex >= 0 && mDeviceIndex < mOrderCreatePresenter.getDataManager().getMixDeviceList().size()) {
            mBankTranferContext = mOrderCreatePresenter.getDataManager().getMixDeviceList().get(mDeviceIndex).getLicense_plate() + " " + tvCustomPhone.getText();
            tvBankTranferContext.setText(mBankTranferContext);
        }
    }

    /**
     * Detaches so later presenter callbacks are not routed to released views; the order icon stays
     * hidden while the tab bar returns.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mOrderCreatePresenter.detachView();
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showOrderIcon(false);
            ((HomeActivity) getActivity()).showTabbar(true);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Copies the raw price via String.valueOf rather than the formatted text, and only once a plan
     * is picked.
     */
    @OnClick(R.id.ib_amount_copy)
    void IbAmountCopy_Click() {
        if (mServicePlan != null) {

            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Số tiền", String.valueOf(mServicePlan.getPrice()));
            clipboard.setPrimaryClip(clip);
            showToast("Đã sao chép số tiền");

        } else {
            showToast(getString(R.string.service_plan_invalid));
        }

    }

    /**
     * Copies whatever the account number view shows, with no check that a bank method was picked.
     */
    @OnClick(R.id.ib_bank_account_number_copy)
    void IbAccountNumber_Click() {

        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Số tài khoản", tvBankAccountNumber.getText());
        clipboard.setPrimaryClip(clip);
        showToast("Đã sao chép số tài khoản");

    }

    /**
     * Gated on a plan being picked, although the copied note depends on the device and phone.
     */
    @OnClick(R.id.ib_context_copy)
    void IbContextCopy_Click() {
        if (mServicePlan != null) {

            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Nội dung", tvBankTranferContext.getText());
            clipboard.setPrimaryClip(clip);
            showToast("Đã sao chép nội dung");

        } else {
            showToast(getString(R.string.service_plan_invalid));
        }

    }

    /**
     * Each adapter wraps the same list object the callbacks later clear and refill, so
     * notifyDataSetChanged alone refreshes the dropdown.
     */
    private void InitUi() {

        adapterDevice = new ArrayAdapter<String>(getActivity(), R.layout.drop_down_item, device_name);
        mAutoCompleteTextViewDevice.setAdapter(adapterDevice);
        mAutoCompleteTextViewDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ViewUtil.hideSoftKeyboard(getActivity());
            }
        });
        mAutoCompleteTextViewDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the position first; the id is looked up by that position in the data
                // manager list, with an empty id when out of range, which OnClickOK then rejects.
                mDeviceIndex = position;
                if (mDeviceIndex >= 0 && mDeviceIndex < mOrderCreatePresenter.getDataManager().getMixDeviceList().size()) {
                    mDeviceId = mOrderCreatePresenter.getDataManager().getMixDeviceList().get(mDeviceIndex).get_id();
                } else {
                    mDeviceId = "";
                }
                updateBankTranferContext();
                ViewUtil.hideSoftKeyboard(getActivity());
            }
        });
        adapterServicePlan = new ArrayAdapter<String>(getActivity(), R.layout.drop_down_item, service_plan);
        autoCompleteTextViewServicePlan.setAdapter(adapterServicePlan);

        autoCompleteTextViewServicePlan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A valid position shows the formatted price under the dropdown and the plain
                // price in the transfer amount view; an invalid one only clears the id.
                mServicePlanIndex = position;
                if (mServicePlanIndex >= 0 && mServicePlanIndex < mOrderCreatePresenter.getExtendServiceList().size()) {
                    tvServicePrice.setVisibility(View.VISIBLE);
                    mServicePlan = mOrderCreatePresenter.getExtendServiceList().get(position);
                    mServicePlanId = mServicePlan.getId();
                    tvServicePrice.setText(mOrderCreatePresenter.getExtendServiceList().get(position).getPriceString());
                    tvAmount.setText(mOrderCreatePresenter.getExtendServiceList().get(position).getPlainPriceString());
                } else {
                    mServicePlanId = "";
                }
                updateBankTranferContext();
                ViewUtil.hideSoftKeyboard(getActivity());
            }
        });
        // Tapping the box fetches plans again only when the presenter holds none, e.g. after a
        // failed first request.
        autoCompleteTextViewServicePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ViewUtil.hideSoftKeyboard(getActivity());
                refreshServicePlanList();

            }
        });
        adapterPaymentMethod = new ArrayAdapter<String>(getActivity(), R.layout.drop_down_item, payment_method);
        autoCompleteTextViewPaymentMethod.setAdapter(adapterPaymentMethod);


        autoCompleteTextViewPaymentMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A bank method shows the transfer panel filled from its first description; other
                // types hide the panel. A bank method with no descriptions shows the panel but
                // leaves mBankTranferDescription null, so no BankID is sent.
                mPaymentMethodIndex = position;
                if (mPaymentMethodIndex >= 0 && mPaymentMethodIndex < mOrderCreatePresenter.getPaymentMethodList().size()) {
                    mPaymentMethod = mOrderCreatePresenter.getPaymentMethodList().get(position);
                    mPaymentMethodId = mPaymentMethod.getId();
                    if (mPaymentMethod.getType().equals("bank")) {
                        llBankInfor.setVisibility(View.VISIBLE);
                        mBankTranferDescription = null;
                        if (mPaymentMethod.getBankTranferDescriptionList().size() > 0) {
                            mBankTranferDescription = mPaymentMethod.getBankTranferDescriptionList().get(0);
                            tvBankName.setText(mPaymentMethod.getBankTranferDescriptionList().get(0).getName());
                            tvBankBranch.setText(mPaymentMethod.getBankTranferDescriptionList().get(0).getBranch());
                            tvBankAccount.setText(mPaymentMethod.getBankTranferDescriptionList().get(0).getOwner());
                            tvBankAccountNumber.setText(String.valueOf(mPaymentMethod.getBankTranferDescriptionList().get(0).getAccountNumber()));
                            updateBankTranferContext();
                        }
                    } else {
                        llBankInfor.setVisibility(View.GONE);
                    }
                } else {
                    mPaymentMethodId = "";
                    mPaymentMethod = null;
                }
                ViewUtil.hideSoftKeyboard(getActivity());
            }
        });
        // Refetches methods only if the presenter list is null or empty.
        autoCompleteTextViewPaymentMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                refreshPaymentMethodList();
                ViewUtil.hideSoftKeyboard(getActivity());
            }
        });
        // The bank panel and price stay hidden until a bank method or a plan is chosen.
        llBankInfor.setVisibility(View.GONE);
        tvServicePrice.setVisibility(View.GONE);
        tvCustomPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ViewUtil.hideSoftKeyboard(getActivity());
                }
            }
        });
        // Each change to the phone text rebuilds the transfer note through
        // updateBankTranferContext.
        tvCustomPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateBankTranferContext();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Preselects the passed device by matching ids over the whole list, so a later duplicate
        // id wins; the id and index are set directly because setText with filter false fires no
        // item click and opens no popup.
        if (mMixDevice != null) {
            List<MixDevice> mixDeviceList = mOrderCreatePresenter.getDataManager().getMixDeviceList();
            if (mixDeviceList != null && mixDeviceList.size() > 0) {
                for (int i = 0; i < mixDeviceList.size(); i++) {
                    if (TextUtils.equals(mMixDevice.get_id(), mixDeviceList.get(i).get_id())) {
                        mDeviceIndex = i;
                        mDeviceId = mMixDevice.get_id();
                        mAutoCompleteTextViewDevice.setText(mAutoCompleteTextViewDevice.getAdapter().getItem(mDeviceIndex).toString(), false);

                    }
                }
            }
        }
    }

    /**
     * Skips the request when plans are already loaded, so repeated taps do not refetch.
     */
    private void refreshServicePlanList() {
        List<ExtendService> extendServiceList = mOrderCreatePresenter.getExtendServiceList();
        if (extendServiceList == null || extendServiceList.size() <= 0) {
            getServicePlanList();
        }
    }

    /**
     * The progress bar shown here is hidden by getServicePlanListCompleted or
     * getServicePlanListError.
     */
    private void getServicePlanList() {
        showProcessbar(true);
        mOrderCreatePresenter.getServicePlanList();

    }

    private void refreshPaymentMethodList() {
        List<PaymentMethod> paymentMethodList = mOrderCreatePresenter.getPaymentMethodList();
        if (paymentMethodList == null || paymentMethodList.size() <= 0) {
            getPaymentMethodList();
        }
    }

    private void getPaymentMethodList() {
        showProcessbar(true);
        mOrderCreatePresenter.getPaymentMethods();
    }

    /**
     * Rebuilds plan labels in data order, then starts the payment-method request; if plans fail,
     * methods load only when their box is tapped.
     */
    @Override
    public void getServicePlanListCompleted(List<ExtendService> data) {
        showProcessbar(false);
        service_plan.clear();
        for (ExtendService extendService : data) {
            service_plan.add(extendService.getName());
        }
        adapterServicePlan.notifyDataSetChanged();
        getPaymentMethodList();
    }

    @Override
    public void getServicePlanListError(String err) {
        showProcessbar(false);
        showToast(getString(R.string.not_receive_info));
    }

    @Override
    public void getPaymentMethodsError(String err) {
        showProcessbar(false);
        showToast(getString(R.string.not_receive_info));
    }

    /**
     * Rebuilds method labels in data order so positions line up with the presenter's method list.
     */
    @Override
    public void getPaymentMethodsCompleted(List<PaymentMethod> data) {
        showProcessbar(false);
        payment_method.clear();
        for (PaymentMethod paymentMethod : data) {
            payment_method.add(paymentMethod.getName());
        }
        adapterPaymentMethod.notifyDataSetChanged();

    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Progress is shown only when hosted by HomeActivity; other hosts get no indicator.
     */
    @Override
    public void showProcessbar(boolean show) {
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).showProcessbar(show);
        }
    }

    /**
     * Relies on OnClickOK having checked every id; a non-empty method id implies mPaymentMethod
     * was set. Type strings are compared case-sensitively: "momo", "bank", "cash" and "VNPay" each
     * lead to their own presenter call and callback.
     */
    void creatOrder() {
        Log.d(TAG, "RequestId " + RequestId);
        mCreateOrderBody = new CreateOrderBody();
        mCreateOrderBody.setDeviceID(mDeviceId);
        mCreateOrderBody.setPackageID(mServicePlanId);
        mCreateOrderBody.setMethodID(mPaymentMethodId);
        mCreateOrderBody.setRequestID(RequestId);
        mCreateOrderBody.setNote(mBankTranferContext);
        showProcessbar(true);
        if (mPaymentMethod.getType().equals("momo")) {
            mOrderCreatePresenter.createOrderMoMoPay(mCreateOrderBody);
        } else if (mPaymentMethod.getType().equals("bank") || mPaymentMethod.getType().equals("cash")) {
            if (mPaymentMethod.getType().equals("bank") && mBankTranferDescription != null) {
                // Only bank orders carry a BankID. It comes from the first transfer description
                // stored when the method was picked; a method without one sends none.
                mCreateOrderBody.setBankID(mBankTranferDescription.getId());
            }
            mOrderCreatePresenter.createOrder(mCreateOrderBody);
        } else if (mPaymentMethod.getType().equals("VNPay")) {
            mOrderCreatePresenter.createVNPayOrder(mCreateOrderBody);
        } else {
            // Unknown types send nothing, so the progress bar shown above is hidden here.
            showProcessbar(false);
            showToast(getString(R.string.payment_method_notsuport));
            Log.d(TAG, "payment type " + mPaymentMethod.getType());
        }

    }

    /**
     * Reached for bank and cash orders; the detail screen receives both the sent body and the
     * returned order detail.
     */
    @Override
    public void createOrderCompleted(CreateOrderResponse data) {
        showProcessbar(false);
        OrderCreateDetailFragment orderCreateDetailFragment = new OrderCreateDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(CreateOrderBody.class.getSimpleName(), mCreateOrderBody);
        args.putSerializable(OrderDetail.class.getSimpleName(), data.getOrderDetail());
        orderCreateDetailFragment.setArguments(args);
        repalceFragment(orderCreateDetailFragment);
    }

    @Override
    public void createOrderError(String err) {
        showToast("Tạo đơn hàng không thành công, vui lòng thử lại sau");
        showProcessbar(false);
    }

    /**
     * Checks run in order: device, plan, method, empty phone, then phone format; the first failure
     * shows its message and stops, and only when all pass is the order created.
     */
    @OnClick(R.id.bt_ok)
    void OnClickOK() {
        ViewUtil.hideSoftKeyboard(getActivity());
        if (mDeviceIndex < 0 || TextUtils.isEmpty(mDeviceId)) {
            showToast("Vui lòng chọn thiết bị cần gia hạn");
        } else if (mServicePlanIndex < 0 || TextUtils.isEmpty(mServicePlanId)) {
            showToast(getString(R.string.service_plan_invalid));
        } else if (mPaymentMethodIndex < 0 || TextUtils.isEmpty(mPaymentMethodId)) {
            showToast("Vui lòng chọn phương thức thanh toán");
        } else {
            if (TextUtils.isEmpty(tvCustomPhone.getText())) {
                showToast("Vui lòng nhập số điện thoại khách hàng");
            } else if (!Common.isValidVietnameseMobileNumber(tvCustomPhone.getText().toString())) {
                showToast(getContext().getString(R.string.phone_number_error));
            } else {
                creatOrder();
            }
        }
    }

    /**
     * Opens the MoMo payment screen with the payment info, plan and device taken by mDeviceIndex,
     * then pops this fragment so going back does not return to the filled form.
     */
    @Override
    public void createOrderMoMoPayCompleted(MoMoInforResponse data) {
        Log.d(TAG, data.toString());
        showProcessbar(false);
        Bundle args = new Bundle();
        Intent intent = new Intent(getActivity(), PaymentActivity.class);
        args.putSerializable(MoMoInfor.class.getSimpleName(), data.getMoMoInfor());
        args.putSerializable(ExtendService.class.getSimpleName(), mServicePlan);
        args.putSerializable(MixDevice.class.getSimpleName(), mOrderCreatePresenter.getDataManager().getMixDeviceList().get(mDeviceIndex));
        intent.putExtras(args);
        startActivity(intent);
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * MoMo failures share the generic failure message and progress handling.
     */
    @Override
    public void createOrderMoMoPayError(String err) {
        createOrderError(err);
    }

    /**
     * Builds the VNPay payload from the order code and pay URL in the response, then opens the
     * VNPay screen and pops this fragment like the MoMo path.
     */
    @Override
    public void createOrderVNPayCompleted(CreateOrderResponse data) {
        Log.d(TAG, data.toString());
        showProcessbar(false);
        VNPayInfor mVNPayInfor = new VNPayInfor();
        mVNPayInfor.setCode(data.getOrderDetail().getCode());
        mVNPayInfor.setPayUrl(data.getOrderDetail().getPayUrl());
        Bundle args = new Bundle();
        Intent intent = new Intent(getActivity(), VNPayActivity.class);
        args.putSerializable(VNPayInfor.class.getSimpleName(), mVNPayInfor);
        args.putSerializable(ExtendService.class.getSimpleName(), mServicePlan);
        args.putSerializable(MixDevice.class.getSimpleName(), mOrderCreatePresenter.getDataManager().getMixDeviceList().get(mDeviceIndex));
        intent.putExtras(args);
        startActivity(intent);
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void createOrderVNPayError(String err) {
        createOrderError(err);

    }

    /**
     * Status 0 logs the token message and notes a missing or empty data extra, 1 logs the given
     * message or a default, and 2, other values, a null intent, or any other request or result
     * code log a fixed string.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below only logs; none of them changes the UI or the order state.
        if (requestCode == AppMoMoLib.getInstance().REQUEST_CODE_MOMO && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getIntExtra("status", -1) == 0) {
                    Log.d(TAG, "message: Get token " + data.getStringExtra("message"));
                    if (data.getStringExtra("data") == null || data.getStringExtra("data").equals("")) {
                        Log.d(TAG, "message: " + getString(R.string.not_receive_info));
                    }
                } else if (data.getIntExtra("status", -1) == 1) {
                    String message = data.getStringExtra("message") != null ? data.getStringExtra("message") : "Thất bại";
                    Log.d(TAG, "message: " + message);
                } else if (data.getIntExtra("status", -1) == 2) {
                    Log.d(TAG, "message: " + getString(R.string.not_receive_info));
                } else {
                    Log.d(TAG, "message: " + getString(R.string.not_receive_info));
                }
            } else {
                Log.d(TAG, "message: " + getString(R.string.not_receive_info));
            }
        } else {
            Log.d(TAG, "message: " + getString(R.string.not_receive_info_err));
        }
    }
}
