/*
 * Connects InforFragment to its inflated layout for ButterKnife: the constructor finds the version
 * TextView and four clickable rows in the given root view, and sends each row's click to the
 * matching annotated fragment method. Each row is kept in a field so that unbind can remove its
 * listener later; unbind also clears the target and the bound TextView, and it may run only once.
 */
package hdv.iky.gpsv2.ui.infor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class InforFragment_ViewBinding implements Unbinder {
  private InforFragment target;

  private View view2131296913;

  private View view2131296957;

  private View view2131296936;

  private View view2131296931;

  public InforFragment_ViewBinding(final InforFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // a renamed view breaks binding at once instead of at click time.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersionFragmentInfor, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChangePassFragmentInfor, "method 'OnClickedChangePassFragmentUser'");
    view2131296913 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap does not add the same fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickedChangePassFragmentUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserInforFragmentInfor, "method 'OnClicked_tvUserInforFragmentInfor'");
    view2131296957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_tvUserInforFragmentInfor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSupplierInforFragmentInfor, "method 'OnClicked_SupplierInfor'");
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicked_SupplierInfor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogoutFragmentInfor, "method 'OnClickedLogoutFragmentUser'");
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickedLogoutFragmentUser();
      }
    });
  }

  @Override
  public void unbind() {
    InforFragment target = this.target;
    // A second unbind throws here instead of reaching the view fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;

    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296957.setOnClickListener(null);
    view2131296957 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
  }
}
