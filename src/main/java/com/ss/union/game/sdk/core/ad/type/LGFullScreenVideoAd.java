package com.ss.union.game.sdk.core.ad.type;

import android.app.Activity;
import android.support.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.ss.union.game.sdk.core.ad.callback.LGAppDownloadCallback;

/**
 * 全屏视频<br>
 */
public interface LGFullScreenVideoAd extends LGBaseAd {
    /**
     * 全屏视频广告显示<br>
     */
    @MainThread
    void showFullScreenVideoAd(Activity activity);

    /**
     * 在指定场景下显示全屏视频广告<br>
     *
     * @param scenes         展示的广告场景，RitScenes枚举<br>
     * @param customScenarios 如果scenes是CUSTOMIZE，填写自己的场景值<br>
     */
    void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScenarios);


    /**
     * 是否显示下载弹窗，此方法只适用于广告的下载类型
     *
     * @param show 为true是显示弹窗
     */
    void setShowDownLoadBar(boolean show);

    /**
     * 设置下载状态变化回调<br>
     * 可以根据下载进度更新app的下载按钮<br>
     *
     */
    void setDownloadCallback(LGAppDownloadCallback callback);
    /**
     * 设置广告交互回调<br>
     */
    void setInteractionCallback(InteractionCallback callback);

    /**
     * 广告行为类型<br>
     */
    LGBaseAd.InteractionType getInteractionType();


    /**
     * 全屏视频广告交互接口<br>
     *
     */
    interface InteractionCallback {

        /**
         * 全屏视频广告展示回调<br>
         */
        void onAdShow();

        /**
         * 全屏视频广告点击回调<br>
         */
        void onAdVideoBarClick();

        /**
         * 全屏视频广告关闭回调<br>
         */
        void onAdClose();


        /**
         * 全屏视频播放完成回调<br>
         */
        void onVideoComplete();


        /**
         * 全屏视频跳过播放回调<br>
         */
        void onSkippedVideo();
    }

}
