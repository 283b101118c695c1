/*
 * Stand-in for the ImageSelector library of com.yuyh (not served here). The library's picker
 * screens are not available, so toListActivity asks the system for images instead: it starts
 * Intent.ACTION_GET_CONTENT (type image/*) for result with the caller's request code, with
 * Intent.EXTRA_ALLOW_MULTIPLE set when the config allows more than one image and EXTRA_MAX_NUM
 * holding the most images the config allows. Whoever answers that request (under Robolectric the
 * host, i.e. the test) answers RESULT_OK with the picked file paths as a string array list under
 * the extra "result" (EXTRA_RESULT), which is what the callers read in onActivityResult; no
 * cropping is done.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.config.ISListConfig;

public class ISNav {

    /** Extra of the answer: the picked file paths, as an ArrayList of String. */
    public static final String EXTRA_RESULT = "result";
    /** Extra of the request: the most images that may be picked. */
    public static final String EXTRA_MAX_NUM = "maxNum";

    private static ISNav sInstance;

    public static ISNav getInstance() {
        if (sInstance == null) {
            sInstance = new ISNav();
        }
        return sInstance;
    }

    private ISNav() {
    }

    public void toListActivity(Activity source, ISListConfig config, int requestCode) {
        int maxNum = config.multiSelect ? config.maxNum : 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxNum > 1);
        intent.putExtra(EXTRA_MAX_NUM, maxNum);
        source.startActivityForResult(intent, requestCode);
    }
}
