/*
 * Stand-in for the outside ShareSDK social sharing service (cn.sharesdk): a sharing platform
 * (Sina Weibo, Tencent Weibo, ...). The social service itself is not reached: a share is taken
 * as done and reported to the listener with onComplete.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

	/** Action code of a share, as the listener receives it. */
	public static final int ACTION_SHARE = 9;

	private boolean valid;
	private PlatformActionListener listener;

	Platform() {
	}

	public void SSOSetting(boolean disable) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Whether an account is authorized on this platform (it is after a share). */
	public boolean isValid() {
		return valid;
	}

	public void removeAccount() {
		valid = false;
	}

	public void share(ShareParams params) {
		valid = true;
		if (listener != null) {
			HashMap<String, Object> result = new HashMap<String, Object>();
			result.put("text", params.text);
			result.put("imageUrl", params.imageUrl);
			listener.onComplete(this, ACTION_SHARE, result);
		}
	}

	public static class ShareParams {
		String text;
		String imageUrl;

		public ShareParams() {
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
	}
}
