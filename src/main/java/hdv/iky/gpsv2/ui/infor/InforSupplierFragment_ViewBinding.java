/*
 * Connects InforSupplierFragment to its layout for ButterKnife: the constructor finds the version
 * label, the three address rows and the close button in the root view. It stores the rows both as
 * TextView fields and as click targets, and sends each click to the fragment's matching method.
 * Each clickable view is also kept here so that unbind can remove its listener. unbind runs only
 * once and clears the target, its four TextView fields and the listeners.
 */
package hdv.iky.gpsv2.ui.infor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class InforSupplierFragment_ViewBinding implements Unbinder {
  private InforSupplierFragment target;

  private View view2131296749;

  private View view2131296750;

  private View view2131296751;

  private View view2131296364;

  public InforSupplierFragment_ViewBinding(final InforSupplierFragment target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersionFragmentInfor, "field 'tvVersion'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a TextView and throws with the quoted description if it is not.
    view = Utils.findRequiredView(source, R.id.office_addr_1, "field 'tvOfficeAddr1' and method 'setupLink_Addr1'");
    target.tvOfficeAddr1 = Utils.castView(view, R.id.office_addr_1, "field 'tvOfficeAddr1'", TextView.class);
    view2131296749 = view;
    // Debouncing keeps repeated taps, made before the first tap is handled, from launching several
    // map intents.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupLink_Addr1();
      }
    });
    view = Utils.findRequiredView(source, R.id.office_addr_2, "field 'tvOfficeAddr2' and method 'setupLink_Addr2'");
    target.tvOfficeAddr2 = Utils.castView(view, R.id.office_addr_2, "field 'tvOfficeAddr2'", TextView.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupLink_Addr2();
      }
    });
    view = Utils.findRequiredView(source, R.id.office_addr_3, "field 'tvOfficeAddr3' and method 'setupLink_Addr3'");
    target.tvOfficeAddr3 = Utils.castView(view, R.id.office_addr_3, "field 'tvOfficeAddr3'", TextView.class);
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setupLink_Addr3();
      }
    });
    // The close button gets only a listener and no field on the fragment.
    view = Utils.findRequiredView(source, R.id.btClose, "method 'OnClicked_Close'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_Close();
      }
    });
  }

  @Override
  public void unbind() {
    InforSupplierFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvOfficeAddr1 = null;
    target.tvOfficeAddr2 = null;
    target.tvOfficeAddr3 = null;

    view2131296749.setOnClickListener(null);
    view2131296749 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
  }
}
