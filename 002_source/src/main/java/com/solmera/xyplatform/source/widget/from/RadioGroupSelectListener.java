/*
 * Keeps the owning group's RadioCheckView items mutually exclusive and forwards each selection to
 * the group's listener.
 */
package com.solmera.xyplatform.source.widget.from;

/**
 * 单选按钮组的选择监听，切换各单选按钮的选中状态并转发选择事件
 */
final class RadioGroupSelectListener implements SelectListener {
    final RadioGroupLayout owner;

    /**
     * 构造器
     * @param radioGroupLayout 单选按钮组布局对象
     */
    RadioGroupSelectListener(RadioGroupLayout radioGroupLayout) {
        this.owner = radioGroupLayout;
    }

    /**
     * 选择回调方法，当某个单选按钮被选中时被调用
     * @param selectedIndex 被选中按钮的索引
     */
    @Override
    public final void onSelect(int selectedIndex) {
        // 遍历所有单选按钮，取消其他按钮的选中状态
        int i = this.owner.radioItems.size();
        // Unchecks every item, then checks selectedIndex, so exactly one item is checked
        // afterward. selectedIndex must be a valid position in radioItems.
        for (int idx = 0; idx < i; idx++) {
            ((RadioCheckView)this.owner.radioItems.get(idx)).setChecked(false);
        }
        // 设置指定按钮为选中状态
        ((RadioCheckView)this.owner.radioItems.get(selectedIndex)).setChecked(true);
        // 如果存在选择监听器，则通知选择事件
        if (this.owner.listener != null) {
            // The optional listener hears the selection only after the check states are updated.
            this.owner.listener.onItemSelected(selectedIndex);
        }
    }
}
