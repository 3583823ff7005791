package com.solmera.xyplatform.source.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {

  /**
   * The bitmap as PNG file data, e.g. for an upload or for BitmapFactory.decodeByteArray.
   */
  public static byte[] bitmapToBytes(Bitmap bitmap) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }
}
