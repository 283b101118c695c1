/*
 * Holds a package listing: itemnum and total counts plus a list of HifiPackageItem entries, each
 * with a string id, track total, name and two image URLs. Only getters are declared, so nothing in
 * this file fills the fields.
 */
package com.elbevik.webapi.model;

import java.util.List;

public class HifiPackageInfo {

    private int itemnum;
    private int total;
    private List<HifiPackageItem> packs;

    public int getItemnum() {
        return itemnum;
    }

    public int getTotal() {
        return total;
    }

    public List<HifiPackageItem> getPacks() {
        return packs;
    }

    public class HifiPackageItem {
        private String  id;
        /**
         * trackstotal is kept as a String, so callers must parse it before doing any arithmetic
         * with it.
         */
        private String  trackstotal;
        private String name;
        private String smallimg;
        private String bigimg;

        public String getId() {
            return id;
        }

        public String getTrackstotal() {
            return trackstotal;
        }

        public String getName() {
            return name;
        }

        public String getSmallimg() {
            return smallimg;
        }

        public String getBigimg() {
            return bigimg;
        }
    }
}
