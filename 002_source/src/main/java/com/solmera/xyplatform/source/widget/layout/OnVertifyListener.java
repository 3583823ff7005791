package com.solmera.xyplatform.source.widget.layout;

public interface OnVertifyListener
{

    public abstract void onConfirm();

    public abstract void onGetCode();
}
