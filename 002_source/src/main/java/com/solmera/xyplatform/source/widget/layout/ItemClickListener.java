package com.solmera.xyplatform.source.widget.layout;

/**
 * 控件监听接口
 */
public interface ItemClickListener {
	/**
	 * 点击监听
	 * @param position 索引
	 * @param item 内容
	 */
    void onItemClick(int position, String item);
}
