package com.alviren.client.view;

import android.content.DialogInterface;
import android.widget.TextView;

import com.alviren.client.listener.DialogResultCallback;

final class DialogTextViewBuilderClosure2 implements DialogInterface.OnClickListener {
  TextView textView;
  String[] items;
  DialogResultCallback listener;

  DialogTextViewBuilderClosure2() {
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    if (this.textView != null) {
      this.textView.setText(this.items[i]);
    }
    dialogInterface.dismiss();
    if (this.listener != null)
      this.listener.onResult(dialogInterface, i, this.items[i]);
  }
}
