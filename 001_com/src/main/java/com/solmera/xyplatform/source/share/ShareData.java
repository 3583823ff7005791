/*
 * Holds one share request: code selects the tip category that ShareCallbackHandler puts in
 * Message.what, alongside the title, image path and URL.
 */
package com.solmera.xyplatform.source.share;

public final class ShareData {
    private int code;
    private String title;
    private String imagePath;
    private String url;
    
    public final int getCode() {
        return this.code;
    }
    
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title2) {
        title = title2;
    }
    
    public final String getImagePath() {
        return this.imagePath;
    }
    
    public final void clearImagePath() {
        this.imagePath = null;
    }
    
    public final String getUrl() {
        return this.url;
    }
    
}
