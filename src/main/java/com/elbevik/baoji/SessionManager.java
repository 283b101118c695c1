/*
 * Keeps app session state in the private SharedPreferences file "session", reached through one
 * eagerly created singleton. Most members are get/set pairs over a single key: setters write with
 * apply(), and getters return a fixed default when the key is absent. Lists and model objects are
 * stored as Gson JSON strings and parsed again on every read. The current user is the exception:
 * it is cached in a field after the first read. init(Context) must run before any preference
 * access, because the preferences field starts out null.
 */
package com.elbevik.baoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import com.elbevik.baoji.helper.ColorUtils;
import com.elbevik.baoji.model.MenuItem;
import com.elbevik.baoji.model.RestItem;
import com.elbevik.webapi.model.EvalueInfo;
import com.elbevik.webapi.model.ShaoMusicInfo;
import com.elbevik.webapi.model.ShaoSceneInfo;
import com.elbevik.webapi.model.base.UserInfoBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话管理类
 */

public final class SessionManager {

    /**
     * Created during class initialization, so every getInstance() call returns this same object;
     * the private constructor prevents any other instance.
     */
    private static SessionManager mSessionManager = new SessionManager();
    /**
     * Stays null until init(Context) assigns it, so any read or write before then throws
     * NullPointerException.
     */
    private SharedPreferences mSharedPreferences;


    public static SessionManager getInstance() {
        return mSessionManager;
    }

    private SessionManager() {
    }

    /**
     * Opens the preferences with MODE_PRIVATE, so the file is readable only by this app; a later
     * call simply replaces the reference with the same named file.
     */
    public void init(Context context) {
        mSharedPreferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public boolean getSettingRead() {
        return mSharedPreferences.getBoolean("isSettingRead", false);
    }

    public void setSettingRead(boolean isRead) {
        mSharedPreferences.edit().putBoolean("isSettingRead", isRead).apply();
    }

    //是否读过耳机分音盒说明
    public boolean getEarphoneRead() {
        return mSharedPreferences.getBoolean("isEarphoneRead", false);
    }

    public void setEarphoneRead(boolean isRead) {
        mSharedPreferences.edit().putBoolean("isEarphoneRead", isRead).apply();
    }


    //是否读过绘本说明
    public boolean getBookRead() {
        return mSharedPreferences.getBoolean("isBookRead", false);
    }

    public void setBookRead(boolean isRead) {
        mSharedPreferences.edit().putBoolean("isBookRead", isRead).apply();
    }


    //话费券
    public int getPayCouponCount() {
        return mSharedPreferences.getInt("payCouponCount", 0);
    }

    public void setPayCouponCount(int count) {
        mSharedPreferences.edit().putInt("payCouponCount", count).apply();
    }

    //包机券
    public int getBaojiCouponCount() {
        return mSharedPreferences.getInt("baojiCouponCount", 0);
    }

    public void setBaojiCouponCount(int count) {
        mSharedPreferences.edit().putInt("baojiCouponCount", count).apply();
    }

    public boolean getIsVip() {
        return mSharedPreferences.getBoolean("isVip", false);
    }

    // 是否是VIP
    public void setIsVip(boolean isVip) {
        mSharedPreferences.edit().putBoolean("isVip",isVip).apply();
    }

    public void setTimeHour(int Hour){
        mSharedPreferences.edit().putInt("timeHour", Hour).apply();
    }

    public int getTimeHour(){
        return mSharedPreferences.getInt("timeHour", 5);
    }

    public void setReadExchangeInfo(boolean isRead){
        mSharedPreferences.edit().putBoolean("isReadExchanged", isRead).apply();
    }

    public boolean getReadExchangeInfo(){
        return mSharedPreferences.getBoolean("isReadExchanged", false);
    }

    //设置主题颜色
    public void setThemeColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
        // happens before anything is written, so the stored theme color stays unchanged.
        mSharedPreferences.edit().putInt("themeColor", Color.parseColor(color)).apply();
    }

    //以int型获取颜色值
    public int getThemeColor() {
        // Stored as a packed ARGB int; if setThemeColor has never run, the default literal is
        // parsed on every call.
        return mSharedPreferences.getInt("themeColor", Color.parseColor("#00c2b9"));
    }

    //以转换后16进制值返回
    public String getColorMain() {
        // Drops the first character of the ColorUtils.int2Hex result, so the value carries no
        // leading marker when it is put into a URL query.
        return ColorUtils.int2Hex(getThemeColor()).substring(1);
    }

    //获取背景色值
    public String getColorBar() {
        return ColorUtils.int2Hex(getThemeBarColor()).substring(1);
    }

    //主题参数
    public String getColorQuery() {
        // Builds a query suffix from both theme colors, in the form "?color_main=" + main +
        // "&color_bar=" + bar; because it begins with "?", it fits only URLs that have no query
        // yet.
        return "?color_main=" + getColorMain() + "&color_bar=" + getColorBar();
    }

    public void setThemeBarColor(String color) {
        mSharedPreferences.edit().putInt("themeBarColor", Color.parseColor(color)).apply();
    }

    //以int型获取颜色值
    public int getThemeBarColor() {
        // Mirrors getThemeColor but uses its own key and default, so the bar color and the main
        // color are set independently.
        return mSharedPreferences.getInt("themeBarColor", Color.parseColor("#1ad385"));
    }

    //记录开屏图片地址
    public void setBgImagePath(String filePath) {
        mSharedPreferences.edit().putString("bgImagePath", filePath).apply();
    }

    //获取开屏图片地址
    public String getBgImagePath() {
        // Returns the built-in default location only when no path has been stored; a stored empty
        // string is returned as it is.
        return mSharedPreferences.getString("bgImagePath",
                "https://assets.example/app/scene/photo/IMG_4134.JPG");
    }

    //记录音量锁定状态
    public void setIsVolumeLocked(Boolean isLocked) {
        mSharedPreferences.edit().putBoolean("isVolumeLocked", isLocked).apply();
    }

    public boolean getIsVolumeLocked() {
        return mSharedPreferences.getBoolean("isVolumeLocked", false);
    }

    public void setCurrentVolume(int currentVolume) {
        mSharedPreferences.edit().putInt("currentVolume", currentVolume).apply();
    }

    /**
     * Stored as a float, separately from the integer currentVolume; the default is 0.0f.
     */
    public void setLeftVolumeStep(float leftVolumeStep) {
        mSharedPreferences.edit().putFloat("leftVolumeStep", leftVolumeStep).apply();
    }

    public float getLeftVolumeStep() {
        return mSharedPreferences.getFloat("leftVolumeStep", 0.0f);
    }

    public int getCurrentVolume() {
        return mSharedPreferences.getInt("currentVolume", 30);
    }

    //记录已看隐私协议

    public void setReadPrivacy(Boolean isRead) {
        mSharedPreferences.edit().putBoolean("isReadPrivacy", isRead).apply();
    }

    public boolean getReadPrivacy() {
        return mSharedPreferences.getBoolean("isReadPrivacy", false);
    }

    //抽奖天数
    public void setLotteryDay(String lotteryDay) {
        mSharedPreferences.edit().putString("lottery_day", lotteryDay).apply();
    }

    public String getLotteryDay() {
        // The catch returns the same empty default as a missing key, for example when the key
        // holds a non-String value and getString throws ClassCastException.
        try {
            return mSharedPreferences.getString("lottery_day", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void setMenuList(List<MenuItem> menuList) {
        // The whole list is replaced by its JSON form; there is no merging with what was stored
        // before.
        mSharedPreferences.edit().putString("menuList", mGson.toJson(menuList)).apply();
    }

    public List<MenuItem> getMenuList() {

        List<MenuItem> defaultList = new ArrayList<>();
        // When nothing is stored, the default is the JSON of an empty list, so the parse below
        // yields an empty list instead of null.
        String json = mSharedPreferences.getString("menuList", mGson.toJson(defaultList));
        List<MenuItem> menuList = mGson.fromJson(json, new TypeToken<List<MenuItem>>() {
        }.getType());

        return menuList;
    }

    public void setRestItem(RestItem restItem) {
        mSharedPreferences.edit().putString("restItem", mGson.toJson(restItem)).apply();
    }

    /**
     * Returns new RestItem("取消", 0, 0) in two cases: the key is absent or empty, or the stored
     * JSON fails to parse.
     */
    public RestItem getRestItem() {
        try {
            String json = mSharedPreferences.getString("restItem", null);
            if (!TextUtils.isEmpty(json)) {
                return mGson.fromJson(json, RestItem.class);
            } else {
                return new RestItem("取消", 0, 0);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return new RestItem("取消", 0, 0);
        }
    }

    public void setFrontTimeStamp(long timeStamp) {
        mSharedPreferences.edit().putLong("frontTimes", timeStamp).apply();
    }

    /**
     * If no timestamp is stored, the current time is returned, so a first caller sees an elapsed
     * time of about zero.
     */
    public long getFrontTimeStamp() {
        try {
            return mSharedPreferences.getLong("frontTimes", System.currentTimeMillis());
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    public void setSwitchStatus(boolean isOn) {
        mSharedPreferences.edit().putBoolean("isSwitchOn", isOn).apply();
    }

    public boolean getSwitchStatus() {
        try {
            return mSharedPreferences.getBoolean("isSwitchOn", false);
        } catch (Exception e) {
            return false;
        }
    }

    public void setChangeSwitchStatus(boolean isOn) {
        mSharedPreferences.edit().putBoolean("isChangeOn", isOn).apply();
    }

    /**
     * The default depends on the path: a missing key gives true, while a key holding another type
     * makes getBoolean throw, and the catch then returns false.
     */
    public boolean getChangeSwitchStatus() {
        try {
            return mSharedPreferences.getBoolean("isChangeOn", true);
        } catch (Exception e) {
            return false;
        }
    }

    //倒计时秒数
    public void setBaojiCountDownLeftTime(String earphoneDevice, int second) {
        // Keeps one counter per device under "earphone." + device id; a null id becomes the key
        // "earphone.null" through string concatenation.
        mSharedPreferences.edit().putInt("earphone." + earphoneDevice, second).apply();
    }

    //sdk的倒计时秒数
    private final String countdownLeftSecondKey = "countdown_left_second";

    //设置sdk的倒计时秒数。
    public void setBaojiCountDown(int second){
        mSharedPreferences.edit().putInt(countdownLeftSecondKey, second).apply();
    }

    //获取sdk的倒计时秒数。
    public int getBaojiCountDown(){
        return mSharedPreferences.getInt(countdownLeftSecondKey, 0);
    }

    //sdk倒计时秒数减一
    public void decBaojiiCountDown() {
        // The counter drops by one only while it is positive, so it stops at 0; for example 3
        // becomes 2, and 0 stays 0 with no write. The read and the write are two separate steps
        // with no lock between them.
        int second = getBaojiCountDown();
        if (second > 0) {
            second--;
            setBaojiCountDown(second);
        }
    }

    // 音乐计划倒计时秒数
    private final String musicCountdownLeftSecondKey = "music_count_down";

    // 音乐计划倒计时秒数
    public void setMusicCountDownLeftTime(int second){
        mSharedPreferences.edit().putInt(musicCountdownLeftSecondKey, second).apply();
    }

    // 音乐计划倒计时秒数
    public int getMusicCountDownLeftTime(){
        return mSharedPreferences.getInt(musicCountdownLeftSecondKey, 0);
    }

    //音乐计划减一
    public void decMusicCountDownLeftTime() {
        // Follows the same rule as the SDK countdown, but on the music plan key: positive values
        // lose one second each call, and 0 is never written below.
        int second = getMusicCountDownLeftTime();
        if (second > 0) {
            second--;
            setMusicCountDownLeftTime(second);
        }
    }

    //倒计时秒数
    public void decBaojiCountDownLeftTime(String earphoneDevice) {
        // Reads the counter through getBaojiCountDownLeftTime, so a missing or mistyped value is
        // treated as 0 and left alone.
        int second = getBaojiCountDownLeftTime(earphoneDevice);
        if (second > 0) {
            second--;
            setBaojiCountDownLeftTime(earphoneDevice, second);
        }
    }

    //倒计时秒数
    public int getBaojiCountDownLeftTime(String earphoneDevice) {
        try {
            // A ClassCastException from a key of another type is caught and gives 0, the same
            // result as a missing key.
            return mSharedPreferences.getInt("earphone." + earphoneDevice, 0);
        } catch (Exception exception) {
            return 0;
        }
    }

    //保存当前耳机
    public void setCurrentEarphoneId(String earphoneId) {
        mSharedPreferences.edit().putString("cur_earphone_id", earphoneId).apply();
    }

    //获取当前耳机
    public String getCurrentEarphoneId() {
        try {
            return mSharedPreferences.getString("cur_earphone_id", null);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // 存储上次获取剩余时间时的歌曲名字
    public void setLastMusicName(String lastMusicName) {
        mSharedPreferences.edit().putString("last_music_name", lastMusicName).apply();
    }

    // 获取上次歌曲时的名字
    public String getLastMusicName() {
        try {
            return mSharedPreferences.getString("last_music_name", null);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // 最近播放该主题的秒数
    public void setLocalLastTotalDuration(String key, int totalDuration) {
        // The key is prefixed per theme, so "last_total_duration_" + key and "total_duration_" +
        // key are separate values.
        mSharedPreferences.edit().putInt("last_total_duration_" + key, totalDuration).apply();
    }

    // 最近播放该主题的秒数
    public int getLocalLastTotalDuration(String key) {
        try {
            return mSharedPreferences.getInt("last_total_duration_" + key, 0);
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    // 保存总共播放主题的秒数
    public void setLocalTotalDuration(String key, int totalDuration) {
        mSharedPreferences.edit().putInt("total_duration_" + key, totalDuration).apply();
    }

    // 保存总共播放主题的秒数加一
    public void increaseLocalTotalDuration(String key) {
        // A missing key counts as 0, so the first call stores 1. There is no upper bound: the
        // value grows until int overflow.
        int duration = getLocalTotalDuration(key);
        duration++;
        setLocalTotalDuration(key, duration);
    }

    // 获取保存总共播放主题的秒数
    public int getLocalTotalDuration(String key) {
        try {
            return mSharedPreferences.getInt("total_duration_" + key, 0);
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    // 保存听一首或者一段时间的秒数
    public void setLocalDuration(String key, int duration) {
        mSharedPreferences.edit().putInt("plan_duration_" + key, duration).apply();
    }

    // 增加听一首或者一段时间的秒数
    public void increaseLocalDuration(String key) {
        // Works like increaseLocalTotalDuration, but under the "plan_duration_" prefix, so the
        // plan counter and the total counter change independently.
        int duration = getLocalDuration(key);
        duration++;
        setLocalDuration(key, duration);
    }

    // 获取听一首或者一段时间的秒数
    public int getLocalDuration(String key) {
        try {
            return mSharedPreferences.getInt("plan_duration_" + key, 0);
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    /**
     * In-memory cache of the stored user; getUser fills it and setUser overwrites it. A null value
     * means that it has not been loaded yet, or that no user exists.
     */
    private UserInfoBase mUserInfoBase = null;
    private final Gson mGson = new Gson();

    /**
     * Parses the stored JSON only while the cache is null; after a parse succeeds, later calls
     * return the cached object without touching preferences. If the stored string is empty, as
     * after setUser(null), the cache stays null and each call checks again. A parse failure
     * returns null.
     */
    public UserInfoBase getUser() {
        try {
            if (null == mUserInfoBase) {
                String userJson = mSharedPreferences.getString("users", null);
                if (!TextUtils.isEmpty(userJson)) {
                    mUserInfoBase = mGson.fromJson(userJson, UserInfoBase.class);
                }
            }
            return mUserInfoBase;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存当前用户
     */
    public void setUser(UserInfoBase userInfo) {

        // The cache is updated before the write, so getUser reflects the new user immediately,
        // even though apply() persists it asynchronously.
        mUserInfoBase = userInfo;

        // A null user is stored as an empty string, which getUser treats as "no user".
        String userInfoJson = "";
        if (null != userInfo) {
            userInfoJson = mGson.toJson(userInfo);
        }

        mSharedPreferences.edit().putString("users", userInfoJson).apply();
    }

    //得到当前用户id
    public String getUserId() {
        // Goes through getUser, so the first call may parse the stored JSON; without a user, this
        // and the next two accessors return null.
        UserInfoBase userInfo = getUser();
        if (null == userInfo) {
            return null;
        }
        return userInfo.getCustomer_id();
    }

    //当前会话id
    public String getSessionId() {
        UserInfoBase userInfo = getUser();
        if (null == userInfo) {
            return null;
        }

        return userInfo.getSession_id();
    }

    //hifi密钥
    public String getHifi_music_api_key(){
        UserInfoBase userInfo = getUser();
        if (null == userInfo) {
            return null;
        }
        return userInfo.getHifi_music_api_key();
    }

    //歌曲类型
    private AppConstant.MusicFormat currentMusicType = AppConstant.MusicFormat.Mp3;
    /**
     * Kept only in the field and never written to preferences, so its value holds only for the
     * life of this singleton.
     */
    public AppConstant.MusicFormat getCurrentMusicType(){
        return currentMusicType;
    }
    /**
     * Replaces the in-memory format; nothing is persisted.
     */
    public void setCurrentMusicType(AppConstant.MusicFormat defaultMusicType){
        this.currentMusicType = defaultMusicType;
    }

    //版本号
    public int getVersionCode(){
        try{
            return mSharedPreferences.getInt("version_code", 0);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    public void setVersionCode(int versionCode){
        mSharedPreferences.edit().putInt("version_code", versionCode).apply();
    }

    // 绑定设备提醒
    public void setBaojiGuideCode(int baojiGuideCode){
        mSharedPreferences.edit().putInt("baoji_guide_", baojiGuideCode).apply();
    }

    public int getBaojiGuideCode(){
        try {
            return mSharedPreferences.getInt("baoji_guide_", 0);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    //活动ID
    public void setActivityId(int activityId){
        mSharedPreferences.edit().putInt("activity_id", activityId).apply();
    }

    public int getActivityId(){
        try {
            return mSharedPreferences.getInt("activity_id", 0);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    // 文件的存储位置
    public String getFileStorageLocation(){
        return mSharedPreferences.getString("storage_location", "");
    }

    public void setFileStorageLocation(String fileStorageLocation){
        mSharedPreferences.edit().putString("storage_location", fileStorageLocation).apply();
    }

    // 搜索关键词
    public void addKeyWord(String keyword) {
        // Puts the newest keyword at index 0. An existing entry is not removed, so repeats appear
        // more than once. Once the list passes 10 entries, the oldest (last) entry is dropped; for
        // example, 10 stored plus 1 new gives 11, and removing index 10 brings it back to 10.
        List<String> keywordList = getKeyWord();
        keywordList.add(0, keyword);
        int size = keywordList.size();
        if (size > 10) {
            keywordList.remove(size - 1);
        }
        mSharedPreferences.edit().putString("keywordList", mGson.toJson(keywordList)).apply();
    }
    /**
     * With no stored value, the empty-list default parses to an empty, modifiable list, which
     * addKeyWord then inserts into.
     */
    public List<String> getKeyWord(){
        List<String> defaultList = new ArrayList<>();
        String json = mSharedPreferences.getString("keywordList", mGson.toJson(defaultList));
        return mGson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
    public void clearKeyWords(){
        List<String> defaultList = new ArrayList<>();
        mSharedPreferences.edit().putString("keywordList", mGson.toJson(defaultList)).apply();
    }

    //声遣搜索关键词
    public void addSQKeyWord(String keyword){
        // Same capped, newest-first scheme as addKeyWord, but under its own key, so the two
        // histories never mix.
        List<String> sqkeywordList = getSQKeyWord();
        sqkeywordList.add(0, keyword);
        int size = sqkeywordList.size();
        if(size > 10){
            sqkeywordList.remove(size - 1);
        }
        mSharedPreferences.edit().putString("sqKeywordList", mGson.toJson(sqkeywordList)).apply();
    }

    public List<String> getSQKeyWord(){
        List<String> defaultList = new ArrayList<>();
        String json = mSharedPreferences.getString("sqKeywordList", mGson.toJson(defaultList));
        return mGson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public void clearSQKeyWords(){
        List<String> defaultList = new ArrayList<>();
        mSharedPreferences.edit().putString("sqKeywordList", mGson.toJson(defaultList)).apply();
    }

    //搜索关键词
    public void addShaoKeyWord(String keyword) {
        // A third independent history with the same rules: front insertion, duplicates kept, at
        // most 10 entries after each add.
        List<String> keywordList = getShaoKeyWord();
        keywordList.add(0, keyword);
        int size = keywordList.size();
        if (size > 10) {
            keywordList.remove(size - 1);
        }
        mSharedPreferences.edit().putString("shaoKeywordList", mGson.toJson(keywordList)).apply();
    }

    public List<String> getShaoKeyWord() {
        List<String> defaultList = new ArrayList<>();
        String json = mSharedPreferences.getString("shaoKeywordList", mGson.toJson(defaultList));
        return mGson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    public void clearShaoKeyWords() {
        List<String> defaultList = new ArrayList<>();
        mSharedPreferences.edit().putString("shaoKeywordList", mGson.toJson(defaultList)).apply();
    }

    //测评列表
    public void addEvalItem(EvalueInfo.EvalueItem evalItem) {
        // Unlike the keyword lists, this list has no size cap and no duplicate check; callers can
        // use isContainsEvalItem first to avoid storing the same model twice.
        List<EvalueInfo.EvalueItem> evualList = getLocalEvalList();
        evualList.add(0, evalItem);
        mSharedPreferences.edit().putString("localEvalList", mGson.toJson(evualList)).apply();
    }

    public List<EvalueInfo.EvalueItem> getLocalEvalList() {
        List<EvalueInfo.EvalueItem> defaultList = new ArrayList<>();
        String json = mSharedPreferences.getString("localEvalList", mGson.toJson(defaultList));
        return mGson.fromJson(json, new TypeToken<List<EvalueInfo.EvalueItem>>() {
        }.getType());
    }

    /**
     * Matches on getModel_id alone and ignores the other fields; it parses the whole stored list
     * on every call.
     */
    public boolean isContainsEvalItem(EvalueInfo.EvalueItem evalItem) {
        List<EvalueInfo.EvalueItem> evualList = getLocalEvalList();
        for (int i = 0; i < evualList.size(); i++) {
            if (evualList.get(i).getModel_id() == evalItem.getModel_id()) {
                return true;
            }
        }
        return false;
    }

    public void removeEvalItem(EvalueInfo.EvalueItem evalItem) {
        List<EvalueInfo.EvalueItem> evualList = getLocalEvalList();
        // Removes only the first entry whose model id matches, then writes the shortened list; if
        // nothing matches, nothing is written.
        for (int i = 0; i < evualList.size(); i++) {
            if (evualList.get(i).getModel_id() == evalItem.getModel_id()) {
                evualList.remove(i);
                mSharedPreferences.edit().putString("localEvalList", mGson.toJson(evualList)).apply();
                break;
            }
        }
    }

    public void clearLocalEvalList() {
        List<EvalueInfo.EvalueItem> defaultList = new ArrayList<>();
        mSharedPreferences.edit().putString("localEvalList", mGson.toJson(defaultList)).apply();
    }

    //保存本地场景
    public void setLocalScene(ShaoSceneInfo.SceneItem localSceneItem) {
        mSharedPreferences.edit().putString("localSceneItem", mGson.toJson(localSceneItem)).apply();
    }

    //获取本地场景
    public ShaoSceneInfo.SceneItem getLocalScene() {

        // An absent key gives the empty default, so the method returns null instead of passing an
        // empty string to Gson.
        String jsonRet = mSharedPreferences.getString("localSceneItem", "");
        if (null == jsonRet || jsonRet.isEmpty()) {
            return null;
        }

        return mGson.fromJson(jsonRet, new TypeToken<ShaoSceneInfo.SceneItem>() {
        }.getType());
    }

    //保存本地音乐详情
    public void setLocalMusicItem(ShaoMusicInfo.MusicItem localMusicItem) {
        mSharedPreferences.edit().putString("localMusicItem", mGson.toJson(localMusicItem)).apply();
    }

    //获取本地音乐详情
    public ShaoMusicInfo.MusicItem getLocalMusicItem() {

        // The same empty check as getLocalScene, so a missing music item comes back as null.
        String jsonRet = mSharedPreferences.getString("localMusicItem", "");
        if (null == jsonRet || jsonRet.isEmpty()) {
            return null;
        }

        return mGson.fromJson(jsonRet, new TypeToken<ShaoMusicInfo.MusicItem>() {
        }.getType());
    }


    public void setToken(String Token) {
        mSharedPreferences.edit().putString("token", Token).apply();
    }
    /**
     * Writes an empty string instead of removing the key, so the entry still exists afterwards
     * with an empty value.
     */
    public void deleteToken() {
        mSharedPreferences.edit().putString("token", "").apply();
    }
}
