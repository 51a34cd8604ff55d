/*
 * Immutable holder for one app download's name, package, progress text and finished flag.
 */
package com.lansalix.ad.bean

class WebDownloadInfoBean(val appName:String,val appPackageName:String,val progress:String,val isFinish:Boolean) {
}
