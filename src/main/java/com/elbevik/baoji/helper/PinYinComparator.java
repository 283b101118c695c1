/*
 * Orders PinYinModel entries by their pinyin, ignoring case, and places every entry whose first
 * pinyin is "#" after all others; two "#" entries compare by pinyin.
 */
package com.elbevik.baoji.helper;

import com.elbevik.baoji.model.PinYinModel;

import java.util.Comparator;

public class PinYinComparator<T> implements Comparator<PinYinModel<T>> {
      
    public int compare(PinYinModel<T> o1, PinYinModel<T> o2) {
    	if (o1.getFirstPinYin().equals("#") && !(o2.getFirstPinYin().equals("#"))) {
			return 1;
		}else if (!o1.getFirstPinYin().equals("#") && o2.getFirstPinYin().equals("#")) {
			return -1;
		}else {
			return o1.getPinyin().compareToIgnoreCase(o2.getPinyin());
		}
    }

}
