/*
 * Shows one of two bundled agreement texts as plain text under a toolbar whose title is the one
 * the caller passed in.
 */
package com.galnodor.bem.view.activity;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solvedor.base.BaseActivity;
import com.solvedor.util.StringUtil;
import com.galnodor.bem.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 用户协议 / 隐私条款
 * <p/>
 * extra title：“用户协议” 或 “隐私条款”，按标题显示应用内置的对应文本。
 */
public class TermsActivity extends BaseActivity {

    public static final String TITLE_USER = "用户协议";
    public static final String TITLE_PRIVACY = "隐私条款";

    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTerms)
    TextView tvTerms;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terms;
    }

    @Override
    protected void init() {
        // A missing or empty title falls back to TITLE_USER. Any title other than TITLE_PRIVACY,
        // even an unknown one, shows the user terms but keeps the given text as the toolbar title.
        String title = getIntent().getStringExtra("title");
        if (StringUtil.isEmpty(title)) {
            title = TITLE_USER;
        }
        // The title is cleared before initToolbar4 and set again after it, so the requested title
        // is the one the set-up toolbar shows.
        toolbar.setTitle("");
        initToolbar4(lBar);
        toolbar.setTitle(title);

        tvTerms.setText(readRaw(TITLE_PRIVACY.equals(title) ? R.raw.terms_privacy : R.raw.terms_user));
    }

    /**
     * Reads the whole raw resource in 4096-byte chunks and decodes it as UTF-8. On an IOException
     * it prints the trace and returns an empty string, so the text view stays blank.
     * try-with-resources closes the stream in both cases.
     */
    private String readRaw(int rawId) {
        try (InputStream in = getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
