/*
 * Encodes a Bitmap as PNG bytes in memory, optionally recycling it.
 */
package com.alviren.client.trace;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	
	public static byte[] toPngBytes(Bitmap bitmap, boolean recycle){
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
		// This runs after compress, so the encoded data is kept, but the caller must not use a
		// recycled bitmap again.
		if (recycle) {
			bitmap.recycle();
		}
		byte[] bytes = outStream.toByteArray();
		try {
			outStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

}
