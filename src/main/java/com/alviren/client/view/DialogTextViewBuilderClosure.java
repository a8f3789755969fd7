package com.alviren.client.view;

import android.content.DialogInterface;

import com.alviren.client.listener.ItemClickListener;

final class DialogTextViewBuilderClosure implements DialogInterface.OnClickListener {
  String[] items;
  ItemClickListener listener;

  DialogTextViewBuilderClosure() {
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    this.listener.onItemClick(dialogInterface, i, this.items[i]);
  }
}
