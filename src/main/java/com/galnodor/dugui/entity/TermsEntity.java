/*
 * Terms bean with a title and an HTML body that can come from Jackson or from a factory that fills
 * both fields with built-in text.
 */
package com.galnodor.dugui.entity;

import com.solvedor.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 服务条款：标题和 HTML 正文。
 * 既可以从服务器读取(ICommonService.treaty)，也可以用 {@link #createTuoBossTerms()} 取得应用自带的首次启动条款。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TermsEntity extends BaseBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns a new instance on each call, so changing one result does not affect the next; only
     * title and content are set here.
     */
    public static TermsEntity createTuoBossTerms() {
        TermsEntity entity = new TermsEntity();
        entity.setTitle("用户协议和隐私条款");
        // The body uses <br/> and <b> tags, so it must be shown through an HTML-capable renderer,
        // or the tags appear as literal text.
        entity.setContent("欢迎使用本应用！<br/><br/>"
                + "在使用前，请您仔细阅读并充分理解<b>《用户协议》</b>和<b>《隐私条款》</b>的全部内容，"
                + "特别是其中关于个人信息收集、使用和保护的条款。<br/><br/>"
                + "为了提供接单、运输轨迹上报和消息通知等服务，我们会在您同意后申请以下权限：<br/>"
                + "1. 位置信息：用于运输过程中的定位和轨迹上报；<br/>"
                + "2. 存储空间：用于缓存图片、单证和安装包；<br/>"
                + "3. 电话：用于拨打调度、客服电话；<br/>"
                + "4. 相机：用于拍摄并上传单证照片。<br/><br/>"
                + "我们不会在您不知情或未同意的情况下收集、使用或向第三方提供您的个人信息。"
                + "您可以点击下方链接查看完整的《用户协议》和《隐私条款》。"
                + "点击“同意”即表示您已阅读并同意上述协议；如不同意，将无法使用本应用。");
        return entity;
    }
}
