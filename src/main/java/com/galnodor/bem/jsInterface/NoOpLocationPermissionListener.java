/*
 * Permission listener used by the no-argument requestLocation; both callbacks do nothing, so no
 * reply reaches the page.
 */
package com.galnodor.bem.jsInterface;

import com.galnodor.bem.common.PermissionUtil;

class NoOpLocationPermissionListener implements PermissionUtil.LocationPermisstionListener{

    final KayouWebAndroidInterface outer;
    NoOpLocationPermissionListener(KayouWebAndroidInterface outer){
        this.outer = outer;
    }

    @Override
    public void onGranted() {
    }

    @Override
    public void onReject() {

    }
}
