/*
 * Connects the loader framework to AppLovin MAX interstitial, rewarded and banner ads. initChannel
 * reads the ad unit ids from the global config, starts the SDK and builds the ad objects;
 * onSdkInitialized then loads both full-screen ads. hasAdAtPosition maps a position to its
 * configured ad type, and when that ad isn't ready it records the position as pending. The handler
 * polls pending positions every 2 s and reports availability, or an error once the retries are
 * spent. showAdAtPosition stores the shown position in static fields, and the MAX listener
 * callbacks read those fields to report impressions, clicks, completion and close.
 */
package com.dalnora.sdk.applovinmax;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalnora.sdk.AdLog;
import com.dalnora.sdk.BaseLoader;
import com.dalnora.sdk.bean.ChannelInfo;
import com.dalnora.sdk.bean.PlaceInfo;
import com.oversea.cacacat.adplugin.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * One instance receives the SDK-init, full-screen and banner callbacks, and tells formats apart by
 * ad.getFormat().getLabel(). The ad fields are set only by initChannel and onSdkInitialized, so
 * callers reach the other methods after initChannel.
 */
public class ApplovinmaxLoader extends BaseLoader implements MaxAdListener, MaxRewardedAdListener, MaxAdViewAdListener, AppLovinSdk.SdkInitializationListener {

    /**
     * Banner ad unit id, fixed here, while the interstitial and rewarded ids come from the channel
     * config.
     */
    private static final String BANNER_UNITID = "YOUR_BANNER_AD_UNIT_ID";

    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;

    /**
     * Both ids are filled by initChannel: rewarded from the channel's appkey, interstitial from
     * its appId.
     */
    private String rewardedAdId;
    private String interstitialAdId;

    /**
     * Compared with ad.getNetworkName() to require a completion callback before a reward counts
     * for this network.
     */
    private static final String FACEBOOK_NETWORKNAME = "Facebook";

    /**
     * Static and volatile because showAdAtPosition writes it on the handler thread and the
     * listener callbacks read it; it is shared by every instance.
     */
    private static volatile String requestInterstitialPosition;

    private static volatile String requestRewardedVideoPosition;

    /**
     * Copy of the base class's placeInfos() taken at construction, searched linearly by position.
     */
    private volatile List<PlaceInfo> placeInfos = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;

    /**
     * The context is kept and later cast to Activity for the ad objects, so it must be an
     * Activity.
     */
    public ApplovinmaxLoader(Context context) {
        super(context, "applovin");
        placeInfos.addAll(placeInfos());
        this.mContext = context;
    }

    /**
     * Returns true only when the position maps to interstitial or rewardedVideo and that ad is
     * ready. Example: an interstitial that never loads gets count 5; polls at 2, 4, 6, 8 and 10 s
     * lower it to 0, and the poll at 12 s reports logAdError.
     */
    @Override
    public boolean hasAdAtPosition(Context context, String pos) {
        AdLog.e("hasAdAtPosition：" + pos);
        if (TextUtils.isEmpty(pos))
            return false;
        for (int i = 0; i < placeInfos.size(); i++) {
            if (pos.equals(placeInfos.get(i).getPosition())) {
                switch (placeInfos.get(i).getAdType()) {
                    case "interstitial":
                        AdLog.e("interstitial Ad isReady : " + interstitialAd.isReady());
                        if (!interstitialAd.isReady()) {
                            // A repeat call while the position is pending neither resets its count
                            // nor starts another load.
                            if (!pendingPositions.containsKey(pos)) {
                                PlaceBean placeBean = new PlaceBean();
                                placeBean.setCount(5);
                                placeBean.setPosition(pos);
                                placeBean.setType(placeInfos.get(i).getAdType());
                                pendingPositions.put(pos, placeBean);
                                interstitialAd.loadAd();
                                AdLog.e("interstitial Ad loadding 146");
                                // Checking hasMessages keeps a single poll chain, whatever the
                                // number of pending positions.
                                if (!handler.hasMessages(AD_AVAILABLE_SITE))
                                    handler.sendEmptyMessageDelayed(AD_AVAILABLE_SITE, 2 * 1000);
                            }
                            // The real answer arrives later through logOnAdAvailable or
                            // logAdError.
                            return false;
                        }
                        return true;
                    case "banner":
                        // Banners are never reported as available; asking only starts a load,
                        // within the retry budget.
                        if (bannerAdView != null) {
                            loadBanner();
                        }
                        return false;
                    case "rewardedVideo":
                        AdLog.e("rewarded Ad isReady : " + rewardedAd.isReady());
                        if (!rewardedAd.isReady()) {
                            if (!pendingPositions.containsKey(pos)) {
                                PlaceBean placeBean = new PlaceBean();
                                placeBean.setCount(5);
                                placeBean.setPosition(pos);
                                placeBean.setType(placeInfos.get(i).getAdType());
                                pendingPositions.put(pos, placeBean);
                                rewardedAd.loadAd();
                                AdLog.e("rewarded Ad loadding 146");
                                if (!handler.hasMessages(AD_AVAILABLE_SITE))
                                    handler.sendEmptyMessageDelayed(AD_AVAILABLE_SITE, 2 * 1000);
                            }
                            return false;
                        }
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Posted to handler, so the show runs on the main looper. A missing interstitial triggers a
     * load, while a missing rewarded ad is only logged.
     */
    @Override
    public void showAdAtPosition(Context context, final String pos) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(pos))
                    return;
                for (int i = 0; i < placeInfos.size(); i++) {
                    if (pos.equals(placeInfos.get(i).getPosition())) {
                        switch (placeInfos.get(i).getAdType()) {
                            case "interstitial":
                                if (interstitialAd.isReady()) {
                                    // Saved before showAd so the callbacks attribute their events
                                    // to this position; it also goes to MAX as the placement name.
                                    requestInterstitialPosition = pos;
                                    interstitialAd.showAd(requestInterstitialPosition);
                                } else {
                                    interstitialAd.loadAd();
                                }
                                break;
                            case "rewardedVideo":
                                if (rewardedAd.isReady()) {
                                    AdLog.e("展示广告：" + pos);
                                    requestRewardedVideoPosition = pos;
                                    rewardedAd.showAd(requestRewardedVideoPosition);
                                } else {
                                    AdLog.e("广告不可用：" + requestRewardedVideoPosition);
                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void displayBanner() {
        if (bannerAdView != null) {
            loadBanner();
        }
    }

    /**
     * Creates each ad that initChannel hasn't created yet, with the ids initChannel stored before
     * calling initializeSdk, then loads both.
     */
    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(interstitialAdId, (Activity) mContext);
            interstitialAd.setListener(this);
        }
        interstitialAd.loadAd();

        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance(rewardedAdId, (Activity) mContext);
            rewardedAd.setListener(this);
        }
        rewardedAd.loadAd();
    }

    /**
     * Does nothing unless the context is an Activity and the config has channels; only the first
     * channel of type applovin is used. The ads are built with the constructor's context, not with
     * the one passed here.
     */
    @Override
    public void initChannel(Context context) {
        if (!(context instanceof Activity) || globalConfig == null || globalConfig.getChannel() == null) {
            return;
        }
        List<ChannelInfo> channelInfos = globalConfig.getChannel();
        for (int i = 0; i < channelInfos.size(); i++) {
            if ("applovin".equals(channelInfos.get(i).getChannelType())) {
                AdLog.e("call initChannel！");
                // Privacy flags are set before initializeSdk so they apply from the first request.
                AppLovinPrivacySettings.setHasUserConsent(true, context);
                AppLovinPrivacySettings.setDoNotSell(false, context);
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context);

                interstitialAdId = channelInfos.get(i).getAppId();
                rewardedAdId = channelInfos.get(i).getAppkey();
                Activity activity = (Activity) context;
                AppLovinSdk.getInstance(activity).setMediationProvider("max");
                AppLovinSdk.initializeSdk(activity, this);

                // The null checks keep the ads that onSdkInitialized may already have created.
                if (interstitialAd == null) {
                    interstitialAd = new MaxInterstitialAd(interstitialAdId, (Activity) mContext);
                    interstitialAd.setListener(this);
                }

                if (rewardedAd == null) {
                    rewardedAd = MaxRewardedAd.getInstance(rewardedAdId, (Activity) mContext);
                    rewardedAd.setListener(this);
                }
                // A new banner view is built on each call, but nothing loads it here;
                // displayBanner or hasAdAtPosition do that.
                bannerAdView = new MaxAdView(BANNER_UNITID, activity);
                bannerAdView.setPlacement("Game_Screen");
                bannerAdView.setListener(this);
                // getDimension returns pixels; the cast truncates them, and the 5 margins below
                // are also pixels.
                int height = (int) context.getResources().getDimension(R.dimen.banner_height);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                layoutParams.topMargin = 5;
                layoutParams.bottomMargin = 5;
                bannerAdView.setLayoutParams(layoutParams);
                break;
            }
        }
    }

    /**
     * Full-screen loads are only logged, because readiness is read through isReady by the poll and
     * show paths. A banner load logs success, puts the view in the container and counts as an
     * impression.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        if (ad.getFormat().getLabel().equals("INTER")) {
            AdLog.e("loading  INTERSTITIAL");
        } else if (ad.getFormat().getLabel().equals("REWARDED")) {
            AdLog.e("loading REWARDED");
        } else if (ad.getFormat().getLabel().equals("BANNER")) {
            AdLog.e("loading BANNER");
            logEvent(bannerAdView.getContext(),"Success","Banner");
            // Posted to mainHandler so the view hierarchy changes on the main looper.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != bannerContainer) {
                        if (bannerContainer.getChildCount() > 0) {
                            // Clearing first keeps one banner in the container, and detaches
                            // bannerAdView if it is already there, because addView fails on a view
                            // that still has a parent.
                            bannerContainer.removeAllViews();
                        }
                        bannerContainer.addView(bannerAdView, 0);
                    }
                }
            });
            logOnAdImpressed("Banner");
        }
    }

    /**
     * Failures are only logged; the poll chain and loadNextInterstitial do the retrying.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, int errorCode) {
        AdLog.e("adUnitId : " + adUnitId + " errorCode : " + errorCode);
    }

    /**
     * A failed interstitial is shown again if another one is ready; if not, close and show-failed
     * are reported and a retry chain starts. A failed banner is cleared and reloaded after 3 s,
     * which uses up the banner retry budget.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, int errorCode) {
        String type = ad.getFormat().getLabel();
        switch (type) {
            case "INTER":
                if (interstitialAd.isReady()) {
                    interstitialAd.showAd(requestInterstitialPosition);
                } else {
                    logAdClosed(requestInterstitialPosition);
                    logOnAdShowFailed(requestInterstitialPosition);
                    loadNextInterstitial("插屏展示失败，加载下一条插屏，3秒检查是否加载到");
                }
                break;
            case "REWARDED":
                AdLog.e("有视频资源但播放失败，关闭视频！" + errorCode);
                if (!TextUtils.isEmpty(requestRewardedVideoPosition)) {
                    logAdClosed(requestRewardedVideoPosition);
                    // Clearing the position makes onAdHidden and backGameSendMessage skip their
                    // close report, so each show reports close once.
                    requestRewardedVideoPosition = null;
                }
                break;
            case "BANNER":
                AdLog.e("onAdDisplayFailed:banner展示失败");
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerContainer != null) {
                            if (bannerContainer.getChildCount() > 0) {
                                bannerContainer.removeAllViews();
                            }
                        }
                        loadBanner();
                    }
                }, 3 * 1000);
                break;

        }
    }

    /**
     * Only interstitial impressions are reported here; rewarded impressions come from
     * onRewardedVideoStarted, and banner impressions from onAdLoaded.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
        switch (ad.getFormat().getLabel()) {
            case "INTER":
                logOnAdImpressed(requestInterstitialPosition);
                break;
            case "REWARDED":
                break;
            case "BANNER":
                break;

        }
    }

    /**
     * Clicks go to the last shown position of that format; banner clicks use the fixed name
     * Banner.
     */
    @Override
    public void onAdClicked(MaxAd ad) {
        if (ad.getFormat().getLabel().equals("INTER")) {
            logOnAdClicked(requestInterstitialPosition);
        } else if (ad.getFormat().getLabel().equals("REWARDED")) {
            logOnAdClicked(requestRewardedVideoPosition);
        } else if (ad.getFormat().getLabel().equals("BANNER")) {
            AdLog.e("onAdClicked BANNER");
            logOnAdClicked("Banner");
        }
    }

    /**
     * A closed interstitial is always reported as completed, then closed, and is reloaded if
     * needed. A closed rewarded ad reports close once, reloads and resets the completion flag for
     * the network.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        if (ad.getFormat().getLabel().equals("INTER")) {
            if (!interstitialAd.isReady()) {
                interstitialAd.loadAd();
            }
            logOnAdPlayCompleted(requestInterstitialPosition);
            logAdClosed(requestInterstitialPosition);
        } else if (ad.getFormat().getLabel().equals("REWARDED")) {
            AdLog.e(" --->> onRewardedVideoAdClosed: " + requestRewardedVideoPosition);
            if (!TextUtils.isEmpty(requestRewardedVideoPosition)) {
                logAdClosed(requestRewardedVideoPosition);
                requestRewardedVideoPosition = null;
            }
            rewardedAd.loadAd();
            if (FACEBOOK_NETWORKNAME.equals(ad.getNetworkName())) {
                isFacebookComplete = false;
            }
        } else if (ad.getFormat().getLabel().equals("BANNER")) {
        }
    }

    /**
     * 加载下一条插屏
     */
    private void loadNextInterstitial(final String msg) {

        // The latch count serves as a retry budget: zero means no chain is running. After 2 s it
        // starts a chain of AD_CHECK_INTERSTITIAL loads every 2 s, at most 30 (about 60 s), ending
        // early once an ad is ready.
        if (interstitialAd.isReady()) {
            return;
        }
        if (requestCount.getCount() <= 0) {
            //延迟2秒，加载下次
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reset inside the runnable, so a second call in those 2 s also sees 0 and
                    // posts its own runnable.
                    requestCount = new CountDownLatch(30);
                    if (!interstitialAd.isReady()) {
                        interstitialAd.loadAd();
                    }
                    AdLog.e(msg);
                    handler.sendEmptyMessageDelayed(AD_CHECK_INTERSTITIAL, 2 * 1000);
                }
            }, 2 * 1000);
        }
    }

    /**
     * Rewarded impressions are counted when playback starts, and only for a position set by
     * showAdAtPosition.
     */
    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        AdLog.e(" --->> onRewardedVideoAdOpened: " + requestRewardedVideoPosition);
        if (!TextUtils.isEmpty(requestRewardedVideoPosition)) {
            logOnAdImpressed(requestRewardedVideoPosition);
        }
    }

    /**
     * Only this network's completion is recorded; onUserRewarded reads the flag.
     */
    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        AdLog.e("onRewardedVideoCompleted position : " + requestRewardedVideoPosition);
        AdLog.e("onRewardedVideoCompleted maxAd.getNetworkName() : " + ad.getNetworkName());
        if (FACEBOOK_NETWORKNAME.equals(ad.getNetworkName()))
            isFacebookComplete = true;
    }

    /**
     * A reward is reported as a completed play. For the Facebook network it also needs
     * onRewardedVideoCompleted first, and onAdHidden resets that flag.
     */
    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        AdLog.e("onUserRewarded maxAd.getNetworkName() : " + ad.getNetworkName());
        if (!TextUtils.isEmpty(requestRewardedVideoPosition)) {
            if (FACEBOOK_NETWORKNAME.equals(ad.getNetworkName())) {
                if (isFacebookComplete)
                    logOnAdPlayCompleted(requestRewardedVideoPosition);
            } else {
                logOnAdPlayCompleted(requestRewardedVideoPosition);
            }
        }
    }

    /**
     * 拉起视频播放时，返回游戏的方法
     */
    public void backGameSendMessage() {
        // Reports close for the shown rewarded position if no other path has; clearing the
        // position here, in onAdHidden or in onAdDisplayFailed makes each of them report close
        // once.
        if (!TextUtils.isEmpty(requestRewardedVideoPosition)) {
            AdLog.e("backGameSendMessage 回到游戏，发送关闭广告消息！");
            logAdClosed(requestRewardedVideoPosition);
            requestRewardedVideoPosition = null;
        } else {
            AdLog.e("广告关闭已处理！");
        }
    }

    /**
     * Required by MaxAdViewAdListener; expanding needs no handling.
     */
    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    /**
     * Returns the ad type of the first matching position, or null; pos must be non-null because
     * pos.equals is called on it.
     */
    private String adType(String pos) {
        for (int i = 0; i < placeInfos.size(); i++) {
            if (pos.equals(placeInfos.get(i).getPosition())) {
                return placeInfos.get(i).getAdType();
            }
        }
        return null;
    }

    /**
     * One pending position: count is the number of 2 s poll rounds left before logAdError.
     */
    private static class PlaceBean {
        private String position;
        private String type;
        private int count;

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Message codes for handler: one polls pending positions, the other retries interstitial
     * loads.
     */
    private static final int AD_AVAILABLE_SITE = 18;
    private static final int AD_CHECK_INTERSTITIAL = 19;

    /**
     * ConcurrentHashMap lets the poll remove entries while it iterates keySet without
     * ConcurrentModificationException.
     */
    private final ConcurrentHashMap<String, PlaceBean> pendingPositions = new ConcurrentHashMap<>();

    //轮询检查待回复的广告位是否可用，以及重试加载插屏
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case AD_AVAILABLE_SITE:
                    if (!pendingPositions.isEmpty()) {
                        // One message checks every pending position and schedules at most one next
                        // message, so each count drops once per 2 s however many are pending.
                        for (String position : pendingPositions.keySet()) {
                            PlaceBean bean = pendingPositions.get(position);
                            if (bean == null)
                                continue;

                            // Zero is reached only after a failed poll has lowered it, so the
                            // error comes one round after the last retry.
                            if (bean.getCount() == 0) {
                                logAdError(bean.getPosition());
                                pendingPositions.remove(position);
                                continue;
                            }

                            // Readiness is checked for the pending entry's own type only.
                            if (("interstitial".equals(bean.getType()) && interstitialAd.isReady()) ||
                                    ("rewardedVideo".equals(bean.getType()) && rewardedAd.isReady())) {
                                logOnAdAvailable(position);
                                pendingPositions.remove(position);
                            } else {
                                bean.setCount(bean.getCount() - 1);

                                AdLog.e("没有广告！");
                                // Both formats are reloaded whatever type is pending, so one poll
                                // feeds all pending positions.
                                if (!interstitialAd.isReady())
                                    interstitialAd.loadAd();
                                if (!rewardedAd.isReady())
                                    rewardedAd.loadAd();

                                pendingPositions.put(position, bean);
                                if (!handler.hasMessages(AD_AVAILABLE_SITE))
                                    handler.sendEmptyMessageDelayed(AD_AVAILABLE_SITE, 2 * 1000);
                            }

                        }
                    }
                    break;
                case AD_CHECK_INTERSTITIAL:
                    // The chain ends once a load succeeds or the 30 attempts are spent; it ends
                    // without reporting anything.
                    if (requestCount.getCount() > 0) {
                        if (interstitialAd.isReady()) {
                            AdLog.e("插屏可用，跳过下次加载！");
                            // A zero latch ends the chain and lets loadNextInterstitial start a
                            // new one later.
                            requestCount = new CountDownLatch(0);
                        } else {
                            interstitialAd.loadAd();
                            requestCount.countDown();
                            AdLog.e("2秒后进行下次加载插屏！");
                            handler.sendEmptyMessageDelayed(AD_CHECK_INTERSTITIAL, 2 * 1000);
                        }
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Volatile because the view and container are read inside runnables posted to the main looper.
     */
    private volatile MaxAdView bannerAdView;
    private volatile FrameLayout bannerContainer;
    /**
     * Set by onRewardedVideoCompleted and read by onUserRewarded for the Facebook network only.
     */
    private boolean isFacebookComplete = false;

    /**
     * Starts at 0, meaning no interstitial retry chain is running.
     */
    private CountDownLatch requestCount = new CountDownLatch(0);

    /**
     * Budget over the loader's whole life and never restored: after 10 loads have started,
     * loadBanner returns at once.
     */
    private int bannerRetryCounts = 10;
    @Override
    public void setBannerContainer(FrameLayout bannerContainer) {
        super.setBannerContainer(bannerContainer);
        this.bannerContainer = bannerContainer;
    }
    //加载banner
    private void loadBanner() {
        // Checked before posting, so runnables already queued while the count was 1 still load.
        if (bannerRetryCounts <= 0)
            return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AdLog.e("加载banner！");
                if (bannerAdView != null) {
                    bannerAdView.loadAd();
                    // Each started load counts, whether it succeeds or fails.
                    bannerRetryCounts--;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Ends the polls, retries and posted banner work, and releases the ads.
        handler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        // Each ad is destroyed only if initChannel or onSdkInitialized created it.
        if (bannerAdView != null)
            bannerAdView.destroy();
        if (interstitialAd != null)
            interstitialAd.destroy();
        if (rewardedAd != null)
            rewardedAd.destroy();
        super.onDestroy();
    }

    /**
     * 开启或暂停banner自动刷新
     *
     * @param isRefresh true开启，false暂停
     */
    public void setBannerRefresh(boolean isRefresh) {
        // True starts and false stops the view's own refresh; those reloads don't pass through
        // loadBanner or bannerRetryCounts.
        if (isRefresh) {
            // Needs bannerAdView, which only initChannel creates.
            bannerAdView.startAutoRefresh();
        } else {
            bannerAdView.stopAutoRefresh();
        }
    }

    /**
     * Required by MaxAdViewAdListener; collapsing needs no handling.
     */
    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
