/*
 * Screen that, in init, starts a protocol check and an income-detail status check through
 * DriverModel, then loads the disclaimer and decides whether to open it over the help menu item.
 * The public *2View methods take the models' result objects and, by their codes, show the protocol
 * dialog, run the route-record and common-route lookups, or change the visibility of the llSrmx
 * and llMygroup rows. Route records, common routes and bill descriptions are kept in static model
 * fields, so later resumes and calls reuse them instead of querying again. Each tap on an entry
 * row is dispatched by view id in onclick to the matching activity.
 */
package com.galnodor.dugui.view.activity;

import static com.uber.autodispose.AutoDispose.autoDisposable;
import static com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.StringUtil;
import com.galnodor.dugui.R;
import com.galnodor.dugui.R2;
import com.galnodor.dugui.entity.CommonRoutesEntity;
import com.galnodor.dugui.entity.DisclaimerContent;
import com.galnodor.dugui.entity.DriverRouteRecordEntity;
import com.galnodor.dugui.entity.HasDisclaimer;
import com.galnodor.dugui.entity.HasInGroupEntity;
import com.galnodor.dugui.entity.HasProtocolEntity;
import com.galnodor.dugui.entity.IncomeDetailSwitchStatus;
import com.galnodor.dugui.entity.MarketAvailableBillsDesc;
import com.galnodor.dugui.entity.ProtocolContentEntity;
import com.galnodor.dugui.model.ArkCommonModel;
import com.galnodor.dugui.model.DriverModel;
import com.galnodor.dugui.model.GroupEvaluateModel;
import com.galnodor.dugui.model.SystemModel;
import com.galnodor.dugui.view.activity.export.ExportCargoActivity;
import com.galnodor.dugui.view.activity.export.ExportRecordActivity;
import com.galnodor.dugui.view.activity.group.GroupActivity;
import com.galnodor.dugui.view.dialog.AboutTransactionDialog;
import com.galnodor.dugui.view.dialog.DriverRouteDialog;
import com.galnodor.dugui.view.dialog.UsersProtocolDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class CargoActivity extends BaseActivity {

	@BindView(R2.id.flStatus)
	FrameLayout flStatus;
	@BindView(R2.id.toolbar)
	Toolbar toolbar;

	@BindView(R2.id.lBar)
	LinearLayout lBar;

	@BindView(R2.id.llDgpzyw)
	LinearLayout llDgpzyw;
	@BindView(R2.id.llCkpzyw)
	LinearLayout llCkpzyw;
	@BindView(R2.id.llDgpzdd)
	LinearLayout llDgpzdd;
	@BindView(R2.id.llCkpzdd)
	LinearLayout llCkpzdd;
	@BindView(R2.id.llSrmx)
	LinearLayout llSrmx;
	@BindView(R2.id.ll_mygroup)
	LinearLayout llMygroup;
	@BindView(R2.id.tvDgd)
	TextView tvDgd;
	@BindView(R2.id.tvJkd)
	TextView tvJkd;

	/**
	 * Protocol dialog returned by UsersProtocolDialog.show in getProtocolContent2View; each later
	 * call replaces it.
	 */
	private Dialog dialog;

	/**
	 * Phone number read in init; hasDisclaimer sends it, so it must be set before
	 * getDisclaimerContent starts that chain.
	 */
	private String loginAccount;
	private String mbrId;

	/**
	 * Disclaimer content from getDisclaimerContent; it stays null until that response arrives, and
	 * the help item passes it to AboutTransactionDialog either way.
	 */
	private DisclaimerContent disclaimer;
	/**
	 * Help item found in onCreateOptionsMenu; hasDisclaimer anchors the automatic disclaimer
	 * dialog on it and skips that dialog while it is still null.
	 */
	MenuItem menuItem;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_cargo;
	}

	@Override
	protected void init() {
		// getMarketAvailableBillsDesc and queryDriverRecords send this field rather than reading
		// UserSpf again.
		mbrId = UserSpf.getMbrId();
		initToolbar4(lBar);

		// Hidden but keeping its space until incomeDetailSwitchStatus2View receives status 1.
		llSrmx.setVisibility(View.INVISIBLE);
		// Protocol check for the user's phone; hasProtocol2View holds the reaction to a
		// HasProtocolEntity, either fetching protocol text or starting the route lookup.
		DriverModel.getInstance().hasProtocol(this, UserSpf.getMbrPhone());

		DriverModel.getInstance().incomeDetailSwitchStatus(this);

		loginAccount = UserSpf.getMbrPhone();
		// Runs last so loginAccount is already set when the chained hasDisclaimer call uses it.
		getDisclaimerContent();
	}

	private void getDisclaimerContent() {
		// AutoDispose ties the subscription to this activity's lifecycle and disposes it at the
		// event that ends the current state, so the callback does not run after the screen is torn
		// down.
		SystemModel.getInstance().getDisclaimerContent("APP").as(autoDisposable(from(this))).subscribe(new Consumer<DisclaimerContent>() {
			@Override
			public void accept(DisclaimerContent disclaimer) throws Exception {
				// Stored before hasDisclaimer runs so that both the automatic dialog and the help
				// item show this content.
				CargoActivity.this.disclaimer = disclaimer;
				// 校验是否需要显示免责声明
				hasDisclaimer();
			}
		});
	}

	private void hasDisclaimer() {
		DriverModel.getInstance().hasDisclaimer(loginAccount).as(autoDisposable(from(this))).subscribe(new Consumer<HasDisclaimer>() {
			@Override
			public void accept(HasDisclaimer result) throws Exception {
				// Only a result of "0" opens the dialog here; any other value, or a menu not yet
				// created, leaves it to the help item.
				if ("0".equals(result.getHasDisclaimer())) {
					if (menuItem != null) {
						AboutTransactionDialog.show(CargoActivity.this, menuItem, CargoActivity.this.disclaimer);
					}
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Group membership is rechecked on every resume rather than once in init;
		// checkHasInGroup2View holds the visibility rule.
		GroupEvaluateModel.getInstance().checkHasInGroup(this, UserSpf.getMbrId());
		// The cached descriptions are painted first so the texts appear at once, then refreshed
		// through getMarketAvailableBillsDesc; an empty description leaves the current text in
		// place.
		if (ArkCommonModel.marketAvailableBillsDesc != null) {
			if (StringUtil.isNotEmpty(ArkCommonModel.marketAvailableBillsDesc.getTranzContaAvailableBillsDesc())) {
				tvDgd.setText(Html.fromHtml(ArkCommonModel.marketAvailableBillsDesc.getTranzContaAvailableBillsDesc()));
			}
			if (StringUtil.isNotEmpty(ArkCommonModel.marketAvailableBillsDesc.getExportContaAvailableBillsDesc())) {
				tvJkd.setText(Html.fromHtml(ArkCommonModel.marketAvailableBillsDesc.getExportContaAvailableBillsDesc()));
			}
		}
		// Subscribed from onResume, so AutoDispose disposes it at the matching onPause and a
		// response arriving after pause is dropped.
		getMarketAvailableBillsDesc();
	}

	private void getMarketAvailableBillsDesc() {
		ArkCommonModel.getInstance().getMarketAvailableBillsDesc(mbrId).as(autoDisposable(from(this))).subscribe(new Consumer<MarketAvailableBillsDesc>() {
			@Override
			public void accept(MarketAvailableBillsDesc marketAvailableBillsDesc) throws Exception {
				// Only code "0" replaces the static cache and the texts; other codes keep the
				// values already shown. Html.fromHtml renders markup in the descriptions, so tags
				// are not shown as literal text.
				if ("0".equals(marketAvailableBillsDesc.getCode())) {
					ArkCommonModel.marketAvailableBillsDesc = marketAvailableBillsDesc;
					if (ArkCommonModel.marketAvailableBillsDesc != null) {
						if (StringUtil.isNotEmpty(ArkCommonModel.marketAvailableBillsDesc.getTranzContaAvailableBillsDesc())) {
							tvDgd.setText(Html.fromHtml(ArkCommonModel.marketAvailableBillsDesc.getTranzContaAvailableBillsDesc()));
						}
						if (StringUtil.isNotEmpty(ArkCommonModel.marketAvailableBillsDesc.getExportContaAvailableBillsDesc())) {
							tvJkd.setText(Html.fromHtml(ArkCommonModel.marketAvailableBillsDesc.getExportContaAvailableBillsDesc()));
						}
					}
				}
			}
		});
	}

	private void queryDriverRecords() {
		// A cached record in the static field ends the lookup at once, with no query and no route
		// dialog.
		if (DriverModel.mDriverRouteRecordEntity != null) {
			return;
		}
		DriverModel.getInstance().queryDriverRouteRecord(mbrId).as(autoDisposable(from(this))).subscribe(new Consumer<DriverRouteRecordEntity>() {
			@Override
			public void accept(DriverRouteRecordEntity routeRecord) throws Exception {
				// With code "0" but no dataset or an empty id, common routes are offered instead.
				// The record is cached only when it has an id, so an empty or non-"0" result makes
				// the next call query again.
				if ("0".equals(routeRecord.getCode())) {
					if (routeRecord.getDataset() == null || StringUtil.isEmpty(routeRecord.getDataset().getId())) {
						queryCommonRoutes();
						return;
					}
					DriverModel.mDriverRouteRecordEntity = routeRecord;
				}
			}
		});
	}

	private void queryCommonRoutes() {
		// Routes cached by an earlier successful query are shown without a new request.
		if (DriverModel.mCommonRoutesEntity != null) {
			showCommonRouteDialog(DriverModel.mCommonRoutesEntity.getDataset());
		} else {
			DriverModel.getInstance().queryCommonRoutes().as(autoDisposable(from(this))).subscribe(new Consumer<CommonRoutesEntity>() {
				@Override
				public void accept(CommonRoutesEntity commonRoutes) throws Exception {
					// Routes are cached and shown only for code "0" with at least one route; an
					// empty list shows nothing and is not cached, so the next call queries again.
					if ("0".equals(commonRoutes.getCode()) && commonRoutes.getDataset().size() > 0) {
						DriverModel.mCommonRoutesEntity = commonRoutes;
						showCommonRouteDialog(commonRoutes.getDataset());
					}
				}
			});
		}
	}

	private void showCommonRouteDialog(ArrayList<CommonRoutesEntity.DatasetBean> routes) {
		new DriverRouteDialog().show(this, routes);
	}

	// 返回是否签署框架协议
	public void hasProtocol2View(HasProtocolEntity hasProtocolEntity) {
		// Code "0" with hasProtocol "1" goes on to the route-record lookup, and code "0" with any
		// other value fetches the protocol text for getProtocolContent2View; a non-"0" code does
		// nothing.
		if ("0".equals(hasProtocolEntity.getCode())) {
			if ("1".equals(hasProtocolEntity.getHasProtocol())) {
				queryDriverRecords();
			} else {
				SystemModel.getInstance().getProtocolContent(this, "APP");
			}
		}
	}

	// 返回签署协议内容
	public void getProtocolContent2View(ProtocolContentEntity protocolContentEntity) {
		if ("0".equals(protocolContentEntity.getCode())) {
			// A non-"0" code shows no dialog and leaves the field as it was.
			dialog = new UsersProtocolDialog().show(this, protocolContentEntity.getProtocol());
		}
	}

	@OnClick({ R2.id.llDgpzyw, R2.id.llCkpzyw, R2.id.llDgpzdd, R2.id.llCkpzdd, R2.id.llSjzlwh, R2.id.llSrmx, R2.id.ll_group, R2.id.ll_mygroup })
	public void onclick(View v) {
		// One handler serves all eight ids listed in @OnClick, so the branch is chosen by view id.
		if (v.getId() == R.id.llDgpzyw) {
			startActivity(new Intent(this, DuGuiHomeActivity.class));
		} else if (v.getId() == R.id.llCkpzyw) {
			/* 出口配载业务 */
			startActivity(new Intent(this, ExportCargoActivity.class));
		} else if (v.getId() == R.id.llDgpzdd) {
			startActivity(new Intent(this, LoadingRecordActivity.class));
		} else if (v.getId() == R.id.llSrmx) {
			/* 收入明细：不跳转 */
		} else if (v.getId() == R.id.llCkpzdd) {
			/* 出口配载订单 */
			startActivity(new Intent(this, ExportRecordActivity.class));
		} else if (v.getId() == R.id.llSjzlwh) {
			/* 司机资料维护 */
			startActivity(new Intent(this, PZDriverInfoActivity.class));
		} else if (v.getId() == R.id.ll_group) {
			// ll_group and ll_mygroup open the same GroupActivity and differ only by the
			// applyStatus extra, 0 or 1.
			Intent groupIntent = new Intent(this, GroupActivity.class);
			groupIntent.putExtra("applyStatus", 0);
			startActivity(groupIntent);
		} else if (v.getId() == R.id.ll_mygroup) {
			Intent groupIntent = new Intent(this, GroupActivity.class);
			groupIntent.putExtra("applyStatus", 1);
			startActivity(groupIntent);
		}
	}

	// 返回收入明细跳转状态
	public void incomeDetailSwitchStatus2View(IncomeDetailSwitchStatus incomeDetailSwitchStatus) {
		// Any status other than 1 keeps the row invisible, matching the state init set.
		if (1 == incomeDetailSwitchStatus.getStatus()) {
			llSrmx.setVisibility(View.VISIBLE);
		} else {
			llSrmx.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_help3, menu);
		// Kept so hasDisclaimer can anchor its dialog here; if the disclaimer result arrives
		// before this runs, that automatic dialog is skipped.
		menuItem = menu.findItem(R.id.action_help);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_help) {
			// Passes whatever disclaimer has arrived, null before getDisclaimerContent's response;
			// the super call's result is still returned.
			AboutTransactionDialog.show(this, menuItem, disclaimer);
		}
		return super.onOptionsItemSelected(item);
	}

	public void checkHasInGroup2View(HasInGroupEntity entity) {
		// groupCount is checked for null before it is unboxed for the comparison; the row shows
		// only for code "0" with one or more groups, and otherwise becomes invisible but keeps its
		// space.
		if ("0".equals(entity.getCode()) && (entity.getGroupCount() != null && entity.getGroupCount() > 0)) {
			llMygroup.setVisibility(View.VISIBLE);
		} else {
			llMygroup.setVisibility(View.INVISIBLE);
		}
	}
}
