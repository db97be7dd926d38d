/*
 * Lets a driver pick the piers they usually use from a fixed list of four, and their usual routes
 * from the list passed to show(), each shown as selectable tags. On submit, at least one of each
 * is required. The picks are joined into comma-separated strings of pier codes, route codes and
 * route names and sent with the member's id, phone and name through submitCommonRoute; the dialog
 * closes when the reply code is "0". Selected tag positions are turned back into values by
 * indexing pierList and routeList, so these must be the same lists the adapters were given. show()
 * must run first, because it stores the activity, the route list and the dialog that submitRoute
 * uses.
 */
package com.galnodor.dugui.view.dialog;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solvedor.base.BaseActivity;
import com.solvedor.config.UserSpf;
import com.solvedor.util.Toasts;
import com.solvedor.widget.LoadingLayoutHelper;
import com.galnodor.dugui.R;
import com.galnodor.dugui.entity.CommonRoutesEntity;
import com.galnodor.dugui.model.DriverModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 常做码头及常跑路线选择dialog
 */
public class DriverRouteDialog {


    private BaseActivity activity;
    private TagFlowLayout flPiers;
    private TagFlowLayout flRoutes;

    /**
     * A fixed-size list; each entry is shown as a tag and submitted unchanged.
     */
    private List<String> pierList = Arrays.asList("YICT","CCT","SCT","DCB");

    /**
     * Replaced by the argument to show(), and the route adapter and submitRoute both index into
     * it.
     */
    private List<CommonRoutesEntity.DatasetBean> routeList = new ArrayList<>();

    private AlertDialog mDialog;

    /**
     * Returns the dialog so that the caller can keep hold of it or close it.
     */
    public Dialog show(
            final BaseActivity activity,
            List<CommonRoutesEntity.DatasetBean> routeList
    ) {

        this.routeList = routeList;
        this.activity = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UsersProtocolDialog);

        LayoutInflater layoutInflater = activity.getLayoutInflater();

        View view = layoutInflater.inflate(R.layout.dialog_driver_route, null);
        builder.setView(view);
        mDialog = builder.create();

        TextView tvSubmit = view.findViewById(R.id.tvSubmit);
        TextView tvIgnore = view.findViewById(R.id.tvIgnore);

        flPiers = view.findViewById(R.id.flPiers);
        flRoutes = view.findViewById(R.id.flRoutes);

        initFlowLayout(layoutInflater);

        tvSubmit.setOnClickListener(v -> submitRoute());

        // Ignoring, like the close icon, cancels without sending anything.
        tvIgnore.setOnClickListener(v -> mDialog.cancel());

        view.findViewById(R.id.iv).setOnClickListener(v -> mDialog.cancel());

        mDialog.show();
        Window window = mDialog.getWindow();
        // The width is set after show() because the window exists from that point.
        window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;

        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setWindowAnimations(R.style.mystyle);
        return mDialog;
    }

    private void initFlowLayout(LayoutInflater layoutInflater) {
        flPiers.setAdapter(new TagAdapter<String>(pierList) {
            @Override
            public View getView(FlowLayout parent, int position, String pier) {
                TextView view = (TextView) layoutInflater.inflate(R.layout.item_text_cb_pier, flRoutes, false);
                view.setText(pier);
                return view;
            }
        });

        flRoutes.setAdapter(new TagAdapter<CommonRoutesEntity.DatasetBean>(routeList) {
            @Override
            public View getView(FlowLayout parent, int position, CommonRoutesEntity.DatasetBean route) {
                TextView view = (TextView) layoutInflater.inflate(R.layout.item_text_cb1, flRoutes, false);
                view.setText(route.getNameCh());
                return view;
            }
        });
    }

    private void submitRoute() {

        // getSelectedList returns tag positions, not values, so an empty set means no pier was
        // picked.
        if(flPiers.getSelectedList().size() == 0) {
            Toasts.showWarningShort(activity, "请选择常做还柜码头");
            return;
        }

        if(flRoutes.getSelectedList().size() == 0) {
            Toasts.showWarningShort(activity, "请选择常跑路线");
            return;
        }

        StringBuilder piers = new StringBuilder();

        // A comma is appended only when another item follows, so there is no trailing comma;
        // picking positions 0 and 2 gives "YICT,SCT".
        for (Iterator<Integer> iterator = flPiers.getSelectedList().iterator();
             iterator.hasNext(); ) {
            Integer next = iterator.next();
            piers.append(pierList.get(next));
            if (iterator.hasNext()) {
                piers.append(",");
            }
        }

        StringBuilder routes = new StringBuilder();
        StringBuilder routesName = new StringBuilder();

        // Codes and names are appended in the same loop, so the nth code and the nth name belong
        // to the same route. Picking two routes with codes A and B gives "A,B", with their names
        // joined the same way.
        for (Iterator<Integer> iterator = flRoutes.getSelectedList().iterator();
             iterator.hasNext(); ) {
            Integer next = iterator.next();
            CommonRoutesEntity.DatasetBean datasetBean = routeList.get(next);
            routes.append(datasetBean.getCode());
            routesName.append(datasetBean.getNameCh());
            if (iterator.hasNext()) {
                routes.append(",");
                routesName.append(",");
            }
        }

        String mbrId = UserSpf.getMbrId();
        String mbrPhone = UserSpf.getMbrPhone();
        String mbrName = UserSpf.getMbrBean().getMbrName();

        // The loading indicator is shown before the request and hidden in the result handler,
        // whatever the code.
        LoadingLayoutHelper.showDialogForLoading(activity);
        DriverModel.getInstance()
                .submitCommonRoute(
                        null,
                        mbrId,
                        mbrPhone,
                        mbrName,
                        piers.toString(),
                        routes.toString(),
                        routesName.toString()
                )
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity)))
                .subscribe(
                        bean -> {
                            LoadingLayoutHelper.cancelDialogForLoading();
                            // "0" means success. Any other code shows the server's message and
                            // leaves the dialog open so the user can resubmit.
                            if("0".equals(bean.getCode())){
                                Toasts.showSuccessLong(activity,bean.getMessage());
                                mDialog.cancel();
                            } else {
                                Toasts.showErrorLong(activity,bean.getMessage());
                            }
                        }
                );
    }
}
