package com.ss.union.game.sdk.core.ad.type;

import android.app.Activity;
import android.support.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.ss.union.game.sdk.core.ad.callback.LGAppDownloadCallback;

/**
 * 激励视频<br>
 */
public interface LGRewardVideoAd extends LGBaseAd {

    /**
     * 激励视频广告的显示<br>
     *
     * @param activity 广告显示时加载到的activity
     */
    @MainThread
    void showRewardVideoAd(Activity activity);

    /**
     * 在指定场景下显示激励视频广告<br>
     * @param scenes         展示的广告场景，RitScenes枚举<br>
     * @param customScenarios 如果scenes是CUSTOMIZE，填写自己的场景值<br>
     */
    void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String customScenarios);


    /**
     * 是否显示下载弹窗，此方法只适用于广告的下载类型
     *
     * @param show 为true是显示弹窗
     */
    void setShowDownLoadBar(boolean show);

    /**
     * 设置下载状态变化回调
     * 可以根据下载进度更新app的下载按钮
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
     * 激励视频广告交互接口<br>
     *
     */
    interface InteractionCallback {

        /**
         * 激励视频广告展示<br>
         */
        void onAdShow();

        /**
         * 激励视频广告点击<br>
         */
        void onAdVideoBarClick();

        /**
         * 激励视频广告关闭<br>
         */
        void onAdClose();

        /**
         * 激励视频播放完毕<br>
         */
        void onVideoComplete();

        /**
         * 激励视频播放完毕验证奖励有效性<br>
         *
         * @param rewardVerify 激励状态<br>
         * @param rewardAmount 奖励虚拟货币数量<br>
         * @param rewardName   奖励名<br>
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        /**
         * 激励视频广告跳过视频播放<br>
         */
        void onSkippedVideo();

        /**
         * 激励视频播放出现异常<br>
         */
        void onVideoError();
    }
}
