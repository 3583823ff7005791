package com.solmera.xyplatform.source.widget.layout;

/**
 * Callbacks from MainView's bottom buttons. The two selection callbacks follow the select-all label
 * that BottomRightClickListener switches.
 */
public interface MainViewListener
{

    public abstract void onBottomLeftClick();

    public abstract void onSelectAll();

    public abstract void onDeselectAll();
}
