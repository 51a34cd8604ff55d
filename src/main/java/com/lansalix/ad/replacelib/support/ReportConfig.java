/*
 * Builds the server endpoint URLs once, during class initialization. Each URL is a fixed path
 * appended to one of two host strings, read from string resources through SpeechVoice's
 * application. The static block assigns the public URL fields, and the alias constants below copy
 * some of them under other names. If getApplication returns null at that moment, initialization
 * throws, and later uses of the class fail with NoClassDefFoundError. Declaration order matters:
 * API and LOG must be initialized above the static block, and the aliases must come after it. Java
 * rejects simple-name reads of these fields before they are assigned.
 */
package com.lansalix.ad.replacelib.support;

import com.lansalix.ad.R;

public final class ReportConfig {
    @org.jetbrains.annotations.NotNull
    public static final String allowMicStatusUrl;
    @org.jetbrains.annotations.NotNull
    public static final String adListUrl;
    @org.jetbrains.annotations.NotNull
    public static final String behaviorEventReportUrl;
    @org.jetbrains.annotations.NotNull
    public static final String canNotInstallUrl;
    @org.jetbrains.annotations.NotNull
    public static final String checkStatusUrl;
    /**
     * An instance of the empty nested AdTrackerConfig; it holds no state and exposes no methods.
     */
    public static final AdTrackerConfig companion = new AdTrackerConfig();
    @org.jetbrains.annotations.NotNull
    public static final String deviceErrorUrl;
    @org.jetbrains.annotations.NotNull
    public static final String helpReadUrl;
    @org.jetbrains.annotations.NotNull
    public static final String installAgainUrl;
    @org.jetbrains.annotations.NotNull
    public static final String loginUrl;
    @org.jetbrains.annotations.NotNull
    public static final String notifyDownloadEndUrl;
    @org.jetbrains.annotations.NotNull
    public static final String notifyDownloadSuccessUrl;
    @org.jetbrains.annotations.NotNull
    public static final String notifyInstallStartUrl;
    @org.jetbrains.annotations.NotNull
    public static final String overPageUrl;
    @org.jetbrains.annotations.NotNull
    public static final String pageConfigUrl;
    @org.jetbrains.annotations.NotNull
    public static final String singleAdUrl;
    @org.jetbrains.annotations.NotNull
    public static final String spotVoiceUrl;
    @org.jetbrains.annotations.NotNull
    public static final String unreadExitUrl;
    @org.jetbrains.annotations.NotNull
    public static final String uploadUrl;
    @org.jetbrains.annotations.NotNull
    public static final String clickUpUrl;

    // the two hosts are settings (res/values/xzvoice.xml), read from the app given to SpeechVoice.init
    private static final String API = host(R.string.xz_voice_api_host);
    /**
     * Paths added to LOG have no leading slash, so the log host value must end with one itself, or
     * host and path run together.
     */
    private static final String LOG = host(R.string.xz_voice_log_host);

    /**
     * Read once per process, so a later configuration change that would resolve these resources
     * differently does not update any URL.
     */
    private static String host(int res) {
        return com.lansalix.ad.entrance.SpeechVoice.Companion.getApplication().getString(res);
    }

    static {
        StringBuilder sd1 = new StringBuilder();
        sd1.append(API);
        sd1.append("/v1/device/android-upload-device-info");
        String sd2 = API + "/v1/user/login";
        loginUrl = sd2;
        adListUrl = API + "/v1/ad/list";
        StringBuilder sayNumBuilder = new StringBuilder();
        sayNumBuilder.append(API);
        sayNumBuilder.append("/v1/ad/say-success-num");
        StringBuilder sd3 = new StringBuilder();
        sd3.append(API);
        sd3.append("/v1/ad/detail");
        StringBuilder sd4 = new StringBuilder();
        sd4.append(API);
        sd4.append("/v1/ad/new-user-detail");
        StringBuilder sd5 = new StringBuilder();
        sd5.append(API);
        sd5.append("/v1/ad/page-ad-list");
        StringBuilder sd6 = new StringBuilder();
        sd6.append(API);
        sd6.append("/v1/user/ad-user-log-list");
        spotVoiceUrl = API + "/v1/ad/spot-voice";
        clickUpUrl = API + "/v1/ad/click-up";
        StringBuilder sd9 = new StringBuilder();
        sd9.append(API);
        sd9.append("/v1/ad/over-page");
        StringBuilder sd10 = new StringBuilder();
        sd10.append(API);
        sd10.append("/v1/media/resource-status");
        notifyDownloadSuccessUrl = API + "/v1/ad/notify-download-success";
        notifyInstallStartUrl = API + "/v1/ad/notify-install-start";
        notifyDownloadEndUrl = API + "/v1/ad/notify-download-end";
        StringBuilder sd11 = new StringBuilder();
        sd11.append(API);
        sd11.append("/v1/ad/ad-is-online");
        StringBuilder sd12 = new StringBuilder();
        sd12.append(API);
        sd12.append("/v1/ad/go-back");
        installAgainUrl = API + "/v1/ad/install-again";
        canNotInstallUrl = API + "/v1/ad/can-not-install";
        StringBuilder sd13 = new StringBuilder();
        sd13.append(API);
        sd13.append("/v1/ad/notify-download-end");
        StringBuilder sd14 = new StringBuilder();
        sd14.append(API);
        sd14.append("/v1/ad/notify-install-start");
        checkStatusUrl = API + "/v1/ad/check-status";
        deviceErrorUrl = API + "/v1/device/error";
        singleAdUrl = API + "/v1/ad/single";
        overPageUrl = API + "/v1/ad/over-page";
        uploadUrl = API + "/v1/ad/upload";
        unreadExitUrl = API + "/v1/ad/unread-exit";
        StringBuilder sd19 = new StringBuilder();
        sd19.append(API);
        sd19.append("/v1/ad/single-ad");
        allowMicStatusUrl = API + "/v1/user/allow-mic-status";
        helpReadUrl = API + "/v1/ad/help-read";
        pageConfigUrl = API + "/v1/ad/page-config";
        StringBuilder sd23 = new StringBuilder();
        sd23.append(LOG);
        sd23.append("v1/behavior/report");
        // This single event-report endpoint is what REPORT_URL, REPORT_EVENT_URL, reportUrl,
        // postUrl and rp all resolve to.
        behaviorEventReportUrl = LOG + "v1/behavior/event-report";
    }

    // the names the callers use
    public static final String LOGIN_URL = loginUrl;
    public static final String CHECK_STATUS_URL = checkStatusUrl;
    /**
     * AD_DETAIL_URL and READAGAIN_PAPER_DETAIL both resolve to the /v1/ad/single endpoint.
     */
    public static final String AD_DETAIL_URL = singleAdUrl;
    public static final String READAGAIN_PAPER_DETAIL = singleAdUrl;
    public static final String REPORT_URL = behaviorEventReportUrl;
    public static final String REPORT_EVENT_URL = behaviorEventReportUrl;
    public static final String reportUrl = behaviorEventReportUrl;
    public static final String postUrl = behaviorEventReportUrl;
    public static final String rp = behaviorEventReportUrl;
    /**
     * rexit and mainSendUrl are the same unread-exit endpoint.
     */
    public static final String rexit = unreadExitUrl;
    public static final String mainSendUrl = unreadExitUrl;
    /**
     * validateUrl is the spot-voice endpoint, errorUrl the device-error endpoint, and the
     * install-permission alias is the can-not-install endpoint.
     */
    public static final String validateUrl = spotVoiceUrl;
    public static final String errorUrl = deviceErrorUrl;
    public static final String reportLogIdInstallPermissionErrorUrl = canNotInstallUrl;

    public static final class AdTrackerConfig {
    }
}
