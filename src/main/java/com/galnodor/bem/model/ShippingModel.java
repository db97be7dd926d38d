/*
 * Bridges MainActivity and the LocationOpenApi GPS SDK for shipping orders. initLocationSDK stores
 * the activity and authorizes the SDK, and on success asks the activity to query its GPS tasks.
 * For each task, clientRequest turns an ExecutionOrderGpsVo into a ShippingNoteInfo and, by upload
 * type 1, 2 or 3, calls start, send or stop. Every SDK callback, and the far-end rejection, ends
 * in uploadSdkResult, which builds a GpsRecordReq and passes it back to the activity.
 * initLocationSDK must run first, because the SDK calls and uploadSdkResult read mActivity, which
 * stays null until then.
 */
package com.galnodor.bem.model;

import android.util.Log;

import com.solvedor.base.MyApp;
import com.solvedor.config.ServerConfig;
import com.solvedor.config.UserSpf;
import com.solvedor.util.ApplicationUtil;
import com.solvedor.util.DateUtil;
import com.solvedor.util.MapUtil;
import com.solvedor.util.StringUtil;
import com.solvedor.util.Toasts;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;
import com.galnodor.bem.entity.ExecutionOrderGpsVo;
import com.galnodor.bem.entity.GpsRecordReq;
import com.galnodor.bem.view.activity.MainActivity;

import java.util.Date;
import java.util.List;

public class ShippingModel {
    public static final String TAG = "ShippingModel";

    private static ShippingModel instance = null;

    private ShippingModel() {

    }

    public static ShippingModel getInstance() {
        if(null == instance) {
            instance = new ShippingModel();
        }
        return instance;
    }

    /**
     * Held by the singleton for the process lifetime; it is the Activity for every SDK call and
     * the receiver of every upload result.
     */
    private MainActivity mActivity;

    /**
     * 初始化 GPS SDK
     * @param activity
     */
    public void initLocationSDK(final MainActivity activity) {
        mActivity = activity;

        String accessKey = "YOUR_ACCESS_KEY";
        String packageName = StringUtil.isEmpty(ApplicationUtil.getPackageName(activity), "com.galnodor.bem");
        String cssCode = "YOUR_ENTERPRISE_CODE";
        String env = "release";

        // The SDK is initialised with the application context before auth, which needs the
        // activity.
        LocationOpenApi.init(MyApp.getAppContext());
        LocationOpenApi.auth(activity, packageName, accessKey, cssCode, env, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.d(TAG, "LocationOpenApi.auth onSuccess");
                if(ServerConfig.DEBUG_FLAG)
                    Toasts.showSuccessShort(activity, "LocationOpenApi.auth onSuccess");
                // GPS tasks are fetched only after auth succeeds, so clientRequest is not reached
                // through this path while the SDK is unauthorised.
                activity.queryGpsTaskList();
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(TAG, "LocationOpenApi.auth onFailure : \n" + code + "\n" + message);
                // On failure nothing retries; the error is logged and shown only in debug builds.
                if(ServerConfig.DEBUG_FLAG)
                    Toasts.showWarningLong(activity, message);
            }
        });
    }

    public void clientRequest(ExecutionOrderGpsVo bean) {
        Log.d(TAG, "clientRequest => type= " + bean.getUploadNoteType() + "; latlon= " + bean.getLatitude() + "-" + bean.getLongitude());

        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();

        shippingNoteInfo.setShippingNoteNumber(bean.getShippingNoteNumber());
        shippingNoteInfo.setSerialNumber(bean.getSerialNumber());
        shippingNoteInfo.setStartCountrySubdivisionCode(bean.getStartCountrySubdivisionCode());
        shippingNoteInfo.setEndCountrySubdivisionCode(bean.getEndCountrySubdivisionCode());

        // Each coordinate stays 0 and is left unset on the note when its string is empty; a
        // non-numeric string makes parseDouble throw out of clientRequest.
        double startLatitude = 0, startLongitude = 0, endLatitude = 0, endLongitude = 0;
        if(StringUtil.isNotEmpty(bean.getStartLatitude())) {
            startLatitude = Double.parseDouble(bean.getStartLatitude());
            shippingNoteInfo.setStartLatitude(startLatitude);
        }
        if(StringUtil.isNotEmpty(bean.getStartLongitude())) {
            startLongitude = Double.parseDouble(bean.getStartLongitude());
            shippingNoteInfo.setStartLongitude(startLongitude);
        }
        if(StringUtil.isNotEmpty(bean.getEndLatitude())) {
            endLatitude = Double.parseDouble(bean.getEndLatitude());
            shippingNoteInfo.setEndLatitude(endLatitude);
        }
        if(StringUtil.isNotEmpty(bean.getEndLongitude())) {
            endLongitude = Double.parseDouble(bean.getEndLongitude());
            shippingNoteInfo.setEndLongitude(endLongitude);
        }

        shippingNoteInfo.setStartLocationText(bean.getStartLocationText());
        shippingNoteInfo.setEndLocationText(bean.getEndLocationText());

        shippingNoteInfo.setVehicleNumber(bean.getVehicleNumber());
        shippingNoteInfo.setDriverName(bean.getDriverName());
        // The execution order id travels as the SDK remark and comes back as executionId in the
        // result, tying each callback to its order.
        String remark = bean.getExecutionOrderId();

        // For type 1 the distance from the current position to the start point is only logged;
        // start runs whatever the distance.
        if(1 == bean.getUploadNoteType()) {                                             //  开始计费GPS goods_flow_start == 1
            double offset = MapUtil.calculateLineDistance(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()),
                                                                    startLatitude, startLongitude);
            Log.d(TAG, "clientRequest => type = " + bean.getUploadNoteType() + " distance = " + offset);
            // getInstance() returns this same object, so the call uses the stored mActivity.
            getInstance().start(bean.getVehicleNumber(), bean.getDriverName(), remark, shippingNoteInfo);
        } else if(2 == bean.getUploadNoteType()) {                                      //  发送GPS    goods_token_event == 2
            Log.d(TAG, "clientRequest => type = " + bean.getUploadNoteType());
            getInstance().send(bean.getVehicleNumber(), bean.getDriverName(), remark, shippingNoteInfo);
        } else if(3 == bean.getUploadNoteType()) {                                      //  结束计费GPS goods_flow_end == 3
            // When an end coordinate is empty, the distance is not checked and stop runs.
            double offset = MapUtil.calculateLineDistance(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()),
                    endLatitude, endLongitude);
            Log.d(TAG, "clientRequest => type = " + bean.getUploadNoteType());
            // With both end coordinates present, a current position more than 3000 away (e.g.
            // 3500) skips the SDK stop and reports type 3 as failed; at 2999 stop runs. Types
            // other than 1, 2 and 3 do nothing.
            if(offset > 3000.0 && StringUtil.isNotEmpty(bean.getEndLatitude()) && StringUtil.isNotEmpty(bean.getEndLongitude())) {                                    //  大于3公里
                uploadSdkResult(null, remark, 3, false, "结束位置大于3公里");
            } else {
                getInstance().stop(bean.getVehicleNumber(), bean.getDriverName(), remark, shippingNoteInfo);
            }
        }
    }

    /**
     * goods_flow_start	开始计费GPS		1
     * <p/>
     * @param vehicleNumber     车牌号
     * @param driverName        司机姓名
     * @param remark            回调标识
     * @param infoEntity        开始计费GPS
     */
    private void start(final String vehicleNumber, final String driverName, final String remark, final ShippingNoteInfo infoEntity) {
        // The SDK takes an array, so the single note is wrapped in a one-element array.
        ShippingNoteInfo[] infos = new ShippingNoteInfo[]{ infoEntity };
        LocationOpenApi.start(mActivity, vehicleNumber, driverName, remark, infos, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.d(TAG, "LocationOpenApi.start onSuccess\n" + list.toString());
                uploadSdkResult(list, remark, 1, true, null);
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(TAG, "LocationOpenApi.start onFailure: " + code + "\n" + message);
                // Start failure passes no list, so the uploaded record carries no car number or
                // times.
                uploadSdkResult(null, remark, 1, false, code + ":" + message);
            }
        });
    }

    /**
     * goods_token_event	发送GPS		2
     * <p/>
     * @param vehicleNumber     车牌号
     * @param driverName        司机姓名
     * @param remark            回调标识
     * @param infoEntity        运单信息
     */
    private void send(final String vehicleNumber, final String driverName, final String remark, final ShippingNoteInfo infoEntity) {
        ShippingNoteInfo[] infos = new ShippingNoteInfo[]{ infoEntity };
        LocationOpenApi.send(mActivity, vehicleNumber, driverName, remark, infos, new OnSendResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.d(TAG, "LocationOpenApi.send onSuccess\n" + list.toString());
                uploadSdkResult(list, remark, 2, true, null);
            }

            @Override
            public void onFailure(String code, String message, List<ShippingNoteInfo> list) {
                Log.d(TAG, "LocationOpenApi.send onFailure: " + code + "\n" + message);
                // Send failure does forward the SDK list, but with flag false uploadSdkResult
                // still ignores it.
                uploadSdkResult(list, remark, 2, false, code + ":" + message);
            }
        });
    }

    /**
     * goods_flow_end	结束计费GPS		3
     * <p/>
     * @param vehicleNumber     车牌号
     * @param driverName        司机姓名
     * @param remark            回调标识
     * @param infoEntity        运单信息
     */
    private void stop(final String vehicleNumber, final String driverName, final String remark, final ShippingNoteInfo infoEntity) {
        ShippingNoteInfo[] infos = new ShippingNoteInfo[]{ infoEntity };
        LocationOpenApi.stop(mActivity, vehicleNumber, driverName, remark, infos, new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
                Log.d(TAG, "LocationOpenApi.stop onSuccess\n" + list.toString());
                uploadSdkResult(list, remark, 3, true, null);
            }

            @Override
            public void onFailure(String code, String message) {
                Log.d(TAG, "LocationOpenApi.stop onFailure: " + code + "\n" + message);
                uploadSdkResult(null, remark, 3, false, code + ":" + message);
            }
        });
    }

    /**
     * 上报SDK结果（上传到服务器）
     * @param list              GPS对象
     * @param remark
     * @param type              流程状态  1.0开始计费GPS  2.0发送GPS  3.0结束计费GPS
     * @param flag              开启状态（成功为TRUE，否则FALSE）
     * @param msg               错误提示信息
     */
    private void uploadSdkResult(List<ShippingNoteInfo> list, String remark, int type, boolean flag, String msg) {
        // The phone is the user's cellphone, or the driver's phone when that is empty; any
        // exception while reading user info leaves whatever value was read so far, and the record
        // is still sent.
        String phone = null;
        try {
            phone = UserSpf.getUserInfoEntity().getData().getUserCellphone();
            if(StringUtil.isEmpty(phone)) {
                phone = UserSpf.getUserInfoEntity().getData().getDriverDto().getDriverPhone();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        GpsRecordReq pojo = new GpsRecordReq();
        pojo.setExecutionId(remark);
        pojo.setDriverPhone(phone);
        pojo.setUploadNoteType(type);
        // Success is sent as 1 and failure as 0.
        pojo.setSendFlag(flag ? 1 : 0);
        pojo.setRemark(msg);
        // Only a successful result with a non-empty list fills in the car number and times, taken
        // from the first note; the interval is added directly to the millisecond clock, so an
        // interval of 60000 gives a next upload time one minute after the upload time.
        if(null != list && list.size() > 0 && flag) {
            ShippingNoteInfo info = list.get(0);
            pojo.setCarNum(info.getVehicleNumber());
            long currentTimeMillis = System.currentTimeMillis();
            pojo.setUploadTime(DateUtil.getYMDHMSDateString(new Date(currentTimeMillis)));
            pojo.setNextUploadTime(DateUtil.getYMDHMSDateString(new Date(currentTimeMillis + info.getInterval())));
        }
        // This dereferences mActivity, so it needs initLocationSDK to have run.
        mActivity.uploadGpsSDKResult(pojo);
    }

    /**
     * 保持后台程序存活
     *
     */
    public void keepBackgroundAlive(){

    }
}
