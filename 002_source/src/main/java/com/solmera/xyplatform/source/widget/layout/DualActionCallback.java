/*
 * Declares two no-argument hooks, one for a first action and one for a second action.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface DualActionCallback {
    public abstract void onFirstAction();

    public abstract void onSecondAction();
}
