/*
 * Builds a Button from an optional id, text and colour, then applies a text size and the same
 * vertical padding to every button it creates.
 */
package com.solmera.xyplatform.source.widget.factory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Button;

import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;

//工厂类：按钮
@SuppressLint("NewApi")
public final class ButtonFactory {
    //默认按钮内边距
    private static int padding = 5;

    //创建按钮
    public static Button createButton(Context context, int id, String text, int textColor, int textSize) {
        Button button = new Button(context);

        //设置ID
        if (id != -1) {
            // -1 means no id is given; any other value is set as is, so it is up to callers to
            // keep ids unique among siblings.
            button.setId(id);
        }
        //设置文字
        if (!StringUtils.isEmpty(text)) {
            // Null or empty text skips setText, so the button has no label.
            button.setText(text);
        }
        //设置文字颜色
        if (textColor != -1) {
            button.setTextColor(textColor);
        }
        button.setTextColor(textColor);
        //设置背景图片
        if (!StringUtils.isEmpty(null)) {
            ResourceUtils.setViewBackground(button, ResourceUtils.loadAssetDrawable(context, null));
        }
        //设置字号
        button.setTextSize(textSize);
        //设置内边距
        ResourceUtils.setVerticalPadding(button, padding, padding);

        // The static padding value of 5 is passed as both vertical padding arguments above.
        return button;
    }
}
