package com.elbevik.baoji.model;

/**
 * 保存在会话中的菜单项
 */
public class MenuItem {
}
