/*
 * Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2): the system permission
 * request. A ComponentActivity asks through its ActivityResultRegistry (Activity.requestPermissions,
 * answer through onRequestPermissionsResult); any other Activity through a headless framework Fragment.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class PermissionRequestHelper {

    interface Listener {
        void onResult(Map<String, Boolean> result);
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private PermissionRequestHelper() {
    }

    static void request(Activity activity, String[] permissions, final Listener listener) {
        String key = RxPermissions.TAG + "#" + NEXT_ID.getAndIncrement();
        if (activity instanceof ComponentActivity) {
            @SuppressWarnings("unchecked")
            final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher[0].unregister();
                        listener.onResult(result);
                    });
            launcher[0].launch(permissions);
        } else {
            RxPermissionsFragment fragment = new RxPermissionsFragment();
            fragment.permissions = permissions;
            fragment.listener = listener;
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, key).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
    }

    public static final class RxPermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        String[] permissions;
        Listener listener;

        @Override
        public void onAttach(android.content.Context context) {
            super.onAttach(context);
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            Map<String, Boolean> result = new LinkedHashMap<>();
            for (int i = 0; i < requested.length && i < grantResults.length; i++) {
                result.put(requested[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            Listener l = listener;
            listener = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            l.onResult(result);
        }
    }
}
