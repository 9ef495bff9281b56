/*
 * Shows one announcement from a list inside a dialog, choosing a layout from the item's type. The
 * agreement layout has one button, the update layout has two buttons and starts a download, and
 * the plain announcement layout has neither. The bundle carries the whole list plus an index:
 * parseArguments picks the item, initViews binds every view and reports the show event, and
 * initData hides both containers and reveals one. Each layout loads noticeCommonUrl into a WebView
 * whose clients drive shared loading and retry state and inject item data when the page finishes.
 * Custom-scheme navigations feed a JS bridge: the page announces a queue, the fragment fetches it,
 * decodes Base64 JSON messages, runs them on the UI thread and answers callbacks by script. Back
 * or close either opens a fresh fragment for the next index or closes the dialog.
 */
package com.ss.union.game.sdk.core.announce;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.CommonDialog;
import com.ss.union.game.sdk.core.app.download.AppDownloadManager;
import com.ss.union.game.sdk.core.device.DeviceManager;
import com.ss.union.game.sdk.core.feature.config.DouyinConfig;
import com.ss.union.game.sdk.core.feature.config.SdkConfig;
import com.ss.union.game.sdk.core.feature.event.EventReporter;
import com.ss.union.game.sdk.core.feature.record.RecordStore;

import sdk.support.base.common.core.shared.util.AppContextHolder;
import sdk.support.base.common.core.shared.util.AppUtils;
import sdk.support.base.common.core.shared.util.ClipboardUtils;
import sdk.support.base.common.core.shared.util.DownloadUtils;
import sdk.support.base.common.core.shared.util.ResourceUtils;
import sdk.support.base.common.core.shared.util.ThreadUtils;
import sdk.support.base.common.core.shared.util.ToastUtils;
import sdk.support.base.common.core.shared.web.WebViewConfigurator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnounceFragment extends BaseFragment {
    /**
     * Bundle keys written by newInstance and read back by parseArguments; both sides must use the
     * same constants.
     */
    private static final String KEY_ANNOUNCE_LIST = "bundle_announce_key";
    private static final String KEY_INDEX = "index";

    public static final String NON_DOWNLOAD = "non_download";

    /**
     * Prefix that handleBytedanceUrl requires; bridge URLs are matched as this prefix plus a host
     * and path.
     */
    private static final String SCHEME = "bytedance://";

    /**
     * Event names passed to trackEvent; the three window names below become its event_type_value,
     * chosen from the item's type.
     */
    public static final String WINDOW_SHOW = "window_show";
    public static final String WINDOW_CLICK = "window_click";
    public static final String WINDOW_BACK = "window_back";
    public static final String WINDOW_CLOSE = "window_close";
    public static final String ACTIVITY_WINDOW = "activity_window";
    public static final String AUTHORIZE_WINDOW = "authorize_window";
    public static final String UPDATE_WINDOW = "update_window";
    public static final String KEY_NOTICE_ID = "notice_id";

    /**
     * Read by trackEvent: a click event in an agreement window carries error_code 0 while this is
     * true and 1 when false.
     */
    boolean authorized = true;


    /**
     * Position of the shown item in announceList; showNextOrClose uses it to decide between the
     * next fragment and closing.
     */
    private int currentIndex;
    private ArrayList<AnnounceInfo> announceList;
    private AnnounceInfo announceInfo;

    // 用户协议
    private View userAgreeContainer;
    private View userAgreeTitleContainer;
    private TextView userAgreeTitleContent;
    private View userAgreeTitleClose;
    /**
     * Shared by the agreement and update layouts, which differ only in which bottom controls are
     * visible.
     */
    WebView userAgreeWebView;
    private View userAgreeBottomContainer;
    private Button userAgreeBottomCenter;
    private View userAgreeDescContainer;
    ImageView userAgreeDescSwitch;
    private TextView userAgreeDescContent;

    private Button userAgreeBottomLeft;
    private Button userAgreeBottomRight;
    private View userAgreeRetry;
    private View userAgreeLoading;


    private View normalContainer;
    private WebView normalWebView;
    private View normalRetry;
    private View normalLoading;
    private View normalClose;


    /**
     * Set by startDownload from the download URL's hash and passed to reportUpdateClick; it stays
     * 0 when no download was started.
     */
    private long downloadId = 0L;
    /**
     * Makes reportUpdateClick report at most once per fragment instance.
     */
    private boolean reported = false;

    boolean loading = false;

    /**
     * Set by showRetry and cleared by hideRetry. onPageFinished reveals the page only while it is
     * false, so an error during a load keeps the retry view showing.
     */
    boolean normalError = false;

    @Override
    protected String getLayoutName() {
        return "lg_fragment_announce";
    }

    /**
     * Both view sets are bound whatever the type; initData later picks one. The show event reads
     * announceInfo.type, so parseArguments must already have set announceInfo.
     */
    @Override
    protected void initViews() {
        initUserAgreeViews();
        initNormalViews();
        reportEvent(WINDOW_SHOW);
    }

    private void initUserAgreeViews() {
        userAgreeContainer = findView("lg_announce_user_agree_container");
        userAgreeTitleContainer = findView("lg_announce_user_agree_title_container");
        userAgreeTitleContent = (TextView) findView("lg_announce_user_agree_title_content");
        userAgreeTitleClose = findView("lg_announce_user_agree_title_close");
        userAgreeWebView = (WebView) findView("lg_announce_user_agree_webview");
        userAgreeBottomContainer = findView("lg_announce_user_agree_bottom_container");
        userAgreeBottomCenter = (Button) findView("lg_announce_user_agree_bottom_center");
        userAgreeBottomLeft = (Button) findView("lg_announce_user_agree_bottom_left");
        userAgreeBottomRight = (Button) findView("lg_announce_user_agree_bottom_right");
        userAgreeDescContainer = findView("lg_announce_user_agree_bottom_center_desc_container");
        userAgreeDescSwitch = (ImageView) findView("lg_announce_user_agree_bottom_center_desc_switch");
        userAgreeDescContent = (TextView) findView("lg_announce_user_agree_bottom_center_desc_content");
        userAgreeRetry = findView("lg_announce_user_agree_retry");
        userAgreeLoading = findView("lg_announce_user_agree_loading");

        // Only the title close and retry views are wired here; the bottom buttons get listeners
        // per layout in setupUserAgreeView or setupUpdateView.
        userAgreeTitleClose.setOnClickListener(new CloseClickListener(this));
        userAgreeRetry.setOnClickListener(new RetryClickListener(this));
    }

    private void showUserAgree() {
        userAgreeContainer.setVisibility(View.VISIBLE);
    }

    private void hideUserAgree() {
        userAgreeContainer.setVisibility(View.GONE);
    }

    /**
     * Used for every type that is neither update nor plain announcement: a single centre button
     * with the description row, and the two-button row hidden.
     */
    private void setupUserAgreeView() {
        showUserAgree();
        userAgreeBottomCenter.setVisibility(View.VISIBLE);
        userAgreeDescContainer.setVisibility(View.VISIBLE);

        userAgreeBottomRight.setVisibility(View.GONE);
        userAgreeBottomLeft.setVisibility(View.GONE);

        userAgreeBottomCenter.setOnClickListener(new BottomCenterClickListener(this));

        userAgreeDescContainer.setOnClickListener(new DescClickListener(this));


        userAgreeTitleContent.setText(announceInfo.title);


        // Button and description text are replaced only when the item supplies a non-empty value;
        // otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(announceInfo.clickName)) {
            userAgreeBottomCenter.setText(announceInfo.clickName);
        }

        if (!TextUtils.isEmpty(announceInfo.dealName)) {
            userAgreeDescContent.setText(announceInfo.dealName);
        }


        // The clients are attached before loadUrl so that the first page's start and finish
        // callbacks drive the loading and retry views.
        setupWebView(userAgreeWebView);
        userAgreeWebView.loadUrl(announceInfo.noticeCommonUrl);
    }

    /**
     * Two-button variant: right confirms the update and left closes. The download begins as soon
     * as the view is set up, not when the user confirms.
     */
    private void setupUpdateView() {
        showUserAgree();
        userAgreeBottomCenter.setVisibility(View.GONE);
        userAgreeDescContainer.setVisibility(View.GONE);

        userAgreeBottomRight.setVisibility(View.VISIBLE);
        userAgreeBottomLeft.setVisibility(View.VISIBLE);

        userAgreeBottomRight.setOnClickListener(new UpdateConfirmListener(this));
        userAgreeBottomLeft.setOnClickListener(new CloseClickListener(this));


        userAgreeTitleContent.setText(announceInfo.title);


        // The params object is changed in place and set again so the WebView asks for a new layout
        // at the update-specific height.
        ViewGroup.LayoutParams layoutParams = userAgreeWebView.getLayoutParams();
        layoutParams.height = ResourceUtils.getDimen("lg_tt_ss_announce_update_web_height");
        userAgreeWebView.setLayoutParams(layoutParams);

        setupWebView(userAgreeWebView);
        userAgreeWebView.loadUrl(announceInfo.noticeCommonUrl);

        startDownload();
    }

    /**
     * Returns early unless the item is an update and has both a download URL and a package name;
     * the game name and version may be empty.
     */
    private void startDownload() {
        if (announceInfo.type != AnnounceInfo.AnnounceType.UPDATE_VERSION.code) {
            return;
        }
        if (!TextUtils.isEmpty(announceInfo.clickUrl) && !TextUtils.isEmpty(announceInfo.gamePkg)) {
            String downloadUrl = announceInfo.clickUrl;
            String gamePkg = announceInfo.gamePkg;
            String gameName = announceInfo.gameName;
            // The id comes from the URL's hash with the sign removed, e.g. a hash of -5 gives id
            // 5, so the same URL always yields the same id.
            int hashCode = downloadUrl.hashCode();
            downloadId = hashCode < 0 ? -hashCode : hashCode;
            UpdateDownloadCallback updateDownloadCallback = new UpdateDownloadCallback(this);
            AppDownloadManager.getInstance().startDownload(getActivity(), downloadId, downloadUrl, gamePkg, gameName, announceInfo.updateGameVersion, updateDownloadCallback);
            AppDownloadManager.getInstance().setNotificationEnabled(getActivity(), true);

        }
    }

    /**
     * Reports a download click once, sending the id from startDownload, which is still 0 if
     * startDownload returned early.
     */
    final void reportUpdateClick() {
        if (reported) {
            return;
        }
        AppDownloadManager.getInstance().onDownloadClick(getActivity(), downloadId, announceInfo.gameId, -1L, announceInfo.id, UPDATE_WINDOW, "");
        reported = true;
    }

    private void initNormalViews() {
        normalContainer = findView("lg_announce_normal_container");
        normalWebView = (WebView) findView("lg_announce_normal_webview");
        normalRetry = findView("lg_announce_normal_retry");
        normalLoading = findView("lg_announce_normal_loading");
        normalClose = findView("lg_announce_normal_close");
    }

    private void showNormal() {
        normalContainer.setVisibility(View.VISIBLE);
    }

    private void hideNormal() {
        normalContainer.setVisibility(View.GONE);
    }

    private void setupNormalView() {
        showNormal();
        normalClose.setOnClickListener(new CloseClickListener(this));
        setupWebView(normalWebView);
        normalWebView.loadUrl(announceInfo.noticeCommonUrl);
    }

    /**
     * The same client serves whichever WebView is visible, so the loading and retry helpers update
     * both containers; changes to the hidden one are not seen.
     */
    private void hideLoading() {
        loading = false;
        if (normalLoading != null) {
            normalLoading.setVisibility(View.GONE);
        }

        if (userAgreeLoading != null) {
            userAgreeLoading.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        loading = true;
        if (normalLoading != null) {
            normalLoading.setVisibility(View.VISIBLE);
        }

        if (userAgreeLoading != null) {
            userAgreeLoading.setVisibility(View.VISIBLE);
        }
    }

    private void hideRetry() {
        normalError = false;

        if (userAgreeRetry != null) {
            userAgreeRetry.setVisibility(View.GONE);
        }

        if (normalRetry != null) {
            normalRetry.setVisibility(View.GONE);
        }
    }

    private void showRetry() {
        normalError = true;
        if (userAgreeRetry != null) {
            userAgreeRetry.setVisibility(View.VISIBLE);
        }

        if (normalRetry != null) {
            normalRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes on the last index and otherwise opens a new fragment with the same list. With 3
     * items, index 1 navigates to index 2, and index 2 closes because 2 >= 3 - 1.
     */
    final void showNextOrClose() {
        if (currentIndex >= announceList.size() - 1) {
            close();
            return;
        }
        BaseFragment nextFragment = newInstance(announceList, currentIndex + 1);
        navigate(nextFragment);
    }

    /**
     * Accepts only a non-empty list, a non-negative index, and an item that is non-null with a
     * non-empty noticeCommonUrl; any other case returns false.
     */
    @Override
    protected boolean parseArguments(Bundle arguments) {
        if (arguments != null) {
            announceList = arguments.getParcelableArrayList(KEY_ANNOUNCE_LIST);
            currentIndex = arguments.getInt(KEY_INDEX);
            if (announceList != null && announceList.size() > 0 && currentIndex >= 0) {
                announceInfo = announceList.get(currentIndex);
                if (announceInfo != null && !TextUtils.isEmpty(announceInfo.noticeCommonUrl)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void initData() {
        // Both containers are hidden first so only the chosen layout shows. Any type other than 2
        // or 0 falls through to the agreement layout.
        hideNormal();
        hideUserAgree();
        int type = announceInfo.type;
        if (type == AnnounceInfo.AnnounceType.UPDATE_VERSION.code) {
            setupUpdateView();
        } else if (type == AnnounceInfo.AnnounceType.ANNOUNCE.code) {
            setupNormalView();
        } else {
            setupUserAgreeView();
        }
        // The shown item is saved to the record store every time, whichever layout was chosen.
        RecordStore.getInstance(AppContextHolder.getContext()).announceRecords().save(announceInfo);
    }

    /**
     * Each WebView gets a blank page, has its history cleared, is detached from its parent and
     * destroyed. Nulling the field makes each teardown run once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (normalWebView != null) {
            normalWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            normalWebView.clearHistory();
            ((ViewGroup) normalWebView.getParent()).removeView(normalWebView);
            normalWebView.destroy();
            normalWebView = null;
        }

        if (userAgreeWebView != null) {
            userAgreeWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            userAgreeWebView.clearHistory();
            ((ViewGroup) userAgreeWebView.getParent()).removeView(userAgreeWebView);
            userAgreeWebView.destroy();
            userAgreeWebView = null;
        }


    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Returning true consumes back; after reporting the back event it advances exactly as a close
     * does.
     */
    @Override
    protected boolean onBackPressed() {
        reportEvent(WINDOW_BACK);
        showNextOrClose();
        return true;
    }

    /**
     * A new instance is set on each WebView by setupWebView; all instances read and change the
     * fragment's shared loading and error state.
     */
    class AnnounceWebViewClient extends WebViewClient {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Data is injected only when the finished URL equals noticeCommonUrl exactly, so pages
            // reached later by navigation or redirect get none.
            if (url.equals(announceInfo.noticeCommonUrl)) {
                injectAnnounceData(view);
            }
            super.onPageFinished(view, url);
            if (!normalError) {
                view.setVisibility(View.VISIBLE);
                hideRetry();
                hideLoading();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every new load shows the spinner and clears any earlier error, so pressing retry
            // starts from a clean state.
            super.onPageStarted(view, url, favicon);
            showLoading();
            hideRetry();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On M and later the request-based overload below calls super, which forwards
            // main-frame errors to this method. Returning early leaves handling to that overload
            // and avoids a second showRetry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;
            showRetry();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load instead of proceeding.
            sslErrorHandler.cancel();
        }

        boolean isHttpUrl(String url) {
            if (TextUtils.isEmpty(url)) return false;
            return url.startsWith("http://") || url.startsWith("https://");
        }

        /**
         * http and https URLs return false so the WebView loads them itself. Every other scheme is
         * blocked by returning true, except a URL that fails to parse, which returns false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
            if (isHttpUrl(url)) {
                return false;
            }
            Uri uri;
            boolean isBytedance;
            try {
                uri = Uri.parse(url);
                isBytedance = "bytedance".equals(uri.getScheme());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // Custom-scheme bridge URLs are handled only when the current page shares its scheme,
            // host and port with the notice URL; anything thrown while handling is swallowed.
            if (isBytedance && isAnnounceOrigin(webView.getUrl())) {
                try {
                    handleSchemeUri(uri, webView);
                } catch (Throwable e) {

                }
            }
            return true;
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Retry is shown only when the failing request is the current page itself, so a failed
            // image or script leaves the page visible.
            if (request.getUrl().toString().equals(view.getUrl())) {
                showRetry();
            }
        }

        @Override
        public void onLoadResource(WebView webView, String url) {

        }

    }

    class AnnounceWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // The spinner is hidden once progress reaches 95, usually before onPageFinished fires.
            if (newProgress >= 95) {
                hideLoading();
            }
        }
    }

    /**
     * Builds an object from the item's display fields plus the device id and passes it to the page
     * bridge's noticeInfo function. A JSONException is swallowed, so whatever fields were already
     * added are still sent.
     */
    private void injectAnnounceData(final WebView webView) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AnnounceInfo.KEY_IMAGE, announceInfo.image);
            jsonObject.put(AnnounceInfo.KEY_CONTENT, announceInfo.content);
            jsonObject.put(AnnounceInfo.KEY_IMAGE_LINK, announceInfo.imageLink);
            jsonObject.put(AnnounceInfo.KEY_IMAGE_LAST_LINK, announceInfo.imageLastLink);
            jsonObject.put(AnnounceInfo.KEY_CONTENT_LAST_LINK, announceInfo.contentLastLink);
            jsonObject.put("bd_did", DeviceManager.getInstance().getDid());
        } catch (JSONException e) {
        }
        evaluateScript(webView, "javascript:ToutiaoJSBridge.noticeInfo(" + jsonObject.toString() + ");");
    }

    final void reportEvent(String event) {
        trackEvent(event, "");
    }

    /**
     * A null or empty list does nothing; otherwise the chain starts at index 0 inside a
     * CommonDialog.
     */
    public static void show(ArrayList<AnnounceInfo> argList) {
        if (argList == null || argList.size() <= 0) {
            return;
        }
        BaseFragment baseFragment = AnnounceFragment.newInstance(argList, 0);
        new CommonDialog(baseFragment).show();
    }

    /**
     * The whole list is stored with each fragment so every step of the chain can build the next
     * one.
     */
    public static AnnounceFragment newInstance(ArrayList<AnnounceInfo> announceList, int index) {
        AnnounceFragment fragment = new AnnounceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_ANNOUNCE_LIST, announceList);
        bundle.putInt(KEY_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }



    // The queue from the JS bridge arrives as a Base64-encoded JSON array of messages
    private void handleBridgeMessages(String msg, WebView webView) {
        // The payload is decoded with Base64 NO_WRAP and parsed as a JSON array. A message without
        // __msg_type throws from getString, and the catch then drops that message and every one
        // after it. Messages whose type or func is empty are skipped; the rest are posted to the
        // UI thread.
        try {
            String jsonStr = new String(Base64.decode(msg, Base64.NO_WRAP));
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0, size = array.length(); i < size; i++) {
                JSONObject messageJson = array.getJSONObject(i);
                final JsMessage message = new JsMessage();
                message.type = messageJson.getString("__msg_type");
                message.callbackId = messageJson.optString("__callback_id", null);
                message.funcName = messageJson.optString("func");
                message.params = messageJson.optJSONObject("params");
                if (!TextUtils.isEmpty(message.type) && !TextUtils.isEmpty(message.funcName)) {
                    ThreadUtils.runOnUiThread(new JsMessageTask(this, message, webView));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * One decoded bridge message. callbackId is null when the page sent none, and funcName is
     * empty when func is absent.
     */
    protected static class JsMessage {
        public String type;
        String callbackId;
        String funcName;
        public JSONObject params;
    }


    /**
     * Handles two URL forms. SCHEME + "dispatch_message/" (exact match) asks the page to return
     * its queue. SCHEME + "private/setresult/ACTION&PAYLOAD" passes PAYLOAD to
     * handleBridgeMessages when ACTION is SCENE_FETCHQUEUE.
     */
    private void handleBytedanceUrl(String url, WebView webView) {
        if (url == null) {
            return;
        }
        if (!url.startsWith(SCHEME)) {
            return;
        }
        try {
            final String SCENE_FETCHQUEUE = "SCENE_FETCHQUEUE";
            if (url.equals(SCHEME + "dispatch_message" + "/")) {
                if (webView != null) {
                    webView.loadUrl("javascript:ToutiaoJSBridge._fetchQueue();void(0);");
                }
            } else if (url.startsWith(SCHEME + "private" + "/setresult/")) {
                // The split is at the first '&' after the prefix. For
                // "…/setresult/SCENE_FETCHQUEUE&abc" the action is SCENE_FETCHQUEUE and the
                // message is "abc"; with no '&' the method returns.
                int splitIndex = url.indexOf('&', (SCHEME + "private" + "/setresult/").length());
                if (splitIndex <= 0) return;

                String action = url.substring((SCHEME + "private" + "/setresult/").length(), splitIndex);
                String msg = url.substring(splitIndex + 1);

                if (action.equals(SCENE_FETCHQUEUE) && msg.length() > 0) {
                    handleBridgeMessages(msg, webView);
                }
            }


        } catch (Exception e) {

        }
    }


    /**
     * Handles only messages of type "call". Missing params become an empty object, which also
     * serves as the reply that handleMessageParams fills. A callback goes back only when a reply
     * was produced and a callback id exists.
     */
    void handleJsMessage(JsMessage message, WebView webView) throws Exception {
        if (!"call".equals(message.type)) {
            return;
        }

        JSONObject params = message.params != null ? message.params : new JSONObject();

        boolean callback = handleMessageParams(message, params);

        if (callback && !TextUtils.isEmpty(message.callbackId)) {
            sendCallback(message.callbackId, params, webView);
        }


        // The functions below run side effects only and send no reply, because handleMessageParams
        // returns false for them; absent keys read as "".
        if ("log_event".equals(message.funcName)) {
            String eventName = params.optString("label");
            String eventValue = "";
            try {
                eventValue = params.optString("event_type_value");
            } catch (Exception e) {
            }
            EventReporter.INSTANCE.logEvent(eventName, eventValue);
        } else if ("copyToClipboard".equals(message.funcName)) {
            copyToClipboard(message.params);
        } else if ("download_app".equals(message.funcName)) {
            String appName = message.params.optString("app_name");
            DownloadUtils.download(message.params.optString("download_url"), appName, true);
        } else if ("toast".equals(message.funcName)) {
            String toast = (String) params.get("text");
            ToastUtils.getInstance().show(toast);
        }
    }

    /**
     * Maps type to event_type_value: 0 gives activity_window, 2 gives update_window, 1 gives
     * authorize_window, and any other type gives "". error_code is added only for a click in an
     * agreement window, and event_value only when a value is given.
     */
    void trackEvent(String event, String value) {
        Map<String, Object> params = new HashMap<>();
        int type = announceInfo.type;
        String typeValue = "";
        if (type == AnnounceInfo.AnnounceType.ANNOUNCE.code) {
            typeValue = ACTIVITY_WINDOW;
        } else if (type == AnnounceInfo.AnnounceType.UPDATE_VERSION.code) {
            typeValue = UPDATE_WINDOW;
        } else if (type == AnnounceInfo.AnnounceType.USER_AGGREMENT.code) {
            typeValue = AUTHORIZE_WINDOW;
        }

        try {
            if (event.equals(WINDOW_CLICK) && typeValue.equals(AUTHORIZE_WINDOW))
                params.put("error_code", authorized ? 0 : 1);
            params.put("event_type_value", typeValue);
            params.put(KEY_NOTICE_ID, announceInfo.id);
            if (!TextUtils.isEmpty(value)) {
                params.put("event_value", value);
            }
        } catch (Throwable e) {

        }

        EventReporter.INSTANCE.report(event, "", "", 0, announceInfo.gameId, "", params);

    }

    /**
     * Returns true only when a reply was written: getAnnounceID while an item is present, and
     * appInfo. Every other function gives false, so no callback is sent.
     */
    private boolean handleMessageParams(JsMessage message, JSONObject response) throws Exception {

        String funcName = message.funcName;


        if ("getAnnounceID".equals(funcName)) {
            if (announceInfo != null) {
                response.put("announce_id", announceInfo.id);
                return true;
            }
        } else if ("appInfo".equals(funcName)) {
            return putAppInfo(response);
        }
        return false;
    }

    /**
     * Fills fixed SDK version fields and writes the device id under two keys; it always returns
     * true.
     */
    private boolean putAppInfo(JSONObject jsonObject) throws Exception {
        jsonObject.put("appName", SdkConfig.INSTANCE.getAppName());
        jsonObject.put("appVersion", AppUtils.getVersionName());
        jsonObject.put("sdk_version", 2000);
        jsonObject.put("sdk_version_name", "2.0.0.0");
        jsonObject.put("sdk_type", "lg_sdk");
        jsonObject.put("deviceId", DeviceManager.getInstance().getDid());
        jsonObject.put("bd_did", DeviceManager.getInstance().getDid());
        jsonObject.put("clientkey_douyin", DouyinConfig.getClientKey());
        return true;
    }

    /**
     * Copies only when a "content" key is present; the confirmation toast is shown before the
     * copy.
     */
    private void copyToClipboard(JSONObject params) {
        if (params.has("content")) {
            ToastUtils.getInstance().show("已经复制到剪切板");
            ClipboardUtils.copy("copyToClipboard", params.optString("content"));
        }
    }

    /**
     * Enables JavaScript through the configurator, blocks mixed content on Lollipop and later, and
     * installs fresh client instances on the given view.
     */
    private void setupWebView(WebView webView) {
        WebViewConfigurator.with(getActivity()).enableJavaScript(true).apply(webView);

        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new AnnounceWebViewClient());
        webView.setWebChromeClient(new AnnounceWebChromeClient());
    }

    /**
     * The parameter holds a javascript: script. KitKat and later run it with evaluateJavascript
     * and a result callback; older versions load it as a URL.
     */
    private void evaluateScript(WebView webView, String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(url, new JsResultCallback(this));
        } else {
            webView.loadUrl(url);
        }
    }


    private boolean isAnnounceOrigin(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || announceInfo == null || TextUtils.isEmpty(announceInfo.noticeCommonUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri notice = Uri.parse(announceInfo.noticeCommonUrl);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(notice.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(notice.getHost())
                && page.getPort() == notice.getPort();
    }

    private void handleSchemeUri(Uri uri, WebView webView) {
        try {
            String host = uri.getHost();
            // Only the private and dispatch_message hosts reach handleBytedanceUrl; other hosts
            // are ignored.
            if ("private".equals(host) || "dispatch_message".equals(host)) {
                handleBytedanceUrl(uri.toString(), webView);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Wraps the reply in a callback envelope with the page's callback id; __params is left out
     * when the reply is null.
     */
    private void sendCallback(String callbackId, JSONObject params, WebView webView) {
        try {
            JSONObject dispatcher = new JSONObject();
            dispatcher.put("__msg_type", "callback");
            dispatcher.put("__callback_id", callbackId);
            if (params != null) {
                dispatcher.put("__params", params);
            }
            sendToJs(dispatcher, webView);

        } catch (Exception e) {

        }
    }

    /**
     * Delivers the object to the page bridge's message handler by loading a javascript: URL; a
     * null object or view is ignored.
     */
    private void sendToJs(JSONObject jsonObject, WebView webView) {
        if (jsonObject == null) {
            return;
        }
        if (webView != null) {
            String url = "javascript:ToutiaoJSBridge._handleMessageFromToutiao(" + jsonObject.toString() + ")";
            webView.loadUrl(url);
        }
    }


}
