package com.elbevik.webapi.model;

/**
 * Reply of globelinfo/init_advertisement. No caller reads any of its fields yet, so none are
 * mapped.
 */
public class StartPageInfo {
}
