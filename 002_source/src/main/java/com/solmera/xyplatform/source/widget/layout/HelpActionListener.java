/*
 * Callback that HelpLayout invokes, through HelpClickListener, when its help button is clicked.
 */
package com.solmera.xyplatform.source.widget.layout;

public interface HelpActionListener {
    void onHelp();
}
