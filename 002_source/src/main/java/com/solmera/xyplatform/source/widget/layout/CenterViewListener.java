package com.solmera.xyplatform.source.widget.layout;

/**
 * One method per click handler; each onActionX is fired only by its own click listener class.
 */
public interface CenterViewListener {
    void onActionA();

    void onActionB();

    void onActionC();

    void onActionD();

    void onActionE();

    void onActionF();

    void onActionG();

    void onActionH();

    void onActionI();

    void onActionJ();
}
