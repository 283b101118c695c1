/*
 * Holds a user's profile on top of ResponseBase: name, signature, phone, avatar, remaining-day
 * counts, points, download quota, bbs name, linked-account flags, social counts and invite links.
 * Most fields map snake_case JSON keys onto camelCase names through @SerializedName, and the rest
 * use the key as their own name. Flags such as isDisable and the is_*_available group are ints
 * rather than booleans. Every annotated field has both a getter and a setter.
 */
package com.elbevik.webapi.model.base;

import com.google.gson.annotations.SerializedName;

public class UserProfile  extends ResponseBase {

    @SerializedName("nick_name")
    private String nickName;

    /**
     * Unannotated, so Gson reads it from the key "signature_info" exactly as named. Unlike the
     * unannotated counters below, it has a setter.
     */
    private String signature_info;

    @SerializedName("mobile_no")
    private String mobileNo;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("is_disable")
    private int isDisable;

    /**
     * Remaining days, points and download counts are longs, which gives room beyond the int range.
     * The album discount is the one int in this group.
     */
    @SerializedName("vip_remaindays")
    private long vipRemaindays;

    @SerializedName("hifi_vip_remaindays")
    private long hifiVipRemaindays;

    @SerializedName("hifi_album_discount")
    private int hifiAlbumDiscount;

    @SerializedName("point_totalvalue")
    private long pointTotalvalue;

    @SerializedName("left_download_count")
    private long leftDownloadCount;

    @SerializedName("bbs_username")
    private String bbsUsername;

    /**
     * Each *_available flag is an int read from its own key; if the key is absent, the flag stays
     * 0.
     */
    @SerializedName("is_mobile_available")
    private int isMobileAvailable;
    @SerializedName("is_qq_available")
    private int isQqAvailable;
    @SerializedName("is_wechat_available")
    private int isWechatAvailable;
    @SerializedName("is_weibo_available")
    private int isWeiboAvailable;

    /**
     * fans_count and follow_count are Strings, while listen_song_count and login_days are ints.
     * The first two are therefore returned as whatever text was parsed, not as numbers.
     */
    private String fans_count;
    private String follow_count;
    private int listen_song_count;
    private int login_days;
    /**
     * This field, the mobile number field after it and the counters above have getters but no
     * setters, so they change only through parsing.
     */
    private int is_exprience;
    private String youzan_mobile_no;

    public String getSignature_info() {
        return signature_info;
    }

    public void setSignature_info(String signature_info) {
        this.signature_info = signature_info;
    }

    public int getListen_song_count() {
        return listen_song_count;
    }

    public int getLogin_days() {
        return login_days;
    }

    public int getIs_exprience() {
        return is_exprience;
    }

    public String getYouzan_mobile_no() {
        return youzan_mobile_no;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getFollow_count() {
        return follow_count;
    }

    /**
     * Returns the parsed long as is; no conversion to a date or a duration happens here.
     */
    public long getVipRemaindays() {
        return vipRemaindays;
    }

    public void setVipRemaindays(long vipRemaindays) {
        this.vipRemaindays = vipRemaindays;
    }


    public long getHifiVipRemaindays() {
        return hifiVipRemaindays;
    }

    public void setHifiVipRemaindays(long hifiVipRemaindays) {
        this.hifiVipRemaindays = hifiVipRemaindays;
    }

    public int getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(int isDisable) {
        this.isDisable = isDisable;
    }


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public int getHifiAlbumDiscount() {
        return hifiAlbumDiscount;
    }

    public void setHifiAlbumDiscount(int hifiAlbumDiscount) {
        this.hifiAlbumDiscount = hifiAlbumDiscount;
    }

    public long getPointTotalvalue() {
        return pointTotalvalue;
    }

    public void setPointTotalvalue(long pointTotalvalue) {
        this.pointTotalvalue = pointTotalvalue;
    }

    public long getLeftDownloadCount() {
        return leftDownloadCount;
    }

    public void setLeftDownloadCount(long leftDownloadCount) {
        this.leftDownloadCount = leftDownloadCount;
    }

    public String getBbsUsername() {
        return bbsUsername;
    }

    public void setBbsUsername(String bbsUsername) {
        this.bbsUsername = bbsUsername;
    }

    public int getIsMobileAvailable() {
        return isMobileAvailable;
    }

    public void setIsMobileAvailable(int isMobileAvailable) {
        this.isMobileAvailable = isMobileAvailable;
    }

    public int getIsQqAvailable() {
        return isQqAvailable;
    }

    public void setIsQqAvailable(int isQqAvailable) {
        this.isQqAvailable = isQqAvailable;
    }

    public int getIsWechatAvailable() {
        return isWechatAvailable;
    }

    public void setIsWechatAvailable(int isWechatAvailable) {
        this.isWechatAvailable = isWechatAvailable;
    }

    public int getIsWeiboAvailable() {
        return isWeiboAvailable;
    }

    public void setIsWeiboAvailable(int isWeiboAvailable) {
        this.isWeiboAvailable = isWeiboAvailable;
    }

    /**
     * Declared after the accessors but parsed the same way, because Gson maps fields by name and
     * declaration order does not matter.
     */
    @SerializedName("is_showinvite")
    private int isShowinvite;

    @SerializedName("invitedetail_url")
    private String invitedetailUrl;

    @SerializedName("inviteshare_url")
    private String inviteshareUrl;

    /**
     * Returns the raw int flag; nothing here limits it to 0 or 1.
     */
    public int getIsShowinvite() {
        return isShowinvite;
    }

    public void setIsShowinvite(int isShowinvite) {
        this.isShowinvite = isShowinvite;
    }

    public String getInvitedetailUrl() {
        return invitedetailUrl;
    }

    public void setInvitedetailUrl(String invitedetailUrl) {
        this.invitedetailUrl = invitedetailUrl;
    }

    public String getInviteshareUrl() {
        return inviteshareUrl;
    }

    public void setInviteshareUrl(String inviteshareUrl) {
        this.inviteshareUrl = inviteshareUrl;
    }
}
