package com.solmera.xyplatform.source.widget.layout;

/**
 * Told by MainView.toggleEditMode when the message list enters or leaves edit mode.
 */
public interface EditModeListener {
	public void onEditStart();

	public void onEditEnd();
}
