/*
 * Stand-in for ConvenientBanner (com.bigkoo, not served here): makes the holder of each page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
