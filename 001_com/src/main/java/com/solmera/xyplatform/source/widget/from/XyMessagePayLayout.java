/*
 * Builds a payment form stacked vertically as a string grid, two expandable dropdown lists, then
 * two label-and-input rows. The left dropdown lists card names, and the right one lists the
 * amounts of the selected card with AppStrings.amountSuffix appended. setCards must be called
 * before any dropdown pick, because the click handlers and getAmountItems index into cards. Picks
 * update the shared amount, type, selectedCard and amountChosen state, which callers read through
 * public fields and getAmount2/getType2. hideAll, showInputs and showLists switch between display
 * modes by toggling visibility.
 */
package com.solmera.xyplatform.source.widget.from;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmera.xyplatform.source.adapter.GroupAdapter;
import com.solmera.xyplatform.source.adapter.StringAdapter;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.Colors;
import com.solmera.xyplatform.source.app.Dimens;
import com.solmera.xyplatform.source.app.TextSizes;
import com.solmera.xyplatform.source.bean.PayChannelBean;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.factory.DividerFactory;
import com.solmera.xyplatform.source.widget.factory.LayoutParamsFactory;
import com.solmera.xyplatform.source.widget.factory.TextFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付菜单模板
 */
public class XyMessagePayLayout extends LinearLayout {
	/**
	 * Set to the picked left child index, the same value as selectedCard.
	 */
	public int selectedGroup = 0;
	public double ratio = 1.0;
	/**
	 * Null until setCards is called, and its order matches the left list rows, so a left child
	 * position is also a card index.
	 */
	private List<PayChannelBean.CardInfo> cards;
	private XYGridView gridView;
	private GroupAdapter leftAdapter, rightAdapter;
	private MyExpandableListView leftList, rightList;
	private EditText leftInput, rightInput;
	private LinearLayout leftColumn, rightColumn;
	private StringAdapter gridAdapter;
	private int basePaddingDp = 20, smallPaddingDp = 5;
	/**
	 * rowHeight comes from Dimens.dialogHeight and sets the height of both input rows. sidePadding
	 * is 20dp and sets the gap between each label and its input.
	 */
	private int rowHeight, sidePadding;
	/**
	 * Holds the last successfully parsed amount. A failed parse leaves the previous value in
	 * place, and it is 0 before any parse.
	 */
	private int amount;
	private String type;
	/**
	 * This class only ever sets it to true, and only when an amount is picked from the right list.
	 */
	public boolean amountChosen;
	/**
	 * Index into cards read by the right list handler. Its default of 0 matches the first card
	 * that setCards shows.
	 */
	public int selectedCard;

	public XyMessagePayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews(context);
	}

	public XyMessagePayLayout(Context context) {
		super(context);
		setupViews(context);
	}

	private void setupViews(Context context) {
		Context ctx = context;
		sidePadding = UiUtils.dpToPx(ctx, basePaddingDp);
		rowHeight = UiUtils.dpToPx(ctx, Dimens.dialogHeight);

		this.setLayoutParams(LayoutParamsFactory.createLinearParams(-1, -2));
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundColor(Colors.white);

		TextView leftLabel = TextFactory.createTextView(ctx, AppStrings.leftLabel,
				Colors.black, TextSizes.textNormal, -1);
		TextView rightLabel = TextFactory.createTextView(ctx, AppStrings.rightLabel,
				Colors.black, TextSizes.textNormal, -1);
		leftInput = TextFactory.createEditText(ctx, null,
				AppStrings.leftHint, Colors.black, TextSizes.textNormal, -1);
		leftInput.setSingleLine();
		leftInput.setEllipsize(TextUtils.TruncateAt.END);
		rightInput = TextFactory.createEditText(ctx, null,
				AppStrings.rightHint, Colors.black, TextSizes.textNormal, -1);

		leftColumn = new LinearLayout(context);
		// Both rows fill the width at rowHeight, with horizontal margins of twice smallPaddingDp.
		LayoutParams params = LayoutParamsFactory.createMarginParams(-1, rowHeight, UiUtils.dpToPx(ctx, smallPaddingDp) * 2, 0, UiUtils.dpToPx(ctx, smallPaddingDp) * 2, 0);
		leftColumn.setLayoutParams(params);
		leftColumn.setOrientation(HORIZONTAL);

		rightColumn = new LinearLayout(context);
		params = LayoutParamsFactory.createMarginParams(-1, rowHeight, UiUtils.dpToPx(ctx, smallPaddingDp) * 2, 0, UiUtils.dpToPx(ctx, smallPaddingDp) * 2,0);
		rightColumn.setLayoutParams(params);
		rightColumn.setOrientation(HORIZONTAL);

		params = LayoutParamsFactory.createLinearParams(-2, -2);
		LinearLayout.LayoutParams params2 = LayoutParamsFactory.createLinearParams(-2, -2);

		// The left input is Dimens.scale dp shorter than the row, while the right input fills its
		// wrapper.
		LinearLayout.LayoutParams params3 = LayoutParamsFactory.createLinearParams(-1, rowHeight - UiUtils.dpToPx(ctx, Dimens.scale));
		LinearLayout.LayoutParams params4 = LayoutParamsFactory.createLinearParams(-1, -1);
		params.gravity = Gravity.CENTER_VERTICAL;
		params2.gravity = Gravity.CENTER_VERTICAL;
		params3.gravity = Gravity.CENTER_VERTICAL;
		params4.gravity = Gravity.CENTER_VERTICAL;
		
		leftInput.setGravity(Gravity.CENTER_VERTICAL);
		rightInput.setGravity(Gravity.CENTER_VERTICAL);
		
		leftLabel.setLayoutParams(params);
		rightLabel.setLayoutParams(params2);
		leftInput.setLayoutParams(params3);
		rightInput.setLayoutParams(params4);

		
		// The right label's left margin is its average character width. For example, text 60px
		// wide with 4 characters gives a margin of 15px, and empty text gives 0.
		String text = rightLabel.getText().toString();
		float textSize = rightLabel.getTextSize();
		float width = 0;
		if (text != null && !"".equals(text)) {
			Paint paint = new Paint();
			paint.setTextSize(textSize);
			width = paint.measureText(text);
			width = width / text.length();
		}
		
		params2.setMargins((int)width, 0, 0, 0);
		rightLabel.setLayoutParams(params2);
		
		// Each input sits in its own vertical wrapper that fills the rest of the row after a
		// sidePadding left margin.
		LinearLayout temp1 = new LinearLayout(ctx);
		params = LayoutParamsFactory.createMarginParams(-1, -1, sidePadding, 0, 0, 0);
		temp1.setLayoutParams(params);
		temp1.setOrientation(VERTICAL);
		temp1.addView(leftInput);

		leftColumn.addView(leftLabel);
		leftColumn.addView(temp1);

		LinearLayout temp2 = new LinearLayout(ctx);
		params = LayoutParamsFactory.createMarginParams(-1, -1, sidePadding, 0, 0, 0);
		temp2.setLayoutParams(params);
		temp2.setOrientation(VERTICAL);
		temp2.addView(rightInput);

		rightColumn.addView(rightLabel);
		rightColumn.addView(temp2);

		gridView = new XYGridView(ctx);
		leftList = new MyExpandableListView(ctx);
		rightList = new MyExpandableListView(ctx);

		leftAdapter = new GroupAdapter(ctx);
		rightAdapter = new GroupAdapter(ctx);

		leftList.setAdapter(leftAdapter);
		// A null indicator removes the default expand arrow from both dropdowns.
		leftList.setGroupIndicator(null);
		rightList.setAdapter(rightAdapter);
		rightList.setGroupIndicator(null);

		gridAdapter = new StringAdapter(ctx);
		gridView.setAdapter(gridAdapter);
		gridView.setClickable(false);

		View insetDivider1 = DividerFactory.createSeparator(context);
		View insetDivider2 = DividerFactory.createSeparator(context);
		View insetDivider3 = DividerFactory.createSeparator(context);

		// The add order is the vertical order: grid, left list, divider, right list, divider, left
		// row, divider, right row. insetDivider1 is the one between the two input rows.
		addView(gridView);
		addView(leftList);
		addView(insetDivider2);
		addView(rightList);
		addView(insetDivider3);
		addView(leftColumn);
		addView(insetDivider1);
		addView(rightColumn);

		/*************************Group Click Listener**************************************************/
		leftList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView l, View v, int position, long id) {
				// Toggles the adapter's header view, and returning false lets ExpandableListView
				// still do its own expand or collapse.
				leftAdapter.getHeaderView().toggleExpanded();
				return false;
			}
		});
		leftList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			// Closes the list and puts the chosen card's name in its header. It then rebuilds the
			// right list from that card's amounts, showing the first amount as the new header.
			public boolean onChildClick(ExpandableListView l, View v, int groupPosition, int childPosition, long id) {
				leftList.collapseGroup(groupPosition);
				leftAdapter.setGroupName(groupPosition, leftAdapter.getChildName(childPosition));
				rightAdapter.setGroupName(0, rightAdapter.getChildName(0));
				List<String> ls = new ArrayList<String>();
				ls.add(getAmountItems(childPosition).get(0));
				rightAdapter.setGroupData(AppStrings.groupTitle, ls
						.toArray(new String[] {}));
				rightAdapter.setItems(getAmountItems(childPosition));
				
				try {
					// Parses the raw amount string without the display suffix. Type and selection
					// still update if parsing fails.
					amount =  Integer.parseInt(cards.get(childPosition).getAmount().get(0));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
				type = cards.get(childPosition).getType();
				
				selectedGroup = childPosition;
				selectedCard = childPosition;
				return false;
			}
		});
		rightList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			public boolean onGroupClick(ExpandableListView l, View v, int position,
					long id) {
				rightAdapter.getHeaderView().toggleExpanded();
				return false;
			}
		});
		rightList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView l, View v, int groupPosition, int childPosition, long id) {
				rightList.collapseGroup(groupPosition);
				rightAdapter.setGroupName(groupPosition, rightAdapter.getChildName(childPosition));
				
				try {
					// Reads the amount at the picked row from the card in selectedCard, so the
					// right rows must stay in that card's amount order.
					amount =  Integer.parseInt(cards.get(selectedCard).getAmount().get(childPosition));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				
				
				amountChosen = true;
				return false;
			}
		});
		leftInput.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Collapsing every group of each visible list closes any open dropdown when an
					// input is touched. Returning false lets the EditText still take focus.
					if (rightList.getVisibility() == View.VISIBLE)
						for (int i = 0; i < rightList.getCount(); i++) {
							rightList.collapseGroup(i);
						}
					if (leftList.getVisibility() == View.VISIBLE)
						for (int i = 0; i < leftList.getCount(); i++) {
							leftList.collapseGroup(i);
						}

					break;
				}
				return false;
			}
		});
		rightInput.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (rightList.getVisibility() == View.VISIBLE)
						for (int i = 0; i < rightList.getCount(); i++) {
							rightList.collapseGroup(i);
						}
					if (leftList.getVisibility() == View.VISIBLE)
						for (int i = 0; i < leftList.getCount(); i++) {
							leftList.collapseGroup(i);
						}
					break;
				}
				return false;
			}
		});

	}

	/**
	 * cards must be non-null and non-empty, and its first card must have at least one amount, or
	 * get(0) throws. The lists, amount and type are reset to the first card.
	 */
	public final void setCards(List<PayChannelBean.CardInfo> cards) {
		this.cards = cards;
		List<String> lItems = new ArrayList<String>();
		List<String> rItems = getAmountItems(0);
		for (PayChannelBean.CardInfo cardInfo : cards) {
			lItems.add(cardInfo.getName());
		}
		leftAdapter.setGroupData(AppStrings.firstGroupTitle,new String[]{lItems.get(0)});
		leftAdapter.setItems(lItems);

		rightAdapter.setGroupData(AppStrings.groupTitle, new String[] { rItems.get(0) });
		rightAdapter.setItems(rItems);
		
		try {
			amount= Integer.parseInt(cards.get(0).getAmount().get(0));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		type = cards.get(0).getType();

	}

	/**
	 * Builds display strings. For example, a raw "30" becomes "30" followed by amountSuffix.
	 * Parsing always uses the raw strings in cards, not these.
	 */
	private List<String> getAmountItems(int index) {

		List<String> ls = new ArrayList<String>();
		for (String string : cards.get(index).getAmount()) {
			ls.add(string+AppStrings.amountSuffix);
		}
		return ls;
	}

	/**
	 * Hides both rows and both lists but leaves the grid's visibility unchanged.
	 */
	public final void hideAll() {
		leftColumn.setVisibility(View.GONE);
		rightColumn.setVisibility(View.GONE);
		leftList.setVisibility(View.GONE);
		rightList.setVisibility(View.GONE);
	}

	/**
	 * Shows only the input rows and leaves the grid's visibility as it was.
	 */
	public final void showInputs() {
		leftColumn.setVisibility(View.VISIBLE);
		rightColumn.setVisibility(View.VISIBLE);
		leftList.setVisibility(View.GONE);
		rightList.setVisibility(View.GONE);
	}

	/**
	 * The one mode that hides the grid, showing both dropdowns and both input rows instead.
	 */
	public final void showLists() {
		leftColumn.setVisibility(View.VISIBLE);
		rightColumn.setVisibility(View.VISIBLE);
		leftList.setVisibility(View.VISIBLE);
		rightList.setVisibility(View.VISIBLE);
		gridView.setVisibility(View.GONE);
	}

	public final EditText getLeftInput() {
		return leftInput;
	}

	public final EditText getRightInput() {
		return rightInput;
	}

	public final XYGridView getGridView() {
		return gridView;
	}

	public final StringAdapter getGridAdapter() {
		return gridAdapter;
	}

	public final int getAmount2() {
		return amount;
	}

	public final String getType2() {
		return type;
	}
	
	/**
	 * This writes the shared AccountManager.requestCount and disables the grid, so the highlighted
	 * position cannot be changed by touch afterwards.
	 */
	public final void setSelection(int position) {
		AccountManager.requestCount = position;
		// The adapter is told the position to highlight before the grid is disabled.
		gridAdapter.setSelectedPosition(position);
		gridView.setEnabled(false);
	}
}
