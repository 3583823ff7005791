/*
 * Handles the reply to a gift-code claim for FragmentGift. On success it writes the code and the
 * decremented remaining count into the row at position, then shows the code in a dialog handled by
 * DialogCallbackAdapter.
 */
package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.app.AppConstants;
import com.solmera.xyplatform.source.bean.GiftBean;
import com.solmera.xyplatform.source.bean.GiftReceiveBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.DialogHelper;

import org.apache.http.Header;

final class GiftReceiveCallback extends JsonResponseHandler
{

	private final int mode;
	private final int position;
	final FragmentGift gift;
	private final GiftBean giftBean;

	GiftReceiveCallback(FragmentGift fragmentgift, Class clazz, GiftBean giftbean, int mode, int position)
	{
		super(clazz);
		gift = fragmentgift;
		giftBean = giftbean;
		this.mode = mode;
		this.position = position;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
	{
		// A network failure shows a fixed message, while server errors show the error text from
		// the response.
		gift.showShortText("\u8FDE\u63A5\u8D85\u65F6");
	}

	@Override
	public final void onError(ResponseBean responsebean)
	{
		gift.showShortText(responsebean.getError());
	}

	@Override
	public final void onSuccess(Object data)
	{
		GiftReceiveBean giftreceivebean = (GiftReceiveBean)data;
		if(giftreceivebean.getCode() == 200)
		{
			// The remaining count is the gift's codenum minus one, so "15" becomes "14"; a
			// non-numeric codenum throws NumberFormatException.
			String codeNum = String.valueOf(Integer.valueOf(giftBean.getCodenum()).intValue() - 1);
			// mode 0 updates the row through giftFragmentView and marks it with
			// AppConstants.viewLabel; other modes update the adapter only.
			if(mode == 0)
			{
				gift.giftFragmentView.setGiftCode(position, giftreceivebean.getData().getCode(), codeNum);
				gift.giftFragmentView.updateGift(position, AppConstants.viewLabel, codeNum);
			} else
			{
				gift.adapter.updateCode(position, giftreceivebean.getData().getCode(), codeNum);
			}
			DialogHelper.showGiftCodeDialog(gift.mActivity, "\u606D\u559C\u60A8\u83B7\u5F97\u4E86", giftreceivebean.getData().getCode(), new DialogCallbackAdapter(this));
		} else
		{
			gift.showShortText(giftreceivebean.getMsg());
		}
	}
}
