/*
 * Hosts one web page, named by the launching intent, inside an AgentWeb view under a toolbar whose
 * title comes from the intent or, failing that, from the page. init reads the intent extras and
 * shows a loading layout, then initView builds the AgentWeb with a middleware client that hides
 * that layout once the first page has finished. The chrome client grants same-origin permission
 * requests and turns image file-chooser requests into a camera-or-album dialog. The pending
 * WebView callback waits in a field until onActivityResult or a cancel answers it. Back presses
 * step through web history except on the start URL or the listed home paths.
 */
package com.solvedor.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solvedor.R;
import com.solvedor.config.PathConfig;
import com.solvedor.util.FileProviderUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.widget.MyProgressLayout;
import com.just.agentweb.AbsAgentWebUIController;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebParentLayout;

import gorden.rxbus2.RxBus;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * 封装了一个WebView的activity，通过 AgentWeb 实现
 */
public class BaseWebAppActivity extends BaseActivity {

    private static final String TAG = "BaseWebAppActivity";
    @BindView(R.id.layout_error)
    MyProgressLayout progressLayout;
    /**
     * Set by the first onPageFinished, so later page loads skip pageFirstLoad.
     */
    private boolean isPageFirstLoad;
    /**
     * Start URL from the intent's "httpUrl" extra; also the reference for same-origin permission
     * checks and for the back-press home test.
     */
    protected String httpUrl;
    /**
     * Taken from AgentWeb once it is created, and set back to null in onDestroy.
     */
    protected WebView mWebView;
    protected AgentWeb mAgentWeb;

    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private MiddlewareWebClientBase mMiddleWareWebClient;
    private View errorView;

    @BindView(R.id.my_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.l_bar)
    LinearLayout lBar;

    protected String title;//从前个页面带入的标题

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_app;
    }

    @Override
    protected void init() {
        initToolbar2(lBar);
        setMenuBackIcon(R.mipmap.ic_close_gray);
        toolbar.setTitle("");
        lBar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbarTitle.setTextColor(getResources().getColor(R.color.colorTextFF));

        // A non-empty "title" extra wins over page titles, because onReceivedTitle only writes the
        // toolbar while this field is empty.
        title = getIntent().getStringExtra("title");
        if (!StringUtil.isEmpty(title)) {
            toolbarTitle.setText(title);
        }
        httpUrl = getIntent().getStringExtra("httpUrl");
        // The loading layout stays visible until pageFirstLoad hides it after the first finished
        // page.
        progressLayout.showLoading();
        initView();
    }

    private void initView() {
        errorView = LayoutInflater.from(this).inflate(R.layout.agentweb_error_page, null);
        // The web view fills the container, the middleware client comes from the overridable
        // getMiddleWareWebClient, and loading of httpUrl starts at once.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .useMiddlewareWebClient(getMiddleWareWebClient())
                .setWebChromeClient(webChromeClient)
                .createAgentWeb()
                .ready()
                .go(httpUrl);
        // webviewBack and onDestroy use mWebView, so they depend on initView having reached this
        // line.
        mWebView = mAgentWeb.getWebCreator().getWebView();
    }

    private void selectImgType() {

        // Item 0 opens the camera and item 1 the album; any other position, or cancelling the
        // dialog, answers the pending callback with null so the page's chooser is not left
        // waiting.
        new MaterialDialog.Builder(this)
                .title("选择操作")
                .items("拍照", "相册")
                .itemsCallback((dialog, itemView, position, text) -> {
                    if (position == 0) {
                        openCameraActivity();
                    } else if (position == 1) {
                        openImageActivity();
                    } else {
                        cancelFileCallback();
                    }
                })
                .cancelListener(dialog -> {
                    cancelFileCallback();
                }).show();
    }

    /**
     * Serves both as the chooser filter and as the album intent type; chooser requests whose
     * accept types lack this exact string are cancelled.
     */
    public static final String IMAGE_TYPE = "image/*";
    /**
     * Request codes that tell album and camera results apart in onActivityResult.
     */
    private static final int ALBUM_REQUEST = 11000;
    private static final int CAMERA_REQUEST = 11001;
    /**
     * Absolute path of the file the camera app writes to; set by createImageFile and read back
     * when a camera result arrives.
     */
    String mCurrentPhotoPath = null;
    /**
     * Pending multi-URI callback from onShowFileChooser.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Pending single-URI callback from the openFileChooser overloads.
     */
    private ValueCallback<Uri> mValueCallback;

    private WebChromeClient webChromeClient = new WebChromeClient() {

        /**
         * 监听标题
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (StringUtil.isEmpty(BaseWebAppActivity.this.title)) {
                toolbarTitle.setText(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // 只授予本页地址同源的页面
            Uri page = Uri.parse(httpUrl), origin = request.getOrigin();
            if (TextUtils.equals(page.getScheme(), origin.getScheme()) && TextUtils.equals(page.getAuthority(), origin.getAuthority())) {
                // All requested resources are granted together.
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            // Stored before the dialog opens so the camera, album and cancel paths can answer it.
            mValueCallback = uploadFile;
            if (acceptType != null && acceptType.contains(IMAGE_TYPE)) {
                selectImgType();
            } else {
                cancelFileCallback();
            }
        }

        @Override
        public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            mValueCallback = uploadFile;
            if (acceptType != null && acceptType.contains(IMAGE_TYPE)) {
                selectImgType();
            } else {
                cancelFileCallback();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mFilePathCallback = filePathCallback;
            if (Arrays.asList(fileChooserParams.getAcceptTypes()).contains(IMAGE_TYPE)) {
                selectImgType();
            } else {
                cancelFileCallback();
            }
            // Returning true tells the WebView that this activity owns the callback and will
            // answer it.
            return true;
        }
    };

    private void openImageActivity() {
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream; the
        // result comes back under ALBUM_REQUEST.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(IMAGE_TYPE);
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), ALBUM_REQUEST);
    }

    private void openCameraActivity() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle image capture, nothing is launched.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            Uri photoUri = null;
            try {
                // The file URI comes from FileProviderUtil so the camera app can write to it, and
                // createImageFile keeps the path in mCurrentPhotoPath for the result.
                photoUri = FileProviderUtil.getUriForFile(this, createImageFile());
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(takePictureIntent, CAMERA_REQUEST);
        }
    }

    private File createImageFile() throws IOException {
        // The name is the current time in milliseconds plus ".jpg", under PathConfig's image
        // directory; only the path is built here, and the camera app writes the file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File image = new File(PathConfig.getImagePath() + File.separator, fileName);

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Subclasses may override this to supply another client; the instance built here is also kept
     * in mMiddleWareWebClient.
     */
    protected MiddlewareWebClientBase getMiddleWareWebClient() {
        return mMiddleWareWebClient = new MiddlewareWebClientBase() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // On every page start, the AgentWeb UI controller of the web parent layout is told
                // to show the main frame.
                WebParentLayout webParentLayout = (WebParentLayout) mAgentWeb.getWebCreator().getWebParentLayout();
                AbsAgentWebUIController uiController = webParentLayout.provide();
                uiController.onShowMainFrame();
                Log.i("err====", "mUrl:" + url + " onPageStarted  target:" + httpUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Only the first finished load calls pageFirstLoad; every later finish returns
                // here.
                if (isPageFirstLoad) {
                    return;
                }
                pageFirstLoad();
                isPageFirstLoad = true;

            }
        };
    }

    /**
     * Hook that runs once after the first page finishes; an override that skips super leaves
     * progressLayout showing.
     */
    protected void pageFirstLoad() {
        progressLayout.hide();
    }

    protected boolean isPageFirstLoad() {
        return isPageFirstLoad;
    }


    /**
     * Passes a main-frame error unchanged to the given AgentWeb UI controller.
     */
    public void onMainFrameError(AbsAgentWebUIController absAgentWebUIController, WebView view, int errorCode, String description, String failingUrl) {
        Log.i("abc=====", "AgentWebFragment onMainFrameError");
        absAgentWebUIController.onMainFrameError(view, errorCode, description, failingUrl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new extras; the page
        // already loaded is not reloaded here.
        setIntent(intent);
        Log.d(TAG, "onNewIntent");
    }

    /**
     * Answers each pending callback with null, meaning no file was chosen, then clears it so it
     * cannot be answered twice.
     */
    private void cancelFileCallback() {
        if (mValueCallback != null) {
            mValueCallback.onReceiveValue(null);
            mValueCallback = null;
        }
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ALBUM_REQUEST || requestCode == CAMERA_REQUEST) {
            // A result that arrives with no pending callback is dropped.
            if (mValueCallback == null && mFilePathCallback == null) return;

            Uri uri = null;
            // uri stays null on cancel or missing data, and the single-URI callback then receives
            // no selection.
            if (data != null && resultCode == Activity.RESULT_OK)
                uri = data.getData();

            // The multi-URI callback takes precedence and is answered by its own parsing in
            // onActivityResultAboveL.
            if (mFilePathCallback != null)
                onActivityResultAboveL(requestCode, resultCode, data);
            else if (mValueCallback != null) {
                mValueCallback.onReceiveValue(uri);
                mValueCallback = null;
            }
            return;
        }

    }


    /**
     * 处理 onShowFileChooser 发起的选图结果
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Builds the URI array for the multi-URI callback; it stays null unless the result is
        // RESULT_OK.
        if (mFilePathCallback == null) {
            return;
        }
        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAMERA_REQUEST) {
                // Camera results take their URI from mCurrentPhotoPath rather than from data, and
                // a media-scan broadcast announces the new file.
                File imgFile = new File(mCurrentPhotoPath);
                Uri imageUri = Uri.fromFile(imgFile);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                results = new Uri[]{imageUri};
            } else if (requestCode == ALBUM_REQUEST && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                // Clip data holds one URI per picked item; when the data string is also set it
                // replaces that array with a single URI, so with both present one URI is returned.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // After the null check above, the callback is answered exactly once, with null on cancel,
        // and then cleared.
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
        return;
    }

    @Override
    public void onBackPressed() {
        webviewBack();
    }

    protected void webviewBack() {
        boolean isHomePage = false;
        // The current URL counts as a home page when it equals httpUrl or ends with /home,
        // /market, /order or /mine, and on those pages back closes the activity instead of going
        // back in history.
        String url = mAgentWeb.getWebCreator().getWebView().getUrl();
        if (httpUrl.equals(url)
                || url.endsWith("/home")
                || url.endsWith("/market")
                || url.endsWith("/order")
                || url.endsWith("/mine")) {//主页不在网页内回退，直接关闭页面
            isHomePage = true;
        }
        // Example: start at httpUrl, open a /detail page and press back; canGoBack is true and the
        // page is not a home page, so the view goes back. A second back, now on httpUrl, finishes
        // the activity.
        if (mWebView.canGoBack() && !isHomePage) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from RxBus.
        RxBus.get().unRegister(this);
        if (mWebView != null) {
            // Clients are detached and the content blanked before destroy, and nulling mWebView
            // keeps a second pass from touching the destroyed view.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
        // Pending chooser callbacks are dropped here without being answered.
        if (mFilePathCallback != null) {
            mFilePathCallback = null;
        }
        if (mValueCallback != null) {
            mValueCallback = null;
        }


    }
}
