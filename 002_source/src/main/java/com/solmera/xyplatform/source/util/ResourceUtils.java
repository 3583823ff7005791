package com.solmera.xyplatform.source.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * The SDK ships without an R class, so its resources are looked up by name in the host's package.
 * A name that is not found gives 0.
 */
public final class ResourceUtils {

    public static int getStyleRes(String name, Context context) {
        return getResId(name, "style", context);
    }

    public static int getAnimRes(String name, Context context) {
        return getResId(name, "anim", context);
    }

    public static int getDrawableRes(String name, Context context) {
        return getResId(name, "drawable", context);
    }

    public static int getLayoutRes(String name, Context context) {
        return getResId(name, "layout", context);
    }

    public static int getIdRes(String name, Context context) {
        return getResId(name, "id", context);
    }

    private static int getResId(String name, String type, Context context) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * A drawable made from an image file in assets; null when the file cannot be read.
     */
    public static Drawable loadAssetDrawable(Context context, String assetName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void setViewBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Sets the top and bottom padding and keeps the left and right padding.
     */
    public static void setVerticalPadding(View view, int top, int bottom) {
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), bottom);
    }
}
