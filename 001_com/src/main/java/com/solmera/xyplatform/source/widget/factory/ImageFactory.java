/*
 * Creates an ImageView that shows a drawable loaded from an asset path, with an optional view id.
 */
package com.solmera.xyplatform.source.widget.factory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.solmera.xyplatform.source.util.ResourceUtils;

//工厂类：图片
@SuppressLint("NewApi")
public final class ImageFactory {
    //创建图片
    public static ImageView createImage(Context context, String path, int id) {
        ImageView image = new ImageView(context);
        if (id != -1) {
            image.setId(id);
        }
        // FIT_XY stretches the drawable to the view's bounds on both axes and ignores its aspect
        // ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageDrawable(ResourceUtils.loadAssetDrawable(context, path));

        return image;
    }
}
