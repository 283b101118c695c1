/*
 * Subclasses JPush's JCommonService unchanged, giving the app its own service type.
 */
package com.elbevik.baoji.service;

import cn.jpush.android.service.JCommonService;

public class ShaoJMCommonService extends JCommonService {
}
