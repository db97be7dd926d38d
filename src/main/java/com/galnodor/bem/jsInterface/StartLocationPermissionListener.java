/*
 * Permission listener for requestLocation(String). A grant starts the outer object's location
 * helper, whose locationListener later sends the fix, while a rejection immediately sends code -1
 * to requestLocationCallback.
 */
package com.galnodor.bem.jsInterface;

import com.solvedor.entity.ESLBSEntity;
import com.galnodor.bem.common.PermissionUtil;

class StartLocationPermissionListener implements PermissionUtil.LocationPermisstionListener{

    final KayouWebAndroidInterface outer;
    StartLocationPermissionListener(KayouWebAndroidInterface outer){
        this.outer = outer;
    }

    @Override
    public void onGranted() {
        outer.locationHelper.startLocation(0L);
    }

    @Override
    public void onReject() {
        ESLBSEntity eslbsEntity = new ESLBSEntity();
        eslbsEntity.setCode("-1");
        eslbsEntity.setMsg("获取定位授权失败");
        outer.invokeJsFunction("requestLocationCallback", eslbsEntity);
    }
}
