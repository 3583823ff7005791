/*
 * Builds a full-screen form with two expandable dropdown lists, each followed by an input row,
 * then a submit button, a tip line and a footer row. Both lists get the same items through
 * setItems. Four list click listeners write the chosen name and 1-based position back into this
 * view's package-private fields, and they refuse a pick that matches the other side's current
 * choice. Callers read the picks and the two EditText inputs through the getters, for instance
 * from the SubmitListener that the confirm button triggers.
 */
package com.solmera.xyplatform.source.widget.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solmera.xyplatform.source.adapter.GroupAdapter;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.util.ResourceUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.StateDrawableFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;
import com.solmera.xyplatform.source.widget.factory.TitleBar;
import com.solmera.xyplatform.source.widget.from.IconInput;
import com.solmera.xyplatform.source.widget.from.MyExpandableListView;
import com.solmera.xyplatform.source.widget.from.RoundButton;
import com.solmera.xyplatform.source.widget.from.TwoTextRow;

import java.util.List;

@SuppressLint("NewApi")
public final class DualListPicker extends LinearLayout {
    /**
     * Both EditTexts are taken once from the two IconInput rows in the constructor, so callers can
     * read the text without reaching into the rows.
     */
    private EditText primaryInput;
    private EditText secondaryInput;
    private IconInput primaryRow;
    private IconInput secondaryRow;
    private Button submitButton;
    private TitleBar headerView;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    /**
     * dimenBase is in dp and is converted for each of the footer row's four spacing arguments;
     * cornerRadius is passed as both radius arguments of the submit button's drawable.
     */
    private int dimenBase;
    private int cornerRadius;
    /**
     * Package-private so the click listener classes in this package can read the lists and
     * adapters and write the selections directly.
     */
    Context context;
    MyExpandableListView leftList;
    MyExpandableListView rightList;
    GroupAdapter leftAdapter;
    GroupAdapter rightAdapter;
    /**
     * Both start as AppStrings.defaultSelection, so until a real pick is made the duplicate check
     * compares against that text.
     */
    String leftSelection;
    String rightSelection;
    /**
     * Holds the 1-based index of the picked child, or 0 while nothing has been picked.
     */
    int leftPosition;
    int rightPosition;
    /**
     * ConfirmClickListener reads this at click time, so it may be set or replaced after
     * construction; null makes submit do nothing.
     */
    SubmitListener listener;

    /**
     * Builds the whole tree once. The header sits outside the ScrollView and everything else
     * scrolls beneath it, with children added in display order, so reordering the addView calls
     * reorders the screen.
     */
    public DualListPicker(Context context) {
        super(context);
        this.dimenBase = 30;
        this.cornerRadius = 180;
        this.context = context;
        this.leftSelection = AppStrings.defaultSelection;
        this.rightSelection = AppStrings.defaultSelection;

        // Both sizes are converted from dp to pixels once and reused for the tip height and the
        // submit button's sizing.
        int footerHeight = UiUtils.dpToPx(this.context, Dimens.footerHeight);
        int titleHeight = UiUtils.dpToPx(this.context, Dimens.titleHeight);

        setBackgroundColor(Colors.lightGray);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(LayoutParamsFactory.createParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        headerView = new TitleBar(this.context, AppStrings.pickerTitle);
        View leftDivider = DividerFactory.createSeparator(context);
        View rightDivider = DividerFactory.createSeparator(context);
        View flatDivider = DividerFactory.createThickDivider(context);
        View flexDivider = DividerFactory.createThickDivider(context);

        TextView titleView = TextFactory.createTextView(context, AppStrings.pickerTip, Colors.steel, TextSizes.textSmall, Color.WHITE);
        LinearLayout.LayoutParams titleParams = LayoutParamsFactory.createLinearParams(LayoutParams.WRAP_CONTENT, footerHeight);
        titleParams.gravity = Gravity.CENTER;
        titleView.setGravity(Gravity.CENTER);
        titleView.setLayoutParams(titleParams);

        primaryRow = new IconInput(this.context, "icon_vertify.png",
                AppStrings.pickerInputHint);
        secondaryRow = new IconInput(this.context, "icon_vertify.png",
                AppStrings.pickerInputHint);
        // Created as a RoundButton but stored as a Button; setLoading depends on this to cast it
        // back.
        submitButton = new RoundButton(this.context, AppStrings.confirmText,
                TextSizes.textNormal, titleHeight, footerHeight, titleHeight, 0);
        StateListDrawable stateDrawable = StateDrawableFactory.createStateDrawableWithStroke(this.context, Colors.brightBlue, Colors.deepBlue, cornerRadius, cornerRadius, 0, 0, 0, 0);
        ResourceUtils.setViewBackground(submitButton, stateDrawable);

        this.leftList = new MyExpandableListView(context);
        this.rightList = new MyExpandableListView(context);
        this.leftAdapter = new GroupAdapter(context);
        this.rightAdapter = new GroupAdapter(context);
        // Each list has its own adapter so each side can show its own pick as the group title,
        // even though both hold the same items.
        this.leftList.setAdapter(this.leftAdapter);
        this.rightList.setAdapter(this.rightAdapter);
        // Passing null removes the built-in group indicator; the group click listeners drive the
        // adapters' own header arrow instead.
        this.leftList.setGroupIndicator(null);
        this.rightList.setGroupIndicator(null);

        // Weight 1 lets this spacer take any leftover height, which pushes the footer row to the
        // bottom when the content is shorter than the screen.
        View gapDivider = DividerFactory.createSpacerView(context);
        LinearLayout.LayoutParams gapParams = LayoutParamsFactory.createLinearParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        gapParams.weight = 1.0f;
        gapDivider.setLayoutParams(gapParams);

        TwoTextRow bottomView = new TwoTextRow(context, Colors.lightGray,
                AppStrings.serviceLabel, Colors.gray2, AppStrings.serviceQqNumber, Colors.blueDark,
                TextSizes.textNormal, UiUtils.dpToPx(this.context, this.dimenBase),
                UiUtils.dpToPx(this.context, this.dimenBase),
                UiUtils.dpToPx(this.context, this.dimenBase),
                UiUtils.dpToPx(this.context, this.dimenBase));

        this.primaryInput = primaryRow.getInput();
        this.secondaryInput = secondaryRow.getInput();

        addView(headerView);
        this.scrollView = new ScrollView(context);
        LinearLayout.LayoutParams scrollParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.scrollView.setLayoutParams(scrollParams);
        this.scrollView.setVerticalScrollBarEnabled(false);
        // fillViewport stretches contentLayout to at least the viewport height, and the weighted
        // spacer needs that to have space to fill.
        this.scrollView.setFillViewport(true);

        this.contentLayout = new LinearLayout(context);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.contentLayout.addView(flatDivider);
        this.contentLayout.addView(this.leftList);
        this.contentLayout.addView(leftDivider);
        this.contentLayout.addView(this.primaryRow);
        this.contentLayout.addView(flexDivider);
        this.contentLayout.addView(this.rightList);
        this.contentLayout.addView(rightDivider);
        this.contentLayout.addView(this.secondaryRow);
        this.contentLayout.addView(this.submitButton);
        this.contentLayout.addView(titleView);
        this.contentLayout.addView(gapDivider);

        LinearLayout.LayoutParams contentParams = LayoutParamsFactory.createLinearParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The footer row sits in its own full-width, wrap-height wrapper, so it keeps its natural
        // height below the spacer.
        LinearLayout contentWrapper = new LinearLayout(context);
        contentWrapper.setOrientation(LinearLayout.VERTICAL);
        contentWrapper.setLayoutParams(contentParams);
        contentWrapper.setBackgroundColor(Colors.lightGray);
        contentWrapper.addView(bottomView);
        this.contentLayout.addView(contentWrapper);

        this.scrollView.addView(contentLayout);
        addView(this.scrollView);

        // Listeners are attached last, once every view exists; each one holds this picker and
        // updates its fields on clicks.
        this.rightList.setOnGroupClickListener(new RightGroupClickListener(this));
        this.rightList.setOnChildClickListener(new RightChildClickListener(this));
        this.leftList.setOnGroupClickListener(new LeftGroupClickListener(this));
        this.leftList.setOnChildClickListener(new LeftChildClickListener(this));
        submitButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Both adapters get the same list, so both dropdowns offer identical choices, and a name
     * picked on one side is then refused on the other.
     */
    public final void setItems(List<String> items) {
        leftAdapter.setItems(items);
        rightAdapter.setItems(items);
    }

    public final void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    /**
     * The flag goes straight to RoundButton.setExpanded on the submit button.
     */
    public final void setLoading(boolean isLoading) {
        ((RoundButton) submitButton).setExpanded(isLoading);
    }

    public final EditText getPrimaryInput() {
        return primaryInput;
    }

    public final EditText getSecondaryInput() {
        return secondaryInput;
    }

    public final String getLeftSelection() {
        return leftSelection;
    }

    public final String getRightSelection() {
        return rightSelection;
    }

    public final GroupAdapter getLeftAdapter() {
        return leftAdapter;
    }

    public final GroupAdapter getRightAdapter() {
        return rightAdapter;
    }

    // Positions are 1-based; nothing picked yet counts as the first entry.
    public final int getLeftPosition() {
        // Example: picking the third child stores 3 and returns 3; before any pick the field is 0
        // and this returns 1.
        return leftPosition == 0 ? 1 : this.leftPosition;
    }

    public final int getRightPosition() {
        return rightPosition == 0 ? 1 : this.rightPosition;
    }

    public final Button getSubmitButton() {
        return submitButton;
    }

    public final TitleBar getHeaderView() {
        return headerView;
    }

    /**
     * Called with no arguments from the confirm button's click on the UI thread, so picks and
     * inputs have to be read through the getters.
     */
    public interface SubmitListener {
        void onSubmit();
    }
}
