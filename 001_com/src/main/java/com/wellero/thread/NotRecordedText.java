/*
 * Holds one mutable static placeholder text for items not yet recorded.
 */
package com.wellero.thread;

/**
 * 暂未收录时显示的文本
 */
public final class NotRecordedText {
	
	public static String notRecordedText = "暂未收录";

}
