/*
 * Shows the feedback type page. The form and its container are built once through activityUIProxy
 * and reused on rotation. Picking a question type opens XYSubmitQuestionDetailActivity with that
 * type as a number in the bundle.
 */
package com.solmera.xyplatform.source.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.solmera.xyplatform.source.app.XYBaseActivity;
import com.solmera.xyplatform.source.bean.XYQuestionTypeEnum;
import com.solmera.xyplatform.source.util.UiUtils;
import com.solmera.xyplatform.source.widget.PageViewFactory;
import com.solmera.xyplatform.source.widget.layout.XYSendQuestionView;

/**
 * <p>类说明:意见反馈类型页面 </p>
 */
public class XYSubmitQuestionActivity extends XYBaseActivity{
	private XYSendQuestionView currentView;
	private LinearLayout linearLayout;//总的form的容器
	protected static final int MSG_COMMON_SUCCESS = 0;

	public XYSubmitQuestionActivity(){
	}
	
	public void loadXml() {
	}
	
	public void getIntentData(Bundle savedInstanceState) {
	}

	public void init() {
		initView();
	}

	//处理旋转屏幕事件
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initView();
	}
	
	@SuppressWarnings("deprecation")
	private void initView(){	
		// Views are built only on the first call. A rotation sets the same container as content
		// again instead of rebuilding it.
		if(linearLayout == null) {
			viewMap = activityUIProxy.buildSendQuestionPage(XYSubmitQuestionActivity.this);
			currentView = (XYSendQuestionView) viewMap.get(PageViewFactory.currentViewKey);
			linearLayout = (LinearLayout) viewMap.get(PageViewFactory.linearLayoutKey);
		}
		setContentView(linearLayout);
	}
	
	@Override
	public void setListener() {
		currentView.setListener(new XYSendQuestionView.QuestionListener() {
			
			@Override
			public void onQuestionSelected(XYQuestionTypeEnum q_type) {
				// Maps login, recharge, account and other to 1, 2, 3 and 4. Any other enum value
				// keeps the default of 1.
				int type = 1;
				switch (q_type) {
				case TYPE_LOGIN:
					type = 1;
					break;
				case TYPE_RECHARGE:
					type = 2;
					break;
				case TYPE_ACCOUNT:
					type = 3;
					break;
				case TYPE_OTHER:
					type = 4;
					break;

				default:
					break;
				}
				Bundle bundle = new Bundle();
				// Sent under "feedback_type". startActivityFinish gets true here, whereas the
				// recharge screen passes false.
				bundle.putInt("feedback_type", type);
				UiUtils.startActivityFinish(XYSubmitQuestionActivity.this, XYSubmitQuestionDetailActivity.class, bundle, true);
			}
		});
	}

	public void setData() {	
	}
}
