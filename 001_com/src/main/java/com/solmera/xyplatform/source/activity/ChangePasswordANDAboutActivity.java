/*
 * Shows one of three pages in a single activity: a password change form, an about page, or an
 * ID-card real-name binding form. The "PASSWORDORABOUT" extra picks the page, and setData applies
 * the choice. All views come once from a view map and are reused when the screen rotates. A
 * password submit sends MD5 hashes of both passwords. On ret 0 it stores the plain new password in
 * preferences and in the local account record file, then shows a prompt whose confirm pops the
 * activity. The ID form is prefilled and its inputs hidden when a binding already exists;
 * otherwise a submit sends an identity-auth request. setData depends on params from getIntentData
 * and on the views built in init.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.api.SdkRequests;
import com.solmera.xyplatform.source.app.AccountManager;
import com.solmera.xyplatform.source.app.AppStrings;
import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.app.XYSDKGames;
import com.solmera.xyplatform.source.bean.ResponseBean;
import com.solmera.xyplatform.source.util.DeviceHelper;
import com.solmera.xyplatform.source.util.FileUtil;
import com.solmera.xyplatform.source.util.FormValidator;
import com.solmera.xyplatform.source.util.PasswordEncoder;
import com.solmera.xyplatform.source.util.PrefsStore;
import com.solmera.xyplatform.source.util.StringCodec;
import com.solmera.xyplatform.source.util.StringUtils;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.MessageDialog;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.layout.AboutView;
import com.solmera.xyplatform.source.widget.layout.AccountEditView;
import com.solmera.xyplatform.source.widget.layout.AccountFormLayout;

import com.volley.error.VolleyError;
import com.volley.http.listener.ProgressJsonHttpListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码、关于页面
 *
 */
public class ChangePasswordANDAboutActivity extends
		XYBaseActivity {
	/**
	 * Password form; its layout mode is reapplied from the current orientation each time initView
	 * runs.
	 */
	AccountFormLayout currentView;
	private EditText newPSDEditText,oldPSDEditText;
	private LinearLayout linearLayout;
	private AboutView aboutView;
	AccountEditView changeAccountView;
	// 修改密码还是关于或者绑定身份证
	private String params,accountText;
	/**
	 * newPassword is a field because the success callback reads it after the request returns, not
	 * the value captured at submit.
	 */
	String idCardName,idCardNumber,newPassword;

	@Override
	public void loadXml() {

	}

	@Override
	public void getIntentData(Bundle mBundle) {
		// Reads the activity's own intent extras; the mBundle argument is not used.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			params = bundle.getString("PASSWORDORABOUT");
		}

	}

	@Override
	public void init() {

		initData();

		initView();

	}

	private void initData() {
		// A null account gives the bare prefix, so the label never contains the text "null".
		accountText=AppStrings.ACCOUNT_PREFIX+(null==XYSDKGames.getXYAccount()?"":XYSDKGames.getXYAccount());	
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rerun on rotation so the layout mode follows the new orientation; the views are not
		// rebuilt because linearLayout is already set.
		initView();
	}

	private void initView() {
		// Only the first call builds the page, so field references and any text already typed
		// survive rotations.
		if (linearLayout == null) {

			viewMap = activityUIProxy.buildBindPage(this,accountText);
			currentView = (AccountFormLayout) viewMap.get(PageViewFactory.currentViewKey);
			newPSDEditText = (EditText) viewMap.get(PageViewFactory.newPasswordKey);
			oldPSDEditText = (EditText) viewMap.get(PageViewFactory.oldPasswordKey);
			linearLayout = (LinearLayout) viewMap.get(PageViewFactory.linearLayoutKey);
			aboutView = (AboutView) viewMap.get(PageViewFactory.aboutViewKey);
			changeAccountView = (AccountEditView) viewMap.get(PageViewFactory.changeAccountViewKey);
			
		}
		
		asyncUI(getResources().getConfiguration().orientation);
		setContentView(linearLayout);

	}
	
	private void asyncUI(final int mode) {
		// isModeTwo turns the orientation value into the boolean that applyLayoutMode expects.
		currentView.applyLayoutMode(UiUtils.isModeTwo(mode));
	}

	@Override
	public void setListener() {

		currentView
				.setListener(new AccountFormLayout.OnConfirmListener() {

					@Override
					public void onConfirm() {
						final String oldPasswordValue = oldPSDEditText
								.getText().toString();
						newPassword = newPSDEditText.getText()
								.toString();
						String uid = XYSDKGames.getXYUid();
						String userToken = XYSDKGames.getXYUserToken();
						// 校验结果为空表示通过，否则为错误提示
						if (StringUtils.isEmpty(FormValidator.validateAccountPair(
								oldPasswordValue, newPassword, uid, userToken))) {
							requestChangePassword(oldPasswordValue, newPassword);
						} else {
							// Validation runs a second time here only to get the message.
							showShortText(FormValidator.validateAccountPair(
									oldPasswordValue, newPassword, uid, userToken));
						}
					}
				});
		
		changeAccountView.setListener(new AccountEditView.ConfirmListener() {
			
			@Override
			public void onConfirm() {
				idCardName=changeAccountView.getAccountInput().getText().toString().trim();
				idCardNumber=changeAccountView.getCodeInput().getText().toString().trim();
				// Same empty-means-valid rule, applied to the trimmed name and number.
				if(!StringUtils.isEmpty(FormValidator.validateRealNameAndIdCard(idCardName, idCardNumber))){
					showShortText(FormValidator.validateRealNameAndIdCard(idCardName, idCardNumber));
					return ;
				}
				// "front" is passed to identityAuth as is; the listener gets this activity and
				// mActivity.
				SdkRequests.getInstance().identityAuth(idCardNumber, idCardName, "front",new IdentifyAuthListener(ChangePasswordANDAboutActivity.this, mActivity));
			}
		});

	}

	private void requestChangePassword(String oldPassword, String newPassword) {
		// 切换按钮状态
		UiUtils.setViewEnabled(currentView.getSubmitButton(), false);
		// 编码密码
		String encryptedOldPassword = PasswordEncoder
				.md5(oldPassword);
		String encryptedNewPassword = PasswordEncoder
				.md5(newPassword);
		// The confirm argument is the same hash as the new password, because the page reads only
		// one new-password input.
		String encryptedCofirmedPassword = PasswordEncoder
				.md5(newPassword);
		// 请求
		SdkRequests.getInstance().changePassword(
				encryptedOldPassword, encryptedNewPassword,
				encryptedCofirmedPassword,
				new ProgressJsonHttpListener(mActivity) {

					@Override
					protected void onSuccess(final Object result) {
						final ResponseBean responseBean = (ResponseBean) result;
						// 切换按钮状态
						UiUtils.setViewEnabled(currentView.getSubmitButton(), true);
						// Only ret 0 counts as success; any other ret shows nothing here.
						if (responseBean != null
								&& responseBean.getRet() == 0) {
							// 保存到偏好
							spUtil.setString(
									"password",
									ChangePasswordANDAboutActivity.this.newPassword);
							// 保存到本地
							changeLocalUserInfo(XYSDKGames.getXYAccount(),
									ChangePasswordANDAboutActivity.this.newPassword);

							// The positive text is empty and back is enabled; confirming pops the
							// top of the activity manager.
							showWarmPromptDialog(
									AppStrings.WARM_PROMPT_MESSAGE,AppStrings.WARM_PROMPT_TITLE,"",true);
						}
					}

					@Override
					public void onFailure(VolleyError arg0, Throwable arg1,ResponseBean responseBean) {
						super.onFailure(arg0, arg1, responseBean);
						// 切换按钮状态
						UiUtils.setViewEnabled(currentView.getSubmitButton(), true);
					}

				});

	}

	/**
	 * Reads the JSON array of saved accounts. It puts the StringCodec-encoded password into the
	 * first entry whose "account" equals the argument and writes the whole array back. For
	 * example, with [{"account":"a"},{"account":"b"}] and account "b", index 1 is updated. An
	 * empty file is left untouched. If no entry matches, the array is rewritten unchanged. A
	 * JSONException from bad JSON or a missing "account" key stops the method before the save.
	 */
	final void changeLocalUserInfo(final String account,final String password) {
		String records = FileUtil.readExternalFile("XYPlatform","alrecord");
		if (!records.isEmpty()) {
			JSONArray jsonArray;
			JSONObject jsonObject;
			try {
				jsonArray = new JSONArray(records);
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);
					final String localAccount = jsonObject
							.getString("account");
					if (account.equals(localAccount)) {
						jsonObject.put("password",
								StringCodec.encode(password));
						// break keeps duplicate entries for the same account unchanged.
						break;
					}
				}
				DeviceHelper.saveAlRecord(jsonArray.toString());
			} catch (JSONException exception) {
				exception.printStackTrace();
			}
		}
	}
	
	
	
	
	
	@Override
	public void setData() {
		// Keeps the soft keyboard hidden when the page opens.
		getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		if ("password".equalsIgnoreCase(params)) {
			currentView.setVisibility(View.VISIBLE);
			aboutView.setVisibility(View.GONE);
			changeAccountView.setVisibility(View.GONE);
		}else if("about".equalsIgnoreCase(params)){
			currentView.setVisibility(View.GONE);
			aboutView.setVisibility(View.VISIBLE);
			changeAccountView.setVisibility(View.GONE);
		}else if("ID".equalsIgnoreCase(params)){
			currentView.setVisibility(View.GONE);
			aboutView.setVisibility(View.GONE);
			changeAccountView.setVisibility(View.VISIBLE);
			// If account info holds both a real name and an ID number, they are shown and the
			// inputs are hidden.
			if(!StringUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getRealname())&&!StringUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getIdcard())){
				changeAccountView.getAccountInput().setText(AccountManager.getInstance().getAccountInfo().getRealname());
				changeAccountView.getCodeInput().setText(AccountManager.getInstance().getAccountInfo().getIdcard());
				changeAccountView.hideInputs();
			}
			// A second source: preferences written for this uid, compared ignoring case, whose
			// is_bundle_id flag is true override any values set just above.
			if(PrefsStore.getInstance().getString("has_bundle_uid", "").equalsIgnoreCase(AccountManager.getInstance().getAccountInfo().getUid())){
				if(PrefsStore.getInstance().getBoolean("is_bundle_id", false)){
					changeAccountView.getAccountInput().setText(PrefsStore.getInstance().getString("has_bundle_id_name", ""));
					changeAccountView.getCodeInput().setText(PrefsStore.getInstance().getString("has_bundle_id_num", ""));
					changeAccountView.hideInputs();
				}
			}
		}
	}

	 /**
	  * Builds a MessageDialog from the title, positive text and back flag. The dialog can be
	  * cancelled, and its confirm pops the activity manager.
	  */
	 final void showWarmPromptDialog(final String message,final  String title, final String pos, final boolean isBackEnable) {
			final MessageDialog dialog = new MessageDialog(mActivity,
					title, pos, isBackEnable);
			dialog.setMessage(message);
			dialog.setCancelable(true);
			dialog.setListener(new MessageDialog.ActionListener() {
				@Override
				public void onConfirm() {
					XYSDKGames.getXyActivityManager().pop();
				}
			});
			dialog.show();
		}

	 
	
	
	
	
	
	

}
