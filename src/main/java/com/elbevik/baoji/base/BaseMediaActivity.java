package com.elbevik.baoji.base;

/**
 * 带媒体播放连接的页面基类
 */
public abstract class BaseMediaActivity extends BaseActivity {
}
