package com.velredex.xrb.service;

import cn.jpush.android.service.JCommonService;

/**
 * Has no behaviour of its own. It gives the push SDK's common service an app-owned class to
 * declare and run.
 */
public class PushService extends JCommonService {
}
