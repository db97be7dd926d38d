/*
 * Stand-in for the XXPermissions library (com.hjq.permissions): the system permission request.
 * A ComponentActivity asks through its ActivityResultRegistry (Activity.requestPermissions, answer
 * through onRequestPermissionsResult); any other Activity through a headless framework Fragment.
 * The RxPermissions stand-in asks through it too.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class PermissionRequester {

    public interface ResultListener {
        void onResult(Map<String, Boolean> result);
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private PermissionRequester() {
    }

    public static void request(Activity activity, List<String> permissions, final ResultListener listener) {
        String[] array = permissions.toArray(new String[0]);
        int id = NEXT_ID.getAndIncrement();
        if (activity instanceof ComponentActivity) {
            @SuppressWarnings("unchecked")
            final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                    "com.hjq.permissions.request#" + id,
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher[0].unregister();
                        listener.onResult(result);
                    });
            launcher[0].launch(array);
        } else {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = array;
            fragment.listener = listener;
            FragmentManager manager = activity.getFragmentManager();
            manager.beginTransaction().add(fragment, "com.hjq.permissions.request#" + id).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
    }

    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 1025;
        String[] permissions;
        ResultListener listener;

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
            ResultListener l = listener;
            listener = null;
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            l.onResult(result);
        }
    }
}
