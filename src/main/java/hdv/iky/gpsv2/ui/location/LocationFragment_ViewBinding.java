/*
 * Connects LocationFragment to its inflated layout. It sets flCover and routes the six buttons to
 * the fragment's click handlers through debouncing listeners, and unbind undoes all of this. The
 * constructor must run on the inflated view before any handler or showCover can use these views.
 */
package hdv.iky.gpsv2.ui.location;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hdv.iky.gpsv2.R;

public class LocationFragment_ViewBinding implements Unbinder {
  private LocationFragment target;

  private View btnMapTyle;

  private View fabFindCar;

  private View fabSos;

  private View fabSettings;

  private View fabSettingPhone;

  private View fabDirection;

  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    this.target = target;

    View view;
    // findRequired* throws if the id is missing from the layout or the view has the wrong type;
    // the quoted text names the member in that error.
    target.flCover = Utils.findRequiredViewAsType(source, R.id.rlCover, "field 'flCover'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_map_tyle, "method 'OnClicked_MapTyle'");
    btnMapTyle = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
    // dialogs or send a command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked_MapTyle();
      }
    });
    view = Utils.findRequiredView(source, R.id.material_design_floating_action_location, "method 'OnClickedFindCar'");
    fabFindCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickedFindCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.material_design_floating_action_sos, "method 'OnClickedSOS'");
    fabSos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickedSOS();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_action_settings, "method 'OnClickedDeviceSetting'");
    fabSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickedDeviceSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_setting_phone, "method 'OnClicked_fab_setting_phone'");
    fabSettingPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClicked_fab_setting_phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.material_design_floating_action_direction, "method 'OnClickedDirection'");
    fabDirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickedDirection();
      }
    });
  }

  @Override
  public void unbind() {
    LocationFragment target = this.target;
    // A second unbind fails here, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCover = null;

    // Listeners are cleared so the views no longer hold the fragment through their click handlers.
    btnMapTyle.setOnClickListener(null);
    btnMapTyle = null;
    fabFindCar.setOnClickListener(null);
    fabFindCar = null;
    fabSos.setOnClickListener(null);
    fabSos = null;
    fabSettings.setOnClickListener(null);
    fabSettings = null;
    fabSettingPhone.setOnClickListener(null);
    fabSettingPhone = null;
    fabDirection.setOnClickListener(null);
    fabDirection = null;
  }
}
