/*
 * Feeds a RecyclerView with one row per order. setData sorts the given list in place by code, in
 * descending string order, stores it and redraws every row. Each row shows the name, code,
 * creation time, price, time, a status icon and a status label. The label comes from two parallel
 * resource arrays that are loaded when a row view is created. A tap on a row hands that order and
 * its position to the listener set through setmItemClickListener.
 */
package hdv.iky.gpsv2.ui.order;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.Order;
import hdv.iky.gpsv2.util.Common;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    private List<Order> mOrderList;
    /**
     * The row click handler calls this listener without a null check, so it must be set before any
     * row can be tapped.
     */
    ItemClickListener mItemClickListener;
    /**
     * The caller's own list is sorted, not a copy, so the caller sees the new order too. Codes
     * compare as strings: "A1", "A3", "A2" become "A3", "A2", "A1", and "B9" comes before "B10". A
     * null or empty list skips the sort. A null list still clears the screen, because getItemCount
     * then returns 0.
     */
    public void setData(List<Order> mOrderList) {
        if (mOrderList != null && mOrderList.size() > 0) {
            Collections.sort(mOrderList, new Comparator<Order>() {
                @Override
                public int compare(Order o1, Order o2) {
                    return o2.getCode().compareTo(o1.getCode());
                }
            });
        }
        this.mOrderList = mOrderList;
        notifyDataSetChanged();
    }
    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
    public interface ItemClickListener{
        void onItemClick(Order order, int index);
    }


    /**
     * These are parallel arrays: statusNames[i] is the label for statusCodes[i]. They stay null
     * until the first row view is created.
     */
    String statusNames[];
    int statusCodes[];
    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_order, parent, false);

        // The arrays are reloaded for every new row view. Loading them here makes sure they exist
        // before onBindViewHolder reads them.
        statusNames = parent.getContext().getResources().getStringArray(R.array.order_status_names);
        statusCodes = parent.getContext().getResources().getIntArray(R.array.order_status);


        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        Order order = mOrderList.get(position);
        if (order == null) return;

        holder.tvOrderName.setText("Tên dịch vụ: " + order.getName());
        holder.tvOrderId.setText(order.getCode());
        holder.tvCreatedAt.setText(order.getCreatedAtString());
        holder.tvPrice.setText(order.getPriceString());
        holder.tvTime.setText(order.getTimeString());
        // Status 1 gets the approve icon and 3 the in-processing icon. Every other value gets the
        // cancel icon, even one that has a label in the resource arrays.
        if(order.getStatus() == 1){
            holder.ivOrder.setImageResource(R.drawable.ic_order_approve);
        }else if(order.getStatus() == 3){
            holder.ivOrder.setImageResource(R.drawable.ic_order_inprocessing);
        }else {
            holder.ivOrder.setImageResource(R.drawable.ic_order_cancel);
        }
        // The label is found by the status's index in statusCodes, so a code at index 2 shows
        // statusNames[2]. A negative index falls back to the fixed "unknown" text.
        int indexStatus = Common.getArrayIndex(statusCodes, order.getStatus());
        if(indexStatus >= 0) {
            holder.tvStatus.setText("Trạng thái: " + statusNames[indexStatus]);
        }else{
            holder.tvStatus.setText("Trạng thái: Không xác định");
        }

        // The order and position are captured at bind time. Because setData redraws every row,
        // they match the current list after each refresh.
        holder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(order, position) );
    }

    @Override
    public int getItemCount() {
        if (mOrderList != null)
            return mOrderList.size();
        else
            return 0;
    }

    /**
     * Looks up each child view once per row view, so binding does no searches.
     */
    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvOrderName, tvOrderId, tvCreatedAt, tvPrice,tvTime, tvStatus;
        protected ImageView ivOrder;
        protected RelativeLayout rllayoutRowitemOrder;

        public OrderViewHolder(View itemView) {
            super(itemView);
            tvOrderName = itemView.findViewById(R.id.tv_ordername);
            tvOrderId = itemView.findViewById(R.id.tv_orderid);
            tvCreatedAt = itemView.findViewById(R.id.tv_created_at);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivOrder = itemView.findViewById(R.id.img_order);
            tvStatus = itemView.findViewById(R.id.tv_status);
            rllayoutRowitemOrder = itemView.findViewById(R.id.rllayoutRowitemOrder);
        }
    }

    public OrderAdapter() {
    }
}
