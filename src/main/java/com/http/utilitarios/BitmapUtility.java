/*
 * Converts between a Bitmap and PNG-encoded bytes. A null array gives a null Bitmap, and the
 * quality value 100 has no effect because PNG is lossless.
 */
package com.http.utilitarios;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtility {

	public static Bitmap bytesToBitmap(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
