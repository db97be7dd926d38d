package com.galnodor.bem.view.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.galnodor.bem.entity.NotifyMessage;
import com.galnodor.bem.view.index.MsgDetailActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息接受后
 * 根据程序是否在前台运行来处理
 */
public class JumpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable serializableExtra = getIntent().getSerializableExtra("MsgEntity");
        // Only a NotifyMessage extra leads to navigation; a missing or different extra just closes
        // this page.
        if(serializableExtra instanceof NotifyMessage){
            NotifyMessage entity=(NotifyMessage)serializableExtra;
            //程序进入后台，应用未启动，重新打开App并跳转至详情页
            if (!isForeground(this, MainActivity.class.getName())) {
                //应用不在前台,那就把主页先开起来
                // The welcome screen is started first, so the detail page opened next sits on top
                // of it.
                startActivity(new Intent(this, WelComeActivity.class));
            }
            //然后再跳转到详情页
            Intent intent=new Intent(this,MsgDetailActivity.class);
            intent.putExtra("MsgEntity",entity);
            startActivity(intent);
        }
        // Runs on every path, so this relay page never stays on the back stack.
        finish();//关闭中转页，不要忘记这个
    }

    //判断app是否在前台运行
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className))
            return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is asked for, and only its root activity is compared: this relay page
        // itself is the task's top activity.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).baseActivity;
            if (className.equals(cpn.getClassName()))
                return true;
        }
        return false;
    }

}
