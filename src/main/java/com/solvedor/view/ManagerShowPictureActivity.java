/*
 * Full-screen image viewer started through show(), which passes a title, a starting index and a
 * list of image paths as Intent extras. init reads those extras, sets the title and builds a
 * ViewPager with one ImageFragment per path. Page changes update the shared position field and the
 * "n/total" title. The share menu action uses position to pick the image. It looks for a cached
 * copy named by the MD5 of the path, downloads the image when no usable copy exists, and passes
 * the file to WXEntryActivity.wechatShare.
 */
package com.solvedor.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.solvedor.R;
import com.solvedor.R2;
import com.solvedor.base.BaseActivity;
import com.solvedor.config.PathConfig;
import com.solvedor.util.DownloadUtil;
import com.solvedor.util.Md5;
import com.solvedor.util.NetWorkUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.orhanobut.logger.Logger;
import com.galnodor.bem.wxapi.WXEntryActivity;
import com.zhihu.matisse.internal.ui.widget.PreviewViewPager;

import java.io.File;
import java.util.ArrayList;

/**
 * @describe 图片查看
 */
public class ManagerShowPictureActivity extends BaseActivity {

    @BindView(R2.id.l_bar)
    LinearLayout lBar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    @BindView(R2.id.vp)
    PreviewViewPager vp;
    @BindView(R2.id.fl_status)
    FrameLayout flStatus;
    /**
     * Starting page taken from the "index" extra; it is 0 when the extra is absent.
     */
    int index;

    private ArrayList<String> mImgs = new ArrayList<>();

    /**
     * Page currently shown. onPageSelected keeps it in sync, and the share action reads it to
     * choose the image.
     */
    private int position;
    /**
     * Set from the "isShowShadre" extra; when false, the share menu item is hidden.
     */
    boolean isShowShadre;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_show_picture;
    }

    @Override
    protected void init() {
        initToolbar(lBar);
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = "图片显示";
        }
        index = getIntent().getIntExtra("index", 0);
        setActionBarTitle(title);
        // Replaces the field's initial empty list with the extra. If the "images" extra is
        // missing, mImgs is null and the size() call below throws.
        mImgs = (ArrayList<String>) getIntent().getSerializableExtra("images");
        Logger.d(mImgs);

        isShowShadre = getIntent().getBooleanExtra("isShowShadre", false);

        // With more than one image, the counter title overrides the passed title. For example,
        // index 2 of 5 images shows "图片显示(3/5)".
        if (mImgs.size() > 1) {
            setActionBarTitle("图片显示(" + (index + 1) + "/" + mImgs.size() + ")");
        }
        initViewPage();
    }

    /**
     * This overload sets no "isShowShadre" extra, so init reads false and the share item stays
     * hidden.
     */
    public static void show(Activity context, String title, int index, ArrayList<String> images) {
        Intent intent = new Intent(context, ManagerShowPictureActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("index", index);
        intent.putExtra("images", images);
        context.startActivity(intent);
    }

    public static void show(Activity context, String title, int index, boolean isShowShadre, ArrayList<String> images) {
        Intent intent = new Intent(context, ManagerShowPictureActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("index", index);
        intent.putExtra("images", images);
        intent.putExtra("isShowShadre", isShowShadre);
        context.startActivity(intent);
    }

    private void initViewPage() {
        ImageFragmentPagerAdapter adapter = new ImageFragmentPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive.
        vp.setOffscreenPageLimit(2);
        vp.setCurrentItem(index);
        // Reads the page back from the pager after setCurrentItem, so position matches what the
        // pager actually shows.
        position = vp.getCurrentItem();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                //state的状态有三个，0 什么都没做， 1 开始滑动， 2 滑动结束  
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //position 当前页面，及你点击滑动的页面  
                //positionOffset 当前页面偏移的百分比  
                //positionOffsetPixels 当前页面偏移的像素位置  

            }

            @Override
            public void onPageSelected(int position) {
                // Qualified with the outer class because the parameter shadows the activity's
                // position field.
                ManagerShowPictureActivity.this.position = position;
                setActionBarTitle("图片显示(" + (position + 1) + "/" + mImgs.size() + ")");
            }

        });
    }

    class ImageFragmentPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds one slot per image. A slot is null while its page is not instantiated; getItem
         * fills it and destroyItem clears it.
         */
        ArrayList<ImageFragment> mFragments = new ArrayList<>();

        public ImageFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            // Pre-fills the slots with null so that set(position) in getItem and destroyItem does
            // not throw IndexOutOfBoundsException.
            for (int i = 0; i < mImgs.size(); i++) {
                mFragments.add(i, null);
            }
        }

        @Override
        public int getCount() {
            return mImgs.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on each call and passes the path in the "imagePath" argument.
            ImageFragment fragment = new ImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imagePath", mImgs.get(position));
            fragment.setArguments(bundle);
            mFragments.set(position, fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mFragments.set(position, null);
            super.destroyItem(container, position, object);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_driver_my_detail_wx, menu);
        // The share item is hidden unless the activity was opened with isShowShadre true.
        if (!isShowShadre) {
            menu.findItem(R.id.action_share).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            // Network state is checked before anything else, so sharing is refused offline even
            // when a cached copy exists.
            if (NetWorkUtil.isNetworkConnected()) {
                String imagePath = mImgs.get(position);
                if (!TextUtils.isEmpty(imagePath)) {
                    getLocalImage(imagePath);
                } else {
                    Toasts.showWarningShort(this, "不存在！");
                }
            } else {
                Toasts.showWarningShort(this, "网络错误");
            }

        }
        // Both the share branch and any other item fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void getLocalImage(String imagePath) {
        if (StringUtil.isEmpty(imagePath)) {
            return;
        }
        String fileExt = "";
        // The extension runs from the last dot, e.g. "x.jpg" gives ".jpg"; no dot in the last
        // path segment, or only a leading one, gives no extension.
        int indexOf = imagePath.lastIndexOf(".");
        if (indexOf > 0 && indexOf > imagePath.lastIndexOf("/")) {
            fileExt = imagePath.substring(indexOf);
        }

        String fileName = Md5.getMD5(imagePath) + fileExt;
        //本地图片文件
        File fileImage = new File(PathConfig.getImagePath(), fileName);
        // A usable cached file is shared at once and no download starts.
        if (shareWx(fileImage)) {
            return;
        }
        //本地不存在时下载图片
        DownloadUtil.get().download(imagePath, PathConfig.getImagePath(), fileName,
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        //下载完成的文件
                        File file = new File(PathConfig.getImagePath(), fileName);
                        // Runs the share on the UI thread, whichever thread delivers the download
                        // callback.
                        runOnUiThread(() -> {
                            shareWx(file);
                        });
                    }

                    // Progress and failure are not reported to the user.
                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed() {
                    }
                });
    }

    private boolean shareWx(File fileImage) {
        // Files of 50 bytes or less are treated as unusable and return false. The caller then
        // downloads again; after a download, such a file is not shared.
        if (fileImage.exists() && fileImage.length() > 50) {
            WXEntryActivity.wechatShare(fileImage.getAbsolutePath());
            return true;
        }
        return false;
    }

}
