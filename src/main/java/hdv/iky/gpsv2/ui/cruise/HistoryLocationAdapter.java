/*
 * Shows HistoryLocationDetail items as rows of item_history_location. Each row shows the item's
 * time and status texts.
 */
package hdv.iky.gpsv2.ui.cruise;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.data.model.HistoryLocationDetail;

public class HistoryLocationAdapter extends BaseQuickAdapter<HistoryLocationDetail, BaseViewHolder> {
    public HistoryLocationAdapter() {
        // Passing null data makes BaseQuickAdapter start with an empty list; rows appear once data
        // is set later.
        super(R.layout.item_history_location, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HistoryLocationDetail item) {
        helper.setText(R.id.tvTime, item.getTime())
                .setText(R.id.tvStatus, item.getStatus());

    }
}
