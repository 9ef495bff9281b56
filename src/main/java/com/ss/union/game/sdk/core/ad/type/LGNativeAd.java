package com.ss.union.game.sdk.core.ad.type;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.ss.union.game.sdk.core.ad.bean.LGFilterWord;
import com.ss.union.game.sdk.core.ad.bean.LGImage;
import com.ss.union.game.sdk.core.ad.callback.LGAppDownloadCallback;
import com.ss.union.game.sdk.core.ad.views.LGAdDislike;

import java.util.List;
import java.util.Map;

/**
 * 原生广告<br>
 */
public interface LGNativeAd extends LGBaseAd {

    /**
     * @return 获取广告标题<br>
     */
    String getTitle();


    /**
     * @return 获取广告描述<br>
     */
    String getDescription();

    /**
     * 广告行为类型<br>
     */
    LGBaseAd.InteractionType getInteractionType();

    /**
     * 广告图片展示模式
     */
    int getImageMode();

    /**
     * 获取dislike弹窗<br>
     * @param activity 弹窗所在的Activity<br>
     */
    LGAdDislike getDislikeDialog(Activity activity);

    /**
     * 使用开发者自定义的dislike弹窗<br>
     * @param dislikeDialog 开发者自定义的dislike弹窗<br>
     */
    LGAdDislike getDislikeDialog(TTDislikeDialogAbstract dislikeDialog);

    /**
     * @return 获取广告图片列表<br>
     */
    List<LGImage> getImageList();

    /**
     * @return 获取广告图标<br>
     */
    LGImage getIcon();

    /**
     * @return 获取视频广告的封面图
     */
    @Nullable
    LGImage getVideoCoverImage();

    /**
     * @return 获取广告logo<br>
     */
    Bitmap getAdLogo();

    /**
     * @return 获取广告View<br>
     */
    View getAdView();

    /**
     * @return 获取广告来源<br>
     */
    String getSource();

    /**
     * @return 获取广告按钮显示的文字<br>
     */
    String getButtonText();

    /**
     * @return 返回应用评分<br>
     */
    int getAppScore();

    /**
     * @return 返回应用大小<br>
     */
    int getAppSize();

    /**
     * @return 返回应用评论数量<br>
     */
    int getAppCommentNum();

    /**
     * @return 返回控制下载状态的接口<br>
     */
    IDownloadStatusController getDownloadStatusController();

    /**
     * @return 获取dislike屏蔽词<br>
     */
    List<LGFilterWord> getFilterWords();

    /**
     * Extra media data as a map with untyped values, so callers must cast each value to its
     * expected type.
     */
    Map<String, Object> getMediaExtraInfo();

    /**
     * 设置下载应用时使用的Activity
     */
    void  setActivityForDownloadApp(@NonNull Activity activity);

    /**
     * 设置下载状态变化回调<br>
     */
    void setDownloadCallback(LGAppDownloadCallback callback);

    /**
     * 注册需要进行点击事件的交互区域<br>
     *
     * @param viewGroup        广告根view
     * @param clickViews       可以被点击的view集合<br>
     * @param creativeViews    点击后触发创意交互的view集合<br>
     * @param adView           广告view<br>
     * @param adInteractionCallback 点击交互回调<br>
     */
    void registerViewForInteraction(@NonNull ViewGroup viewGroup, @NonNull List<View> clickViews, @Nullable List<View> creativeViews,
                                    @Nullable View adView, AdInteractionCallback adInteractionCallback);

    /**
     * Overload without the adView argument. viewGroup is the ad root view, and clickViews must not be
     * null.
     */
    void registerViewForInteraction(@NonNull ViewGroup viewGroup, @NonNull List<View> clickViews, @Nullable List<View> creativeViews,
                                    AdInteractionCallback adInteractionCallback);

    /**
     * 注册可以被点击的view
     * @param viewGroup        广告根view
     * @param adView           可以被点击的view
     * @param adInteractionCallback 广告行为接口<br>
     */
    void registerViewForInteraction(@NonNull ViewGroup viewGroup, @NonNull View adView, AdInteractionCallback adInteractionCallback);

    /**
     * Lets the caller cancel or toggle the download started by a download-type ad.
     */
    interface IDownloadStatusController {
        /**
         * 取消下载
         */
        void cancelDownload();

        /**
         * 切换下载状态
         */
        void changeDownloadStatus();
    }

    /**
     * 原生广告的交互接口<br>
     *
     */
    interface AdInteractionCallback {
        /**
         * 广告创意被点击回调<br>
         *
         * @param view 点击的广告view<br>
         * @param ad   广告<br>
         */
        void onAdCreativeClick(View view, LGNativeAd ad);

        /**
         * 广告展示回调<br>
         *
         * @param ad 广告<br>
         */
        void onAdShow(LGNativeAd ad);

        /**
         * 广告点击回调<br>
         *
         * @param view 点击的广告view<br>
         * @param ad   广告<br>
         */
        void onAdClicked(View view, LGNativeAd ad);
    }
}
