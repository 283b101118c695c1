/*
 * Holds a user's account details on top of UserInfoBase: nickname, phone, linked account ids,
 * invite and activation codes, trial and update markers, and avatar links in three sizes. Gson
 * fills fields by name, except the three image URLs, which come from the keys imageUrl_S,
 * imageUrl_M and imageUrl_L. Every field has a setter, so the object can also be built or edited
 * in code. Only the large image URL is transformed when read.
 */
package com.elbevik.webapi.model;

import com.elbevik.webapi.model.base.UserInfoBase;
import com.google.gson.annotations.SerializedName;

import java.net.URLDecoder;

public class UserInfo  extends UserInfoBase {


    private String image;
    private String nickName;
    /**
     * Stored as a long, unlike trialStart and lastUpdated, which are kept as strings.
     */
    private long createdTime;
    private String mobile;
    private String qqOpenId;
    private String wechatOpenId;
    private String weiboOpenId;

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    public String getWeiboOpenId() {
        return weiboOpenId;
    }

    public void setWeiboOpenId(String weiboOpenId) {
        this.weiboOpenId = weiboOpenId;
    }

    private String trialStart;

    public String getTrialStart() {
        return trialStart;
    }

    public void setTrialStart(String trialStart) {
        this.trialStart = trialStart;
    }

    private String inviteNo;

    public String getInviteNo() {
        return inviteNo;
    }

    public void setInviteNo(String inviteNo) {
        this.inviteNo = inviteNo;
    }

    public String getImageMediumUrl() {
        return imageMediumUrl;
    }

    public void setImageMediumUrl(String imageMediumUrl) {
        this.imageMediumUrl = imageMediumUrl;
    }

    @SerializedName(value = "imageUrl_M")
    private String imageMediumUrl;


    private String lastUpdated;

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @SerializedName(value = "imageUrl_L")
    private String imageLargeUrl;

    /**
     * Decodes the stored value on every read. Percent escapes become characters and '+' becomes a
     * space, so "a%2Fb+c" comes back as "a/b c". A null field returns null without reaching the
     * decoder. The one-argument decode uses the platform default charset, and a malformed escape
     * such as "%G1" makes it throw IllegalArgumentException.
     */
    public String getImageLargeUrl() {
        // return URL decoded string
        return this.imageLargeUrl == null ? null : URLDecoder.decode(imageLargeUrl);
    }

    /**
     * Stores the value as given; decoding happens only in the getter, so the medium and small URLs
     * are never decoded.
     */
    public void setImageLargeUrl(String imageLargeUrl) {
        this.imageLargeUrl = imageLargeUrl;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    @SerializedName(value = "imageUrl_S")
    private String imageSmallUrl;

    public String getImageSmallUrl() {
        return imageSmallUrl;
    }

    public void setImageSmallUrl(String imageSmallUrl) {
        this.imageSmallUrl = imageSmallUrl;
    }

    private String activeCode;

    public String getActiveCode() {
        return activeCode;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQqOpenId() {
        return qqOpenId;
    }

    public void setQqOpenId(String qqOpenId) {
        this.qqOpenId = qqOpenId;
    }

}
