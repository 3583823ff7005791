/*
 * Builds a full-screen white panel holding a title bar above a ListView. It creates its own
 * ExchangeRecordAdapter and exposes it through getAdapter, so callers fill the list by updating
 * that adapter rather than the view.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solmera.xyplatform.source.adapter.ExchangeRecordAdapter;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;

public final class ListPanel extends LinearLayout {
    private ListView listView;
    private ExchangeRecordAdapter adapter;

    public ListPanel(Context context) {
        super(context);
        LayoutParams layoutParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setBackgroundColor(Colors.white);
        setOrientation(VERTICAL);

        TitleBar titleBar = new TitleBar(context, AppStrings.exchangeRecordTitle);
        listView = new ListView(context);
        // A null divider removes the default separator line between rows.
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        // MATCH_PARENT height inside the vertical parent lets the list take all space left below
        // the title bar.
        LayoutParams listViewParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(listViewParams);

        adapter = new ExchangeRecordAdapter(context);
        listView.setAdapter(adapter);

        addView(titleBar);
        addView(listView);
    }

    /**
     * Returns the same adapter attached to the list, so changes made through it show up in this
     * panel's ListView.
     */
    public final ExchangeRecordAdapter getAdapter() {
        return adapter;
    }
}
