/*
 * Drives the announcement dialog under Robolectric. Announcements parsed from a notice_list JSON
 * are shown one at a time in a CommonDialog. The test finds its views by resource name, clicks
 * them, and checks the events logged under EventReporter and the ids stored in the
 * announce-records preferences. A second group covers the update window: its APK download goes
 * through the system DownloadManager, and the completion broadcast together with the confirm
 * button decides when an install intent starts. The web view's URL bridge is driven by loading a
 * page and handing the client crafted URLs; after every UI step the main looper is drained.
 */
package com.ss.union.game.sdk.core.announce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Parcel;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.union.game.sdk.common.dialog.CommonDialog;
import com.ss.union.game.sdk.core.app.download.AppDownloadManager;
import com.ss.union.game.sdk.core.device.DeviceManager;
import com.ss.union.game.sdk.core.feature.record.RecordStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import sdk.support.base.common.core.shared.util.ResourceUtils;

@RunWith(RobolectricTestRunner.class)
public class AnnounceFragmentTest {

    /**
     * Every notice points at this URL, and the bridge tests also load it as the page, so it is the
     * announcement's origin.
     */
    private static final String NOTICE_URL = "https://notice.example/page";
    private static final String APK_URL = "https://cdn.example/game-2.0.apk";

    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds one notice. Type 0 shows the normal web page and type 1 the agreement window, as the
     * visibility checks show; the update-window tests use type 2, and game_id is always 88.
     */
    private static JSONObject notice(long id, int type) throws Exception {
        return new JSONObject().put("id", id).put("type", type).put("title", "公告" + id)
                .put("content", "内容" + id).put("notice_common_url", NOTICE_URL).put("game_id", 88);
    }

    private static ArrayList<AnnounceInfo> list(JSONObject... notices) throws Exception {
        JSONArray array = new JSONArray();
        for (JSONObject notice : notices) {
            array.put(notice);
        }
        // Goes through the real parser, so each test also depends on parseList reading the
        // notice_list array.
        return AnnounceInfo.parseList(new JSONObject().put("notice_list", array));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The looper is drained so that work posted to the main thread has run; the dialog is then
     * found in the test activity by CommonDialog's tag.
     */
    private CommonDialog show(ArrayList<AnnounceInfo> list) {
        AnnounceFragment.show(list);
        idle();
        return (CommonDialog) activity.getFragmentManager().findFragmentByTag(CommonDialog.TAG);
    }

    private static <T extends View> T view(CommonDialog dialog, String name) {
        // Views are found by name through ResourceUtils.getId, so a renamed layout id shows up
        // here as a null view.
        return dialog.getDialog().findViewById(ResourceUtils.getId(name));
    }

    private static void click(CommonDialog dialog, String name) {
        view(dialog, name).performClick();
        idle();
    }

    private static JSONObject lastEvent() throws Exception {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("EventReporter");
        // The newest EventReporter line, parsed as JSON, is the last reported event.
        return new JSONObject(logs.get(logs.size() - 1).msg);
    }

    /** Calls the bridge from a page at pageUrl; returns what the fragment loads in answer. */
    private static String bridge(WebView webView, String pageUrl, String url) {
        // Loading pageUrl first sets the web view's current URL, which the client checks before it
        // answers the bridge.
        webView.loadUrl(pageUrl);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client must claim every bridge URL, even one it ignores. Its reply is read as the
        // last loaded URL, which is still pageUrl when it loads nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, url));
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static String queue(JSONObject... messages) {
        JSONArray array = new JSONArray();
        for (JSONObject message : messages) {
            array.put(message);
        }
        // The fetch-queue result URL carries the messages after the ampersand as a JSON array,
        // Base64-encoded without line breaks.
        return "bytedance://private/setresult/SCENE_FETCHQUEUE&"
                + Base64.encodeToString(array.toString().getBytes(), Base64.NO_WRAP);
    }

    /**
     * One call message: the callback id names the reply, func picks the handler and params is its
     * input. With a null callback id, JSONObject.put drops that key.
     */
    private static JSONObject call(String callbackId, String func, JSONObject params) throws Exception {
        return new JSONObject().put("__msg_type", "call").put("__callback_id", callbackId)
                .put("func", func).put("params", params);
    }

    @Test
    public void showsAnnouncementsOneAfterAnother() throws Exception {
        // Notice 1 (type 0) shows first, and notice 2 (type 1) waits until the first one closes.
        CommonDialog dialog = show(list(notice(1, 0), notice(2, 1)));
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(View.VISIBLE, view(dialog, "lg_announce_normal_container").getVisibility());
        assertEquals(View.GONE, view(dialog, "lg_announce_user_agree_container").getVisibility());
        assertEquals(NOTICE_URL, shadowOf((WebView) view(dialog, "lg_announce_normal_webview")).getLastLoadedUrl());
        assertEquals("window_show", lastEvent().getString("event"));
        assertEquals("activity_window", lastEvent().getJSONObject("params").getString("event_type_value"));
        // Showing a notice stores its id as a key in the announce-records preferences.
        assertTrue(app.getSharedPreferences(RecordStore.ANNOUNCE_RECORDS, Context.MODE_PRIVATE).contains("1"));

        click(dialog, "lg_announce_normal_close");
        assertEquals(View.VISIBLE, view(dialog, "lg_announce_user_agree_container").getVisibility());
        assertEquals("authorize_window", lastEvent().getJSONObject("params").getString("event_type_value"));
        assertTrue(app.getSharedPreferences(RecordStore.ANNOUNCE_RECORDS, Context.MODE_PRIVATE).contains("2"));

        // Back on the last notice closes the dialog and logs window_back.
        dialog.getDialog().onBackPressed();
        idle();
        assertEquals("window_back", lastEvent().getString("event"));
        assertNull(activity.getFragmentManager().findFragmentByTag(CommonDialog.TAG));
    }

    @Test
    public void anAnnouncementWithoutUrlClosesAtOnce() throws Exception {
        // With an empty notice_common_url there is nothing to show, so no dialog remains after the
        // looper drains.
        show(list(notice(1, 0).put("notice_common_url", "")));
        assertNull(activity.getFragmentManager().findFragmentByTag(CommonDialog.TAG));
    }

    @Test
    public void agreeProceedsOnlyWhileTheSwitchIsOn() throws Exception {
        CommonDialog dialog = show(list(notice(2, 1)));
        View descSwitch = view(dialog, "lg_announce_user_agree_bottom_center_desc_switch");
        assertTrue(descSwitch.isEnabled());

        // Tapping the description row toggles the switch; the test reads the switch's enabled
        // state.
        click(dialog, "lg_announce_user_agree_bottom_center_desc_container");
        assertFalse(descSwitch.isEnabled());
        click(dialog, "lg_announce_user_agree_bottom_center");
        // Agreeing while the switch is off reports error_code 1 and keeps the dialog open.
        assertEquals(1, lastEvent().getJSONObject("params").getInt("error_code"));
        assertTrue(dialog.getDialog().isShowing());

        click(dialog, "lg_announce_user_agree_bottom_center_desc_container");
        assertTrue(descSwitch.isEnabled());
        click(dialog, "lg_announce_user_agree_bottom_center");
        assertEquals("window_click", lastEvent().getString("event"));
        assertEquals(0, lastEvent().getJSONObject("params").getInt("error_code"));
        assertNull(activity.getFragmentManager().findFragmentByTag(CommonDialog.TAG));
    }

    @Test
    public void pageFinishedOnTheNoticeUrlInjectsTheNotice() throws Exception {
        CommonDialog dialog = show(list(notice(1, 0)));
        WebView webView = view(dialog, "lg_announce_normal_webview");
        // When a load finishes on the notice URL, the fragment evaluates a script that passes the
        // notice, with its content and the device id, to the page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, NOTICE_URL);
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(script.startsWith("javascript:ToutiaoJSBridge.noticeInfo("));
        assertTrue(script.contains("内容1"));
        assertTrue(script.contains(DeviceManager.getInstance().getDid()));
    }

    @Test
    public void theBridgeAnswersOnlyTheAnnouncementsOrigin() throws Exception {
        CommonDialog dialog = show(list(notice(1, 0)));
        WebView webView = view(dialog, "lg_announce_normal_webview");
        // The web view forbids mixed content, so the HTTPS notice page cannot load plain HTTP
        // resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // A dispatch_message URL from the notice origin is answered by asking the page for its
        // message queue.
        assertEquals("javascript:ToutiaoJSBridge._fetchQueue();void(0);", bridge(webView, NOTICE_URL, "bytedance://dispatch_message/"));

        String reply = bridge(webView, NOTICE_URL, queue(call("c1", "getAnnounceID", new JSONObject())));
        assertTrue(reply.contains("\"__callback_id\":\"c1\""));
        assertTrue(reply.contains("\"announce_id\":1"));

        // One queue holds five calls and all of them take effect. The last loaded URL holds the
        // appInfo answer between its outer parentheses, and the call without a callback id still
        // shows its toast.
        reply = bridge(webView, NOTICE_URL, queue(
                call("c2", "appInfo", new JSONObject()),
                call("c3", "toast", new JSONObject().put("text", "你好")),
                call("c4", "copyToClipboard", new JSONObject().put("content", "CODE-42")),
                call("c5", "log_event", new JSONObject().put("label", "banner_click").put("event_type_value", "v1")),
                call(null, "toast", new JSONObject().put("text", "无需回调"))));
        JSONObject appInfo = new JSONObject(reply.substring(reply.indexOf('(') + 1, reply.lastIndexOf(')')))
                .getJSONObject("__params");
        assertEquals("LG游戏", appInfo.getString("appName"));
        assertEquals(DeviceManager.getInstance().getDid(), appInfo.getString("bd_did"));
        assertTrue(ShadowToast.showedToast("你好"));
        assertTrue(ShadowToast.showedToast("无需回调"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // log_event reports label as the event name and event_type_value as its value.
        assertEquals("banner_click", lastEvent().getString("event"));
        assertEquals("v1", lastEvent().getString("value"));

        String otherPage = "https://other.example/page";
        // From any other page the bridge does nothing, so the last loaded URL is still that page.
        assertEquals(otherPage, bridge(webView, otherPage, "bytedance://dispatch_message/"));
    }

    @Test
    public void parseListAndParcelKeepEveryField() throws Exception {
        AnnounceInfo info = list(notice(3, 2).put("click_url", APK_URL).put("game_pkg", "com.game")
                .put("deal_name", "协议")).get(0);
        assertEquals(3, info.id);
        assertEquals(2, info.type);
        assertEquals(88, info.gameId);
        assertEquals(APK_URL, info.clickUrl);
        // The JSON gives no version; the test pins the value that parseList fills in.
        assertEquals("100.0.0", info.updateGameVersion);

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // The read position must go back to the start before CREATOR reads the parcel.
        parcel.setDataPosition(0);
        AnnounceInfo copy = AnnounceInfo.CREATOR.createFromParcel(parcel);
        assertEquals(info.id, copy.id);
        assertEquals(info.gamePkg, copy.gamePkg);
        assertEquals(info.dealName, copy.dealName);
        assertEquals(info.updateGameVersion, copy.updateGameVersion);
        assertEquals(info.noticeCommonUrl, copy.noticeCommonUrl);
    }

    // The update window: its download, its buttons and the bridge's download_app.

    private DownloadManager downloads() {
        return (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Asserts that exactly one request reached the download service and returns the id the system
     * gave it.
     */
    private long onlyDownload() {
        assertEquals(1, shadowOf(downloads()).getRequestCount());
        try (Cursor cursor = downloads().query(new DownloadManager.Query())) {
            assertTrue(cursor.moveToFirst());
            return cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
        }
    }

    private void finish(long systemId, int status) {
        // Sets the request's status in the shadow download service, then sends the completion
        // broadcast that the system sends for a finished download.
        shadowOf(shadowOf(downloads()).getRequest(systemId)).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, systemId));
        idle();
    }

    /**
     * An install is recognised as a view intent for an APK; null means no install started.
     */
    private Intent nextInstall() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent != null) {
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("application/vnd.android.package-archive", intent.getType());
        }
        return intent;
    }

    private CommonDialog showUpdate() throws Exception {
        // A type-2 notice with click_url and game_pkg; showing it is enough to start the download.
        return show(list(notice(5, 2).put("click_url", APK_URL).put("game_pkg", "com.game").put("game_name", "游戏2")));
    }

    @Test
    public void theUpdateWindowDownloadsItsUrl() throws Exception {
        showUpdate();
        DownloadManager.Request request = shadowOf(downloads()).getRequest(onlyDownload());
        assertEquals(APK_URL, shadowOf(request).getUri().toString());
        assertEquals("游戏2", shadowOf(request).getTitle().toString());

        // Without click_url, or without game_pkg, the update window starts no download, so the
        // count stays at one.
        show(list(notice(6, 2).put("game_pkg", "com.game")));
        show(list(notice(7, 2).put("click_url", APK_URL)));
        assertEquals(1, shadowOf(downloads()).getRequestCount());
    }

    @Test
    public void confirmBeforeTheDownloadFinishesInstallsOnCompletion() throws Exception {
        CommonDialog dialog = showUpdate();
        View confirm = view(dialog, "lg_announce_user_agree_bottom_right");
        // Confirming while the download is still running starts nothing yet; the install waits for
        // the completion broadcast.
        confirm.performClick();
        idle();
        assertNull(nextInstall());
        finish(onlyDownload(), DownloadManager.STATUS_SUCCESSFUL);
        assertNotNull(nextInstall());

        // A second confirm after that install starts no second one.
        confirm.performClick();
        idle();
        assertNull(nextInstall());
    }

    @Test
    public void confirmAfterTheDownloadFinishedInstallsAtOnce() throws Exception {
        CommonDialog dialog = showUpdate();
        finish(onlyDownload(), DownloadManager.STATUS_SUCCESSFUL);
        // A finished download is announced with a toast but is not installed by itself.
        assertTrue(ShadowToast.showedToast("新版本已下载完成"));
        assertNull(nextInstall());
        click(dialog, "lg_announce_user_agree_bottom_right");
        assertNotNull(nextInstall());
        // The third EventReporter line, at index 2, is the download click.
        assertEquals("download_click", new JSONObject(ShadowLog.getLogsForTag("EventReporter").get(2).msg).getString("event"));
    }

    @Test
    public void cancelInstallsNothing() throws Exception {
        CommonDialog dialog = showUpdate();
        click(dialog, "lg_announce_user_agree_bottom_left");
        assertEquals("window_close", lastEvent().getString("event"));
        assertNull(activity.getFragmentManager().findFragmentByTag(CommonDialog.TAG));
        // After cancel, the completion of the download that was already running installs nothing.
        finish(onlyDownload(), DownloadManager.STATUS_SUCCESSFUL);
        assertNull(nextInstall());
    }

    @Test
    public void aFailedDownloadReachesTheCallbackAndInstallsNothing() {
        final List<DownloadShortInfo> finished = new ArrayList<>();
        // Calls AppDownloadManager directly: 9 is the caller's own download id, which comes back
        // in place of the system's id, and finished::add is the completion callback.
        AppDownloadManager.getInstance().startDownload(activity, 9L, APK_URL, "com.game", "游戏2", "2.0", finished::add);
        AppDownloadManager.getInstance().onDownloadClick(activity, 9L, 88L, -1L, 5L, "update_window", "");
        // A failed status reaches the callback once, with STATUS_FAILED, and installs nothing.
        finish(onlyDownload(), DownloadManager.STATUS_FAILED);
        assertEquals(1, finished.size());
        assertEquals(9L, finished.get(0).downloadId);
        assertEquals(DownloadManager.STATUS_FAILED, finished.get(0).status);
        assertNull(nextInstall());
    }

    @Test
    public void theBridgesDownloadAppEnqueuesItsUrl() throws Exception {
        CommonDialog dialog = show(list(notice(1, 0)));
        WebView webView = view(dialog, "lg_announce_normal_webview");
        // The bridge's download_app call enqueues its download_url as the only download.
        bridge(webView, NOTICE_URL, queue(call("c6", "download_app", new JSONObject().put("download_url", APK_URL).put("app_name", "游戏2"))));
        assertEquals(APK_URL, shadowOf(shadowOf(downloads()).getRequest(onlyDownload())).getUri().toString());
    }
}
