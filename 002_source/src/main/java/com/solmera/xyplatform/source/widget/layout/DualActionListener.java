package com.solmera.xyplatform.source.widget.layout;

/**
 * Two callbacks that SecondActionClickListener and similar handlers invoke.
 */
public interface DualActionListener
{

    public abstract void onFirstAction();

    public abstract void onSecondAction();
}
