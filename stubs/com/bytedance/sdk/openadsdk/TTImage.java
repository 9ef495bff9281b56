/*
 * Stand-in for the ad SDK (no ad service is rebuilt here): a plain replacement written from this
 * project's callers, with only the members that they call.
 */
package com.bytedance.sdk.openadsdk;

public class TTImage {

    private final int width;
    private final int height;
    private final String imageUrl;

    public TTImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty() && width > 0 && height > 0;
    }
}
