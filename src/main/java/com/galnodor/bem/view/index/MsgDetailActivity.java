package com.galnodor.bem.view.index;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solvedor.base.BaseActivity;
import com.just.agentweb.AgentWeb;
import com.galnodor.bem.R;
import com.galnodor.bem.entity.MsgEntity;
import com.galnodor.bem.entity.NotifyMessage;
import com.galnodor.bem.model.TuoBossModel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.io.Serializable;

public class MsgDetailActivity extends BaseActivity {


    @BindView(R.id.flStatus)
    FrameLayout flStatus;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lBar)
    LinearLayout lBar;
    @BindView(R.id.Ll)
    LinearLayout Ll;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected void init() {
        initToolbar3(lBar);
        // A NotifyMessage extra (a notice) is fetched by id; a message of the message centre comes
        // as EirMsgEntity and is shown as it is. Each shows its own time above the content.
        Serializable serializable = getIntent().getSerializableExtra("MsgEntity");
        if (serializable instanceof NotifyMessage) {
            NotifyMessage entity = (NotifyMessage) serializable;
            // AutoDispose ties the call to this activity's lifecycle and disposes it at the
            // matching end event.
            TuoBossModel.notifyById(entity.getId()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(notice -> {
                tvDate.setText(notice.getData().getCreateTime());
                loadMsg(notice.getData().getContent());
            });
        }
        Serializable msg = getIntent().getSerializableExtra("EirMsgEntity");
        if (msg instanceof MsgEntity.DatasetBean) {
            tvDate.setText(((MsgEntity.DatasetBean) msg).getSendTime());
            loadMsg(((MsgEntity.DatasetBean) msg).getMsgContent());
        }
    }


    private void loadMsg(String url) {
        // The string is loaded as inline HTML content, not fetched as an address.
        AgentWeb.with(this)//传入Activity
                .setAgentWebParent(Ll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件
                .closeIndicator()
                .createAgentWeb()
                .get()
                .getUrlLoader().loadData(url, "text/html; charset=UTF-8", "UTF-8");
    }
}
