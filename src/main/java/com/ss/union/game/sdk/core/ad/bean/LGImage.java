/*
 * Wraps a TTImage that may be null and answers each getter with a default when it is: 0 for sizes,
 * an empty string for the URL and false for isValid.
 */
package com.ss.union.game.sdk.core.ad.bean;

import com.bytedance.sdk.openadsdk.TTImage;

/**
 * 对 TTImage 广告图片信息的封装<br>
 *
 */
public class LGImage {
    /**
     * TTAdSdk.TTImage
     */
    private TTImage ttImage;

    /**
     * img is stored without a check, and each getter tests it for null.
     */
    public LGImage(TTImage img) {
        this.ttImage = img;
    }

    /**
     * 获取广告图片高
     */
    public int getHeight() {
        if (ttImage == null) {
            return 0;
        }
        return ttImage.getHeight();
    }

    /**
     * 获取广告图片url地址
     */
    public String getImageUrl() {
        if (ttImage == null) {
            return "";
        }
        return ttImage.getImageUrl();
    }

    /**
     * 获取广告图片宽
     */
    public int getWidth() {
        if (ttImage == null) {
            return 0;
        }
        return ttImage.getWidth();
    }

    /**
     * 判断广告图片是否存在有效
     */
    public boolean isValid() {
        if (ttImage == null) {
            return false;
        }
        return ttImage.isValid();
    }
}
