/*
 * Shows the supplier's details: a version label and three office address rows rendered from HTML,
 * each of which opens a map link in whatever app handles ACTION_VIEW, plus a close button that
 * pops the back stack. Views are bound with ButterKnife in onCreateView, and the returned Unbinder
 * is released in onDestroyView.
 */
package hdv.iky.gpsv2.ui.infor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.ui.base.BaseActivity;

public class InforSupplierFragment extends Fragment{

    private static final String TAG = InforSupplierFragment.class.getSimpleName();


    Unbinder unbinder;

    @BindView(R.id.tvVersionFragmentInfor)
    TextView tvVersion;

    @BindView(R.id.office_addr_1)
    TextView tvOfficeAddr1;

    @BindView(R.id.office_addr_2)
    TextView tvOfficeAddr2;

    @BindView(R.id.office_addr_3)
    TextView tvOfficeAddr3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The cast requires the host to be a BaseActivity and throws ClassCastException otherwise.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).activityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_supplier_infor, container, false);
        // The Unbinder is kept so that onDestroyView can clear the view references and click
        // listeners, and binding must run before the text setters below.
        unbinder = ButterKnife.bind(this, view);
        tvVersion.setText("Phiên bản: 1.71");
        initTextView();
        return view;
    }

    /**
     * Html.fromHtml turns the b tags into bold spans, so each row's label prefix is bold and the
     * rest of the row is plain.
     */
    private void initTextView() {
        String strAddr1 = "<b>Trụ sở:</b> 1 Example Street, Sample Ward, Sample District";
        String strAddr2 = "<b>Văn phòng HCM:</b> 2 Example Street, Sample Ward, Sample District";
        String strAddr3 = "<b>Văn Phòng HN:</b> 3 Example Street, Sample Ward, Sample District";

        tvOfficeAddr1.setText(Html.fromHtml(strAddr1));
        tvOfficeAddr2.setText(Html.fromHtml(strAddr2));
        tvOfficeAddr3.setText(Html.fromHtml(strAddr3));
    }

    @OnClick(R.id.office_addr_1)
    void setupLink_Addr1(){
        // startActivity throws ActivityNotFoundException if no installed app can view the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.example/office-1")));
    }

    @OnClick(R.id.office_addr_2)
    void setupLink_Addr2(){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.example/office-2")));
    }

    @OnClick(R.id.office_addr_3)
    void setupLink_Addr3(){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.example/office-3")));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.btClose)
    void OnClicked_Close(){
        // Pops the most recent back stack transaction of this fragment's manager.
        getFragmentManager().popBackStack();
    }
}
