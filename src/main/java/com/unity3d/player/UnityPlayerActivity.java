/*
 * Hosts the Unity player view and links the game to ads, consent, store links, vibration and
 * dialogs. onCreate builds the player, requests GDPR consent, starts AppInitializer and creates
 * the AdManager. When initialization succeeds, its listener re-applies the banner placement and
 * reward setup that earlier calls recorded in bannerPos, typeAdBanner and isReawardCreated. The
 * public show, create and check methods can be called from any thread: they post their UI work
 * with runOnUiThread and report back to the Unity object "JavaReceiver" through UnitySendMessage.
 * Lifecycle, key and motion callbacks are forwarded to the player, and most lifecycle callbacks
 * also reach the ad manager.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.huluxia.sx.ShiXueTool;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import unnamed.AdEventListener;
import unnamed.AdManager;
import unnamed.AppDataProvider;
import unnamed.AppInitializer;
import unnamed.GdprConsent;
import unnamed.HouseAdsDialog;
import unnamed.HouseAdsInterstitial;
import unnamed.HouseAdsMoreGameDialog;
import unnamed.HouseAdsVideo;
import unnamed.RewardListener;
import unnamed.StoreHelper;

public class UnityPlayerActivity extends AppCompatActivity implements IUnityPlayerLifecycleEvents {

    /**
     * Created in onCreate and used by every lifecycle and input callback, so those callbacks
     * assume onCreate has completed.
     */
    public UnityPlayer mUnityPlayer;
    /**
     * Message shown by checkAppAntiBadai through initBuild.showMessage.
     */
    public String Antibadai = "This Game Cannot Be Played \r\n Please Update to the New version.";
    /**
     * Static and replaced on each onCreate. Only setRewardListener checks it for null; every other
     * method dereferences it directly.
     */
    public static AdManager iklanClass;
    public static Context currentActivity;
    public AppInitializer initBuild;
    /**
     * Last banner placement requested: 0 is none, 1 bottom and 2 top through showBannerForSlot, 3
     * bottom and 4 top through showAdmobBannerOnly. The init listener shows that placement again.
     */
    public int bannerPos = 0;
    /**
     * Banner type parsed from the string given to the banner methods and passed to the ad manager
     * along with the slot.
     */
    public int typeAdBanner = 0;
    public final Handler handler = new Handler();
    public HouseAdsDialog houseAdsDialog;
    public HouseAdsInterstitial houseAdsInterstitial;
    public HouseAdsVideo houseAdsVideo;
    public HouseAdsMoreGameDialog houseAdsMoreGameDialog;

    /**
     * Set by createRewardVideo. When it is true, a later initialization success reloads rewarded
     * ads and reattaches the reward listener.
     */
    public boolean isReawardCreated = false;
    /**
     * Overwritten with the new value in onConfigurationChanged.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    public UnityPlayerActivity() {
    }

    /**
     * Returns the Unity command line unchanged. onCreate writes the result back into the "unity"
     * intent extra before the player is constructed.
     */
    public String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    /**
     * Run on the UI thread by checkStaticVideoRewardReady, which makes a fresh one for each call
     * since a FutureTask runs only once. Returns 1 when a rewarded ad is loaded, else 0.
     */
    public FutureTask<Integer> futureResult;

    /**
     * Builds the task that checkStaticVideoRewardReady runs on the UI thread. If iklanClass is
     * null, the call throws and get reports an ExecutionException.
     */
    private FutureTask<Integer> newRewardReadyTask() {
        return new FutureTask<Integer>(new Callable<Integer>() {
        public Integer call() throws Exception {
            if(iklanClass.hasLoadedRewardedAd())
                return 1;
            else
                return 0;
        }
    });
    }

    /**
     * Does nothing while the ad manager is missing. Each callback forwards to "JavaReceiver":
     * loaded and success send fixed messages, and closed sends "sukses" when the reward was earned
     * or "gagal" otherwise.
     */
    private void setRewardListener() {
        if(iklanClass == null) return;
        iklanClass.setRewardListener(new RewardListener() {
            @Override
            public void onRewardLoaded(){
                UnityPlayer.UnitySendMessage("JavaReceiver", "receiveOnRewardLoaded", "RewardedLoad");
                Log.i("ttt","on VideoAds Rewarded Loaded");
            }

            @Override
            public void onRewardSuccess(){
                Log.i("ttt","on VideoAds Rewarded Success");
                UnityPlayer.UnitySendMessage("JavaReceiver", "receiveOnRewardSuccess", "Rewarded Success");
            }

            @Override
            public void onRewardClosed(boolean isRewardSuccess) {
                if(isRewardSuccess){
                    UnityPlayer.UnitySendMessage("JavaReceiver", "receiveOnRewardClosed", "sukses");
                }else{
                    UnityPlayer.UnitySendMessage("JavaReceiver", "receiveOnRewardClosed", "gagal");
                }
                Log.i("ttt","on VideoAds Rewarded closed "+ isRewardSuccess);
            }
        });
    }

    /**
     * Vibrates once for the given number of milliseconds, and does nothing when the device has no
     * vibrator.
     */
    private void shakeItBaby(long durationInMS) {
        Vibrator mVibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // void vibrate (VibrationEffect vibe)
            if (mVibrator != null && mVibrator.hasVibrator()) {
                mVibrator.vibrate(VibrationEffect.createOneShot(durationInMS, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        } else {
            // deprecated in API 26
            if (mVibrator != null && mVibrator.hasVibrator()) {
                mVibrator.vibrate(durationInMS);
            }
        }
    }

    /**
     * Requests consent on every onCreate, using the publisher IDs and privacy URL from resources,
     * with test mode off.
     */
    private void updateGDPRConsent() {
        GdprConsent consent = new GdprConsent(this, getString(R.string.publisherIds), getString(R.string.privacyUrl));
        consent.setTestMode(false);
        consent.request();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs first in onCreate, ahead of the window setup and the player.
        ShiXueTool.readZipFile(this);
        // The no-title feature has to be requested before content is set, so it comes before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // The returned command line replaces the "unity" extra, so the player created next reads
        // the updated value.
        String cmdLine = this.updateUnityCommandLineArguments(this.getIntent().getStringExtra("unity"));
        this.getIntent().putExtra("unity", cmdLine);
        this.mUnityPlayer = new UnityPlayer(this, this);
        this.setContentView(R.layout.main);
        currentActivity = this;
        // The player's view goes into this frame of the main layout, so setContentView must come
        // first or findViewById returns null.
        FrameLayout unityPlayerLayout = this.findViewById(R.id.unity_player_layout);
        unityPlayerLayout.addView(this.mUnityPlayer.getView());
        this.mUnityPlayer.requestFocus();
        updateGDPRConsent();
        initBuild = new AppInitializer(this);
        initBuild.start();

        iklanClass = new AdManager(this, this);

        // On success the ads are initialized and the recorded banner placement is shown again, so
        // a banner requested before initialization ends up in its slot. A bannerPos of 0 shows
        // none.
        initBuild.setInitListener(new AppInitializer.InitListener() {
            @Override
            public void onSukses() {
                iklanClass.initAds();
                iklanClass.loadInterstitials();
                // Positions 1 and 2 also paint the slot black, while 3 and 4 use the AdMob-only
                // banner with no background change. Each position hides the opposite slot.
                if (bannerPos == 1) {
                    RelativeLayout rl = findViewById(R.id.rel_banner_bottom);
                    rl.setVisibility(View.VISIBLE);
                    rl.setBackgroundColor(Color.BLACK);
                    iklanClass.showBannerForSlot(rl,typeAdBanner);
                    findViewById(R.id.rel_banner_top).setVisibility(View.GONE);
                }
                if (bannerPos == 2) {
                    RelativeLayout rl = findViewById(R.id.rel_banner_top);
                    rl.setVisibility(View.VISIBLE);
                    rl.setBackgroundColor(Color.BLACK);
                    iklanClass.showBannerForSlot(rl,typeAdBanner);
                    findViewById(R.id.rel_banner_bottom).setVisibility(View.GONE);

                }
                if (bannerPos == 3) {
                    RelativeLayout rl = findViewById(R.id.rel_banner_bottom);
                    rl.setVisibility(View.VISIBLE);
                    iklanClass.showAdmobBannerOnly(rl, typeAdBanner);
                    findViewById(R.id.rel_banner_top).setVisibility(View.GONE);
                }
                if (bannerPos == 4) {
                    RelativeLayout rl = findViewById(R.id.rel_banner_top);
                    rl.setVisibility(View.VISIBLE);
                    iklanClass.showAdmobBannerOnly(rl, typeAdBanner);
                    findViewById(R.id.rel_banner_bottom).setVisibility(View.GONE);
                }
                // Only after createRewardVideo has been called does success reload rewarded ads
                // and rebind the listener.
                if(isReawardCreated){
                    iklanClass.loadRewardedAds();
                    setRewardListener();
                }
            }
        });

        // These loads start as soon as the ad manager exists, without waiting for initialization;
        // onSukses loads interstitials again.
        iklanClass.loadInterstitials();
        iklanClass.loadRewardedAds();
        houseAdsMoreGameDialog = new HouseAdsMoreGameDialog(this);

        // Attaches the reward listener now; onSukses attaches it again if a rewarded video was
        // created.
        setRewardListener();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it, then hands it to the player.
        this.setIntent(intent);
        this.mUnityPlayer.newIntent(intent);
    }

    @Override
    public void onDestroy() {
        // The player quits first, then ads are destroyed and the initializer is stopped, all
        // before the platform teardown.
        this.mUnityPlayer.quit();
        iklanClass.destroyAds();
        initBuild.stop();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        this.mUnityPlayer.pause();
        iklanClass.pauseAds();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mUnityPlayer.resume();

        iklanClass.resumeAds();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mUnityPlayer.configurationChanged(newConfig);
        // The ad manager also receives the change, and the orientation field keeps the new value.
        iklanClass.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go straight to the player; others take normal dispatch.
        return event.getAction() == KeyEvent.ACTION_MULTIPLE ? this.mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key and motion events all go to the player, and its result is returned as the handled
        // flag.
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level triggers the player's low-memory path; other levels
        // reach only the superclass.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            this.mUnityPlayer.lowMemory();
        }
    }

    @Override
    public void onUnityPlayerQuitted() {
        // Ends the whole process when the Unity player quits.
        Process.killProcess(Process.myPid()); 
    }
    @Override public void onUnityPlayerUnloaded() {
      // Unloading the player sends the task to the background instead of finishing the activity.
      moveTaskToBack(true);
    }

    /**
     * typeAd must be a decimal integer, or Integer.valueOf throws NumberFormatException on the
     * calling thread before anything is posted. For example, "2" sets typeAdBanner to 2 and shows
     * a bottom banner of type 2.
     */
    public void showBannersADBottom(String typeAd) {
        Log.d("tttt", "Bottom Banner Type" +  typeAd);
        typeAdBanner = Integer.valueOf(typeAd);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Recorded so the init listener can restore the bottom slot after initialization.
                bannerPos = 1;
                RelativeLayout rl = findViewById(R.id.rel_banner_bottom);
                rl.setVisibility(View.VISIBLE);
                iklanClass.showBannerForSlot(rl,typeAdBanner);
                findViewById(R.id.rel_banner_top).setVisibility(View.GONE);
            }
        });

    }

    /**
     * Top counterpart of showBannersADBottom, recorded as position 2. typeAd must parse as an
     * integer.
     */
    public void showBannersADTop(String typeAd) {
        Log.d("tttt", "Top Banner Type" +  typeAd);
        typeAdBanner = Integer.valueOf(typeAd);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerPos = 2;
                RelativeLayout rl = findViewById(R.id.rel_banner_top);
                rl.setVisibility(View.VISIBLE);
                iklanClass.showBannerForSlot(rl,typeAdBanner);
                findViewById(R.id.rel_banner_bottom).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Marks rewarded video as wanted, so the init listener reloads it later, and starts a load
     * now.
     */
    public void createRewardVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("ttt", "crete View Reward");
                isReawardCreated = true;
                iklanClass.loadRewardedAds();
            }
        });
    }

    public void showRewardVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("ttt", "show View Reward");
                iklanClass.showRewardedAd();
            }
        });
    }

    /**
     * Returns nothing. It sends receiveOnRewardLoaded to Unity only when an ad is loaded and sends
     * nothing otherwise.
     */
    public void checkVideoRewardReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(iklanClass.hasLoadedRewardedAd()) {
                    UnityPlayer.UnitySendMessage("JavaReceiver", "receiveOnRewardLoaded", "RewardedLoad");
                }

            }
        });
        
    }

    /**
     * Blocks the calling thread until the UI thread runs the check. When called on the UI thread
     * itself, runOnUiThread runs the task at once, so get returns without waiting. Any failure,
     * including an interrupt or a missing ad manager, yields false.
     */
    public boolean checkStaticVideoRewardReady() {
        // Makes a new task on each call, because a completed FutureTask does not run again.
        futureResult = newRewardReadyTask();
        runOnUiThread(futureResult);
        try {
            int result = futureResult.get();
            if(result == 1) {
                Log.d("tttt", "Reward Ads Ready");
                return true;
            }
        } catch (Exception e) {
        }
        Log.d("tttt", "Reward Ads not Ready");
        return false;
        
    }


    public void showInterstitialsAD() {
        Log.d("tttt", "showInterstitialsAD");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows an interstitial only when one is ready; otherwise the request is dropped.
                if (iklanClass.isInterstitialReady()) {
                    iklanClass.showInterstitial();
                }
            }
        });

    }

    public void hideBannersAD() {
        Log.d("tttt", "hideBannersAD");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iklanClass.hideAllBanners();
            }
        });
    }

    public void showBannersAD() {
        Log.d("tttt", "showBannersAD");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iklanClass.showAllBanners();
            }
        });
    }

    public void showToast(final String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skipped while the activity is finishing or when the message is null.
                if(!isFinishing() && message != null) {
                    Toast.makeText(UnityPlayerActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void openPrivacyURL() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String privacyUrl = getString(R.string.privacyUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl));
                // Tries Chrome first by restricting the intent to its package.
                intent.setPackage("com.android.chrome");
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    // Chrome is not installed, so let the system pick a browser
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)));
                }
            }
        });

    }

    public void openApplicationPlayStore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StoreHelper.openStorePage(UnityPlayerActivity.this);
            }
        });

    }

    public void Vibrate(final String duration) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Falls back to 40 ms when duration is null or not a number; "250" vibrates for
                // 250 ms.
                long durationInMills = 40;
                try {
                    durationInMills = Long.parseLong(duration);
                } catch (Exception e) {
                }
                shakeItBaby(durationInMills);
            }
        });

    }

    public void moreAppOnApplicationPlayStore() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                StoreHelper.openDeveloperStore(UnityPlayerActivity.this,getString(R.string.godev_name));
            }
        });

    }


    /**
     * Shows the Antibadai text through the initializer on the UI thread.
     */
    public void checkAppAntiBadai() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initBuild.showMessage(UnityPlayerActivity.this, Antibadai);
            }
        });

    }

    /**
     * Runs on the calling thread and returns the value directly. requestDataApp delivers the same
     * data to Unity as receiveOnDataApp instead.
     */
    public String getStaticDataAppValue(){
        return  AppDataProvider.getAppData();
    }
    public void requestDataApp(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage("JavaReceiver", "receiveOnDataApp", AppDataProvider.getAppData());
            }
        });
    }

    public void createInterstitialsCP()
    {
        Log.d("tttt", "createInterstitialsCP");
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Created once, so later calls do nothing and the listener and first load happen a
                // single time.
                if(houseAdsDialog != null) return;
                houseAdsDialog = new HouseAdsDialog(UnityPlayerActivity.this);
                houseAdsDialog.setAdListener(new AdEventListener() {
                    @Override
                    public void onAdLoaded() {}

                    @Override
                    public void onAdShown() {}

                    @Override
                    public void onAdLoadFailed(String errorMessage) {}

                    @Override
                    public void onAdClosed() {
                        // Reloads after each close, so the next showInterstitialsCP call has an ad
                        // ready.
                        houseAdsDialog.load();
                    }

                    @Override
                    public void onApplicationLeft() {}
                });
                houseAdsDialog.load();
            }
        });
    }

    public void showInterstitialsCP() {
        Log.d("tttt", "showInterstitialsCP");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is shown before createInterstitialsCP has made the dialog, or while its
                // ad is not yet loaded.
                if(houseAdsDialog == null) return;
                if(houseAdsDialog.isLoaded()){
                    houseAdsDialog.show();
                }
            }
        });
    }

    public void createHouseAdsInterstitial(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each house ad is created and loaded only once, and its listener reloads it after
                // every close.
                if(houseAdsInterstitial == null) {
                    houseAdsInterstitial = new HouseAdsInterstitial(UnityPlayerActivity.this);
                    houseAdsInterstitial.load();
                    houseAdsInterstitial.setAdListener(new AdEventListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdShown() {}

                        @Override
                        public void onAdLoadFailed(String errorMessage) {}

                        @Override
                        public void onAdClosed() {
                            houseAdsInterstitial.load();
                        }

                        @Override
                        public void onApplicationLeft() {}
                    });
                }

                if(houseAdsVideo == null) {
                    houseAdsVideo = new HouseAdsVideo(UnityPlayerActivity.this);
                    houseAdsVideo.load();
                    houseAdsVideo.setAdListener(new AdEventListener() {
                        @Override
                        public void onAdLoaded() {}

                        @Override
                        public void onAdShown() {}

                        @Override
                        public void onAdLoadFailed(String errorMessage) {}

                        @Override
                        public void onAdClosed() {
                            houseAdsVideo.load();
                        }

                        @Override
                        public void onApplicationLeft() {}
                    });
                }
            }
        });
    }

    public void showHouseAdsInterstitial(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Tries three sources in order. nextInt(6) gives 0 to 5, so a loaded house video
                // is shown on a roll of 0 to 3, four chances in six. Otherwise a loaded house
                // interstitial is shown, then a ready network interstitial; if none is ready,
                // nothing shows.
                Random random = new Random();
                int result = random.nextInt(6);
                if(houseAdsVideo != null && houseAdsVideo.isLoaded() && result < 4) {
                    houseAdsVideo.show();
                    return;
                }

                if(houseAdsInterstitial != null && houseAdsInterstitial.isLoaded()) {
                    houseAdsInterstitial.show();
                    return;
                }

                if(iklanClass.isInterstitialReady()){
                    iklanClass.showInterstitial();
                    return;
                }
            }
        });
    }

    /**
     * Works like showBannersADBottom but uses showAdmobBannerOnly and is recorded as position 3.
     * typeAd must parse as an integer.
     */
    public void showOnlyBannersAdmobBottom(final String typeAd) {
        Log.d("tttt", "Bottom Banner Type" +  typeAd);
        typeAdBanner = Integer.valueOf(typeAd);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerPos = 3;
                RelativeLayout rl = findViewById(R.id.rel_banner_bottom);
                rl.setVisibility(View.VISIBLE);
                iklanClass.showAdmobBannerOnly(rl, typeAdBanner);
                findViewById(R.id.rel_banner_top).setVisibility(View.GONE);
            }
        });

    }

    /**
     * Top counterpart of the AdMob-only bottom banner, recorded as position 4.
     */
    public void showOnlyBannersAdmobTop(final String typeAd) {
        Log.d("tttt", "Top Banner Type" +  typeAd);
        typeAdBanner = Integer.valueOf(typeAd);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerPos = 4;
                RelativeLayout rl = findViewById(R.id.rel_banner_top);
                rl.setVisibility(View.VISIBLE);
                iklanClass.showAdmobBannerOnly(rl, typeAdBanner);
                findViewById(R.id.rel_banner_bottom).setVisibility(View.GONE);
            }
        });
    }

    public void showHouseAdsMoreGameDialog() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Depends on the dialog created in onCreate, and only calls load on it.
                houseAdsMoreGameDialog.load();
            }
        });
    }


    public void showRateUsDialog() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes the app icon resource to the rate dialog; showRateUsDialogGame does the
                // same through showRateUsGame.
                initBuild.showRateUs(UnityPlayerActivity.this, R.mipmap.app_icon);
            }
        });
    }

    public void showRateUsDialogGame() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("ttt", "showRateUsDialogGame");
                initBuild.showRateUsGame(UnityPlayerActivity.this, R.mipmap.app_icon);
            }
        });
    }

}
