/*
 * Holds one static downloadMusic method that takes no arguments.
 */
package com.elbevik.baoji.helper;

public class FileDownloadHelper {


    public static void downloadMusic() {

    }
}
