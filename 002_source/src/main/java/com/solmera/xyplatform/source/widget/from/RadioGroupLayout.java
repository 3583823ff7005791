/*
 * Lays out one RadioCheckView per label, each shown with 元 appended, in rows that wrap by screen
 * width inside a vertical container. The current choice lives in the static
 * AccountManager.requestCount. build writes selectedIndex there, and selectCurrent checks the item
 * at that index. Touching an item overwrites the value, and GroupSelectListener then checks only
 * that item and notifies the ConfirmCallback. refresh rebuilds the rows from the stored labels.
 */
package com.solmera.xyplatform.source.widget.from;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.layout.ConfirmCallback;

import java.util.ArrayList;
import java.util.List;

public final class RadioGroupLayout extends LinearLayout{

    private LinearLayout rowContainer;
    private int gap;
    private int gapDp = 5;
    /**
     * Package-private so that GroupSelectListener can uncheck and check items by index.
     */
    List<RadioCheckView> radioItems;
    private List<LinearLayout> rows;
    private LayoutParams rowParams;
    /**
     * The same two objects are reused for every row and every item, so setMargins on itemParams
     * changes the margins of every item that holds it.
     */
    private LayoutParams itemParams;
    private int selectedIndex;

    /**
     * Pixels left in the current row, estimated from the screen width rather than this view's
     * width.
     */
    private int rowRemaining = 0;
    private int itemWidth = 0;
    int screenWidth;
    LinearLayout currentRow = null;
    int rowIndex = 0;
    int childCount;
    int spacing;
    private Context context;
    private boolean checkable;
    private List<String> labels;
    ConfirmCallback listener;

    /**
     * context must be an Activity, since build casts it to read the screen width.
     */
    public RadioGroupLayout(Context context,List<String> labels,int selectedIndex,ConfirmCallback listener) {
        super(context);
        this.listener = listener;
        build(context,labels,selectedIndex);
    }

    private void build(Context context,List<String> labels,int selectedIndex){
        checkable = true;
        this.selectedIndex = selectedIndex;
        // This is written before any item exists, so selectCurrent at the end checks this index;
        // an index outside the labels, or an empty label list, makes that lookup throw.
        AccountManager.requestCount = this.selectedIndex;
        this.labels = labels;
        this.context = context;
        screenWidth = UiUtils.getScreenWidth((Activity)context);
        gap = UiUtils.dpToPx(context,gapDp);
        radioItems = new ArrayList<RadioCheckView>();
        rows = new ArrayList<LinearLayout>();
        rowContainer = new LinearLayout(context);
        LayoutParams containParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        rowContainer.setLayoutParams(containParams);
        rowContainer.setOrientation(VERTICAL);
        rowParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < labels.size(); i++) {
            RadioCheckView item = new RadioCheckView(context, "icon_radio_check.png", "icon_radio_normal.png", labels.get(i)+"元", AppConstants.titleSize, AppConstants.black, true, i,false);
            // Measured before layout, so this is measureWidth's estimate from defaultText, not
            // from the label.
            itemWidth = item.measureWidth();
            radioItems.add(item);
            item.setSelectListener(new GroupSelectListener(RadioGroupLayout.this));
            if (i == 0) {
                currentRow = new LinearLayout(context);
                currentRow.setLayoutParams(rowParams);
                currentRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                itemParams.setMargins(0, gap, gap, gap);
                item.setLayoutParams(itemParams);
                currentRow.addView(item);
                rowContainer.addView(currentRow, rowIndex);
                rows.add(currentRow);
                rowRemaining = screenWidth - itemWidth;
                rowIndex++;
            } else {
                itemParams.setMargins(gap, gap, gap, gap);
                item.setLayoutParams(itemParams);
                // The fit test is strict, so an item that would exactly fill the remaining space
                // starts a new row.
                if (itemWidth < rowRemaining) {
                    currentRow.addView(item);
                    childCount = currentRow.getChildCount();
                    // The spacing grows with the row's child count; for example, with screen 1080,
                    // 300 px items and 10 dp as 30 px, the remaining width goes 780, then 780 -
                    // 330 = 450, then 450 - 360 = 90, so the fourth item wraps.
                    spacing = (childCount -1) * UiUtils.dpToPx(context,10);
                    rowRemaining -= (itemWidth+spacing);
                } else {
                    currentRow = new LinearLayout(context);
                    currentRow.setLayoutParams(rowParams);
                    currentRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                    // Only rows started here get a white background; the first row keeps the
                    // default.
                    currentRow.setBackgroundColor(AppConstants.white);
                    itemParams.setMargins(0, gap, gap, gap);
                    item.setLayoutParams(itemParams);
                    currentRow.addView(item);
                    rowRemaining = screenWidth - itemWidth;
                    rows.add(currentRow);
                    rowContainer.addView(currentRow, rowIndex);
                    rowIndex++;
                }
            }
        }
        // Runs after every item exists, so the index lookup can succeed.
        selectCurrent();
        this.addView(rowContainer);
    }

    /**
     * 金额选择更新
     */
    public void refresh() {
        // Resets the row state and lists and empties the container; rowContainer stays attached,
        // so it is not added again.
        rowIndex = 0;
        rows = new ArrayList<LinearLayout>();
        radioItems = new ArrayList<RadioCheckView>();
        rowContainer.removeAllViews();
        screenWidth = UiUtils.getScreenWidth((Activity)context);
        for (int i = 0; i < labels.size(); i++) {
            RadioCheckView item = new RadioCheckView(context, "icon_radio_check.png", "icon_radio_normal.png", labels.get(i)+"元", AppConstants.titleSize, AppConstants.black, checkable, i,false);

            // checkable is set to true in build and nowhere else in this class, so items here
            // start unchecked, and refresh does not call selectCurrent.
            if(!checkable){
                if(i == selectedIndex){
                    item.setChecked(true);
                }
            }
            itemWidth = item.measureWidth();
            radioItems.add(item);
            // Items built here get a RadioGroupSelectListener instead of a GroupSelectListener.
            item.setSelectListener(new RadioGroupSelectListener(RadioGroupLayout.this));

            if (i == 0) {
                currentRow = new LinearLayout(context);
                currentRow.setLayoutParams(rowParams);
                currentRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                itemParams.setMargins(0, gap, gap, gap);
                item.setLayoutParams(itemParams);
                currentRow.addView(item);
                rowContainer.addView(currentRow, rowIndex);
                rows.add(currentRow);
                rowRemaining = screenWidth - itemWidth;
                rowIndex++;
            } else {
                itemParams.setMargins(gap, gap, gap, gap);
                item.setLayoutParams(itemParams);
                if (itemWidth < rowRemaining) {
                    currentRow.addView(item);
                    childCount = currentRow.getChildCount();
                    spacing = (childCount -1) * UiUtils.dpToPx(context,10);
                    rowRemaining -= (itemWidth+spacing);
                } else {
                    currentRow = new LinearLayout(context);
                    currentRow.setLayoutParams(rowParams);
                    currentRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                    itemParams.setMargins(0, gap, gap, gap);
                    item.setLayoutParams(itemParams);
                    currentRow.addView(item);
                    rowRemaining = screenWidth - itemWidth;
                    rows.add(currentRow);
                    rowContainer.addView(currentRow, rowIndex);
                    rowIndex++;
                }
            }
        }
    }

    /**
     * 选中当前记录的金额项
     */
    public void selectCurrent(){
        // Reads the shared static value, which item touches also overwrite, and only checks that
        // item without unchecking the others.
        radioItems.get(AccountManager.requestCount).setChecked(true);
    }


}
