/*
 * Shows a web page inside an AgentWeb-hosted WebView and can share it to WeChat. start packs the
 * page URL, the title, the share data and a red envelope id into Intent extras, and init reads
 * them back, registers with RxBus and the WeChat API, then loads the page. The share menu item
 * appears only when a share URL is present. Choosing it loads the share picture off the main
 * thread, hands it to WXEntryActivity with this activity's transaction id, and then reports
 * completion for the red envelope id. The page reloads on every resume.
 */
package com.galnodor.bem.view.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.solvedor.widget.MyProgressLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.galnodor.bem.R;
import com.galnodor.bem.event.ShareEvent;
import com.galnodor.bem.model.CommonModel;
import com.galnodor.bem.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import gorden.rxbus2.RxBus;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class RedEnvelopeWebActivity extends BaseActivity {
    private WebView mWebView;
    AgentWeb mAgentWeb;
    private String weChatSharePic, weChatShareTitle, weChatShareUrl, redEnvelopeId;
    private String title;
    private String httpUrl;
    //头部
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    //web容器
    @BindView(R.id.container)
    LinearLayout container;
    //进度条容器
    @BindView(R.id.progressLayout)
    MyProgressLayout progressLayout;
    @BindView(R.id.flStatus)
    FrameLayout flStatus;




    private String imagePath;


    private IWXAPI api;
    /**
     * Only logs page starts and URL overrides; on an SSL error the handler is cancelled, so that
     * load stops instead of proceeding.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

            System.out.println("onPageStarted : " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                url = request.getUrl().toString();
            } else {
                url = request.toString();
            }
            // The URL is read only for this log line.
            System.out.println("shouldOverrideUrlLoading : " + url);
            // Returns the default decision, so logging never changes navigation.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            System.out.println(error.toString());
            if (handler != null) {
                handler.cancel();
            }
        }
    };

    /**
     * Each value goes in as a string extra under the same key that init reads back, so renaming a
     * key here needs the matching change there.
     */
    public static void start(Activity activity, String redEnvelopeId, String title, String httpUrl, String weChatShareUrl, String weChatShareTitle, String weChatSharePic) {
        Intent intent = new Intent(activity, RedEnvelopeWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("httpUrl", httpUrl);
        intent.putExtra("weChatShareUrl", weChatShareUrl);
        intent.putExtra("redEnvelopeId", redEnvelopeId);
        intent.putExtra("weChatSharePic", weChatSharePic);
        intent.putExtra("weChatShareTitle", weChatShareTitle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_web;
    }

    @Override
    protected void init() {

        // Paired with unRegister in onDestroy; while registered, shareEvent receives WX_SHARE
        // events.
        RxBus.get().register(this);
        // The WeChat API object is created and then registered under the same app id string.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        toolbar.setTitle("");
        initToolbar4(lBar);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        redEnvelopeId = intent.getStringExtra("redEnvelopeId");
        weChatShareUrl = intent.getStringExtra("weChatShareUrl");
        weChatSharePic = intent.getStringExtra("weChatSharePic");

        weChatShareTitle = intent.getStringExtra("weChatShareTitle");
        // When the title extra is missing or empty, the toolbar keeps the empty title set above.
        if (!StringUtil.isEmpty(title))
            toolbar.setTitle(title);
        httpUrl = getIntent().getStringExtra("httpUrl");
        // Any exception during web setup is printed and swallowed, so the activity still opens
        // without failing here.
        try {

            mAgentWeb = AgentWeb.with(this)//传入Activity
                    .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件
                    .useDefaultIndicator()

                    .setWebViewClient(mWebViewClient)
                    .createAgentWeb()
                    .ready()
                    .go(httpUrl);
            mWebView = mAgentWeb.getWebCreator().getWebView();
            // Lets the page load resources over mixed http and https; the setting is applied only
            // on API 21 and up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings()
                        .setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one that follows init, so the current page is
        // requested again each time the activity returns to the front.
        mAgentWeb.getUrlLoader()
                .reload();
    }

    /**
     * back
     */
    private void backWebView() {

        finish();
    }

    /**
     * Back always finishes the activity rather than stepping back through the web history.
     */
    @Override
    public void onBackPressed() {
        backWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            backWebView();
            return true;
        }
        // Share does not return true, so the item is also passed on to super.
        if (id == R.id.action_share) {
            wechatShare();
        }
        return super.onOptionsItemSelected(item);
    }


    private void wechatShare() {

        // Glide's get() blocks, so the image loads on the io scheduler. The share itself runs on
        // the main thread. Nothing is shared if the activity is destroyed first or the image fails.
        Observable.create(e -> {
            Bitmap b = Glide.with(this).load(weChatSharePic).asBitmap().into(300, 300).get();
            // Emits a single bitmap; the subscriber acts on that one value.
            e.onNext(b);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe(b -> {
            //分享描述
            WXEntryActivity.wechatShare(weChatShareTitle, weChatShareTitle, weChatShareUrl, transaction, (Bitmap) b);
            // Called right after the share is handed to WXEntryActivity, not after WeChat reports
            // a result, and only when the picture loaded.
            completeShare();
        }, throwable -> Toasts.showErrorShort(this, "图片获取失败"));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wx_share, menu);
        // The item is hidden when StringUtil.isBlank reports the share URL blank, so wechatShare
        // is reachable only with a share URL.
        if (StringUtil.isBlank(weChatShareUrl)) {
            menu.findItem(R.id.action_share)
                    .setVisible(false);
        }
        return true;
    }

    /**
     * Random id made once per activity instance, passed with each share and compared in shareEvent
     * with the event's transaction.
     */
    String transaction = UUID.randomUUID().toString();

    /**
     * Delivered on the main thread for WX_SHARE events while registered; only events whose
     * transaction equals this activity's id pass the check.
     */
    @Subscribe(code = ShareEvent.WX_SHARE, threadMode = ThreadMode.MAIN)
    public void shareEvent(ShareEvent event) {
        if (transaction.equals(event.transaction)) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, no further bus events reach the destroyed activity.
        RxBus.get().unRegister(this);
    }


    /**
     * Sends the red envelope id together with the stored member phone; the response is ignored,
     * and the request is disposed on ON_DESTROY.
     */
    public void completeShare() {
        String phone = UserSpf.getMbrPhone();
        CommonModel.getInstance()
                .completeShare(redEnvelopeId, phone)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(data -> {
                });

    }
}
