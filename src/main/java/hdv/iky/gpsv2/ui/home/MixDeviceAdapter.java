/*
 * Shows MixDevice entries as RecyclerView rows and tracks one selected row. setData replaces the
 * list and redraws everything. Binding fills in plate, driver and expiry text, and colours a row
 * red when its device is not activated or its expiry text matches the expired string. A click
 * reports the device to the listener and then moves the selection. The selection is stored as a
 * position, so it stays on that index when setData reorders or shrinks the list.
 */
package hdv.iky.gpsv2.ui.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.MixDevice;

import java.util.List;

public class MixDeviceAdapter extends RecyclerView.Adapter<MixDeviceAdapter.RoomDeviceViewHolder> {

  private List<MixDevice> mMixDevice;
  private ItemClickListener mItemClickListener;
  private Context context;

  /**
   * -1 means no row is selected; any value outside 0..size-1 highlights nothing.
   */
  int selectedPosition = -1;

  public MixDeviceAdapter() {
    // This constructor sets no listener or context, so setmItemClickListener must be called before
    // any row is clicked.
    mMixDevice = null;

  }

  public MixDeviceAdapter(Context context, List<MixDevice> mMixDevice, ItemClickListener itemClickListener) {
    this.mMixDevice = mMixDevice;
    this.mItemClickListener = itemClickListener;
    this.context = context;
  }

  public void setmItemClickListener(ItemClickListener itemClickListener) {
    this.mItemClickListener = itemClickListener;
  }

  public void setData(List<MixDevice> mMixDevice) {
    this.mMixDevice = mMixDevice;
    // Every visible row is rebound, since no per-item change is computed.
    this.notifyDataSetChanged();
  }

  public List<MixDevice> getData() {
    return this.mMixDevice;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    this.notifyDataSetChanged(); // redraw all
  }

  @Override
  public RoomDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
    return new RoomDeviceViewHolder(itemView);
  }

  public class RoomDeviceViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvDevice;
    private final TextView tvDriver;
    private final TextView tvExpiry;
    private final RelativeLayout rlLayout;
    /**
     * The layout's original expiry text colours, saved so a recycled row that was turned red can
     * be reset during binding.
     */
    ColorStateList oldColors;

    public RoomDeviceViewHolder(View itemView) {
      super(itemView);

      tvDevice = itemView.findViewById(R.id.tvDevice);
      tvDriver = itemView.findViewById(R.id.tvDriver);
      tvExpiry = itemView.findViewById(R.id.tvExpiry);
      rlLayout = itemView.findViewById(R.id.rlLayoutItemDevice);
      oldColors = tvExpiry.getTextColors();

    }

  }

  @Override
  public void onBindViewHolder(RoomDeviceViewHolder holder, final int position) {
    // The row's own context, which the no-argument constructor leaves the adapter without.
    final Context context = holder.itemView.getContext();
    final MixDevice device = this.mMixDevice.get(position);
    if (device == null)
      return;
    // The selected state is set on every bind, because holders are reused for other positions.
    if (selectedPosition == position) holder.itemView.setSelected(true);
    else holder.itemView.setSelected(false);
    holder.tvDevice.setText(device.getLicensePlateString());
    holder.tvDriver.setText(device.getDriverString());
    holder.tvExpiry.setText(device.getDateExpString());

    // The not-activated check comes first, and its string replaces the date text set just above.
    if (device.isNotActivated()) {
      holder.tvExpiry.setTextColor(Color.RED);
      holder.tvExpiry.setText(R.string.device_not_activated);
       holder.rlLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_layout_border_red, context.getTheme()));
    } else if (TextUtils.equals(holder.tvExpiry.getText(), holder.itemView.getContext().getString(R.string.date_expired))) {
      holder.tvExpiry.setTextColor(Color.RED);
      holder.rlLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_layout_border_red, context.getTheme()));
    } else {
      // Every branch sets both text colour and background, so a reused holder never keeps the
      // previous row's red styling.
      holder.tvExpiry.setTextColor(holder.oldColors);
      holder.rlLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_layout_border, context.getTheme()));
    }

    // position is captured at bind time; the listener is called before the selection moves, and
    // the full redraw updates both the old and the new selected rows.
    holder.itemView.setOnClickListener(view -> {
      mItemClickListener.onItemClick(device, position);
      selectedPosition = position;
      notifyDataSetChanged();
    });
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so an adapter built with no arguments shows nothing until
    // setData is called.
    if (mMixDevice != null) return mMixDevice.size();
    else return 0;
  }

  public interface ItemClickListener {
    void onItemClick(MixDevice device, int position);
  }
}
