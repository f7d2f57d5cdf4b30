/*
 * Startup screen that fetches remote ad settings, decides whether ads run, may show a full-screen
 * splash ad, and then opens MainActivity. init picks one of two config requests. Both requests
 * parse the server map into the static AdConfig fields and AdActivity.AdDelay, retry through a
 * shared counter, and then call showMain. After half a second, showMain either starts analytics
 * and the ad SDK and calls loadSplashAd, or goes straight to goToMainActivity. Load errors,
 * timeouts, skips, countdown ends and unusable views all end in goToMainActivity, which starts
 * MainActivity and finishes this screen.
 */
package com.privivik.two.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.privivik.two.board.BuildConfig;
import com.privivik.two.board.MainActivity;
import com.privivik.two.board.R;
import com.privivik.two.board.ad.AdActivity;
import com.privivik.two.board.ad.AdConfig;
import com.privivik.two.board.ad.TTAdManagerHolder;
import com.privivik.two.board.ad.UIUtils;
import com.privivik.two.board.base.BaseActivity;
import com.privivik.two.board.entity.AdConfigModel;
import com.privivik.two.board.entity.ApiConfig;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    /**
     * Holds the splash ad view. LauncherActivity_ViewBinding sets it and unbinding clears it, so
     * loadSplashAd and onDestroy check it for null.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Each loadSplashAd call creates a new one from the shared TTAdManagerHolder, and it issues
     * only that one load.
     */
    private TTAdNative mTTAdNative;

    /**
     * Milliseconds the SDK gets to deliver the splash ad; once they pass, onTimeout sends the user
     * on to MainActivity.
     */
    private static final int AD_TIME_OUT = 3000;
    /**
     * When true, loadSplashAd asks for an ad four fifths of the screen height instead of the full
     * height.
     */
    private boolean mIsHalfSize = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before content is added to the window, so both window
        // calls come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        //已有任务被带到前台时，直接结束启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets these AdActivity statics on every fresh launch, so values left from an earlier
        // session in the same process do not carry over.
        AdActivity.lastWatchVideo = 0L;
        AdActivity.onlyOneVideo = true;
        // If the ad app id is "1" or the splash code id is empty, queryAdMethod looks the config
        // up by the application id and stores every ad id it returns; otherwise initAdConfig looks
        // it up by the current ad app id and leaves the ids as they are.
        if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            queryAdMethod();
        } else initAdConfig();
    }

    private void initUmeng() {
        // showMain calls this only on its ads-enabled branch, so analytics start only then; the
        // channel string is passed to the analytics SDK with the init.
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit goes through this override, including the early one in init, so the screen
        // closes with no transition animation.
        overridePendingTransition(0, 0);
    }

    private void showMain() {
        // No splash code id means no splash ad can be requested, so ads are switched off here,
        // which sends the delayed task straight to MainActivity.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) AdConfig.adDisable = true;
        // Runs after 500 ms. If the SDK was already initialised earlier in the process, the ad
        // loads at once; otherwise TTAdManagerHolder.init runs first, and a failed init switches
        // ads off before moving on.
        new Handler().postDelayed(() -> {
            // Left with back during the delay: nothing more to open.
            if (isFinishing()) return;
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    loadSplashAd();
                } else {
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG", "初始化成功");
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int i, String s) {
                            Log.i("广告TAG", "初始化失败");
                            AdConfig.adDisable = true;
                            goToMainActivity();
                        }
                    });
                }
            } else goToMainActivity();
        },500);
    }

    /**
     * Attempt counter shared by both config requests. Each onError raises it until it passes 2:
     * failures at counts 1 and 2 retry, and the third failure (count 3) calls showMain with
     * AdConfig as it stands, so at most three requests go out.
     */
    private int loadCount = 1;

    private void queryAdMethod() {
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", BuildConfig.APPLICATION_ID)
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))//感知生命周期，并在主线程回调
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adModel) {
                        // A non-200 code or a null map skips all parsing and applies only closeAd
                        // == 1 as the off switch; vacation and AdDelay keep their earlier values.
                        if (adModel.getCode() == 200) {
                            Map<String, String> res = adModel.getObj();
                            if (res != null) {
                                // Ad ids come from fixed map keys. A missing key stores null, and
                                // a null splash id later makes showMain switch ads off.
                                AdConfig.setAdAppId(res.get("appName"));
                                AdConfig.setSplashCodeId(res.get("huawei"));
                                AdConfig.setVideoCodeId(res.get("vivo"));
                                AdConfig.setDialogCodeId(res.get("xiaomi"));
                                AdConfig.setBannerCodeId(res.get("oppo"));
                                AdConfig.setBannerCodeId_600x150(res.get("three"));
                                String channel = getString(R.string.channel);
                                //如果是动态AdModel.getCloseAd()==-1，
                                // 如果是固定渠道，AdModel.getCloseAd()==1为关，其它的AdModel.getCloseAd()==0开
                                if(adModel.getCloseAd()==-1){
                                    // Example: with closeAd -1 and the map holding the same text
                                    // as VERSION_NAME under the channel's name, ads go off. A
                                    // different value, or a missing key (equalsIgnoreCase(null) is
                                    // false), leaves them on.
                                    AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(res.get(getString(R.string.channel)));
                                }else if ("huawei".equals(channel)||"vivo".equals(channel)){
                                    // For these two channels only the server flag counts: 1
                                    // switches ads off and any other value switches them on.
                                    AdConfig.adDisable = adModel.getCloseAd()==1;
                                }else {
                                    AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(res.get(getString(R.string.channel))) ;
                                }
                                // Vacation is resolved in order: the server value first, then
                                // status "0" forces 0, then meizu "1" or "2" overrides both. For
                                // example, status "0" with meizu "2" ends at 2.
                                AdConfig.vacation = adModel.getVacation();
                                String status=res.get("status");
                                if ("0".equals(status)) {
                                    AdConfig.vacation = 0;
                                }
                                String meizu=res.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.vacation = 2;
                                }
                                String baidu = res.get("baidu");//对应的是分钟数
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        // Converts minutes to milliseconds: "5" gives 5 × 60 ×
                                        // 1000 = 300000. Non-numeric text throws, is caught, and
                                        // AdDelay keeps its previous value.
                                        AdActivity.AdDelay = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = adModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adModel.getCloseAd() == 1;
                        }
                        // Reached after every reply whatever branch ran, so a successful request
                        // always moves on to showMain.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCount > 2)
                            showMain();
                        else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Handles replies the same way as queryAdMethod but is keyed by the stored ad app id and never
     * changes the ad ids. Its only extra rule is the status-and-version check that switches ads
     * off before the channel rules run.
     */
    private void initAdConfig() {
        RxHttp.postForm(ApiConfig.queryConfigByKey)
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))//感知生命周期，并在主线程回调
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adModel) {
                        if (adModel.getCode() == 200) {
                            Map<String, String> res = adModel.getObj();
                            if (res !=null) {
                                String status = res.get("status");
                                // Status "0" together with the version marker forces ads off and
                                // skips the channel rules. Status "0" also zeroes vacation below.
                                if ("0".equals(status) && BuildConfig.VERSION_NAME.equalsIgnoreCase(res.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                } else {
                                    String channel = getString(R.string.channel);
                                    //如果是动态AdModel.getCloseAd()==-1，
                                    // 如果是固定渠道，AdModel.getCloseAd()==1为关，其它的AdModel.getCloseAd()==0开
                                    if(adModel.getCloseAd()==-1){
                                        AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(res.get(getString(R.string.channel)));
                                    }else if ("huawei".equals(channel)||"vivo".equals(channel)){
                                        AdConfig.adDisable = adModel.getCloseAd()==1;
                                    }else{
                                        AdConfig.adDisable = BuildConfig.VERSION_NAME.equalsIgnoreCase(res.get(getString(R.string.channel))) ;
                                    }
                                }
                                AdConfig.vacation = adModel.getVacation();
                                if ("0".equals(status)) {
                                    AdConfig.vacation = 0;
                                }
                                String meizu = res.get("meizu");
                                if ("1".equals(meizu)) {
                                    AdConfig.vacation = 1;
                                } else if ("2".equals(meizu)) {
                                    AdConfig.vacation = 2;
                                }
                                String baidu = res.get("baidu");//对应的是分钟数
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(baidu) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AdConfig.adDisable = adModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adModel.getCloseAd() == 1;
                        }

                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCount > 2)
                            showMain();
                        else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {
        //创建TTAdNative对象,进行广告加载
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // The express view gets its size in dp and the image request in px. The dp height is
        // converted from the same pixel height, so both describe one area.
        float expressViewAcceptedWidth = UIUtils.getScreenWidthDp(this);
        int imageAcceptedWidth = UIUtils.getScreenWidthInPx(this);
        int imageAcceptedHeight = UIUtils.getScreenHeight(this);
        float expressViewAcceptedHeight = UIUtils.px2dip(this, imageAcceptedHeight);
        if (mIsHalfSize) {
            // Example: a 2400 px tall screen asks for 1920 px, and the dp height shrinks by the
            // same factor.
            expressViewAcceptedHeight = expressViewAcceptedHeight * 4 / 5.f;
            imageAcceptedHeight = (int) (imageAcceptedHeight * 4 / 5.f);
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewAcceptedWidth, expressViewAcceptedHeight)
                .setImageAcceptedSize(imageAcceptedWidth,imageAcceptedHeight)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("广告TAG",String.valueOf(s));
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only while the container is bound and the screen is not
                // closing. Otherwise the user goes straight to MainActivity, and the listeners
                // below are still registered.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // If ads are flagged off by the time the ad arrives, the ad still shows but
                    // neither the container nor the ad view responds to taps.
                    if (AdConfig.adDisable) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    goToMainActivity();
                }
                // Skip and countdown end are the exits from a shown ad; clicks and impressions are
                // only logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // Download-type ads get a listener whose only state is hasShow, which is set on
                // the first progress report.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {

                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Uses the inherited mContext; finish here also suppresses the transition through the override
     * above.
     */
    final void goToMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {//由于加入到了setContentView，所以保证回收
        // Detaches the ad view from the container before super.onDestroy; the null check covers a
        // binding that was already cleared.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
