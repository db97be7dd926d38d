/*
 * Shows either a PDF or a single image, chosen from the intent extras read in init(). A PDF is
 * downloaded through OkHttp into the cache, and runOnUiThread hands the file to showPdf().
 * showPdf() opens a PDDocument and a PDFRenderer held in fields that the page adapter, share() and
 * closeRenderer() all use, and each page is rendered at the list's width when it is bound. The
 * share item appears only when needShare is set. For a PDF it shares the link with a thumbnail of
 * the first page; for an image it saves the picture to the cache and shares that file.
 */
package com.galnodor.bem.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.solvedor.base.BaseActivity;
import com.solvedor.http.download.OkHttpUtil;
import com.solvedor.util.GlideUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.solvedor.widget.MyProgressLayout;
import com.galnodor.bem.R;
import com.galnodor.bem.wxapi.WXEntryActivity;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * PDF / 图片查看
 * <p/>
 * extras：title 标题；pdfUrl PDF 地址（下载后逐页显示）或 imageUrl 图片地址；
 * clipboardCode 不为空时复制到剪贴板；needShare 为 true 时显示分享按钮（微信）。
 */
public class ExPDFActivity extends BaseActivity {

    private static final String TAG = "ExPDFActivity";
    /**
     * Id of the share menu item, matched in onOptionsItemSelected().
     */
    private static final int MENU_SHARE = 0x5301;

    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressLayout)
    MyProgressLayout progressLayout;
    @BindView(R.id.rvPages)
    RecyclerView rvPages;
    @BindView(R.id.ivImage)
    ImageView ivImage;

    private String title;
    private String pdfUrl;
    private String imageUrl;
    private String clipboardCode;
    private boolean needShare;

    private File pdfFile;
    private PDDocument pdfDocument;
    private PDFRenderer pdfRenderer;

    /**
     * Random value made once per activity instance and passed to wechatShare() for link shares.
     */
    private final String transaction = UUID.randomUUID().toString();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ex_pdf;
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra("title");
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        imageUrl = getIntent().getStringExtra("imageUrl");
        clipboardCode = getIntent().getStringExtra("clipboardCode");
        needShare = getIntent().getBooleanExtra("needShare", false);

        // The title is cleared before initToolbar4() and set after it, so the toolbar ends up
        // showing the extra, or nothing.
        toolbar.setTitle("");
        initToolbar4(lBar);
        toolbar.setTitle(StringUtil.isEmpty(title) ? "" : title);

        if (StringUtil.isNotEmpty(clipboardCode)) {
            copyToClipboard(clipboardCode);
        }

        // pdfUrl wins when both URLs are present; with neither, only a hint is shown.
        if (StringUtil.isNotEmpty(pdfUrl)) {
            loadPdf(pdfUrl);
        } else if (StringUtil.isNotEmpty(imageUrl)) {
            showImage(imageUrl);
        } else {
            progressLayout.showHint("没有可查看的文件", null);
        }
    }

    private void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("clipboardCode", text));
            Toasts.showSuccessShort(this, "已复制到剪贴板");
        }
    }

    private void showImage(String url) {
        rvPages.setVisibility(View.GONE);
        ivImage.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(this, ivImage, url);
        // The loading state is hidden at once; Glide fills the ImageView when the image arrives.
        progressLayout.hide();
    }

    private void loadPdf(String url) {
        progressLayout.showLoading();
        File dir = new File(getCacheDir(), "pdf");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The cache file name is the hex of the URL's hash, so the same URL always reuses one
        // file; for example a hash of -1 gives "ffffffff.pdf".
        final File target = new File(dir, Integer.toHexString(url.hashCode()) + ".pdf");
        OkHttpUtil.getInstance().downloadFile(url, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "download pdf failed: " + e);
                // OkHttp calls back off the main thread, so every UI update goes through
                // runOnUiThread().
                runOnUiThread(() -> showError("文件下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-success status or a missing body is handled like a network failure.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    runOnUiThread(() -> showError("文件下载失败"));
                    return;
                }
                // Copies the body in 8 KB chunks; if the copy throws, the response is still
                // closed, the exception leaves onResponse, and showPdf() is not called.
                try (InputStream is = response.body().byteStream();
                     FileOutputStream fos = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                } finally {
                    response.close();
                }
                runOnUiThread(() -> showPdf(target));
            }
        });
    }

    private void showError(String msg) {
        // The download may finish after the activity has begun finishing; the views are left alone
        // then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Tapping the hint downloads pdfUrl again; it does nothing when only an image was
        // requested.
        progressLayout.showHint(msg, v -> {
            if (StringUtil.isNotEmpty(pdfUrl)) {
                loadPdf(pdfUrl);
            }
        });
    }

    void showPdf(File file) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Releases any document already open, for example after a retry, before loading the new
        // one.
        closeRenderer();
        try {
            // PDFBox on Android needs its resource loader initialised before a document is loaded.
            PDFBoxResourceLoader.init(getApplicationContext());
            pdfDocument = PDDocument.load(file);
            pdfRenderer = new PDFRenderer(pdfDocument);
        } catch (Throwable e) {
            Log.w(TAG, "open pdf failed: " + e);
            // Resets both fields so getPageCount() returns 0 and renderPage() returns null after a
            // failed open.
            closeRenderer();
            showError("文件无法打开");
            return;
        }
        // pdfFile is set only after the document opened.
        pdfFile = file;
        ivImage.setVisibility(View.GONE);
        rvPages.setVisibility(View.VISIBLE);
        rvPages.setLayoutManager(new LinearLayoutManager(this));
        rvPages.setAdapter(new PageAdapter());
        progressLayout.hide();
    }

    public int getPageCount() {
        return pdfDocument == null ? 0 : pdfDocument.getNumberOfPages();
    }

    Bitmap renderPage(int index, int width) {
        // Returns null when no document is open or the index is out of range; for example, index 3
        // of a 3-page file returns null.
        if (pdfRenderer == null || index < 0 || index >= getPageCount()) {
            return null;
        }
        try {
            // Scale is the target width divided by the page width in points; a 612-point page
            // drawn at 1080 px gets about 1.76. The page width is raised to at least 1 so the
            // division cannot be by zero.
            float pageWidth = Math.max(1f, pdfDocument.getPage(index).getMediaBox().getWidth());
            return pdfRenderer.renderImage(index, width / pageWidth);
        } catch (Throwable e) {
            Log.w(TAG, "render page " + index + " failed: " + e);
            return null;
        }
    }

    class PageAdapter extends RecyclerView.Adapter<PageHolder> {

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf_page, parent, false);
            return new PageHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            // Before layout the list width is 0, so the screen width is used; the result is kept
            // at least 1.
            int width = rvPages.getWidth() > 0 ? rvPages.getWidth() : getResources().getDisplayMetrics().widthPixels;
            // Rendering runs on the main thread every time a page is bound; a null bitmap leaves
            // that page empty.
            holder.ivPage.setImageBitmap(renderPage(position, Math.max(1, width)));
        }

        @Override
        public int getItemCount() {
            return getPageCount();
        }
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView ivPage;

        PageHolder(View itemView) {
            super(itemView);
            // The root of item_pdf_page must itself be an ImageView, or this cast throws.
            ivPage = (ImageView) itemView;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (needShare) {
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, R.string.screens_share)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            share();
            return true;
        }
        // The toolbar's up button closes the viewer.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void share() {
        if (StringUtil.isNotEmpty(pdfUrl)) {
            // Renders the first page 300 px wide as the link thumbnail, and uses the launcher icon
            // when that returns null.
            Bitmap thumb = renderPage(0, 300);
            if (thumb == null) {
                thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            }
            String shareTitle = StringUtil.isEmpty(title) ? "文件" : title;
            WXEntryActivity.wechatShare(shareTitle, shareTitle, pdfUrl, transaction, thumb);
        } else if (StringUtil.isNotEmpty(imageUrl)) {
            // The image copy lives under share/ with a name taken from the URL's hash, so sharing
            // the same image again overwrites one file.
            final File file = new File(new File(getCacheDir(), "share"), "image_" + Integer.toHexString(imageUrl.hashCode()) + ".jpg");
            Observable.create(e -> {
                // Glide's blocking get() must not run on the main thread, which is why the task is
                // subscribed on the io scheduler.
                Bitmap bitmap = Glide.with(this).load(imageUrl).asBitmap().into(1080, 1920).get();
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                e.onNext(file);
                e.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(f -> WXEntryActivity.wechatShare(((File) f).getAbsolutePath()),
                            throwable -> Toasts.showErrorShort(this, "图片获取失败"));
        }
    }

    private void closeRenderer() {
        // Can be called with nothing open; the renderer is cleared first because it reads from the
        // document closed below.
        pdfRenderer = null;
        if (pdfDocument != null) {
            try {
                pdfDocument.close();
            } catch (IOException ignored) {
            }
            pdfDocument = null;
        }
    }

    public File getPdfFile() {
        return pdfFile;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeRenderer();
    }
}
