package com.solmera.xyplatform.source.widget.switchbutton.ui;

/**
 * 开关状态监听：用户拨动 SwitchButton 使开/关状态改变时回调
 */
public interface SwitchStateListener {

	/**
	 * @param checked true 为开，false 为关
	 */
	void onCheckedChanged(boolean checked);
}
