/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by an int extra that
 * showRule puts on the launching intent. The user agreement comes from a bundled asset page. The
 * privacy policy is first requested from the server, and the bundled asset page is loaded when the
 * request fails or returns no usable text. After a page finishes loading, the WebViewClient calls
 * JavaScript functions in it to fill in the company name, the app name and, for one channel, a
 * notice text.
 */
package com.privivik.two.board.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.privivik.two.board.BuildConfig;
import com.privivik.two.board.R;
import com.privivik.two.board.base.BaseActivity;
import com.privivik.two.board.entity.ApiConfig;
import com.privivik.two.board.entity.PolicyModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    /**
     * Values for the "type" extra; init treats any value other than ShowPolicy as the user
     * agreement.
     */
    public static final int ShowPolicy = 0;//显示隐私协议
    public static final int ShowUserAgreement = 1;//显示用户协议

    /**
     * Starts this activity from any context. type should be ShowPolicy or ShowUserAgreement, and
     * init reads it back under the same "type" key.
     */
    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void init() {

        // A missing extra falls back to ShowPolicy, so launching without showRule shows the
        // privacy policy.
        int type = getIntent().getIntExtra("type", ShowPolicy);
        // JavaScript must be enabled for the evaluateJavascript calls in onPageFinished to reach
        // the page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs after every finished load, whether of server HTML or an asset page. The
                // resource strings are placed between single quotes, so they must not contain a
                // single quote themselves, and the empty callbacks discard whatever value the page
                // returns.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname)
                        + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name)
                        + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                // The notice is pushed into the page only when the channel string resource equals
                // this one value.
                if ("vivo".equals(getString(R.string.channel))) {
                    webView.evaluateJavascript("setNotice('" + "为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。"
                            + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            }
        });

        // The WebViewClient is set before any load starts, so onPageFinished also fires for the
        // first page.
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");

            getPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });
    }

    private void getPolicy() {
        showLoading("加载中...");
        // Posts the application id as the "umengid" form field. RxLife.toMain delivers the results
        // on the main thread and ties the subscription to this activity's lifecycle.
        RxHttp.postForm(ApiConfig.getPolicy)
                .add("umengid", BuildConfig.APPLICATION_ID)
                .asClass(PolicyModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyModel>() {
                    @Override
                    public void onNext(PolicyModel policy) {
                        hideLoading();
                        // A response whose code is not SUCCESSCODE, that lacks obj, or that has
                        // empty privContent falls back to the bundled privacy_policy.html.
                        if (policy.code == PolicyModel.SUCCESSCODE) {
                            if (policy.obj != null) {
                                String privContent = policy.obj.privContent;
                                if (!TextUtils.isEmpty(privContent)) {
                                    // Html.fromHtml(...).toString() turns entities into characters
                                    // and drops real tags. For example, content sent as
                                    // &lt;p&gt;Text&lt;/p&gt; reaches the WebView as <p>Text</p>.
                                    webView.loadDataWithBaseURL(null, Html.fromHtml(privContent).toString(), "text/html", "UTF-8", null);
                                } else {
                                    webView.loadUrl("file:///android_asset/privacy_policy.html");

                                }
                            } else {
                                webView.loadUrl("file:///android_asset/privacy_policy.html");
                            }
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        // On a successful request, hideLoading runs here as well as in onNext.
                        hideLoading();
                    }
                });
    }

}
