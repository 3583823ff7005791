/*
 * Collects a feedback question of the type passed in the intent, with text, a contact entry and up
 * to four picked pictures, and submits it. Each picture is shrunk, JPEG-encoded, hex-encoded and
 * uploaded as soon as it is picked. The returned URL goes into urlMap under its slot index. On
 * submit, showToast validates the form first. sendQuestion then sends the text, the contact entry,
 * device details and the comma-joined URLs. currentPosition carries the chosen slot from the
 * picker callbacks to onActivityResult.
 */
package com.solmera.xyplatform.source.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.StatisticsManager;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.PhoneInfo;
import com.solmera.xyplatform.source.bean.PictureResponseBean;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.BitmapUtils;
import com.solmera.xyplatform.source.util.Logger;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.ToastHelper;
import com.solmera.xyplatform.source.widget.from.TitleBarLayout;
import com.solmera.xyplatform.source.widget.from.XYPicSelectView;
import com.solmera.xyplatform.source.widget.layout.QuestionSubmitView;
import com.volley.error.VolleyError;
import com.volley.http.listener.JsonHttpListener;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: XYSubmitQuestionDetailActivity
 * @Description: 问题提交
 */
public class XYSubmitQuestionDetailActivity extends XYBaseActivity {

	private QuestionSubmitView currentView;
	/**
	 * Stays 0 when the intent carries no extras.
	 */
	private int questionType;
	/*获取照片请求码*/
	public static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 0x1234;
	public static final int REQUEST_CODE_GETIMAGE_CHANGE = 0x123;
	/*默认选择第几张照片*/
	private int currentPosition;
	public static final String PIC_COMMON_SELECT = "default_position";
	/*照片提交成功消息识别*/
	public static final int PIC_COMMON_SUCCESS = 0x2715;
	/*照片提交失败消息识别*/
	public static final  int PIC_COMMON_FAILURE = 0x2716;
	/**
	 * Slot index to uploaded image URL. It is filled only by successful uploads, so a slot whose
	 * upload failed has no entry.
	 */
	Map<Integer, String> urlMap;
	/**
	 * The most recently picked picture; sendPicture replaces it with the shrunk thumbnail it
	 * uploads.
	 */
	private Bitmap userphoto;
	/**
	 * Minimum length of the trimmed content accepted by contentLegal.
	 */
	private int contentLess = 4;
	protected static final int MSG_COMMON_SUCCESS = 0;
	private LinearLayout linearLayout;
	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			// The ChangePasswordANDAboutActivity overload of getInt returns 0 for a missing key.
			questionType = bundle.getInt("feedback_type");
		}
	}

	@Override
	public void init() {
		initView(getResources().getConfiguration().orientation);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView(getResources().getConfiguration().orientation);
	}

	/**
	 * 处理横竖屏切换
	 */
	private void initView(int orientation){
		// The page is built only once. On later calls, such as an orientation change, the same
		// layout is reset for the new orientation and set again, so entered text and pictures are
		// kept.
		if(linearLayout == null) {
			viewMap = activityUIProxy.buildSubmitQuestionPage(this);
			currentView = (QuestionSubmitView) viewMap.get(PageViewFactory.currentViewKey);
			linearLayout = (LinearLayout) viewMap.get(PageViewFactory.linearLayoutKey);
		}
		asyncUI(orientation);
		setContentView(linearLayout);
	}

	/**
	 * 
	 * @Title: asyncUI
	 * @Description: 根据设置和UI显示同步
	 * @param orientation
	 *            void
	 */
	private void asyncUI(int orientation) {
		// 重置表单的基本View
		currentView.resetForm(UiUtils.isModeTwo(orientation));
	}

	@Override
	public void setListener() {
		currentView.setPicSelectListener(new XYPicSelectView.PicSelectListener() {
			/**
			 * 移除一张图片
			 */
			@Override
			public void onRemove(final int position) {
				showShortText(AppStrings.PIC_DELETED_TIP);
				XYPicSelectView picSelect = currentView.getPicSelector();
				// The item at index 3 is made visible again before the removal shrinks the row.
				if (picSelect.getChildCount() == 4) {
					((XYPicSelectView.PicItemView) picSelect.getChildAt(3))
							.setVisibility(View.VISIBLE);
				}
				picSelect.removeViewAt(position);
				// Remaining items are renumbered to match their new child positions, e.g. after
				// removing 1 from items 0,1,2, the old item 2 becomes 1.
				for ( int i=0 ; i<picSelect.getChildCount();i++ ) {
					XYPicSelectView.PicItemView pv = (XYPicSelectView.PicItemView)picSelect.getChildAt(i);
					pv.setIndex(i);
					picSelect.refresh();
				}
				// The removed slot's URL is dropped and later URLs move down one key to match
				// the re-indexed items.
				Map<Integer, String> shifted = new HashMap<Integer, String>();
				for (Map.Entry<Integer, String> entry : urlMap.entrySet()) {
					if (entry.getKey() < position) {
						shifted.put(entry.getKey(), entry.getValue());
					} else if (entry.getKey() > position) {
						shifted.put(entry.getKey() - 1, entry.getValue());
					}
				}
				urlMap = shifted;
			}

			/**
			 * 
			 * @Title: onPickImage
			 * @Description: 点击虚拟图片后的处理
			 * @param position
			 *            void
			 */
			@Override
			public void onPickImage(final int position) {

				currentPosition = position;
				// Picking and changing open the same gallery; only the request code tells
				// onActivityResult whether a new slot was filled.
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, REQUEST_CODE_GETIMAGE_BYSDCARD);

			}

			/**
			 * 
			 * @Title: onChangeImage
			 * @Description: 图片编辑处理
			 * @param position
			 *            void
			 */
			@Override
			public void onChangeImage(final int position) {
				currentPosition = position;
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						"image/*");
				startActivityForResult(intent, REQUEST_CODE_GETIMAGE_CHANGE);

			}
		});
		currentView.setReturnListener(new TitleBarLayout.ReturnListener() {

			@Override
			public void onBack() {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
			}

			@Override
			public void onAction() {

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
				// showToast returns true when the form is rejected and it has already shown the
				// reason.
				if (!showToast()) {
					// 可以提交
					sendQuestion();
				}
			}
		});

	}

	/**
	 * 
	 * @Title: sendQuestion
	 * @Description: 发送问题
	 * @return void
	 */
	private void sendQuestion() {

		String content = currentView.getTextValue();
		String contactWay = currentView.getChoiceValue();
		StatisticsManager.getInstance();
		PhoneInfo pinfo = StatisticsManager.getPhoneInfo();
		// Device details sent as a JSON string. carrier, res, sdk_ver and app_ver are added only
		// when non-empty.
		JSONObject options = new JSONObject();
		try {
			options.put("did", pinfo.getDid());
			options.put("os", "android" + pinfo.getSysver());
			options.put("mode", pinfo.getModel());
			options.put("net", pinfo.getNettype().toLowerCase());
			if (!StringUtils.isEmpty(pinfo.getCarrier())) {
				options.put("carrier", pinfo.getCarrier());
			}
			if (!StringUtils.isEmpty(pinfo.getRes())) {
				options.put("res", pinfo.getRes());
			}
			if (!StringUtils.isEmpty(pinfo.getAppver())) {
				options.put("sdk_ver", pinfo.getAppver());
			}
			if (!StringUtils.isEmpty(pinfo.getApp_lv())) {
				options.put("app_ver", pinfo.getApp_lv());
			}
		} catch (JSONException e1) {
			// If a put fails, the fields added so far are still sent.
			e1.printStackTrace();
		}
		String url = null;
		StringBuffer buffer = null;
		// Joins every stored value with commas. For
		// example, {0:"a",1:"",2:"c"} gives "a,,c" in HashMap iteration order. url ends as the
		// whole string, or null when the map is empty.
		for (Integer item : urlMap.keySet()) {
			url = urlMap.get(item);
			if (buffer == null) {
				buffer = new StringBuffer();
			} else {
				buffer.append(",");
			}
			buffer.append(url);
			url = buffer.toString();
		}
		// url may be null when no picture was uploaded. On success the activity closes.
		SdkRequests.getInstance().sendFeedback(questionType, content, contactWay, url, options.toString(),
				new JsonHttpListener() {

					@Override
					public void onFailure(VolleyError error, Throwable throwable,
							ResponseBean responseBean) {
						showShortText(AppStrings.SUBMIT_FAILED);
					}

					@Override
					protected void onSuccess(Object o) {
						showShortText(AppStrings.SUBMIT_SUCCESS);
						finish();
					}
				});
	}


	/**
	 * 字节转16进制字符
	 * @param bytes
	 * @return
	 */
	public static String toHexString1(byte[] bytes){
		// Each byte becomes exactly two lowercase hex digits, so the result is twice the input
		// length.
		StringBuffer md5StrBuff = new StringBuffer();
		for(int i = 0;i < bytes.length;i++){
			md5StrBuff.append(toHexString1(bytes[i]));
		}
		return md5StrBuff.toString();
	}

	public static String toHexString1(byte b){
		// Masking with 0xFF makes the byte unsigned. For example, -1 gives "ff" and 10 gives "a",
		// which is padded to "0a".
		String s = Integer.toHexString(b & 0xFF);
		if(s.length() == 1){
			return "0" + s;
		}else{
			return s;
		}
	}

	/**
	 * 
	 * @Title: sendPicture
	 * @Description: 发送图片
	 * @param position
	 *            void
	 */
	private void sendPicture(final int position) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] bitmapData = BitmapUtils.bitmapToBytes(userphoto);
		// Target size is half the photo's width, used for both sides; e.g. a 1000x800 photo gives
		// 500x500.
		int width = userphoto.getWidth() / 2;
		int height = userphoto.getWidth()/2;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// The bounds-only decode reads the size without allocating pixels.
		BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);
		int w = options.outWidth/width;
		int h = options.outHeight/height;
		// Sample size is the smaller ratio, so the decode stays at least the target size. For
		// 1000x800 against 500x500, w=2 and h=1, so be=1. A photo smaller than the target gives 0,
		// which is raised to 1.
		int be = Math.min(w, h);
		if(be <= 0) be = 1;
		options.inJustDecodeBounds = false;
		options.inSampleSize = be;
		options.outWidth = width;
		options.outHeight = height;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap bm = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);
		// extractThumbnail crops and scales to exactly width x height and recycles bm.
		userphoto = ThumbnailUtils.extractThumbnail(bm, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		userphoto.compress(Bitmap.CompressFormat.JPEG , 50, baos);   
		String recode = toHexString1(baos.toByteArray());
		Logger.debug("********     = " + recode);
		// position is captured now, so the URL lands in the slot the picture was picked for.
		SdkRequests.getInstance().uploadFeedbackImage(recode, new JsonHttpListener<PictureResponseBean>() {

					@Override
					public void onFailure(VolleyError error, Throwable throwable,
							ResponseBean responseBean) {
					}

					@Override
					protected void onSuccess(PictureResponseBean o) {
						PictureResponseBean pictureResponse = (PictureResponseBean) o;
						if (pictureResponse != null
								&& pictureResponse.getRet() == 0
								&& !StringUtils.isEmpty(pictureResponse.getUrl())) {
							//进入保存队列
							String url = pictureResponse.getUrl();
							Logger.debug(url);
							urlMap.put(position, url);
						}
					}
				});
	}


	@Override
	@SuppressLint("UseSparseArrays")
	public void setData() {
		// onRemove, sendQuestion and the upload callback all dereference urlMap, so it must exist
		// before any of them runs.
		urlMap = new HashMap<Integer, String>();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	private Bitmap decodeAndClose(ContentResolver cr, Uri uri) throws FileNotFoundException {
		// openInputStream's FileNotFoundException passes to onActivityResult, which logs it and
		// skips the slot.
		InputStream in = cr.openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			// The stream is closed even if decoding throws; a close error is only logged.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Logger.debug(e.getMessage());
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled picker returns here with no change to any slot.
		if (resultCode != RESULT_OK) {
			return;
		}
		Uri uri = data.getData();
		ContentResolver cr = this.getContentResolver();
		Logger.debug("******" + currentPosition);
		switch (requestCode) {
		case REQUEST_CODE_GETIMAGE_BYSDCARD:
			try {
				// The new picture is shown in the chosen slot and uploaded at once. Only this path
				// calls onImageAdded, since a change reuses a slot that is already filled.
				userphoto = decodeAndClose(cr, uri);
				((XYPicSelectView.PicItemView) currentView.getPicSelector()
						.getChildAt(currentPosition)).getImageView().setImageBitmap(
						userphoto);
				currentView.getPicSelector().onImageAdded();
				sendPicture(currentPosition);
			} catch (FileNotFoundException e) {
				Logger.debug(e.getMessage());
			}
			break;

		case REQUEST_CODE_GETIMAGE_CHANGE:
			try {
				userphoto = decodeAndClose(cr, uri);
				((XYPicSelectView.PicItemView) currentView.getPicSelector()
						.getChildAt(currentPosition)).getImageView().setImageBitmap(
						userphoto);
				// The re-upload replaces the slot's URL in urlMap only if it succeeds.
				sendPicture(currentPosition);
			} catch (FileNotFoundException e) {
				Logger.debug(e.getMessage());
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 
	 * @Title: showToast
	 * @Description: 显示通用提示信息
	 * @return boolean
	 */
	private boolean showToast() {

		boolean legal;

		String contactWay = currentView.getChoiceValue();
		String content = currentView.getTextValue();

		// Checks run in order and stop at the first failure, so only one toast is shown. Both
		// fields empty gives the generic tip.
		if (StringUtils.isEmpty(contactWay) && StringUtils.isEmpty(content)) {
			ToastHelper.showShort(this, AppStrings.EMPTY_FORM_TIP);
			return true;
		}
		// 联系方式校验
		legal = contactInfoLegal(contactWay);
		if (!legal) {
			return true;
		}

		// 内容合法
		legal = contentLegal(content);
		if (!legal) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @Title: contactInfoLegal
	 * @Description: 联系方式校验
	 * @param contactInfo
	 * @return boolean
	 */
	private boolean contactInfoLegal(String contactInfo) {
		// A non-empty entry passes if it matches any pattern: 5 to 11 digits, an e-mail address,
		// or an 11-character number starting with 1.
		if (!StringUtils.isEmpty(contactInfo)) {
			String regexQQ = "^\\d{5,11}$";
			String regexEmail = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
			String regexPhone = "^[1][3,4,5,8][0-9]{9}$";
			Boolean isQQ = Pattern.compile(regexQQ).matcher(contactInfo).matches();
			Boolean isEmail = Pattern.compile(regexEmail).matcher(contactInfo)
					.matches();
			Boolean isPhoneNumber = Pattern.compile(regexPhone).matcher(contactInfo)
					.matches();
			if (isQQ || isEmail || isPhoneNumber) {
				return true;
			} else {
				ToastHelper.showShort(this,
						AppStrings.CONTACT_ERROR_PREFIX + AppStrings.CONTACT_ERROR_SUFFIX);
				return false;
			}
		} else {
			// An empty contact entry is rejected, so a contact is required.
			if (StringUtils.isEmpty(contactInfo)) {
				ToastHelper.showShort(this, AppStrings.CONTACT_EMPTY);
				return false;
			}
		}
		return true;
	}

	/**
	 * 
	 * @Title: contentLegal
	 * @Description: 内容不为空且不少于4个字符合法
	 * @param content
	 * @return boolean
	 */
	private boolean contentLegal(String content) {
		if (!StringUtils.isEmpty(content)) {
			// Length is counted after trimming; e.g. "  ab " trims to "ab", length 2, and is
			// rejected.
			if (content.trim().length() < contentLess) {
				ToastHelper.showShort(this, AppStrings.CONTENT_ERROR);
				return false;
			}
		} else {
			if (StringUtils.isEmpty(content)) {
				ToastHelper.showShort(this, AppStrings.CONTENT_ERROR);
				return false;
			}
		}
		return true;
	}

}
