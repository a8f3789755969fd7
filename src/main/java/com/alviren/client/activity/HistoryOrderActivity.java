package com.alviren.client.activity;

/**
 * 历史订单列表：未完成订单列表不列出的订单
 */
public class HistoryOrderActivity extends UnfinishedOrderActivity {

    @Override
    protected String title() {
        return "历史订单";
    }

    @Override
    protected boolean isListed(String state) {
        return !super.isListed(state);
    }
}
