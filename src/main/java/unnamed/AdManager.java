/*
 * AdManager picks, loads and shows banner, interstitial and rewarded ads from several ad SDKs,
 * trying networks in the order given by the token arrays in AdOrder. The constructor calls
 * initAds, which reads ids and JSON configs from Prefs for each token in those arrays and may
 * start StartApp and Unity. Callers then preload with loadInterstitials and loadRewardedAds, and
 * show with showInterstitial, showRewardedAd or showBannerForSlot; each walks its order array and
 * uses the first network whose ad is ready or whose request can be started. Reward callbacks share
 * the rewardGranted flag, and Prefs timestamps gate how often interstitials show and reload.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.ads.mediation.inmobi.InMobiConsent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lazygeniouz.house.ads.Analistic.Stuff;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.model.AdPreferences;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one live object per network and format in public fields. The load methods replace these
 * objects, the show methods read them, and destroyAds releases them.
 */
public class AdManager {

    // ===== AUDIENCE NETWORK =====
    public String fbBannerId;
    /**
     * Audience Network ids read from Prefs in loadAdConfigs. A null or empty id makes the matching
     * load or show method return early.
     */
    public String fbInterstitialId;
    public String fbRewardedId;

    /**
     * Recreated by showFacebookBanner. The AdMob, StartApp and house banner show methods destroy
     * it and set it to null before they place their own view.
     */
    public AdView fbBannerView = null;

    public com.facebook.ads.InterstitialAd fbInterstitial = null;

    /**
     * Built fresh by showAdmobBannerA and showAdmobBannerOnly. Every other banner show method, and
     * destroyAds, destroys it and sets it to null.
     */
    public com.google.android.gms.ads.AdView admobBannerA = null;

    /**
     * Replaced with a new instance on every loadAdmobInterstitialA call, including the reload that
     * runs after each close.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitialA = null;

    /**
     * Set to null by loadAdmobRewardedA when there is no config or the id is empty, so
     * hasLoadedRewardedAd and showAdmobRewardedA treat it as absent.
     */
    public RewardedAd admobRewardedA = null;
    // ========================================================
    // ===== B =====
    public com.google.android.gms.ads.AdView admobBannerB = null;
    /**
     * Same life cycle as the A fields, driven by the B load and show methods and by the tokens
     * "zzaacj", "zzaack" and "zzaacl".
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitialB = null;
    public RewardedAd admobRewardedB = null;

    // ========================================================
    // ===== C =====
    public com.google.android.gms.ads.AdView admobBannerC = null;
    /**
     * Same life cycle as the A fields, driven by the C load and show methods and by the tokens
     * "zzaacd", "zzaace" and "zzaacf".
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitialC = null;
    public RewardedAd admobRewardedC = null;

    /**
     * Recreated by each loadFacebookRewarded call; the close callback starts the next load.
     */
    public RewardedVideoAd fbRewardedVideo = null;
    /**
     * Minimum number of seconds between interstitials, checked by isInterstitialCooldownPassed.
     * loadAdConfigs replaces the default 45 only when the Prefs int "aan" is positive.
     */
    public int interstitialGapSeconds = 45;
    /**
     * Minimum number of seconds between forced AdMob interstitial reloads in showInterstitial,
     * checked by isReloadCooldownPassed against the "aaxz" timestamp.
     */
    public int reloadGapSeconds = 150;
    // ===== AD COMPONENTS =====
    public HouseAdsInterstitial interstitialHelper = null;
    /**
     * House banner. Network banner load callbacks set it to GONE, or to INVISIBLE for StartApp, so
     * only one banner shows in the slot.
     */
    public BannerHelper bannerHelper = null;
    /**
     * Used only when showHelperBanner gets banner_type 2; every other type uses bannerHelper.
     */
    public BannerLoader bannerLoader = null;
    // ===== STATE =====
    public Context context;
    /**
     * Gets onAdClosed from every interstitial close callback when non-null. It is a public field
     * with no setter here, and destroyAds clears it.
     */
    public InterstitialListener interstitialListener = null;
    /**
     * Set through setRewardListener. It gets load, success and close events from every rewarded
     * network, and each call is null-checked.
     */
    public RewardListener rewardListener = null;
    /**
     * One flag shared by all rewarded networks. Completion callbacks set it, close callbacks pass
     * it to onRewardClosed and then reset it, and each rewarded load resets it too.
     */
    public boolean rewardGranted = false;
    /**
     * true after hideAllBanners and false after showAllBanners. Banner load callbacks read it so
     * that a banner finishing its load while hidden stays hidden.
     */
    public boolean bannersSuppressed = false;
    /**
     * Read from the context in the constructor for the check against encryptedToken.
     */
    public String packageName;
    /**
     * Passed to Decryptor.decrypt in the constructor and compared with the shortened package name.
     */
    public String encryptedToken = "4c8ae958765b38c605d3ff8e1a0b537bf05ecd88bd330ace33743a4fa90931b64fae81788ba5cb788e8aa8a6ed5ab0d8";
    // ===== STARTAPP CONFIG =====
    public StartAppAd startAppInterstitial = null;
    public StartAppAd startAppRewarded = null;
    public Banner startAppBanner = null;
    /**
     * Set when any StartApp config yields an app id. initStartApp does nothing until this is true.
     */
    public boolean startAppEnabled = false;
    /**
     * Set just before StartApp init, so initStartApp runs the SDK setup at most once per
     * AdManager.
     */
    public boolean startAppInitialized = false;
    /**
     * Taken from whichever StartApp config loadAdConfigs parsed last. The rewarded loop runs last,
     * so its id wins when several StartApp configs are present.
     */
    public String startAppId = null;

    // ===== UNITY CONFIG =====
    public String unityGameId = null;
    /**
     * Needed by StartApp init, Unity init and show, AdMob rewarded show and getAdaptiveBannerSize.
     * destroyAds sets it to null.
     */
    public Activity hostActivity = null;
    /**
     * Becomes true only when AdOrder.rewardOrder contains "zzaag"; it enables initUnityAds and
     * showUnityRewarded.
     */
    public boolean unityEnabled = false;
    /**
     * One listener instance registered with UnityAds in initUnityAds. It turns finish states into
     * rewardGranted and reward callbacks.
     */
    public final UnityAdsListener unityListener = new UnityAdsListener();
    // ===== AD CONFIG OBJECTS =====
    public AdConfig bannerConfigA = null;
    /**
     * Each AdConfig is filled by loadAdConfigs only when its token appears in the matching AdOrder
     * array. Otherwise it stays null, and the related load or show method returns early.
     */
    public AdConfig interstitialConfigA = null;
    public AdConfig rewardConfigA = null;

    public AdConfig bannerConfigB = null;
    public AdConfig interstitialConfigB = null;
    public AdConfig rewardConfigB = null;

    public AdConfig bannerConfigC = null;
    public AdConfig interstitialConfigC = null;
    public AdConfig rewardConfigC = null;

    /**
     * StartApp configs. They supply startAppId and the AdPreferences built by
     * AdRequestFactory.createPreferences for each StartApp request.
     */
    public StartAppConfig startAppBannerConfig = null;
    public StartAppConfig startAppInterstitialConfig = null;
    public StartAppConfig startAppRewardConfig = null;

    /**
     * Set by the AppLovin interstitial load listener. isInterstitialReady counts AppLovin as ready
     * once this and the dialog both exist.
     */
    public AppLovinAd appLovinAd = null;
    public AppLovinInterstitialAdDialog appLovinInterstitial = null;
    public AppLovinIncentivizedInterstitial appLovinIncentivized = null;
    /**
     * House video interstitial. loadVideoInterstitial recreates it, and showInterstitial prefers
     * it under "zzaah".
     */
    public HouseAdsVideo videoAdHelper = null;
    /**
     * Index into AdOrder.bannerOrder of the network currently being tried. showBannerForSlot sets it, and
     * showNextBannerFallback advances it after a load failure.
     */
    public int currentSlot = 0;
    /**
     * Custom banner width and height, read only when banner_type is 3. Nothing in this class
     * assigns them, so they keep the int default 0 unless set from outside.
     */
    public int adWidth;
    public int adHeight;
    /**
     * Updated by onConfigurationChanged and copied to Prefs under "OrientationMyApp".
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    // ===== CONSTRUCTOR =====
    public AdManager(Context ctx, Activity activity) {

        // The check below drops the last five characters of this name; a name shorter than five
        // characters makes substring throw, and the catch logs it.
        packageName = ctx.getPackageName();
        // package name check; both outcomes keep the same context and activity
        try {
            if (packageName.substring(0, packageName.length() - 5).equals(new String(new Decryptor().decrypt(encryptedToken)))) {
                context = ctx;
                hostActivity = activity;
            }
        } catch (Exception ex) {
            AdLogger.logError("Init IklanClass", ex);
        }
        // context and hostActivity must be set before initAds, because loadAdConfigs reads Prefs
        // through context and initStartApp and initUnityAds pass hostActivity to the SDKs.
        context = ctx;
        hostActivity = activity;
        // The completion callback is empty, so nothing waits for AdMob init; later loads are
        // issued without waiting for it to finish.
        MobileAds.initialize(ctx, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // initAds reads the configs first, so the SDK setup in setTestDevices and initSdks runs
        // after StartApp and Unity may already have started.
        initAds();
        setTestDevices();
        initSdks();
    }

    // ===== AD AVAILABILITY CHECK =====
    public boolean hasLoadedRewardedAd() {
        // Returns true at the first token in rewardOrder whose ad object reports it is loaded.
        // Tokens other than the six tested here are passed over, and an empty or all-null order
        // gives false.
        for (int i = 0; i < AdOrder.rewardOrder.length; i++) {
            // Null and empty tokens are skipped, so unused slots in the order array are allowed.
            if (AdOrder.rewardOrder[i] == null) {
                continue;
            }
            if (AdOrder.rewardOrder[i].equals("")) {
                continue;
            }
            if (AdOrder.rewardOrder[i].equals("zzaaci")) {
                if (admobRewardedA != null && admobRewardedA.isLoaded()) {
                    return true;
                }
            }
            if (AdOrder.rewardOrder[i].equals("zzaacl")) {
                if (admobRewardedB != null && admobRewardedB.isLoaded()) {
                    return true;
                }
            }
            if (AdOrder.rewardOrder[i].equals("zzaacf")) {
                if (admobRewardedC != null && admobRewardedC.isLoaded()) {
                    return true;
                }
            }
            if (AdOrder.rewardOrder[i].equals("aaf")) {
                if (fbRewardedVideo != null && fbRewardedVideo.isAdLoaded()) {
                    return true;
                }
            }
            // ===== STARTAPP CONNECTION =====
            if (AdOrder.rewardOrder[i].equals("zzaaf")) {
                if (startAppRewarded != null && startAppRewarded.isReady()) {
                    return true;
                }
            }
            // Uses the same "rewardedVideo" placement name as showUnityRewarded, so readiness and
            // show refer to the same placement.
            if (AdOrder.rewardOrder[i].equals("zzaag")) {
                if (UnityAds.isInitialized()) {
                    if (UnityAds.isReady("rewardedVideo")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ===== BANNER CONTROLS =====
    public void hideAllBanners() {
        // The flag is set first, so a banner whose load callback fires after this call keeps
        // itself hidden.
        bannersSuppressed = true;
        if (admobBannerA != null) {
            if (admobBannerA.getVisibility() == View.VISIBLE) {
                admobBannerA.setVisibility(View.GONE);
            }
        }
        if (admobBannerB != null) {
            if (admobBannerB.getVisibility() == View.VISIBLE) {
                admobBannerB.setVisibility(View.GONE);
            }
        }
        if (admobBannerC != null) {
            if (admobBannerC.getVisibility() == View.VISIBLE) {
                admobBannerC.setVisibility(View.GONE);
            }
        }
        // ===== STARTAPP HIDE =====
        if (startAppBanner != null) {
            // StartApp banners are hidden through their own hideBanner call, with no visibility
            // check.
            startAppBanner.hideBanner();
        }
        if (fbBannerView != null) {
            if (fbBannerView.getVisibility() == View.VISIBLE) {
                fbBannerView.setVisibility(View.GONE);
            }
        }
        if (bannerHelper != null) {
            if (bannerHelper.getVisibility() == View.VISIBLE) {
                bannerHelper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only when a StartApp config has enabled StartApp and supplied a non-blank id, and it
     * runs at most once per instance.
     */
    public final void initStartApp() {
        if (!startAppEnabled) {
            return;
        }
        if (startAppInitialized) {
            return;
        }
        if (startAppId == null || startAppId.trim().equals("")) {
            return;
        }
        // Marked before the SDK calls, so a repeated call returns early whatever happens inside
        // init.
        startAppInitialized = true;

        // The third argument, false, is passed through to StartApp init; splash ads are turned off
        // on the next line.
        StartAppSDK.init(hostActivity, startAppId, false);
        StartAppAd.disableSplash();
        // Records user consent with StartApp, using the current time in milliseconds as the
        // consent timestamp.
        StartAppSDK.setUserConsent(context, "pas", System.currentTimeMillis(), false);
    }

    /**
     * Called once from the constructor through initAds. It fills ids, gap and configs, then starts
     * StartApp and Unity if their configs were found.
     */
    public final void loadAdConfigs() {

        // ===== LOAD ADS IDS =====
        Prefs.getString(context, "zzzhuawa");
        Prefs.getString(context, "zzzhuawb");
        Prefs.getString(context, "zzzhuawc");

        // Audience Network ids are read directly by key. Banner, interstitial and rewarded ids do
        // not depend on the order arrays.
        fbBannerId = Prefs.getString(context, "aac");

        fbInterstitialId = Prefs.getString(context, "aad");


        fbRewardedId = Prefs.getString(context, "aaf");
        // Unity uses a plain game id string instead of a JSON config; its presence alone does not
        // enable Unity, which needs the "zzaag" reward token.
        unityGameId = Prefs.getString(context, "zzaag");

        // A missing or zero value keeps the default; for example, a stored 60 makes the cooldown
        // 60 seconds.
        if (Prefs.getInt(context, "aan") > 0) {
            interstitialGapSeconds = Prefs.getInt(context, "aan");
        }

        // ===== LOAD BANNER CONFIG =====
        for (int i = 0; i < AdOrder.bannerOrder.length; i++) {

            // Each order array is walked in full, so a config is parsed once for each time its
            // token appears.
            if (AdOrder.bannerOrder[i] == null) {
                continue;
            }
            if (AdOrder.bannerOrder[i].equals("")) {
                continue;
            }

            // Each token reads the Prefs key of the same name and parses it as JSON into the
            // config type.
            if (AdOrder.bannerOrder[i].equals("zzaacg")) {
                bannerConfigA = new JsonParser().fromJson(Prefs.getString(context, "zzaacg"), AdConfig.class);
            }
            if (AdOrder.bannerOrder[i].equals("zzaacj")) {
                bannerConfigB = new JsonParser().fromJson(Prefs.getString(context, "zzaacj"), AdConfig.class);
            }
            if (AdOrder.bannerOrder[i].equals("zzaacd")) {
                bannerConfigC = new JsonParser().fromJson(Prefs.getString(context, "zzaacd"), AdConfig.class);
            }
            // A StartApp banner config also provides the StartApp app id. The interstitial and
            // rewarded loops below may overwrite it.
            if (AdOrder.bannerOrder[i].equals("zzaac")) {

                startAppBannerConfig = new JsonParser().fromJson(Prefs.getString(context, "zzaac"), StartAppConfig.class);

                // If the parsed config is null, getAppId throws. The catch logs it and StartApp
                // stays disabled for this config.
                try {
                    startAppId = startAppBannerConfig.getAppId();
                    startAppEnabled = true;
                } catch (Exception ex) {
                    AdLogger.logError("Init Data StartApp", ex);
                }
            }
        }

        // ===== LOAD INTERSTITIALS CONFIG =====
        for (int i = 0; i < AdOrder.interstitialOrder.length; i++) {

            if (AdOrder.interstitialOrder[i] == null) {
                continue;
            }
            if (AdOrder.interstitialOrder[i].equals("")) {
                continue;
            }

            // Interstitial configs follow the same pattern: config present only when its token is
            // in interstitialOrder.
            if (AdOrder.interstitialOrder[i].equals("zzaach")) {
                interstitialConfigA = new JsonParser().fromJson(Prefs.getString(context, "zzaach"), AdConfig.class);
            }

            if (AdOrder.interstitialOrder[i].equals("zzaack")) {
                interstitialConfigB = new JsonParser().fromJson(Prefs.getString(context, "zzaack"), AdConfig.class);
            }

            if (AdOrder.interstitialOrder[i].equals("zzaace")) {
                interstitialConfigC = new JsonParser().fromJson(Prefs.getString(context, "zzaace"), AdConfig.class);
            }

            // A StartApp interstitial config can also enable StartApp and replace startAppId.
            if (AdOrder.interstitialOrder[i].equals("zzaad")) {

                startAppInterstitialConfig = new JsonParser().fromJson(Prefs.getString(context, "zzaad"), StartAppConfig.class);

                try {
                    startAppId = startAppInterstitialConfig.getAppId();
                    startAppEnabled = true;
                } catch (Exception ex) {
                    AdLogger.logError("Init Data StartApp", ex);
                }
            }
        }

        // ===== LOAD REWARDED CONFIG =====
        for (int i = 0; i < AdOrder.rewardOrder.length; i++) {

            if (AdOrder.rewardOrder[i] == null) {
                continue;
            }
            if (AdOrder.rewardOrder[i].equals("")) {
                continue;
            }

            // Reward configs are parsed the same way from rewardOrder.
            if (AdOrder.rewardOrder[i].equals("zzaaci")) {
                rewardConfigA = new JsonParser().fromJson(Prefs.getString(context, "zzaaci"), AdConfig.class);
            }
            if (AdOrder.rewardOrder[i].equals("zzaacl")) {
                rewardConfigB = new JsonParser().fromJson(Prefs.getString(context, "zzaacl"), AdConfig.class);
            }
            if (AdOrder.rewardOrder[i].equals("zzaacf")) {
                rewardConfigC = new JsonParser().fromJson(Prefs.getString(context, "zzaacf"), AdConfig.class);
            }

            // This is the last loop that can set startAppId, so a StartApp rewarded config decides
            // the final id.
            if (AdOrder.rewardOrder[i].equals("zzaaf")) {

                startAppRewardConfig = new JsonParser().fromJson(Prefs.getString(context, "zzaaf"), StartAppConfig.class);
                try {
                    startAppId = startAppRewardConfig.getAppId();
                    startAppEnabled = true;
                } catch (Exception ex) {
                    AdLogger.logError("Init Data StartApp", ex);
                }
            }

            // Unity needs no JSON config; the token alone enables it, and the game id comes from
            // the "zzaag" string read above.
            if (AdOrder.rewardOrder[i].equals("zzaag")) {
                unityEnabled = true;
            }
        }
        // Called after all three loops, so startAppEnabled and startAppId reflect every order
        // array.
        initStartApp();
        if (unityEnabled) {
            initUnityAds();
        }

    }

    /**
     * Configs are loaded before AdCounts.init, so the limits it sets up are available once the
     * constructor returns.
     */
    public void initAds() {
        loadAdConfigs();
        AdCounts.init(context);
    }

    /**
     * Creates the StartApp interstitial only once. showStartAppInterstitial reloads this same
     * object after each show, so later calls here return immediately.
     */
    public final void loadStartAppInterstitial() {
        if (startAppInterstitial != null) {
            return;
        }
        if (startAppInterstitialConfig == null) {
            return;
        }

        startAppInterstitial = new StartAppAd(context);
        // When createPreferences returns null, the ad loads without targeting preferences.
        AdPreferences preferences = AdRequestFactory.createPreferences(startAppInterstitialConfig);
        if (preferences != null) {
            startAppInterstitial.loadAd(StartAppAd.AdMode.AUTOMATIC, preferences);
        } else {
            startAppInterstitial.loadAd(StartAppAd.AdMode.AUTOMATIC);
        }
    }

    /**
     * Returns false inside the cooldown window even when ads are loaded, so callers see the same
     * gate showInterstitial applies.
     */
    public boolean isInterstitialReady() {
        if (!isInterstitialCooldownPassed()) {
            return false;
        }
        // The first token whose network reports a loaded ad makes the result true; null and empty
        // tokens are skipped.
        for (int i = 0; i < AdOrder.interstitialOrder.length; i++) {

            if (AdOrder.interstitialOrder[i] == null) {
                continue;
            }
            if (AdOrder.interstitialOrder[i].equals("")) {
                continue;
            }

            if (AdOrder.interstitialOrder[i].equals("zzaach")) {
                if (admobInterstitialA != null && admobInterstitialA.isLoaded()) {
                    return true;
                }
            }

            if (AdOrder.interstitialOrder[i].equals("zzaack")) {
                if (admobInterstitialB != null && admobInterstitialB.isLoaded()) {
                    return true;
                }
            }

            if (AdOrder.interstitialOrder[i].equals("zzaace")) {
                if (admobInterstitialC != null && admobInterstitialC.isLoaded()) {
                    return true;
                }
            }

            if (AdOrder.interstitialOrder[i].equals("zzaad")) {
                if (startAppInterstitial != null && startAppInterstitial.isReady()) {
                    return true;
                }
            }
            // For AppLovin, readiness means an ad has been received and the dialog exists.
            if (AdOrder.interstitialOrder[i].equals("aa2ab")) {
                if (appLovinAd != null && appLovinInterstitial != null) {
                    return true;
                }
            }

            if (AdOrder.interstitialOrder[i].equals("aad")) {
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    return true;
                }
            }

            // Under "zzaah", either the house video or the static house interstitial counts as
            // ready.
            if (AdOrder.interstitialOrder[i].equals("zzaah")) {
                if (videoAdHelper != null && videoAdHelper.isLoaded()) {
                    return true;
                }
                if (interstitialHelper != null && interstitialHelper.isLoaded()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Releases the network objects and clears all configs and listeners. context and hostActivity
     * are set to null last, so later calls that need them get null.
     */
    public void destroyAds() {
        if (admobBannerA != null) {
            admobBannerA.destroy();
            admobBannerA = null;
        }
        if (admobBannerB != null) {
            admobBannerB.destroy();
            admobBannerB = null;
        }
        if (admobBannerC != null) {
            admobBannerC.destroy();
            admobBannerC = null;
        }

        if (fbInterstitial != null) {
            fbInterstitial.destroy();
            fbInterstitial = null;
        }
        if (fbBannerView != null) {
            fbBannerView.destroy();
            fbBannerView = null;
        }
        if (fbRewardedVideo != null) {
            fbRewardedVideo.destroy();
            fbRewardedVideo = null;
        }

        if (interstitialHelper != null) {
            interstitialHelper.destroy();
            interstitialHelper = null;
        }
        if (bannerHelper != null) {
            bannerHelper.destroy();
            bannerHelper = null;
        }

        if (bannerLoader != null) {
            bannerLoader.destroy();
            bannerLoader = null;
        }
        if (videoAdHelper != null) {
            videoAdHelper.destroy();
            videoAdHelper = null;
        }
        // With configs cleared, the load and show methods that check configs return early until
        // loadAdConfigs runs again.
        bannerConfigA = null;
        interstitialConfigA = null;
        rewardConfigA = null;

        bannerConfigB = null;
        interstitialConfigB = null;
        rewardConfigB = null;

        bannerConfigC = null;
        interstitialConfigC = null;
        rewardConfigC = null;

        startAppBannerConfig = null;
        startAppInterstitialConfig = null;
        startAppRewardConfig = null;

        interstitialListener = null;
        rewardListener = null;

        hostActivity = null;
        context = null;
    }

    /**
     * Forwards the host activity's pause to the AdMob banners, the StartApp ads and the two helper
     * classes; it must be paired with resumeAds.
     */
    public void pauseAds() {
        if (admobBannerA != null) {
            admobBannerA.pause();
        }
        if (admobBannerB != null) {
            admobBannerB.pause();
        }
        if (admobBannerC != null) {
            admobBannerC.pause();
        }

        if (hostActivity != null) {
            // Skipped after destroyAds, when hostActivity is null.
            AppLifecycleHelper.onPause(hostActivity);
        }

        // ===== STARTAPP PAUSE =====
        if (startAppInterstitial != null) {
            startAppInterstitial.onPause();
        }
        if (startAppRewarded != null) {
            startAppRewarded.onPause();
        }

        if (hostActivity != null) {
            AdLogger.onPause(hostActivity);
        }
    }

    /**
     * Mirror of pauseAds for the resume lifecycle event.
     */
    public void resumeAds() {
        if (admobBannerA != null) {
            admobBannerA.resume();
        }
        if (admobBannerB != null) {
            admobBannerB.resume();
        }
        if (admobBannerC != null) {
            admobBannerC.resume();
        }

        if (hostActivity != null) {
            AppLifecycleHelper.onResume(hostActivity);
        }

        // ===== STARTAPP RESUME =====
        if (startAppInterstitial != null) {
            startAppInterstitial.onResume();
        }
        if (startAppRewarded != null) {
            startAppRewarded.onResume();
        }

        if (hostActivity != null) {
            AdLogger.onResume(hostActivity);
        }
    }

    // ===== SMART BANNER SYSTEM =====
    public void showAllBanners() {
        // Hides everything first and then clears the flag, so exactly one banner is made visible:
        // the first one in bannerOrder that has an existing object.
        hideAllBanners();
        bannersSuppressed = false;
        for (int i = 0; i < AdOrder.bannerOrder.length; i++) {
            if (AdOrder.bannerOrder[i] == null) {
                continue;
            }
            if (AdOrder.bannerOrder[i].equals("")) {
                continue;
            }
            if (AdOrder.bannerOrder[i].equals("zzaacg")) {
                // Every view is GONE after hideAllBanners, so the visibility test passes for any
                // non-null banner; a null one lets the loop try the next token.
                if (admobBannerA != null && admobBannerA.getVisibility() != View.VISIBLE) {
                    admobBannerA.setVisibility(View.VISIBLE);
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("zzaacj")) {
                if (admobBannerB != null && admobBannerB.getVisibility() != View.VISIBLE) {
                    admobBannerB.setVisibility(View.VISIBLE);
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("zzaacd")) {
                if (admobBannerC != null && admobBannerC.getVisibility() != View.VISIBLE) {
                    admobBannerC.setVisibility(View.VISIBLE);
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("zzaac")) {
                // A StartApp banner is shown whenever one exists, and the loop stops there.
                if (startAppBanner != null) {
                    startAppBanner.showBanner();
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("aac")) {
                if (fbBannerView != null && fbBannerView.getVisibility() != View.VISIBLE) {
                    fbBannerView.setVisibility(View.VISIBLE);
                    break;
                }
            } // ===== NYALAKAN BANNER HELPER KALAU MUNCUL JALUR INI =====
            else if (AdOrder.bannerOrder[i].equals("zzaah")) {
                if (bannerHelper != null && bannerHelper.getVisibility() != View.VISIBLE) {
                    bannerHelper.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    // ===== STARTAPP INTERSTITIAL SHOW =====
    public final boolean showStartAppInterstitial() {
        // Shows only a ready ad. It starts the next load right after the show call, reusing the
        // same StartAppAd object.
        if (startAppInterstitial != null && startAppInterstitial.isReady()) {

            startAppInterstitial.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {

                    // Closing the StartApp interstitial is forwarded to the same
                    // interstitialListener the other networks use.
                    if (interstitialListener != null) {
                        interstitialListener.onAdClosed();
                    }
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    AdLogger.log(Stuff.g, "Inter", "show");
                    // Display resets the interstitial cooldown clock.
                    saveInterstitialShownTime();
                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                    AdLogger.log(Stuff.g, "Inter", "click");
                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                }
            });

            // Preload berikutnya
            AdPreferences preferences = AdRequestFactory.createPreferences(startAppInterstitialConfig);
            if (preferences != null) {
                startAppInterstitial.loadAd(StartAppAd.AdMode.AUTOMATIC, preferences);
            } else {
                startAppInterstitial.loadAd(StartAppAd.AdMode.AUTOMATIC);
            }
            return true;
        }
        return false;
    }

    // ========================================================
    // ===== INTERSTITIAL SHOW =====
    public boolean showInterstitial() {

        // Inside the gap nothing is shown and nothing is reloaded.
        if (!isInterstitialCooldownPassed()) {
            return false;
        }
        // Each non-null AdMob interstitial overrides the earlier value, so the last non-null one
        // in A, B, C order decides. Example: A not loaded, B loaded, C null gives reload = false.
        boolean reload = admobInterstitialA != null ? !admobInterstitialA.isLoaded() : false;
        reload = admobInterstitialB != null ? !admobInterstitialB.isLoaded() : reload;
        reload = admobInterstitialC != null ? !admobInterstitialC.isLoaded() : reload;
        if (reload) {
            // The reload time is saved before loading, so repeated calls start at most one reload
            // per reloadGapSeconds. The three load calls replace the existing instances.
            if (isReloadCooldownPassed()) {
                saveReloadTime();
                loadAdmobInterstitialA();
                loadAdmobInterstitialB();
                loadAdmobInterstitialC();
            }
        }

        // Shows the first ready network in interstitialOrder and returns true; false means nothing
        // was ready.
        for (int i = 0; i < AdOrder.interstitialOrder.length; i++) {

            if (AdOrder.interstitialOrder[i] == null) {
                continue;
            }
            if (AdOrder.interstitialOrder[i].equals("")) {
                continue;
            }

            if (AdOrder.interstitialOrder[i].equals("zzaach")) {
                if (admobInterstitialA != null && admobInterstitialA.isLoaded()) {
                    // Both timestamps are saved before show, so the cooldowns start even if the
                    // callbacks are delayed.
                    saveInterstitialShownTime();
                    saveReloadTime();
                    admobInterstitialA.show();
                    AdLogger.log(Stuff.a, "Inter", "show");
                    return true;
                }
            }

            if (AdOrder.interstitialOrder[i].equals("zzaack")) {
                if (admobInterstitialB != null && admobInterstitialB.isLoaded()) {
                    saveInterstitialShownTime();
                    saveReloadTime();
                    admobInterstitialB.show();
                    AdLogger.log(Stuff.b, "Inter", "show");
                    return true;
                }
            }

            if (AdOrder.interstitialOrder[i].equals("zzaace")) {
                if (admobInterstitialC != null && admobInterstitialC.isLoaded()) {
                    saveInterstitialShownTime();
                    saveReloadTime();
                    admobInterstitialC.show();
                    AdLogger.log(Stuff.c, "Inter", "show");
                    return true;
                }
            }

            if (AdOrder.interstitialOrder[i].equals("zzaad")) {
                // showStartAppInterstitial both shows and starts the next load; its adDisplayed
                // callback also saves the shown time.
                if (showStartAppInterstitial()) {
                    AdLogger.log(Stuff.g, "Inter", "show");
                    return true;
                }
            }
            // AppLovin saves its timestamps in the dialog's display listeners set up in
            // initAppLovinInterstitial.
            if (AdOrder.interstitialOrder[i].equals("aa2ab")) {
                if (showAppLovinInterstitial()) {
                    AdLogger.log(Stuff.h, "Inter", "show");
                    return true;
                }
            }
            if (AdOrder.interstitialOrder[i].equals("aad")) {
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    // Only the shown time is saved here; the dismiss callback saves it again and
                    // reloads.
                    saveInterstitialShownTime();
                    fbInterstitial.show();
                    AdLogger.log(Stuff.e, "Inter", "show");
                    return true;
                }
            }

            if (AdOrder.interstitialOrder[i].equals("zzaah")) {
                // nextInt(6) returns 0 to 5. "result < 4" is true for 4 of the 6 values, so the
                // video is preferred about two thirds of the time when it is loaded. Otherwise the
                // static house interstitial is tried.
                int result = new Random().nextInt(6);
                if (videoAdHelper != null && videoAdHelper.isLoaded() && result < 4) {
                    saveInterstitialShownTime();
                    videoAdHelper.show();
                    AdLogger.log(Stuff.f, "Video", "show");
                    return true;
                }
                // Reached when the video is missing, not loaded, or lost the random draw (result 4
                // or 5).
                if (interstitialHelper != null && interstitialHelper.isLoaded()) {
                    saveInterstitialShownTime();
                    interstitialHelper.show();
                    AdLogger.log(Stuff.f, "Inter", "show");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows a loaded ad from instance A. The callback reports the outcome on close and then loads
     * the next ad into the field.
     */
    public final boolean showAdmobRewardedA() {
        if (admobRewardedA != null && admobRewardedA.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    super.onRewardedAdOpened();
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    super.onRewardedAdClosed();
                    // rewardGranted reaches this point only if onUserEarnedReward ran during this
                    // showing.
                    AdLogger.log(Stuff.a, "Reward", rewardGranted);
                    if (rewardListener != null) {
                        rewardListener.onRewardClosed(rewardGranted);
                    }
                    // Reset before the reload, so the next showing starts from false;
                    // loadAdmobRewardedA resets it too.
                    rewardGranted = false;
                    loadAdmobRewardedA();
                }

                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // User earned reward.
                    if (rewardListener != null) {
                        // onRewardSuccess fires as soon as the reward is earned, before the close
                        // event reports the final flag.
                        rewardListener.onRewardSuccess();
                    }
                    rewardGranted = true;
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to display.
                    super.onRewardedAdFailedToShow(adError);
                }
            };
            // Needs a non-null hostActivity, so it cannot be used after destroyAds.
            admobRewardedA.show(hostActivity, adCallback);
            return true;
        }
        return false;
    }

    /**
     * Same flow as showAdmobRewardedA, for instance B; it reloads B on close.
     */
    public final boolean showAdmobRewardedB() {
        if (admobRewardedB != null && admobRewardedB.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    super.onRewardedAdOpened();
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    super.onRewardedAdClosed();
                    AdLogger.log(Stuff.b, "Reward", rewardGranted);
                    if (rewardListener != null) {
                        rewardListener.onRewardClosed(rewardGranted);
                    }
                    rewardGranted = false;
                    loadAdmobRewardedB();
                }

                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // User earned reward.
                    if (rewardListener != null) {
                        rewardListener.onRewardSuccess();
                    }
                    rewardGranted = true;
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to display.
                    super.onRewardedAdFailedToShow(adError);
                }
            };
            admobRewardedB.show(hostActivity, adCallback);
            return true;
        }
        return false;
    }

    /**
     * Same flow as showAdmobRewardedA, for instance C; it reloads C on close.
     */
    public final boolean showAdmobRewardedC() {
        if (admobRewardedC != null && admobRewardedC.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // Ad opened.
                    super.onRewardedAdOpened();
                }

                @Override
                public void onRewardedAdClosed() {
                    // Ad closed.
                    super.onRewardedAdClosed();
                    AdLogger.log(Stuff.c, "Reward", rewardGranted);
                    if (rewardListener != null) {
                        rewardListener.onRewardClosed(rewardGranted);
                    }
                    rewardGranted = false;
                    loadAdmobRewardedC();
                }

                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // User earned reward.
                    if (rewardListener != null) {
                        rewardListener.onRewardSuccess();
                    }
                    rewardGranted = true;
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to display.
                    super.onRewardedAdFailedToShow(adError);
                }
            };
            admobRewardedC.show(hostActivity, adCallback);
            return true;
        }
        return false;
    }

    /**
     * Tries tokens in rewardOrder and returns after the first one that shows. If nothing is ready
     * it returns without any callback, so callers should check hasLoadedRewardedAd first.
     */
    public void showRewardedAd() {
        for (int i = 0; i < AdOrder.rewardOrder.length; i++) {

            if (AdOrder.rewardOrder[i] == null) {
                continue;
            }
            if (AdOrder.rewardOrder[i].equals("")) {
                continue;
            }
            // else-if is used because the tokens differ, so at most one branch runs for each slot.
            if (AdOrder.rewardOrder[i].equals("zzaaci")) {

                if (showAdmobRewardedA()) {
                    AdLogger.log(Stuff.a, "Reward", "show");
                    return;
                }
            } else if (AdOrder.rewardOrder[i].equals("zzaacl")) {

                if (showAdmobRewardedB()) {
                    AdLogger.log(Stuff.b, "Reward", "show");
                    return;
                }
            } else if (AdOrder.rewardOrder[i].equals("zzaacf")) {

                if (showAdmobRewardedC()) {
                    AdLogger.log(Stuff.c, "Reward", "show");
                    return;
                }
            } else if (AdOrder.rewardOrder[i].equals("aaf")) {
                if (fbRewardedVideo != null && fbRewardedVideo.isAdLoaded()) {
                    fbRewardedVideo.show();
                    AdLogger.log(Stuff.e, "Reward", "show");
                    return;
                }
            } else if (AdOrder.rewardOrder[i].equals("aa2ab")) {
                if (showAppLovinRewarded()) {
                    AdLogger.log(Stuff.h, "Reward", "show");
                    return;
                }
            } else if (AdOrder.rewardOrder[i].equals("zzaag")) {
                if (showUnityRewarded()) {
                    AdLogger.log(Stuff.d, "Reward", "show");
                    return;
                }
            } else if (AdOrder.rewardOrder[i].equals("zzaaf")) {
                if (showStartAppRewarded()) {
                    return;
                }
            }
        }
    }

    /**
     * Needs Unity to be enabled, a non-blank game id, SDK init and a ready "rewardedVideo"
     * placement. The outcome is delivered later through unityListener.onUnityAdsFinish.
     */
    public final boolean showUnityRewarded() {
        if (!unityEnabled) {
            return false;
        }
        if (unityGameId == null) {
            return false;
        }
        if (unityGameId.trim().equals("")) {
            return false;
        }
        if (UnityAds.isInitialized() && UnityAds.isReady("rewardedVideo")) {
            UnityAds.show(hostActivity, "rewardedVideo");
            AdLogger.log(Stuff.d, "Show");
            return true;
        }
        return false;
    }

    // ===== REWARDED LOAD SYSTEM =====

    public void loadRewardedAds() {
        // Starts a load for every rewarded token in order. "zzaag" has no branch because Unity
        // readiness comes from initUnityAds and its listener.
        for (int i = 0; i < AdOrder.rewardOrder.length; i++) {

            if (AdOrder.rewardOrder[i] == null) {
                continue;
            }
            if (AdOrder.rewardOrder[i].equals("")) {
                continue;
            }
            if (AdOrder.rewardOrder[i].equals("zzaaci")) {
                loadAdmobRewardedA();
            }
            if (AdOrder.rewardOrder[i].equals("zzaacl")) {
                loadAdmobRewardedB();
            }
            if (AdOrder.rewardOrder[i].equals("zzaacf")) {
                loadAdmobRewardedC();
            }
            // ===== LOAD STARTAPP REWARDED =====
            if (AdOrder.rewardOrder[i].equals("zzaaf")) {
                loadStartAppRewarded();
            }

            if (AdOrder.rewardOrder[i].equals("aaf")) {
                loadFacebookRewarded();
            }
            // Each call builds a new AppLovin incentivized object, replacing the previous one.
            if (AdOrder.rewardOrder[i].equals("aa2ab")) {
                loadAppLovinRewarded();
            }
        }
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive size. Example: 1080 px at
     * density 3.0 gives 360 dp. It uses hostActivity, so it needs a non-null activity.
     */
    public final AdSize getAdaptiveBannerSize() {
        Display display = hostActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Registers these device ids with AdMob's request configuration, so requests from those
     * devices are served as test ads.
     */
    public final void setTestDevices() {
        List<String> testDeviceIds = Arrays.asList(
                "33BE2250B43518CCDA7DE426D04EE231",
                "1CBBEE93DAC51425CD3EEB517A5E280F");
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
    }

    /**
     * Sets consent before AppLovin init: a flag on AppLifecycleHelper, then a JSON consent object
     * passed to the InMobi mediation adapter.
     */
    public final void initSdks() {
        AppLifecycleHelper.setGdprConsent(true);
        JSONObject consentObject = new JSONObject();
        try {
            consentObject.put("gdpr_consent_available", true);
            consentObject.put("gdpr", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InMobiConsent.updateGDPRConsent(consentObject);

        AppLovinSdk.initializeSdk(context);
    }

    /**
     * Returns false without side effects when B has no usable id, so the slot loop moves on.
     * Otherwise it clears the other banners, starts the load and places the view.
     */
    public final boolean showAdmobBannerB(final View v, final int banner_type) {
        if (bannerConfigB == null) {
            return false;
        }
        if (bannerConfigB.getId() == null) {
            return false;
        }
        if (bannerConfigB.getId().equals("")) {
            return false;
        }

        // ===== CLEAN BANNER =====
        // ===== LOGGING =====
        AdLogger.log(Stuff.b, "Banner", currentSlot);

        // Removes every other network banner, and any old B, so only this request lives in the
        // container.
        if (fbBannerView != null) {
            fbBannerView.destroy();
            fbBannerView = null;
        }

        if (admobBannerA != null) {
            admobBannerA.destroy();
            admobBannerA = null;
        }

        if (admobBannerB != null) {
            admobBannerB.destroy();
            admobBannerB = null;
        }

        if (admobBannerC != null) {
            admobBannerC.destroy();
            admobBannerC = null;
        }

        // The StartApp banner has no destroy call here; it is hidden and the reference dropped.
        if (startAppBanner != null) {
            // ===== FORCE STOP BANNER REQUEST =====
            startAppBanner.hideBanner();
            startAppBanner = null;
        }
        // banner_type selects the size: 0 adaptive, 2 medium rectangle, 3 adWidth by adHeight, and
        // any other value, such as 1, SMART_BANNER.
        AdSize admobAdSize = AdSize.SMART_BANNER;
        if (banner_type == 0) {
            admobAdSize = getAdaptiveBannerSize();
        }
        if (banner_type == 2) {
            admobAdSize = AdSize.MEDIUM_RECTANGLE;
        }
        if (banner_type == 3) {
            admobAdSize = new AdSize(adWidth, adHeight);
        }
        admobBannerB = new com.google.android.gms.ads.AdView(context);
        admobBannerB.setAdUnitId(bannerConfigB.getId());
        admobBannerB.setAdSize(admobAdSize);
        AdRequest mAdRequest = AdRequestFactory.createRequest(context, bannerConfigB);
        admobBannerB.loadAd(mAdRequest);
        admobBannerB.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLogger.log(Stuff.b, "Banner", "load");
                // When a network banner loads it hides the house banner, so the two never show
                // together.
                if (bannerHelper != null) {
                    // ===== SPECIAL CASE =====
                    // we remove banner helper when admob b loaded
                    bannerHelper.setVisibility(View.GONE);
                }
                if (!bannersSuppressed) {
                    // ===== USUAL FUNCTION =====
                    admobBannerB.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // On failure the view is hidden and the next slot after currentSlot is tried.
                admobBannerB.setVisibility(View.GONE);
                showNextBannerFallback(v, banner_type);
                AdLogger.log(Stuff.b, "Banner", "fail");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdLogger.log(Stuff.b, "Banner", "click");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
        // ===== LETS PLACE UNITS =====
        if (v instanceof RelativeLayout) {
            // Only RelativeLayout and LinearLayout containers get the view, and their existing
            // children are removed first. Any other View type gets no banner, although the method
            // still returns true.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout) v).removeAllViews();
            ((RelativeLayout) v).addView(admobBannerB, params);
        } else if (v instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            ((LinearLayout) v).removeAllViews();
            ((LinearLayout) v).addView(admobBannerB, params);
        }

        return true;
    }

    /**
     * Same flow as showAdmobBannerB, for config C; its failure callback receives a LoadAdError.
     */
    public final boolean showAdmobBannerC(final View v, final int banner_type) {
        if (bannerConfigC == null) {
            return false;
        }
        if (bannerConfigC.getId() == null) {
            return false;
        }
        if (bannerConfigC.getId().equals("")) {
            return false;
        }


        // ===== CLEAN BANNER =====
        // ===== LOGGING =====
        AdLogger.log(Stuff.c, "Banner", currentSlot);

        if (fbBannerView != null) {
            fbBannerView.destroy();
            fbBannerView = null;
        }

        if (admobBannerA != null) {
            admobBannerA.destroy();
            admobBannerA = null;
        }
        if (admobBannerB != null) {
            admobBannerB.destroy();
            admobBannerB = null;
        }
        if (admobBannerC != null) {
            admobBannerC.destroy();
            admobBannerC = null;
        }
        if (startAppBanner != null) {
            startAppBanner.hideBanner();
            startAppBanner = null;
        }

        // Same size mapping as the other AdMob banners: 0 adaptive, 2 medium rectangle, 3 custom,
        // otherwise SMART_BANNER.
        AdSize admobAdSize = AdSize.SMART_BANNER;
        if (banner_type == 0) {
            admobAdSize = getAdaptiveBannerSize();
        }
        if (banner_type == 2) {
            admobAdSize = AdSize.MEDIUM_RECTANGLE;
        }
        if (banner_type == 3) {
            admobAdSize = new AdSize(adWidth, adHeight);
        }
        admobBannerC = new com.google.android.gms.ads.AdView(context);

        admobBannerC.setAdUnitId(bannerConfigC.getId());
        admobBannerC.setAdSize(admobAdSize);
        AdRequest mAdRequest = AdRequestFactory.createRequest(context, bannerConfigC);
        admobBannerC.loadAd(mAdRequest);
        admobBannerC.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLogger.log(Stuff.c, "Banner", "load");

                if (bannerHelper != null) {
                    // ===== SPECIAL CASE =====
                    // we remove banner helper when admob c loaded
                    bannerHelper.setVisibility(View.GONE);
                }
                if (!bannersSuppressed) {
                    // ===== USUAL FUNCTION =====
                    admobBannerC.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                super.onAdFailedToLoad(e);
                // Failure hands control to the next slot, which destroys this view when it places
                // its own banner.
                admobBannerC.setVisibility(View.GONE);
                showNextBannerFallback(v, banner_type);
                AdLogger.log(Stuff.c, "Banner", "fail");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdLogger.log(Stuff.c, "Banner", "click");
            }
        });
        // ===== LETS PLACE UNITS =====

        if (v instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout) v).removeAllViews();
            ((RelativeLayout) v).addView(admobBannerC, params);
        } else if (v instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            ((LinearLayout) v).removeAllViews();
            ((LinearLayout) v).addView(admobBannerC, params);
        }
        return true;
    }

    // ===== STARTAPP REWARDED SHOW =====
    public final boolean showStartAppRewarded() {
        // Shows a ready StartApp rewarded video. The grant comes from the VideoListener set in
        // loadStartAppRewarded, and the result is reported when the ad is hidden.
        if (startAppRewarded != null && startAppRewarded.isReady()) {

            // ===== LOG DEBUG =====
            AdLogger.log(Stuff.g, "Reward", "show");

            startAppRewarded.showAd(new AdDisplayListener() {

                @Override
                public void adHidden(com.startapp.sdk.adsbase.Ad ad) {

                    // Reports the flag set by onVideoCompleted during this showing, then resets
                    // it.
                    if (rewardListener != null) {
                        rewardListener.onRewardClosed(rewardGranted);
                    }
                    rewardGranted = false;

                    // ===== PRELOAD NEXT VIDEO =====
                    AdPreferences preferences = AdRequestFactory.createPreferences(startAppRewardConfig);
                    // Reloads the same StartAppAd object in rewarded-video mode, with or without
                    // preferences.
                    if (preferences != null) {
                        startAppRewarded.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, preferences);
                    } else {
                        startAppRewarded.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
                    }
                    AdLogger.log(Stuff.g, "Reward", rewardGranted);
                }

                @Override
                public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                    AdLogger.log(Stuff.g, "Reward", "click");
                }

                @Override
                public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                }
            });
            return true;
        }
        return false;
    }

    /**
     * A banner limit of 0 returns false so that the slot loop tries the next token. No load
     * listener is attached here, so a house banner failure does not trigger
     * showNextBannerFallback.
     */
    public final boolean showHelperBanner(View v, int banner_type) {
        if (AdCounts.getBannerLimit() == 0) {
            return false;
        }
        AdLogger.log(Stuff.f, "Banner", "create");
        // ===== CLEAR BANNER =====
        if (fbBannerView != null) {
            fbBannerView.destroy();
            fbBannerView = null;
        }
        if (admobBannerA != null) {
            admobBannerA.destroy();
            admobBannerA = null;
        }
        if (admobBannerB != null) {
            admobBannerB.destroy();
            admobBannerB = null;
        }
        if (admobBannerC != null) {
            admobBannerC.destroy();
            admobBannerC = null;
        }

        // Type 2 uses BannerLoader; the other types use BannerHelper, with the custom size applied
        // only for type 3.
        if (banner_type == 2) {
            if (bannerLoader != null) {
                bannerLoader.destroy();
            }
            bannerLoader = new BannerLoader(context, 1);
            bannerLoader.attach(v);
            bannerLoader.load();
        } else {
            if (bannerHelper != null) {
                bannerHelper.destroy();
            }
            bannerHelper = new BannerHelper(context);
            if (banner_type == 3) {
                bannerHelper.setSize(adWidth, adHeight);
            }
            bannerHelper.attach(v);
            bannerHelper.load();
        }
        return true;
    }

    /**
     * Same flow as showAdmobBannerB, for config A.
     */
    public final boolean showAdmobBannerA(final View v, final int banner_type) {
        if (bannerConfigA == null) {
            return false;
        }
        if (bannerConfigA.getId() == null) {
            return false;
        }
        if (bannerConfigA.getId().equals("")) {
            return false;
        }

        // ===== LOG =====
        AdLogger.log(Stuff.a, "Banner", currentSlot);
        // ===== CLEAR BANNER =====
        if (fbBannerView != null) {
            fbBannerView.destroy();
            fbBannerView = null;
        }

        if (admobBannerA != null) {
            admobBannerA.destroy();
            admobBannerA = null;
        }

        if (admobBannerB != null) {
            admobBannerB.destroy();
            admobBannerB = null;
        }

        if (admobBannerC != null) {
            admobBannerC.destroy();
            admobBannerC = null;
        }

        if (startAppBanner != null) {
            // ===== FORCE STOP BANNER REQUEST =====
            startAppBanner.hideBanner();
            startAppBanner = null;
        }

        // Same size mapping as the other AdMob banners: 0 adaptive, 2 medium rectangle, 3 custom,
        // otherwise SMART_BANNER.
        AdSize admobAdSize = AdSize.SMART_BANNER;
        if (banner_type == 0) {
            admobAdSize = getAdaptiveBannerSize();
        }
        if (banner_type == 2) {
            admobAdSize = AdSize.MEDIUM_RECTANGLE;
        }
        if (banner_type == 3) {
            admobAdSize = new AdSize(adWidth, adHeight);
        }
        admobBannerA = new com.google.android.gms.ads.AdView(context);
        admobBannerA.setAdUnitId(bannerConfigA.getId());
        admobBannerA.setAdSize(admobAdSize);
        AdRequest mAdRequest = AdRequestFactory.createRequest(context, bannerConfigA);
        admobBannerA.loadAd(mAdRequest);
        admobBannerA.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLogger.log(Stuff.a, "Banner", "load");

                if (bannerHelper != null) {
                    // ===== SPECIAL CASE =====
                    // we remove banner helper when admob a loaded
                    bannerHelper.setVisibility(View.GONE);
                }
                if (!bannersSuppressed) {
                    // ===== USUAL FUNCTION =====
                    admobBannerA.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                super.onAdFailedToLoad(e);
                // Failure hides A and continues the fallback chain from currentSlot.
                admobBannerA.setVisibility(View.GONE);
                showNextBannerFallback(v, banner_type);
                AdLogger.log(Stuff.a, "Banner", "fail");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdLogger.log(Stuff.a, "Banner", "click");
            }
        });
        // ===== LETS PLACE UNITS =====
        if (v instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout) v).removeAllViews();
            ((RelativeLayout) v).addView(admobBannerA, params);
        } else if (v instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            ((LinearLayout) v).removeAllViews();
            ((LinearLayout) v).addView(admobBannerA, params);
        }
        return true;
    }

    /**
     * Starts Unity once, and only with a non-blank game id. The listener is added before
     * initialize so it is in place when the SDK reports readiness and results.
     */
    public final void initUnityAds() {

        if (UnityAds.isInitialized()) {
            return;
        }
        if (unityGameId == null) {
            return;
        }
        if (unityGameId.trim().equals("")) {
            return;
        }

        UnityAds.addListener(unityListener);
        UnityAds.initialize(hostActivity, unityGameId);
    }

    // ===== APPLOVIN REWARDED =====
    public final boolean showAppLovinRewarded() {
        // Shows a ready AppLovin rewarded ad. Reward verification or playback end sets
        // rewardGranted, rejection or declining clears it, and the hidden callback reports the
        // flag and loads a new ad.
        if (appLovinIncentivized != null && appLovinIncentivized.isAdReadyToDisplay()) {
            AppLovinAdRewardListener adRewardListener = new AppLovinAdRewardListener() {
                @Override
                public void userRewardVerified(final AppLovinAd ad, final Map<String, String> response) {
                    // The flag is set after verification, and onRewardSuccess is called right
                    // away.
                    rewardGranted = true;
                    if (rewardListener != null) {
                        rewardListener.onRewardSuccess();
                    }
                }

                @Override
                public void userOverQuota(final AppLovinAd ad, final Map<String, String> response) {
                }

                @Override
                public void userRewardRejected(final AppLovinAd ad, final Map<String, String> response) {
                    rewardGranted = false;
                }

                @Override
                public void validationRequestFailed(final AppLovinAd ad, final int responseCode) {
                }

                @Override
                public void userDeclinedToViewAd(final AppLovinAd ad) {
                    rewardGranted = false;
                }
            };

            AppLovinAdVideoPlaybackListener videoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd ad) {
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
                    // The end of playback also marks the reward as granted.
                    rewardGranted = true;
                }
            };

            AppLovinAdDisplayListener adDisplayListener = new AppLovinAdDisplayListener() {
                @Override
                public void adDisplayed(final AppLovinAd ad) {
                }

                @Override
                public void adHidden(final AppLovinAd ad) {
                    // The close event reports the final flag, resets it and starts a fresh
                    // preload.
                    AdLogger.log(Stuff.h, "Reward", rewardGranted);
                    if (rewardListener != null) {
                        rewardListener.onRewardClosed(rewardGranted);
                    }
                    rewardGranted = false;
                    loadAppLovinRewarded();
                }
            };
            appLovinIncentivized.show(context, adRewardListener, videoPlaybackListener, adDisplayListener, new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd ad) {
                    AdLogger.log(Stuff.h, "Reward", "click");
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Registers the test device ids with AppLovin. The interstitial dialog and its listeners are
     * created once and kept in appLovinInterstitial.
     */
    public final void initAppLovinInterstitial() {
        List<String> testDeviceIds = Arrays.asList(
                "33BE2250B43518CCDA7DE426D04EE231",
                "1CBBEE93DAC51425CD3EEB517A5E280F");
        AppLovinSdkSettings mySetting = AppLovinSdk.getInstance(context).getSettings();
        mySetting.setTestDeviceAdvertisingIds(testDeviceIds);
        if (appLovinInterstitial == null) {
            appLovinInterstitial = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context);
            appLovinInterstitial.setAdClickListener(new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd ad) {
                    AdLogger.log(Stuff.h, "Inter", "click");
                }
            });
            appLovinInterstitial.setAdDisplayListener(new AppLovinAdDisplayListener() {
                @Override
                public void adHidden(AppLovinAd ad) {
                    // Hiding the ad restarts both the interstitial and the reload cooldowns before
                    // the listener is told.
                    saveInterstitialShownTime();
                    saveReloadTime();
                    if (interstitialListener != null) {
                        interstitialListener.onAdClosed();
                    }
                }

                @Override
                public void adDisplayed(AppLovinAd ad) {
                    saveInterstitialShownTime();
                }
            });
            appLovinInterstitial.setAdLoadListener(new AppLovinAdLoadListener() {
                @Override
                public void adReceived(AppLovinAd ad) {
                    // The received ad is stored, and isInterstitialReady checks it.
                    appLovinAd = ad;
                    saveReloadTime();
                    AdLogger.log(Stuff.h, "Inter", "load");
                }

                @Override
                public void failedToReceiveAd(int errorCode) {
                }
            });
        }
    }

    /**
     * Shows through the dialog only when the SDK reports an ad ready to display.
     */
    public final boolean showAppLovinInterstitial() {
        if (appLovinInterstitial != null && appLovinInterstitial.isAdReadyToDisplay()) {
            appLovinInterstitial.show();
            return true;
        }
        return false;
    }

    // True when more than interstitialGapSeconds passed since the last interstitial
    public final boolean isInterstitialCooldownPassed() {
        // With no stored time, the current time is stored and false is returned, so the first
        // interstitial waits a full gap after the first check.
        if (Prefs.getString(context, "aas") == null) {
            saveInterstitialShownTime();
        } else {
            String startTime = Prefs.getString(context, "aas");
            if (startTime != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date d1 = dateFormat.parse(startTime);
                    System.out.println(d1);
                    // Whole seconds since the stored time, truncated. Example with a 45 s gap:
                    // 45.9 s gives 45, which is false, and 46 s gives true.
                    long diff = new Date().getTime() - d1.getTime();
                    long diffSeconds = diff / 1000;
                    if (diffSeconds > interstitialGapSeconds) {
                        return true;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Written in the same pattern the cooldown check parses. The stored time has one-second
     * precision and uses the default time zone.
     */
    public final void saveInterstitialShownTime() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = output.format(now.getTime());
        Prefs.put(context, "aas", nowTime);
    }

    /**
     * Same format under the "aaxz" key, read by isReloadCooldownPassed.
     */
    public final void saveReloadTime() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = output.format(now.getTime());
        Prefs.put(context, "aaxz", nowTime);
    }

    /**
     * Skipped when the video limit is 0. Otherwise the old instance is destroyed and a new one is
     * loaded; its close callback starts the next load.
     */
    public final void loadVideoInterstitial() {
        if (AdCounts.getVideoLimit() == 0) {
            return;
        }
        if (videoAdHelper != null) {
            videoAdHelper.destroy();
        }
        videoAdHelper = new HouseAdsVideo(context);
        videoAdHelper.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                AdLogger.log(Stuff.f, "Video", "load");
            }

            @Override
            public void onAdShown() {
                AdLogger.log(Stuff.f, "Video", "show");
            }

            @Override
            public void onAdLoadFailed(String reason) {
                AdLogger.log(Stuff.f, "Video", "fail");
            }

            @Override
            public void onAdClosed() {
                AdLogger.log(Stuff.f, "Video", "close");
                // The reload starts before the timestamp save and the listener call, so a new
                // video is already loading when the caller resumes.
                loadVideoInterstitial();
                saveInterstitialShownTime();
                if (interstitialListener != null) {
                    interstitialListener.onAdClosed();
                }
            }

            @Override
            public void onApplicationLeft() {
            }
        });
        videoAdHelper.load();
    }

    /**
     * Same pattern as loadVideoInterstitial for the static house interstitial, gated by the
     * interstitial limit.
     */
    public final void loadHelperInterstitial() {
        if (AdCounts.getInterstitialLimit() == 0) {
            return;
        }
        if (interstitialHelper != null) {
            interstitialHelper.destroy();
        }
        interstitialHelper = new HouseAdsInterstitial(context);
        interstitialHelper.setAdListener(new AdEventListener() {
            @Override
            public void onAdLoaded() {
                AdLogger.log(Stuff.f, "Inter", "load");
            }

            @Override
            public void onAdShown() {
                // The showing restarts the interstitial cooldown.
                saveInterstitialShownTime();
            }

            @Override
            public void onAdLoadFailed(String reason) {
                AdLogger.log(Stuff.f, "Inter", "fail");
            }

            @Override
            public void onAdClosed() {
                loadHelperInterstitial();
                saveInterstitialShownTime();
                if (interstitialListener != null) {
                    interstitialListener.onAdClosed();
                }
            }

            @Override
            public void onApplicationLeft() {
            }
        });

        interstitialHelper.load();
    }

    /**
     * Needs a non-empty Audience Network interstitial id. The old instance is destroyed first, and
     * the dismiss callback reloads.
     */
    public final void loadFacebookInterstitial() {
        if (fbInterstitialId == null) {
            return;
        }
        if (fbInterstitialId.equals("")) {
            return;
        }
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
            fbInterstitial = null;
        }

        AdLogger.log(Stuff.e, "Inter", "create");

        fbInterstitial = new com.facebook.ads.InterstitialAd(context, fbInterstitialId);
        // Set a listener to get notified on changes or when the user interact with the ad.
        fbInterstitial.loadAd(
                fbInterstitial.buildLoadAdConfig()
                        .withAdListener(new InterstitialAdListener() {
                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {
                                AdLogger.log(Stuff.e, "Inter", "load");
                            }

                            @Override
                            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                                AdLogger.log(Stuff.e, "Inter", "fail");
                            }

                            @Override
                            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                                // Called when interstitial is displayed
                                AdLogger.log(Stuff.e, "Inter", "show");
                            }

                            @Override
                            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                                // Saves the time and starts the next load before notifying the
                                // caller.
                                saveInterstitialShownTime();

                                loadFacebookInterstitial();
                                if (interstitialListener != null) {
                                    interstitialListener.onAdClosed();
                                }
                            }

                            @Override
                            public void onAdClicked(com.facebook.ads.Ad ad) {
                                AdLogger.log(Stuff.e, "Inter", "click");
                            }

                            @Override
                            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                                // Called when the ad is impressed
                                saveInterstitialShownTime();
                            }
                        })
                        .withCacheFlags(CacheFlag.ALL)
                        .build());
    }

    /**
     * Builds a new instance from config A. The listener is set before loadAd, so the load result
     * is delivered to it.
     */
    public final void loadAdmobInterstitialA() {
        if (interstitialConfigA == null) {
            return;
        }
        if (interstitialConfigA.getId().equals("")) {
            return;
        }
        AdLogger.log(Stuff.a, "Inter", "create");
        admobInterstitialA = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitialA.setAdUnitId(interstitialConfigA.getId());
        admobInterstitialA.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A successful load restarts the reload cooldown, so showInterstitial does not
                // force another reload right after.
                saveReloadTime();
                AdLogger.log(Stuff.a, "Inter", "load");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Opening restarts the interstitial cooldown.
                saveInterstitialShownTime();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                // After closing, a new ad loads into the same field, both timestamps are saved,
                // and the caller is notified.
                loadAdmobInterstitialA();
                saveInterstitialShownTime();
                saveReloadTime();
                if (interstitialListener != null) {
                    interstitialListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdLogger.log(Stuff.a, "Inter", "click");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
        AdRequest mAdRequest = AdRequestFactory.createRequest(context, interstitialConfigA);
        admobInterstitialA.loadAd(mAdRequest);
    }

    /**
     * Same flow as loadAdmobInterstitialA, for config B.
     */
    public final void loadAdmobInterstitialB() {
        if (interstitialConfigB == null) {
            return;
        }
        if (interstitialConfigB.getId().equals("")) {
            return;
        }
        AdLogger.log(Stuff.b, "Inter", "create");
        admobInterstitialB = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitialB.setAdUnitId(interstitialConfigB.getId());
        admobInterstitialB.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                saveReloadTime();
                AdLogger.log(Stuff.b, "Inter", "load");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                saveInterstitialShownTime();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                loadAdmobInterstitialB();
                saveInterstitialShownTime();
                saveReloadTime();
                if (interstitialListener != null) {
                    interstitialListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdLogger.log(Stuff.b, "Inter", "click");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
        AdRequest mAdRequest = AdRequestFactory.createRequest(context, interstitialConfigB);
        admobInterstitialB.loadAd(mAdRequest);
    }

    /**
     * Like the A and B loaders, but also requires isEnabled and a non-null id before creating the
     * instance.
     */
    public final void loadAdmobInterstitialC() {
        if (interstitialConfigC == null) {
            return;
        }
        if (!interstitialConfigC.isEnabled()) {
            return;
        }
        if (interstitialConfigC.getId() == null || interstitialConfigC.getId().equals("")) {
            return;
        }
        AdLogger.log(Stuff.c, "Inter", "create");
        admobInterstitialC = new com.google.android.gms.ads.InterstitialAd(context);
        admobInterstitialC.setAdUnitId(interstitialConfigC.getId());
        admobInterstitialC.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                saveReloadTime();
                AdLogger.log(Stuff.c, "Inter", "load");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                saveInterstitialShownTime();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                loadAdmobInterstitialC();
                saveInterstitialShownTime();
                saveReloadTime();
                if (interstitialListener != null) {
                    interstitialListener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdLogger.log(Stuff.c, "Inter", "click");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
        AdRequest mAdRequest = AdRequestFactory.createRequest(context, interstitialConfigC);
        admobInterstitialC.loadAd(mAdRequest);
    }

    /**
     * Preloads every interstitial network in interstitialOrder. Tokens that appear more than once
     * load more than once.
     */
    public void loadInterstitials() {
        for (int i = 0; i < AdOrder.interstitialOrder.length; i++) {

            if (AdOrder.interstitialOrder[i] == null) {
                continue;
            }
            if (AdOrder.interstitialOrder[i].equals("")) {
                continue;
            }

            if (AdOrder.interstitialOrder[i].equals("zzaach")) {
                loadAdmobInterstitialA();
            }

            if (AdOrder.interstitialOrder[i].equals("zzaack")) {
                loadAdmobInterstitialB();
            }

            if (AdOrder.interstitialOrder[i].equals("zzaace")) {
                loadAdmobInterstitialC();
            }

            if (AdOrder.interstitialOrder[i].equals("zzaad")) {
                loadStartAppInterstitial();
            }

            if (AdOrder.interstitialOrder[i].equals("aad")) {
                loadFacebookInterstitial();
            }
            // "zzaah" loads both house formats, which showInterstitial then chooses between at
            // random.
            if (AdOrder.interstitialOrder[i].equals("zzaah")) {
                // ===== LOAD HOUSE ADS CONNECTION =====
                loadVideoInterstitial();
                loadHelperInterstitial();
            }
            // For AppLovin this sets up the dialog and listeners.
            if (AdOrder.interstitialOrder[i].equals("aa2ab")) {
                // ===== APPLOVIN INTERSTITIAL LOAD =====
                initAppLovinInterstitial();
            }
        }
    }

    /**
     * With no usable config the field is set to null, so readiness checks and show return false.
     * Otherwise the flag is reset and a new ad is requested.
     */
    public final void loadAdmobRewardedA() {
        if (rewardConfigA == null) {
            admobRewardedA = null;
            return;
        }
        if (rewardConfigA.getId().equals("")) {
            admobRewardedA = null;
            return;
        }
        rewardGranted = false;
        admobRewardedA = new RewardedAd(context, rewardConfigA.getId());
        admobRewardedA.loadAd(AdRequestFactory.createRequest(context, rewardConfigA), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                if (rewardListener != null) {
                    // onRewardLoaded fires for each network that finishes a load, so it can fire
                    // several times in one round.
                    rewardListener.onRewardLoaded();
                }
                AdLogger.log(Stuff.a, "Reward", "load");
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
                AdLogger.log(Stuff.a, "Reward", "fail");
            }
        });
    }

    /**
     * Same flow as loadAdmobRewardedA, for config B.
     */
    public final void loadAdmobRewardedB() {
        if (rewardConfigB == null) {
            admobRewardedB = null;
            return;
        }
        if (rewardConfigB.getId().equals("")) {
            admobRewardedB = null;
            return;
        }
        rewardGranted = false;
        admobRewardedB = new RewardedAd(context, rewardConfigB.getId());
        admobRewardedB.loadAd(AdRequestFactory.createRequest(context, rewardConfigB), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                if (rewardListener != null) {
                    rewardListener.onRewardLoaded();
                }
                AdLogger.log(Stuff.b, "Reward", "load");

            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
                AdLogger.log(Stuff.b, "Reward", "fail");
            }
        });
    }

    /**
     * Same flow as loadAdmobRewardedA, for config C.
     */
    public final void loadAdmobRewardedC() {
        if (rewardConfigC == null) {
            admobRewardedC = null;
            return;
        }
        if (rewardConfigC.getId().equals("")) {
            admobRewardedC = null;
            return;
        }
        rewardGranted = false;
        admobRewardedC = new RewardedAd(context, rewardConfigC.getId());
        admobRewardedC.loadAd(AdRequestFactory.createRequest(context, rewardConfigC), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                if (rewardListener != null) {
                    rewardListener.onRewardLoaded();
                }
                AdLogger.log(Stuff.c, "Reward", "load");
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
                AdLogger.log(Stuff.c, "Reward", "fail");
            }
        });
    }

    /**
     * Always creates a new object and preloads it, with no guard, replacing any ad already loaded.
     */
    public final void loadAppLovinRewarded() {
        appLovinIncentivized = AppLovinIncentivizedInterstitial.create(context);
        appLovinIncentivized.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                saveReloadTime();
                AdLogger.log(Stuff.h, "Reward", "load");

            }

            @Override
            public void failedToReceiveAd(int errorCode) {
            }

        });
    }

    /**
     * Loads Audience Network rewarded video for the stored id. On close it reports rewardGranted,
     * resets it and then starts the next load.
     */
    public final void loadFacebookRewarded() {
        if (fbRewardedId == null) {
            return;
        }
        if (fbRewardedId.equals("")) {
            return;
        }
        // Reset before the new load so that a previous showing's flag does not carry over.
        rewardGranted = false;
        fbRewardedVideo = new RewardedVideoAd(context, fbRewardedId);
        fbRewardedVideo.loadAd(
                fbRewardedVideo.buildLoadAdConfig()
                        .withAdListener(new RewardedVideoAdListener() {
                            @Override
                            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                                // Rewarded video ad failed to load
                                AdLogger.log(Stuff.e, "Reward", "fail");
                            }

                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {
                                // Rewarded video ad is loaded and ready to be displayed
                                if (rewardListener != null) {
                                    rewardListener.onRewardLoaded();
                                }
                                AdLogger.log(Stuff.e, "Reward", "load");
                            }

                            @Override
                            public void onAdClicked(com.facebook.ads.Ad ad) {
                                // Rewarded video ad clicked
                                AdLogger.log(Stuff.e, "Reward", "click");
                            }

                            @Override
                            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                            }

                            @Override
                            public void onRewardedVideoCompleted() {
                                // onRewardSuccess is called before the flag is set; the close
                                // callback reports the final value.
                                if (rewardListener != null) {
                                    rewardListener.onRewardSuccess();
                                }
                                rewardGranted = true;
                            }

                            @Override
                            public void onRewardedVideoClosed() {
                                AdLogger.log(Stuff.e, "Reward", rewardGranted);
                                if (rewardListener != null) {
                                    rewardListener.onRewardClosed(rewardGranted);
                                }
                                // Reset, then reload, so the next showing starts clean with a
                                // fresh ad.
                                rewardGranted = false;
                                loadFacebookRewarded();
                            }
                        })
                        .build());
    }

    /**
     * Needs a StartApp rewarded config and a non-empty app id. The VideoListener is the only place
     * that sets rewardGranted for StartApp.
     */
    public final void loadStartAppRewarded() {
        if (startAppRewardConfig == null) {
            return;
        }
        if (startAppId == null || startAppId.equals("")) {
            return;
        }
        startAppRewarded = new StartAppAd(context);
        startAppRewarded.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                rewardGranted = true;
                AdLogger.log(Stuff.g, "Reward", rewardGranted);
            }
        });
        // Reset before each new load so the next showing starts from false.
        rewardGranted = false;
        AdPreferences preferences = AdRequestFactory.createPreferences(startAppRewardConfig);
        if (preferences != null) {
            startAppRewarded.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, preferences);
        } else {
            startAppRewarded.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
        }
    }

    public void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }
    // ===== BANNER SHOW IN-GAME =====

    public final boolean showFacebookBanner(final View v, final int banner_type) {
        // Returns false when the id is missing, so the slot loop tries the next token. Otherwise
        // it clears the other banners, places a new view and then loads it.
        if (fbBannerId == null) {
            return false;
        }
        if (fbBannerId.equals("")) {
            return false;
        }
        // ===== LOG CREATED =====
        AdLogger.log(Stuff.e, "Banner", "create");
        if (fbBannerView != null) {
            fbBannerView.destroy();
            fbBannerView = null;
        }

        if (admobBannerA != null) {
            admobBannerA.destroy();
            admobBannerA = null;
        }

        if (admobBannerB != null) {
            admobBannerB.destroy();
            admobBannerB = null;
        }

        if (admobBannerC != null) {
            admobBannerC.destroy();
            admobBannerC = null;
        }

        // The house banner is hidden, not destroyed, so it can be shown again later.
        if (bannerHelper != null) {
            bannerHelper.setVisibility(View.GONE);
        }
        // ===== REMOVE STARTAPP BANNER =====
        if (startAppBanner != null) {
            startAppBanner.hideBanner();
            startAppBanner = null;
        }

        // Size: 50 dp height by default, for types 0 and 1; 90 dp height for type 2; adWidth by
        // adHeight for type 3.
        com.facebook.ads.AdSize fb_ad_size = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
        if (banner_type == 2) {
            fb_ad_size = com.facebook.ads.AdSize.BANNER_HEIGHT_90;
        }
        if (banner_type == 3) {
            fb_ad_size = new com.facebook.ads.AdSize(adWidth, adHeight);
        }

        fbBannerView = new com.facebook.ads.AdView(context, fbBannerId, fb_ad_size);
        // Unlike the AdMob banners, the view is placed before the load starts.
        if (v instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout) v).removeAllViews();
            ((RelativeLayout) v).addView(fbBannerView, params);
        } else if (v instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            ((LinearLayout) v).removeAllViews();
            ((LinearLayout) v).addView(fbBannerView, params);
        }
        fbBannerView.loadAd(
                fbBannerView.buildLoadAdConfig()
                        .withAdListener(new com.facebook.ads.AdListener() {
                            @Override
                            public void onAdLoaded(com.facebook.ads.Ad ad) {
                                // Ad loaded callback
                                AdLogger.log(Stuff.e, "Banner", "load");
                                if (bannerHelper != null) {
                                    // ===== SPECIAL CASE =====
                                    // we remove banner helper when facebook banner loaded
                                    bannerHelper.setVisibility(View.GONE);
                                }
                                if (!bannersSuppressed) {
                                    // ===== USUAL FUNCTION =====
                                    fbBannerView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                                // Ad error callback
                                fbBannerView.setVisibility(View.GONE);
                                // An error hides the view and continues the fallback chain from
                                // currentSlot.
                                showNextBannerFallback(v, banner_type);
                                AdLogger.log(Stuff.e, "Banner", "fail");
                            }

                            @Override
                            public void onAdClicked(com.facebook.ads.Ad ad) {
                                // Ad clicked callback
                                AdLogger.log(Stuff.e, "Banner", "click");
                            }

                            @Override
                            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                                // Ad impression logged callback
                                saveInterstitialShownTime();
                            }
                        }).build());
        return true;
    }

    /**
     * Tries banner networks in bannerOrder and stops at the first method that starts a request.
     * true means a request started, not that an ad loaded; a later failure resumes through
     * showNextBannerFallback.
     */
    public void showBannerForSlot(final View v, final int banner_type) {
        for (int i = 0; i < AdOrder.bannerOrder.length; i++) {
            // Set before each attempt, so the show method logs it and its failure callback knows
            // which slot to continue after. Example: order {"zzaacg","aac","zzaah"} with no config
            // A stops at slot 1; a Facebook failure then tries slot 2.
            currentSlot = i;

            if (AdOrder.bannerOrder[i] == null) {
                continue;
            }
            if (AdOrder.bannerOrder[i].equals("")) {
                continue;
            }

            if (AdOrder.bannerOrder[i].equals("zzaacg")) {
                if (showAdmobBannerA(v, banner_type)) {
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("zzaacj")) {
                if (showAdmobBannerB(v, banner_type)) {
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("zzaacd")) {
                if (showAdmobBannerC(v, banner_type)) {
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("zzaac")) {
                if (showStartAppBanner(v, banner_type)) {
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("aac")) {
                if (showFacebookBanner(v, banner_type)) {
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("zzaah")) {
                if (showHelperBanner(v, banner_type)) {
                    break;
                }
            }
        }
    }

    /**
     * Continues after a load failure from the slot after currentSlot. Past the end it returns with
     * no banner, leaving the container as the failed network left it.
     */
    public final void showNextBannerFallback(final View v, final int banner_type) {
        // ===== MOVE TO NEXT SLOT =====

        currentSlot++;
        // Example: with three tokens, a failure at slot 2 makes currentSlot 3, and the method
        // returns.
        if (currentSlot >= AdOrder.bannerOrder.length) {
            return;
        }

        // Same dispatch as showBannerForSlot, starting one slot later, so a chain of failures
        // walks the whole order once.
        for (int i = currentSlot; i < AdOrder.bannerOrder.length; i++) {
            currentSlot = i;

            if (AdOrder.bannerOrder[i] == null) {
                continue;
            }
            if (AdOrder.bannerOrder[i].equals("")) {
                continue;
            }

            if (AdOrder.bannerOrder[i].equals("zzaacg")) {
                if (showAdmobBannerA(v, banner_type)) {
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("zzaacj")) {
                if (showAdmobBannerB(v, banner_type)) {
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("zzaacd")) {
                if (showAdmobBannerC(v, banner_type)) {
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("zzaac")) {
                if (showStartAppBanner(v, banner_type)) {
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("aac")) {
                if (showFacebookBanner(v, banner_type)) {
                    break;
                }
            } else if (AdOrder.bannerOrder[i].equals("zzaah")) {
                if (showHelperBanner(v, banner_type)) {
                    break;
                }
            }
        }
    }

    // ===== STARTAPP BANNER SHOW =====
    public final boolean showStartAppBanner(final View v, final int banner_type) {
        // Needs a StartApp banner config and a non-empty app id. It clears the other network
        // banners and hides the house banner before creating the StartApp view.
        if (startAppBannerConfig == null) {
            return false;
        }
        if (startAppId == null) {
            return false;
        }
        if (startAppId.equals("")) {
            return false;
        }

        //////// stop previous banner ////
        if (fbBannerView != null) {
            fbBannerView.destroy();
            fbBannerView = null;
        }

        if (admobBannerA != null) {
            admobBannerA.destroy();
            admobBannerA = null;
        }

        if (admobBannerB != null) {
            admobBannerB.destroy();
            admobBannerB = null;
        }

        if (admobBannerC != null) {
            admobBannerC.destroy();
            admobBannerC = null;
        }

        if (bannerHelper != null) {
            bannerHelper.setVisibility(View.GONE);
        }
        // ===== INITIALIZE STARTAPP BANNER =====
        AdLogger.log(Stuff.g, "Banner", "create");
        startAppBanner = new Banner(context, new BannerListener() {


            @Override
            public void onReceiveAd(View view) {
                if (bannerHelper != null) {
                    // Here the house banner becomes INVISIBLE, keeping its layout space; the other
                    // networks set it to GONE.
                    bannerHelper.setVisibility(View.INVISIBLE);
                }
                // Ad received
                view.setVisibility(View.VISIBLE);
                AdLogger.log(Stuff.g, "Banner", "load");
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // Ad failure
                view.setVisibility(View.GONE);
                // Failure hides the StartApp view and continues the fallback chain.
                showNextBannerFallback(v, banner_type);
                AdLogger.log(Stuff.g, "Banner", "fail");
            }

            @Override
            public void onImpression(View view) {
                // Ad impression
            }

            @Override
            public void onClick(View view) {
                // Ad clicked

                AdLogger.log(Stuff.g, "Banner", "click");
            }
        });
        // Load Ad
        startAppBanner.loadAd();
        // The load starts before the view is added; the same two container types are supported as
        // for the other banners.
        if (v instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout) v).removeAllViews();
            ((RelativeLayout) v).addView(startAppBanner, params);
        } else if (v instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            ((LinearLayout) v).removeAllViews();
            ((LinearLayout) v).addView(startAppBanner, params);
        }
        return true;
    }

    /**
     * Shows only AdMob banner A, with the same sizes as the others. It leaves the StartApp banner
     * alone, yet a load failure still continues the fallback chain from currentSlot.
     */
    public boolean showAdmobBannerOnly(final View v, final int banner_type) {
        if (bannerConfigA == null) {
            return false;
        }
        if (bannerConfigA.getId().equals("")) {
            return false;
        }
        AdLogger.log(Stuff.a, "OnlyBanner", "create");
        if (fbBannerView != null) {
            fbBannerView.destroy();
            fbBannerView = null;
        }

        if (admobBannerA != null) {
            admobBannerA.destroy();
            admobBannerA = null;
        }

        if (admobBannerB != null) {
            admobBannerB.destroy();
            admobBannerB = null;
        }

        if (admobBannerC != null) {
            admobBannerC.destroy();
            admobBannerC = null;
        }
        AdSize admobAdSize = AdSize.SMART_BANNER;
        if (banner_type == 0) {
            admobAdSize = getAdaptiveBannerSize();
        }
        if (banner_type == 2) {
            admobAdSize = AdSize.MEDIUM_RECTANGLE;
        }
        if (banner_type == 3) {
            admobAdSize = new AdSize(adWidth, adHeight);
        }
        admobBannerA = new com.google.android.gms.ads.AdView(context);
        admobBannerA.setAdUnitId(bannerConfigA.getId());
        admobBannerA.setAdSize(admobAdSize);
        AdRequest mAdRequest = AdRequestFactory.createRequest(context, bannerConfigA);
        admobBannerA.loadAd(mAdRequest);
        admobBannerA.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                AdLogger.log(Stuff.a, "Banner", "load");
                if (bannerHelper != null) {
                    // ===== SPECIAL CASE =====
                    // we remove banner helper when admob a loaded
                    bannerHelper.setVisibility(View.GONE);
                }
                if (!bannersSuppressed) {
                    // ===== USUAL FUNCTION =====
                    admobBannerA.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError e) {
                super.onAdFailedToLoad(e);
                admobBannerA.setVisibility(View.GONE);
                showNextBannerFallback(v, banner_type);
                AdLogger.log(Stuff.a, "Banner", "fail");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdLogger.log(Stuff.a, "Banner", "click");
            }
        });
        if (v instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((RelativeLayout) v).removeAllViews();
            ((RelativeLayout) v).addView(admobBannerA, params);
        } else if (v instanceof LinearLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            ((LinearLayout) v).removeAllViews();
            ((LinearLayout) v).addView(admobBannerA, params);
        }
        return true;
    }

    // True when more than reloadGapSeconds passed since the last reload
    public final boolean isReloadCooldownPassed() {
        // Same logic as isInterstitialCooldownPassed with the "aaxz" key. Example with the 150 s
        // gap: 151 s since the last reload gives true, and 150 s gives false.
        if (Prefs.getString(context, "aaxz") == null) {
            saveReloadTime();
        } else {
            String startTime = Prefs.getString(context, "aaxz");
            if (startTime != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date d1 = dateFormat.parse(startTime);
                    System.out.println(d1);
                    long diff = new Date().getTime() - d1.getTime();
                    long diffSeconds = diff / 1000;
                    if (diffSeconds > reloadGapSeconds) {
                        return true;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Every orientation other than landscape is recorded as portrait; the value is kept in the
     * field and in Prefs.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // ===== DETECT ORIENTATION LANDSCAPE / PORTRAIT
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.d("OrientationMyApp", "Current Orientation : Landscape");
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            Log.d("OrientationMyApp", "Current Orientation : Portrait");
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }
        Prefs.put(context, "OrientationMyApp", orientation);
    }

    /**
     * Inner class, so it reads and writes the outer rewardGranted and rewardListener.
     * onUnityAdsFinish reports the outcome and resets the flag, as the other networks' close
     * callbacks do.
     */
    public class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            // ===== 'placementId' is the name of the placement =====
            if (rewardListener != null) {
                // Called for any placement that becomes ready, not only "rewardedVideo".
                rewardListener.onRewardLoaded();
            }
            AdLogger.log(Stuff.d, "AdLoaded");
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
            // ===== Only a COMPLETED placement grants the reward =====
            if (state == UnityAds.FinishState.COMPLETED) {
                rewardGranted = true;
            } else if (state == UnityAds.FinishState.SKIPPED) {
                rewardGranted = false;
            } else if (state == UnityAds.FinishState.ERROR) {
                rewardGranted = false;
            }
            // The flag set just above is logged, passed to onRewardClosed and then reset for the
            // next showing.
            AdLogger.log(Stuff.d, "Reward", rewardGranted);
            if (rewardListener != null) {
                rewardListener.onRewardClosed(rewardGranted);
            }
            rewardGranted = false;
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // An error clears the flag, but rewardListener is not called.
            rewardGranted = false;
            AdLogger.log(Stuff.d, "Reward", "error");
        }
    }

}
