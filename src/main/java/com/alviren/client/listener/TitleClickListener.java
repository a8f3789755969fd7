/*
 * Single-method click callback, used by BaseActivity for the back icon.
 */
package com.alviren.client.listener;

import android.view.View;

public interface TitleClickListener {

    void onClick(View v);
}
