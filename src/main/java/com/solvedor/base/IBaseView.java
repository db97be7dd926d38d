package com.solvedor.base;

/**
 * 界面的标记接口
 * <p>
 * Model 层的请求方法收一个 IBaseView，交给 {@link com.solvedor.rx.RxApiSubscriber} 和
 * {@link com.solvedor.rx.TransformerHelper#io2main(IBaseView)} 判断界面是否仍然有效：
 * Activity 未 finishing、Fragment 仍挂在未 finishing 的 Activity 上才算有效，其他非空对象总是有效。
 * BaseActivity、BaseFragment 都实现了它；不是界面的对象（如 UpdateManager、推送服务）也可以实现，
 * 以便作为“始终有效”的接收方。
 */
public interface IBaseView {
}
