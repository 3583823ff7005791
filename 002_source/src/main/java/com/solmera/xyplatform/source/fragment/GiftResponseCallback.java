/*
 * Fills FragmentGift's list from the gift-list reply, caching each good reply and falling back to
 * the cache when a request fails.
 */
package com.solmera.xyplatform.source.fragment;

import com.solmera.xyplatform.source.bean.GiftResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.http.JsonResponseHandler;
import com.solmera.xyplatform.source.util.GiftResponseCache;

import org.apache.http.Header;

final class GiftResponseCallback extends JsonResponseHandler
{

	final FragmentGift gift;

	GiftResponseCallback(FragmentGift fragmentgift, Class clazz)
	{
		super(clazz);
		gift = fragmentgift;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
	{
		// 取不到礼包数据时显示上次缓存的数据
		GiftResponseBean cache = GiftResponseCache.getInstance(gift.mActivity).readGiftCache();
		// Only a cached reply with code 200 is replayed, so onSuccess accepts it and cannot bounce
		// back here; any other case shows a fixed error toast.
		if(cache != null && cache.getCode() == 200)
		{
			onSuccess(cache);
			return;
		}
		gift.showShortText("\u83B7\u53D6\u793C\u5305\u6570\u636E\u51FA\u9519");
	}

	@Override
	public final void onError(ResponseBean responsebean)
	{
		// Server errors do not fall back to the cache.
		gift.showShortText("\u83B7\u53D6\u793C\u5305\u6570\u636E\u51FA\u9519");
	}

	@Override
	public final void onSuccess(Object data)
	{
		GiftResponseBean giftresponsebean = (GiftResponseBean)data;
		// A null body or a non-200 code is treated like a network failure, which then tries the
		// cache.
		if(giftresponsebean == null || giftresponsebean.getCode() != 200)
		{
			onFailure(0, null, (String)null, null);
			return;
		}
		// The cache is rewritten before rendering, even when the data came from the cache itself.
		GiftResponseCache.getInstance(gift.mActivity).writeGiftCache(giftresponsebean);
		if(giftresponsebean != null && giftresponsebean.getData() != null && giftresponsebean.getData().getSelf() != null)
			gift.giftFragmentView.bindGiftUser(giftresponsebean.getData().getSelf());
		if(giftresponsebean != null && giftresponsebean.getData() != null && giftresponsebean.getData().getOther() != null && giftresponsebean.getData().getOther().getResult() != null)
			gift.giftFragmentView.setGifts(giftresponsebean.getData().getOther().getResult());
	}
}
