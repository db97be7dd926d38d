/*
 * Error screen that builds its message from a TakeOrderBean extra under a toolbar set up by
 * initToolbar4. On btnBack it closes itself and sends a DriverPreSignAtEvent with 17 and null on
 * RxBus.
 */
package com.galnodor.dugui.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvedor.base.BaseActivity;
import com.galnodor.dugui.R;
import com.galnodor.dugui.R2;
import com.galnodor.dugui.entity.TakeOrderBean;
import com.galnodor.dugui.rxevent.DriverPreSignAtEvent;

import gorden.rxbus2.RxBus;

import java.io.Serializable;

/**
 * 接单失败
 */
public class CarriageFailActivity extends BaseActivity {

	@BindView(R2.id.flStatus)
	FrameLayout flStatus;
	@BindView(R2.id.toolbar)
	Toolbar toolbar;

	@BindView(R2.id.lBar)
	LinearLayout lBar;
	@BindView(R2.id.tvErrorMsg)
	TextView tvErrorMsg;
	@BindView(R2.id.btnBack)
	Button btnBack;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_carriage_fail;
	}

	@Override
	protected void init() {
		initToolbar4(lBar);
		Intent intent = getIntent();
		// A missing extra, or one of another type, fails the instanceof test and leaves the
		// layout's default text.
		Serializable serializable = intent.getSerializableExtra("TakeOrderBean");
		if (serializable instanceof TakeOrderBean) {
			TakeOrderBean takeOrderBean = (TakeOrderBean) serializable;
			String errMessage = takeOrderBean.getMessage();
			String message2 = takeOrderBean.getMessage2();
			// Non-empty parts are joined without a separator, so "A" and "B" show "AB", and two
			// empty parts show "".
			String message = "";
			if (!TextUtils.isEmpty(errMessage)) message += errMessage;
			if (!TextUtils.isEmpty(message2)) message += message2;

			tvErrorMsg.setText(message);
		}
	}

	@OnClick(R2.id.btnBack)
	public void click(View view) {
		if (R.id.btnBack == view.getId()) {
			// finish only schedules the close, so the event on the next line is still sent.
			finish();
			RxBus.get().send(17, new DriverPreSignAtEvent(17, null));
		}
	}
}
