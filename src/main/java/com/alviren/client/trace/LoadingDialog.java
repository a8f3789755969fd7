/*
 * Keeps one reusable spinner ProgressDialog that showLoading builds lazily and shows, and that
 * dismissLoading hides.
 */
package com.alviren.client.trace;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
	
	private ProgressDialog dialog = null;
	private boolean cancelable;
	
	public void showLoading(Context context, boolean cancelable){
		// Recreate the dialog when none exists or the cancelable flag changed
		if (dialog==null||cancelable!=this.cancelable) {
			dialog = new ProgressDialog(context);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setCancelable(cancelable);
			dialog.setIndeterminate(false);
			dialog.setMessage("正在加载...");
		}
		// When the dialog is reused, it keeps the context it was first built with, and this call's
		// context is ignored.
		dialog.show();
		this.cancelable = cancelable;
	}
	
	public void dismissLoading(){
		if (dialog!=null) {
			dialog.dismiss();
		}
	}

}
