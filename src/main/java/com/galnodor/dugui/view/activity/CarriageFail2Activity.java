/*
 * Screen that shows the error text carried in a TakeOrderBean extra and offers two ways out.
 * btnPreSin just closes it. btnOther passes the activity that ActivityControl.getActivity returns
 * for the MainActivity class name to ActivityControl.removeAllActivity, then sends a
 * DriverPreSignAtEvent with 17 and null on RxBus.
 */
package com.galnodor.dugui.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvedor.base.ActivityControl;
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
public class CarriageFail2Activity extends BaseActivity {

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
		return R.layout.activity_carriage_fail2;
	}

	@Override
	protected void init() {
		initWindow(lBar);
		Intent intent = getIntent();
		// If the extra is missing or is not a TakeOrderBean, the instanceof test fails and the
		// layout's default text stays.
		Serializable serializable = intent.getSerializableExtra("TakeOrderBean");
		if (serializable instanceof TakeOrderBean) {
			TakeOrderBean takeOrderBean = (TakeOrderBean) serializable;
			String errMessage = takeOrderBean.getMessage();
			String message2 = takeOrderBean.getMessage2();
			// Empty parts are skipped and the rest joined with no separator: "A" and "B" give
			// "AB", and two empty parts give "".
			String message = "";
			if (!TextUtils.isEmpty(errMessage)) message += errMessage;
			if (!TextUtils.isEmpty(message2)) message += message2;

			tvErrorMsg.setText(message);
		}
	}

	/**
	 * These two buttons only take clicks and have no bound fields.
	 */
	@OnClick({R2.id.btnPreSin,R2.id.btnOther})
	public void click(View view) {
		if (view.getId() == R.id.btnOther){// 跳转到首页
			ActivityControl.removeAllActivity(ActivityControl.getActivity("com.galnodor.bem.view.activity.MainActivity"));
			RxBus.get().send(17, new DriverPreSignAtEvent(17, null));
		}else if (view.getId() == R.id.btnPreSin){//查看预签收
				finish();
		}

	}
}
