/*
 * Shows the text of the "msg" extra under a toolbar set up by initToolbar4, with no click handling
 * of its own.
 */
package com.galnodor.dugui.view.activity;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solvedor.base.BaseActivity;
import com.galnodor.dugui.R;
import com.galnodor.dugui.R2;

/**
 * 接单失败
 */
public class CarriageNoBindActivity extends BaseActivity {

	@BindView(R2.id.flStatus)
	FrameLayout flStatus;
	@BindView(R2.id.toolbar)
	Toolbar toolbar;

	@BindView(R2.id.lBar)
	LinearLayout lBar;
	@BindView(R2.id.tvErrorMsg)
	TextView tvErrorMsg;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_carriage_no_bind;
	}

	@Override
	protected void init() {
		initToolbar4(lBar);
		Intent intent = getIntent();
		String msg= intent.getStringExtra("msg");
		// Null, when the extra is absent, becomes empty text.
		tvErrorMsg.setText(msg==null?"":msg);
	}
}
