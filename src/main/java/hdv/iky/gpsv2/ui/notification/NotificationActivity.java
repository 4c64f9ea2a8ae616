/*
 * Lists stored push notifications, newest first. onCreate injects the presenter, inflates and
 * binds the layout, attaches the presenter and sets up the toolbar back arrow. It then fills the
 * list from the database, and only afterwards prunes old entries and marks all entries read.
 * Because of this order, the screen shows the entries and read marks as they were on entry. The
 * pruning and marking show on the next opening.
 */
package hdv.iky.gpsv2.ui.notification;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hdv.iky.gpsv2.R;
import hdv.iky.gpsv2.ui.base.BaseActivity;

import javax.inject.Inject;

public class NotificationActivity extends BaseActivity implements NotificationMvpView {
    private static final String TAG = "NotificationActivity";

    @Inject
    NotificationPresenter mNotificationPresenter;

    @BindView(R.id.rcv_notification)
    RecyclerView mRecyclerView;

    private Toolbar mToolbar;
    private NotificationAdapter mNotificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the attachView call below, which dereferences
        // mNotificationPresenter.
        activityComponent().inject(this);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);

        mNotificationPresenter.attachView(this);

        mToolbar = findViewById(R.id.toolbarNotificationListActivity);
        // The navigation icon and its click listener are both set only on Lollipop and later. On
        // older versions the toolbar has neither.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        initRcv();
        mNotificationPresenter.updateReadFCMMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNotificationPresenter.detachView();
    }

    void initRcv() {
        // Tells RecyclerView that changes to the adapter's content do not change the
        // RecyclerView's own size.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mNotificationAdapter = new NotificationAdapter(this);
        mRecyclerView.setAdapter(mNotificationAdapter);
        // The adapter sorts the list it receives in place before showing it.
        mNotificationAdapter.setData(mNotificationPresenter.getFCMMessages());

    }
}
