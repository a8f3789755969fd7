/*
 * A menu screen with two text entries that open the unfinished-order and history-order activities
 * through SystemUtil.openActivity. onCreate inflates the layout and binds the views before
 * initViews sets the title bar. Clicks arrive through onViewClicked, which picks the destination
 * by view ID.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;
import com.alviren.client.trace.SystemUtil;

public class JourneyActivity extends BaseActivity {

    @BindView(R.id.tv_unfinished)
    TextView tvUnfinished;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey);
        ButterKnife.bind(this);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        setupTitleBar(this, "我的行程", true);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_unfinished, R.id.tv_history})
    public void onViewClicked(View view) {
        // Any other view ID does nothing; only these two views are wired to this handler.
        switch (view.getId()) {
            case R.id.tv_unfinished:
                SystemUtil.openActivity(context, UnfinishedOrderActivity.class, false);
                break;
            case R.id.tv_history:
                SystemUtil.openActivity(context, HistoryOrderActivity.class, false);
                break;
        }
    }
}
