/*
 * Stand-in for the ShareSDK sign-in and share SDK (not served here): hands out a platform by name.
 */
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
