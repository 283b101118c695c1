/*
 * Keeps unread counts for several categories and a coupon count as static fields, so the whole app
 * shares one set of numbers. Each count starts at 0 and has a plain getter and setter that accept
 * any int, including negatives. getTotalCount adds only the message count and the coupon count.
 * The video, mall, community, course, private, brand, music, shao and question counts are held
 * separately and never added in. Access is unsynchronized.
 */
package com.elbevik.baoji.event;

public class MessageEvent {
    /** 消息数 ***/
    private static int count_message = 0;
    /**
     * Each of these category counts is set and read on its own and does not feed getTotalCount.
     */
    private static int count_video =0;
    private static int count_mall =0;
    private static int count_community =0;
    private static int count_course =0;
    private static int count_private =0;
    private static int count_brand =0;


    /**
     * These three counts are likewise independent of the total.
     */
    private static int count_music =0;
    private static int count_shao =0;
    private static int count_question =0;

    /** 优惠券数 ***/
    private static int count_payCoupon =0;

    /**
     * The parameter is named count, but it replaces count_message just as the other setters
     * replace their fields.
     */
    public static void setCount_message(int count) {
        count_message = count;
    }

    public static int getCount_message() {
        return count_message;
    }

    public static int getCount_video() {
        return count_video;
    }

    public static void setCount_video(int count_video) {
        MessageEvent.count_video = count_video;
    }

    public static int getCount_mall() {
        return count_mall;
    }

    public static void setCount_mall(int count_mall) {
        MessageEvent.count_mall = count_mall;
    }

    public static int getCount_community() {
        return count_community;
    }

    public static void setCount_community(int count_community) {
        MessageEvent.count_community = count_community;
    }

    public static int getCount_course() {
        return count_course;
    }

    public static void setCount_course(int count_course) {
        MessageEvent.count_course = count_course;
    }

    public static int getCount_private() {
        return count_private;
    }

    public static void setCount_private(int count_private) {
        MessageEvent.count_private = count_private;
    }

    public static int getCount_brand() {
        return count_brand;
    }

    public static void setCount_brand(int count_brand) {
        MessageEvent.count_brand = count_brand;
    }

    public static int getCount_music() {
        return count_music;
    }

    public static int getCount_shao() {
        return count_shao;
    }

    public static int getCount_question() {
        return count_question;
    }

    public static void setCount_music(int count_music) {
        MessageEvent.count_music = count_music;
    }

    public static void setCount_shao(int count_shao) {
        MessageEvent.count_shao = count_shao;
    }

    public static void setCount_question(int count_question) {
        MessageEvent.count_question = count_question;
    }

    public static int getCount_payCoupon() {
        return count_payCoupon;
    }

    public static void setCount_payCoupon(int count_payCoupon) {
        MessageEvent.count_payCoupon = count_payCoupon;
    }

    public static int getTotalCount() {
        // Sums just two fields. For example, count_message 3 and count_payCoupon 2 give 5 whatever
        // the other counts hold. The int addition overflows if both are near Integer.MAX_VALUE.
        return count_payCoupon + count_message;
    }
}
