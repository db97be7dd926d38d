/*
 * Page fragment that reads an image location from its "imagePath" argument and hands it to
 * GlideUtil to display in the layout's image view; getImagePath exposes the same location to the
 * host.
 */
package com.solvedor.view;

import android.widget.ImageView;

import com.solvedor.R;
import com.solvedor.base.BaseFragment;
import com.solvedor.util.GlideUtil;

/**
 * ManagerShowPictureActivity 的一页：显示参数 "imagePath" 指向的图片(网络地址或本地路径)。
 */
public class ImageFragment extends BaseFragment {

    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_show;
    }

    @Override
    protected void init() {
        // Without arguments imagePath stays null, and that null is still passed to
        // GlideUtil.loadImage.
        if (getArguments() != null) {
            imagePath = getArguments().getString("imagePath");
        }
        ImageView ivImageShow = mRootView.findViewById(R.id.ivImageShow);
        GlideUtil.loadImage(mActivity, ivImageShow, imagePath);
    }

    public String getImagePath() {
        return imagePath;
    }
}
