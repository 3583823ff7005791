/*
 * Builds TextView and EditText instances in which -1 marks an argument as unset, so that property
 * keeps its platform default. Because -1 is also opaque white as an ARGB int, these methods cannot
 * set white as a text or background colour. The five-argument EditText overload delegates to the
 * six-argument one with backgroundColor set to -1.
 */
package com.solmera.xyplatform.source.widget.factory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.StringUtils;

//工厂类: 文字 TextView

@SuppressLint("NewApi")
public final class TextFactory {
    //创建TextView
    public static TextView createTextView(Context context, String text, int textColor, int textSize, int backgroundColor) {
        TextView textView = new TextView(context);

        // Text is set without an emptiness check, unlike in createEditText. The int passed to
        // setTextSize below is read as sp.
        textView.setText(text);
        //设置文字颜色
        if (textColor != -1) {
            textView.setTextColor(textColor);
        }
        //设置文字字号
        if (textSize != -1) {
            textView.setTextSize(textSize);
        }
        //设置背景颜色
        if (backgroundColor != -1) {
            textView.setBackgroundColor(backgroundColor);
        }

        return textView;
    }

    //创建EditText(无背景)
    public static EditText createEditText(Context context, String text, String hint, int textColor, int textSize) {
        return createEditText(context, text, hint, textColor, textSize, -1);
    }

    //创建EditText
    public static EditText createEditText(Context context, String text, String hint, int textColor, int textSize, int backgroundColor) {
        EditText editText = new EditText(context);

        //设置文字
        if (!StringUtils.isEmpty(text)) {
            editText.setText(text);
        }

        //设置提示文字
        if (!StringUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        // The hint colour is always slateGray; no argument controls it.
        editText.setHintTextColor(Colors.slateGray);

        //设置文字颜色
        if (textColor != -1) {
            editText.setTextColor(textColor);
        }

        //设置文字字号
        if (textSize != -1) {
            editText.setTextSize(textSize);
        }

        //设置背景颜色
        if (backgroundColor != -1) {
            editText.setBackgroundColor(backgroundColor);
        } else {
            // Without a colour, null is handed to ResourceUtils.setViewBackground in place of the
            // platform's default background. The five-argument overload always takes this branch.
            ResourceUtils.setViewBackground(editText, null);
        }

        return editText;
    }
}
