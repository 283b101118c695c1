/*
 * Wraps an item of any type with a display name, and derives that name's pinyin through
 * StringHelper for sorting and letter grouping. The pinyin is computed on first request and cached
 * in the field. The first letter is recomputed from it on every call.
 */
package com.elbevik.baoji.model;

import android.text.TextUtils;

import com.elbevik.baoji.helper.StringHelper;

/**
 * 带拼音信息的实体类
 */
public class PinYinModel<T> {
    private String name;//汉字名字
    private String pinyin;//拼音
    private T item;
    private String firstPinYin;
    private String image_url;

    public String getPinyin() {
        // Recomputes only while the cache is empty, so a later setName does not refresh an already
        // computed pinyin.
        if (TextUtils.isEmpty(pinyin))
            pinyin = StringHelper.getPinYin(name);
        return pinyin;
    }

    public String getFirstPinYin() {
        if (TextUtils.isEmpty(pinyin))
            pinyin = StringHelper.getPinYin(name);

        // If the conversion yields an empty string, substring(0, 1) throws
        // StringIndexOutOfBoundsException.
        firstPinYin = pinyin.substring(0, 1).toUpperCase();
        // Anything outside A–Z maps to "#": pinyin "zhang" gives "Z", while "1abc" gives "#".
        if (!firstPinYin.matches("[A-Z]")) {
            firstPinYin = "#";
        }
        return firstPinYin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
