/*
 * Holds one announcement, parsed from a server response's notice_list and passed between fragments
 * as a Parcelable. parseList reads every field with the org.json opt getters, so absent keys
 * become empty strings or zero. writeToParcel and the Parcel constructor must handle the fields in
 * the same order. AnnounceType holds the integer codes that the fragment compares against type to
 * pick a layout.
 */
package com.ss.union.game.sdk.core.announce;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnounceInfo implements Parcelable {

    public static final String TAG = "AnnounceInfo";

    /**
     * JSON keys read by parseList. The public image, content and link keys are also reused by the
     * fragment as the keys of the data it injects into the page.
     */
    private static final String KEY_ID = "id";

    private static final String KEY_TYPE = "type";
    private static final String KEY_TITLE = "title";

    public static final String KEY_IMAGE = "image";
    public static final String KEY_CONTENT = "content";


    private static final String KEY_CLICK_NAME = "click_name";
    private static final String KEY_CLICK_URL = "click_url";
    private static final String KEY_RATE = "rate";
    private static final String KEY_NOTICE_COMMON_URL = "notice_common_url";

    private static final String KEY_GAME_PKG = "game_pkg";
    private static final String KEY_GAME_NAME = "game_name";
    private static final String KEY_GAME_ID = "game_id";

    private static final String KEY_DEAL_NAME = "deal_name";
    private static final String KEY_UPDATE_GAME_VERSION = "update_game_version";

    public static final String KEY_IMAGE_LINK = "image_link";
    public static final String KEY_IMAGE_LAST_LINK = "image_last_link";
    public static final String KEY_CONTENT_LAST_LINK = "content_last_link";


    public String title;//通用字段，标题
    public String content;//内容描述字段
    public long id;//通用字段，公告id
    public long gameId;//通用字段，游戏id
    public int type;//通用字段，公告类型

    public String gamePkg;//UPDATE_VERSION类型下的字段, 游戏包名
    public String gameName;//UPDATE_VERSION类型下的字段, 游戏名称

    public String clickName;//按钮的文字内容
    public String clickUrl;//UPDATE_VERSION的下载地址
    public int rate;
    public String noticeCommonUrl;//在WebView 里面显示的url
    public String image;//显示的图片

    public String dealName;//USER_AGREEMENT 类型下的字段
    public String updateGameVersion;//UPDATE_VERSION类型下的字段, 游戏版本号

    public String imageLink;
    public String imageLastLink;
    public String contentLastLink;


    /**
     * Parcelable needs a public static CREATOR; the fragment's getParcelableArrayList depends on
     * it to rebuild the list.
     */
    public static final Creator<AnnounceInfo> CREATOR = new AnnounceInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel values are read back by position, so this order must match the Parcel constructor
     * exactly; a new field has to be added at the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.clickName);
        dest.writeString(this.clickUrl);
        dest.writeInt(this.rate);
        dest.writeInt(this.type);
        dest.writeString(this.gamePkg);
        dest.writeString(this.gameName);
        dest.writeLong(this.gameId);
        dest.writeString(this.noticeCommonUrl);
        dest.writeString(this.image);
        dest.writeString(this.dealName);
        dest.writeString(this.updateGameVersion);
        dest.writeString(this.imageLink);
        dest.writeString(this.imageLastLink);
        dest.writeString(this.contentLastLink);
    }

    public AnnounceInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected AnnounceInfo(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.clickName = in.readString();
        this.clickUrl = in.readString();
        this.rate = in.readInt();
        this.type = in.readInt();
        this.gamePkg = in.readString();
        this.gameName = in.readString();
        this.gameId = in.readLong();
        this.noticeCommonUrl = in.readString();
        this.image = in.readString();
        this.dealName = in.readString();
        this.updateGameVersion = in.readString();
        this.imageLink = in.readString();
        this.imageLastLink = in.readString();
        this.contentLastLink = in.readString();
    }


    /**
     * The given object must contain a "notice_list" array. A missing array, or an element that is
     * not an object, throws JSONException and loses the whole list. An absent id, type or rate
     * reads as 0, so an item without a type becomes ANNOUNCE.
     */
    public static ArrayList<AnnounceInfo> parseList(JSONObject jsonObject) throws JSONException {
        ArrayList<AnnounceInfo> announceInfoArrayList = new ArrayList<>();

        JSONArray jsonArray = jsonObject.getJSONArray("notice_list");
        int size = jsonArray.length();

        for (int i = 0; i < size; i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            AnnounceInfo announceInfo = new AnnounceInfo();
            announceInfo.id = obj.optLong(KEY_ID);
            announceInfo.type = obj.optInt(KEY_TYPE);
            announceInfo.title = obj.optString(AnnounceInfo.KEY_TITLE);
            announceInfo.image = obj.optString(AnnounceInfo.KEY_IMAGE);
            announceInfo.content = obj.optString(AnnounceInfo.KEY_CONTENT);
            announceInfo.clickName = obj.optString(AnnounceInfo.KEY_CLICK_NAME);
            announceInfo.clickUrl = obj.optString(AnnounceInfo.KEY_CLICK_URL);
            announceInfo.rate = obj.optInt(AnnounceInfo.KEY_RATE);
            announceInfo.gamePkg = obj.optString(AnnounceInfo.KEY_GAME_PKG);
            announceInfo.gameName = obj.optString(AnnounceInfo.KEY_GAME_NAME);
            announceInfo.gameId = obj.optLong(AnnounceInfo.KEY_GAME_ID);
            announceInfo.noticeCommonUrl = obj.optString(AnnounceInfo.KEY_NOTICE_COMMON_URL);
            announceInfo.dealName = obj.optString(AnnounceInfo.KEY_DEAL_NAME);

            // This is the only field given a non-empty default, applied when the key is absent;
            // every other string defaults to "".
            announceInfo.updateGameVersion = obj.optString(AnnounceInfo.KEY_UPDATE_GAME_VERSION, "100.0.0");
            announceInfo.imageLink = obj.optString(AnnounceInfo.KEY_IMAGE_LINK);
            announceInfo.imageLastLink = obj.optString(AnnounceInfo.KEY_IMAGE_LAST_LINK);
            announceInfo.contentLastLink = obj.optString(AnnounceInfo.KEY_CONTENT_LAST_LINK);
            announceInfoArrayList.add(announceInfo);
        }
        return announceInfoArrayList;
    }

    /**
     * Returns a fixed sample response. Its notice_list sits under "data", so parseList has to be
     * given that inner object. Its items have no type or notice_common_url, so they parse as type
     * 0 with an empty URL, and the fragment's parseArguments rejects them.
     */
    public static String getSampleJson() {
        return "{\n" +
                "    \"message\": \"success\",\n" +
                "    \"data\": {\n" +
                "        \"notice_list\": [\n" +
                "            {\n" +
                "                \"id\": 1,\n" +
                "                \"title\": \"测试公告1\",\n" +
                "                \"image\": \"http://cdn.example/img/game-files/a16091ebd3983a0fe10769c7e8633a0a.png\",\n" +
                "                \"content\": \"即日起到圣诞前，公告通知。。。\",\n" +
                "                \"click_name\": \"点我查看详情\",\n" +
                "                \"click_url\": \"http://www.baidu.com\",\n" +
                "                \"valid_begin_date\": 1545235200,\n" +
                "                \"valid_end_date\": 1545753600\n" +
                "            },\n" +
                "            {\n" +
                "                \"id\": 1,\n" +
                "                \"title\": \"测试公告1\",\n" +
                "                \"image\": \"http://cdn.example/img/game-files/a16091ebd3983a0fe10769c7e8633a0a.png\",\n" +
                "                \"content\": \"即日起到圣诞前，公告通知。。。\",\n" +
                "                \"click_name\": \"点我查看详情\",\n" +
                "                \"click_url\": \"http://www.baidu.com\",\n" +
                "                \"valid_begin_date\": 1545235200,\n" +
                "                \"valid_end_date\": 1545753600\n" +
                "            }\n" +
                "        ]\n" +
                "    }\n" +
                "}";
    }

    /**
     * type is compared against these codes. The fragment shows a plain announcement for 0 and the
     * update layout for 2, and uses the agreement layout for 1 and any unknown value.
     */
    public enum AnnounceType {
        ANNOUNCE(0), USER_AGGREMENT(1), UPDATE_VERSION(2);
        public int code;

        AnnounceType(int code) {
            this.code = code;
        }
    }
}
