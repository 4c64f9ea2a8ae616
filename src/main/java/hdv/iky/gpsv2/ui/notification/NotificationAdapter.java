/*
 * Shows FCMMessage rows in a RecyclerView. setData sorts the given list in place by creation date,
 * keeps that same list object and redraws every row. onBindViewHolder then fills each row's time,
 * read icon, title and body. A null list shows no rows. A null entry leaves its recycled row
 * showing whatever it was last bound to.
 */
package hdv.iky.gpsv2.ui.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.FCMMessage;
import hdv.iky.gpsv2.util.Common;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    Context context;
    private List<FCMMessage> fcmMessageList;

    public NotificationAdapter(Context ctx) {
        context = ctx;
    }

    public void setData(List<FCMMessage> data) {
        // newest first
        if (data != null && data.size() > 0) {
            Collections.sort(data, new Comparator<FCMMessage>() {
                @Override
                public int compare(FCMMessage o1, FCMMessage o2) {
                    // Comparing o2 to o1 gives the descending order. Undated messages go last.
                    if (o1.getCreatedAt() == null || o2.getCreatedAt() == null)
                        return (o1.getCreatedAt() == null ? 1 : 0) - (o2.getCreatedAt() == null ? 1 : 0);
                    return o2.getCreatedAt().compareTo(o1.getCreatedAt());
                }
            });
        }
        fcmMessageList = data;
        // Redraws all rows at once, with no per-item change animation.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder notificationViewHolder, int position) {

        FCMMessage fcmMessage = fcmMessageList.get(position);

        if (fcmMessage == null) {
            return;
        }

        if (fcmMessage.getCreatedAt() != null) {
            notificationViewHolder.tvTime.setText(Common.date2DateTimeString(fcmMessage.getCreatedAt()));
        } else {
            // An undated message shows the time at which it is bound, so its displayed time
            // changes each time the row is rebound.
            notificationViewHolder.tvTime.setText(Common.date2DateTimeString(new Date()));
        }

        // Only a read value of 0 shows the unread icon; any other value counts as read.
        if (fcmMessage.getRead() == 0) {
            notificationViewHolder.ivStatus.setImageResource(R.drawable.ic_baseline_mark_email_unread_16);
        } else {
            notificationViewHolder.ivStatus.setImageResource(R.drawable.ic_baseline_mark_email_read_16);
        }

        notificationViewHolder.tvTitle.setText(fcmMessage.getTitle());
        notificationViewHolder.tvContent.setText(fcmMessage.getBody());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the state left by setData(null).
        if (fcmMessageList != null) {
            return fcmMessageList.size();
        } else
            return 0;
    }

    /**
     * Holds the four row views, looked up once per inflated row so that binding needs no
     * findViewById.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {

        protected TextView tvTime;
        protected TextView tvTitle;
        protected TextView tvContent;
        protected ImageView ivStatus;

        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTimeItemNotification);
            tvTitle = itemView.findViewById(R.id.tvTitleItemNotification);
            tvContent = itemView.findViewById(R.id.tvContentItemNotification);
            ivStatus = itemView.findViewById(R.id.ivStatus);
        }
    }
}
