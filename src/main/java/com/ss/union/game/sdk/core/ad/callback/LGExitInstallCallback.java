package com.ss.union.game.sdk.core.ad.callback;

/**
 * 退出时弹窗安装APP的回调
 */
public interface LGExitInstallCallback {

    /**
     * 用户选择了安装
     */
    void onExitInstall();
}
