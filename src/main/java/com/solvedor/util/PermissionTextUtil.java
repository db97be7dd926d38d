/*
 * Turns Android permission names into short Chinese labels and picks one Chinese explanation for a
 * batch of requested permissions. getPermissionListText maps each permission through
 * getPermissionText and joins the labels with spaces. getPermissionPromptContent checks the list
 * against a fixed priority order. All methods are static and share no state.
 */
package com.solvedor.util;

import android.Manifest;

import java.util.ArrayList;
import java.util.List;

public class PermissionTextUtil {

    //权限申请合并列表获取文本
    public static String getPermissionListText(List<String> permissions) {
        // Labels keep the input order. For example, [CAMERA, "x.custom"] gives "摄像头 x.custom", and
        // an empty list gives an empty string.
        List<String> strings = new ArrayList<>();
        for (String permission: permissions){
            strings.add(getPermissionText(permission));
        }
        return String.join(" ",strings);
    }

    //单个权限申请获取文本
    public static String getPermissionText(String permission) {
        // A switch on a String throws NullPointerException for a null permission. Any name not
        // listed here is returned unchanged, so callers always get some text.
        switch (permission){
            case Manifest.permission.ACCESS_FINE_LOCATION: return "定位精确位置";
            case Manifest.permission.ACCESS_COARSE_LOCATION: return "定位大致位置";
            case Manifest.permission.ACCESS_NETWORK_STATE: return "访问网络状态";
            case Manifest.permission.ACCESS_WIFI_STATE: return "访问Wi-Fi状态";
            case Manifest.permission.CAMERA: return "摄像头";
            case Manifest.permission.RECORD_AUDIO: return "录音";
            case Manifest.permission.RECEIVE_SMS: return "接收短信";
            case Manifest.permission.SEND_SMS: return "发送短信";
            case Manifest.permission.READ_EXTERNAL_STORAGE: return "读取外部存储";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: return "写入外部存储";
            case Manifest.permission.READ_PHONE_STATE: return "获取电话状态";
            case Manifest.permission.INTERNET: return "访问互联网";
            case Manifest.permission.CALL_PHONE: return "拨打电话";
            default: return permission;
        }
    }

    //获取权限提示文本信息
    public static String getPermissionPromptContent(List<String> permissiontionList) {
        // The first matching branch wins, and only one text is returned. A list holding both
        // RECORD_AUDIO and CAMERA gets the camera/storage text. A list with only
        // ACCESS_COARSE_LOCATION falls through to the generic text at the end.
        if (permissiontionList.contains(Manifest.permission.CAMERA) ||
                permissiontionList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return "用于APP中完成扫码和做柜反馈图片上传、证件图片上传、咨询投诉图片上传等功能。不授权该权限，部分功能将无法使用。如您已禁止上述权限，可前往手机系统设置中打开。";
        } else if (permissiontionList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return "用于APP中完成做柜反馈图片上传、证件图片上传、咨询投诉图片上传等功能。不授权该权限，部分功能将无法使用。如您已禁止上述权限，可前往手机系统设置中打开。";
        } else if (permissiontionList.contains(Manifest.permission.RECORD_AUDIO)) {
            return "用于APP中语音输入与读取。不授权该权限，部分功能将无法使用。如您已禁止上述权限，可前往手机系统设置中打开。";
        } else if (permissiontionList.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return "用于上报运输信息到广东省网络货运监测平台。不授权该权限，部分功能将无法使用。如您已禁止上述权限，可前往手机系统设置中打开。";
        } else if (permissiontionList.contains(Manifest.permission.CALL_PHONE)) {
            return "用于APP联系调度、联系客服功能。不授权该权限，部分功能将无法使用。如您已禁止上述权限，可前往手机系统设置中打开。";
        } else if (permissiontionList.contains(Manifest.permission.READ_PHONE_STATE)) {
            return "用于统计APP服务使用情况，定位错误信息。不授权该权限，部分功能将无法使用。如您已禁止上述权限，可前往手机系统设置中打开。";
        } else {
            return "用于APP中其他功能。不授权该权限，部分功能将无法使用。如您已禁止上述权限，可前往手机系统设置中打开。";
        }
    }
}
