/*
 * Declares a single view callback, logout2View, taking a BaseBean, on top of IBaseView.
 */
package com.galnodor.bem.view.intfc;

import com.solvedor.base.BaseBean;
import com.solvedor.base.IBaseView;

public interface ITBossHTMLView extends IBaseView {
    void logout2View(BaseBean bean );

}
