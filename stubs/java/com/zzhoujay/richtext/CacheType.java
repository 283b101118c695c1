/*
 * Stand-in for the RichText library of com.zzhoujay (not served here): what a RichText caches.
 */
package com.zzhoujay.richtext;

public enum CacheType {
    none, layout, all
}
