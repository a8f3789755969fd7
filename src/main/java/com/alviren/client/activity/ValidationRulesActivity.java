/*
 * Shows a static pricing-rules layout under a title bar with a back control; loadData reads an
 * "offerId" extra from the intent.
 */
package com.alviren.client.activity;

import android.content.Context;
import android.os.Bundle;

import com.alviren.client.R;
import com.alviren.client.base.BaseActivity;

public class ValidationRulesActivity extends BaseActivity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation_rules);
        context = this;
        initViews();
        loadData();
    }

    @Override
    protected void initViews() {
        // The title is fixed text, so the screen looks the same whatever intent started it.
        setupTitleBar(this, "计价规则", true);
    }

    @Override
    protected void loadData() {
        String offerId = getIntent().getStringExtra("offerId");
    }
}
