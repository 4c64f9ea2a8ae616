/*
 * Shows MixDevice rows in a RecyclerView, one card per device with driver, plate, phone, expiry
 * and creation date, and lets a search string narrow the list by plate or driver. setData keeps
 * the caller's list as the displayed list and a private copy as the full set. The filter always
 * searches that copy and rewrites the displayed list in place. Binding colours each card by state
 * (not activated, expired or active) and forwards taps on the row and its buttons to optional
 * listeners, together with the device and its position.
 */
package hdv.iky.gpsv2.ui.device_exp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.MixDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceExpAdapter extends RecyclerView.Adapter<DeviceExpAdapter.DeviceExpViewHolder> implements Filterable {

    /**
     * The displayed list is the same object passed to setData, so filtering clears and refills the
     * caller's list.
     */
    private List<MixDevice> mixDeviceList;
    /**
     * Snapshot of the unfiltered data taken in setData, so clearing the search restores every
     * device even after mixDeviceList was narrowed.
     */
    private List<MixDevice> mixDeviceListFull;
    DeviceExpAdapter.ItemClickListener mItemClickListener;
    DeviceExpAdapter.ItemClickListener mMoreClickListener;
    DeviceExpAdapter.ItemClickListener mUserPhoneClickListener;
    DeviceExpAdapter.ItemClickListener mEditClickListener;
    DeviceExpAdapter.ItemClickListener mNewOrderClickListener;
    Context context;

    public DeviceExpAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must run before any filtering, since the filter reads mixDeviceListFull and writes
     * mixDeviceList; a null argument throws in the ArrayList copy.
     */
    public void setData(List<MixDevice> mixDeviceList) {
        this.mixDeviceList = mixDeviceList;
        mixDeviceListFull = new ArrayList<>(mixDeviceList);
        notifyDataSetChanged();
    }

    public void setmItemClickListener (DeviceExpAdapter.ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setmMoreClickListener (DeviceExpAdapter.ItemClickListener mMoreClickListener) {
        this.mMoreClickListener = mMoreClickListener;
    }

    public void setUserPhoneClickListener(DeviceExpAdapter.ItemClickListener mUserPhoneClickListener) {
        this.mUserPhoneClickListener = mUserPhoneClickListener;
    }

    public void setEditClickListener(DeviceExpAdapter.ItemClickListener mEditClickListener) {
        this.mEditClickListener = mEditClickListener;
    }

    public void setNewOrderClickListener(DeviceExpAdapter.ItemClickListener mNewOrderClickListener) {
        this.mNewOrderClickListener = mNewOrderClickListener;
    }

    @NonNull
    @Override
    public DeviceExpAdapter.DeviceExpViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_item_device, parent, false);
        return new DeviceExpAdapter.DeviceExpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceExpAdapter.DeviceExpViewHolder holder, int position) {
        // The device is captured here, so each click lambda below reports the device and position
        // bound at this moment.
        final MixDevice mixDevice = mixDeviceList.get(position);
        if (mixDevice == null) {
            return;
        }
        holder.tvTenLaiXe.setText(mixDevice.getDriverString());
        holder.tvBienSoXe.setText(mixDevice.getLicense_plate());
        holder.tvDevicePhoneNumber.setText(mixDevice.getPhoneNumberString());
        holder.tvExpiredDate.setText(mixDevice.getDateExpString());
        holder.tvCreatedDate.setText(mixDevice.getCreatedAtString());

        // A device that is not activated overrides the expiry text and colour with the
        // not-activated label, gray border and icon, whatever its date.
        if (mixDevice.isNotActivated()) {
            holder.tvExpiredDate.setTextColor(Color.RED);
            holder.tvExpiredDate.setText(R.string.device_not_activated);
            // set imageview
            holder.ivDevice.setImageResource(R.drawable.ic_gps_not_activated);
            holder.rlLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.layout_border_gray, context.getTheme()));
        }
        else {
            // Expiry is detected by comparing the text just set from getDateExpString with the
            // date_expired string resource, so the two must stay in sync; when getDateExpString
            // returns exactly that resource text, the card turns red.
            if (TextUtils.equals(holder.tvExpiredDate.getText(), holder.itemView.getContext().getString(R.string.date_expired))) {  // If da het han
                holder.tvExpiredDate.setTextColor(Color.RED);

                // set imageview
                holder.ivDevice.setImageResource(R.drawable.ic_gps_1);
                holder.rlLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.layout_border_red, context.getTheme()));
            } else {
                // Rows are recycled, so the active branch restores the original text colour and
                // sets its own icon and border; otherwise a card reused from an expired or
                // not-activated row would keep the red text or the gray border.
                holder.tvExpiredDate.setTextColor(holder.oldColors);

                int colorId = ContextCompat.getColor(holder.ivDevice.getContext(), R.color.colorPrimary);
                holder.ivDevice.setImageResource(R.drawable.ic_gps_2);
                holder.rlLayout.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.layout_border, context.getTheme()));
            }
        }

        // Tapping the whole row invokes the same listener as the more button.
        holder.itemView.setOnClickListener(view -> {
            // cần phải check null vì itemClickListener là biến được khai báo ở Activity.
            // Tránh TH chưa kịp gán mà đã có sự kiện onCLick xảy ra.
            if (mMoreClickListener != null) {
                mMoreClickListener.onItemClick(mixDevice, position);
            }

        });

        holder.ibMore.setOnClickListener(view -> {
            // cần phải check null vì itemClickListener là biến được khai báo ở Activity.
            // Tránh TH chưa kịp gán mà đã có sự kiện onCLick xảy ra.
            if (mMoreClickListener != null) {
                mMoreClickListener.onItemClick(mixDevice, position);
            }

        });

        // Each button checks its own listener, so a button whose listener was never set does
        // nothing.
        holder.ibUserPhone.setOnClickListener(view -> {
            // cần phải check null vì itemClickListener là biến được khai báo ở Activity.
            // Tránh TH chưa kịp gán mà đã có sự kiện onCLick xảy ra.
            if (mUserPhoneClickListener != null) {
                mUserPhoneClickListener.onItemClick(mixDevice, position);
            }

        });

        holder.ibEdit.setOnClickListener(view -> {
            // cần phải check null vì itemClickListener là biến được khai báo ở Activity.
            // Tránh TH chưa kịp gán mà đã có sự kiện onCLick xảy ra.
            if (mEditClickListener != null) {
                mEditClickListener.onItemClick(mixDevice, position);
            }

        });

        holder.ibOrder.setOnClickListener(view -> {

            // cần phải check null vì itemClickListener là biến được khai báo ở Activity.
            // Tránh TH chưa kịp gán mà đã có sự kiện onCLick xảy ra.
            if (mNewOrderClickListener != null) {
                mNewOrderClickListener.onItemClick(mixDevice, position);
            }

        });

    }

    /**
     * Returns zero until setData has supplied a list.
     */
    @Override
    public int getItemCount() {
        if (mixDeviceList != null) {
            return mixDeviceList.size();
        }
        return 0;
    }

    @Override
    public Filter getFilter() {
        return newFilter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, so
     * only publishResults touches the displayed list.
     */
    private final Filter newFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<MixDevice> filteredDevices = new ArrayList<>();
            // A null or empty query returns every device in the full set.
            if (charSequence == null || charSequence.length() == 0) {
                filteredDevices.addAll(mixDeviceListFull);
            } else {
                // Matching is a case-insensitive substring test on the plate, then on the driver;
                // for example the query " 51a " becomes "51a" and matches the plate "51A-12345".
                // Because of the else-if, an item is added once even when both fields match.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (MixDevice item : mixDeviceListFull) {
                    if (item.getLicense_plate().toLowerCase().contains(filterPattern)) {
                        filteredDevices.add(item);
                    } else if (item.getDriver().toLowerCase().contains(filterPattern)) {
                        filteredDevices.add(item);
                    }
                }
            }

            FilterResults result = new FilterResults();
            result.values = filteredDevices;
            result.count = filteredDevices.size();

            return result;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clears and refills the existing list instead of replacing it, so the adapter keeps
            // working on the object passed to setData.
            mixDeviceList.clear();
            mixDeviceList.addAll((ArrayList) filterResults.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Looks up each child view once per inflated row, so binding does no view searches.
     */
    public static class DeviceExpViewHolder extends RecyclerView.ViewHolder {
        protected ImageView ivDevice;
        protected TextView tvTenLaiXe;
        protected TextView tvBienSoXe;
        protected TextView tvDevicePhoneNumber;
        protected TextView tvExpiredDate;
        protected TextView tvCreatedDate;
        protected ImageButton ibMore;
        protected ImageButton ibUserPhone;
        protected ImageButton ibEdit;
        protected MaterialButton ibOrder;
        protected ConstraintLayout rlLayout;
        ColorStateList oldColors;

        public DeviceExpViewHolder(@NonNull View itemView) {
            super(itemView);
            this.ivDevice = itemView.findViewById(R.id.iv_device);
            this.tvTenLaiXe = itemView.findViewById(R.id.txt_tenlaixe);
            this.tvBienSoXe = itemView.findViewById(R.id.txt_biensoxe);
            this.tvDevicePhoneNumber = itemView.findViewById(R.id.txt_device_phone);
            this.tvExpiredDate = itemView.findViewById(R.id.txt_expired_date);
            this.tvCreatedDate = itemView.findViewById(R.id.txt_created_date);
            this.ibMore = itemView.findViewById(R.id.ib_more);
            this.ibUserPhone = itemView.findViewById(R.id.ib_user_phone);
            this.ibEdit = itemView.findViewById(R.id.ib_edit);
            this.ibOrder = itemView.findViewById(R.id.mb_order);
            this.rlLayout = itemView.findViewById(R.id.rlLayout);
            // Saves the layout's own text colours before any binding changes them, so
            // onBindViewHolder can restore them on recycled rows.
            oldColors = tvExpiredDate.getTextColors();
        }
    }


    /**
     * Receives the bound device and the adapter position it had when the row was bound.
     */
    public interface ItemClickListener {
        void onItemClick(MixDevice mixDevice, int position);
    }
}
