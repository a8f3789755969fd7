package com.alviren.client.view;

import android.content.DialogInterface;

import com.alviren.client.listener.DialogResultCallback;

final class DialogTextViewBuilderClosure implements DialogInterface.OnClickListener {
  String[] items;
  DialogResultCallback listener;

  DialogTextViewBuilderClosure() {
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    this.listener.onResult(dialogInterface, i, this.items[i]);
  }
}
