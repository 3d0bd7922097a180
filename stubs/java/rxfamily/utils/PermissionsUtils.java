/*
 * Stand-in for the maker's unpublished rxfamily base library: runtime permissions as an
 * Observable<Boolean>. On subscribe it checks the permissions with the platform; when some are
 * missing it asks for them and emits whether the user granted them all, once the user has answered.
 */
package rxfamily.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;

public class PermissionsUtils {

    private static final int REQUEST_CODE = 1;

    /** Phone call and location (the caller starts locating after the grant). */
    public static Observable<Boolean> getCallPhoneGrant1(Activity activity) {
        return request(activity, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Phone call. */
    public static Observable<Boolean> getCallPhoneGrant2(Activity activity) {
        return request(activity, Manifest.permission.CALL_PHONE);
    }

    /** Camera and storage, for taking or picking photos. */
    public static Observable<Boolean> getCameraGrant(Activity activity) {
        return request(activity, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Storage and phone state, asked before sharing. */
    public static Observable<Boolean> getMessage(Activity activity) {
        return request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Storage, for the downloaded update. */
    public static Observable<Boolean> getWrite(Activity activity) {
        return request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Observable<Boolean> request(final Activity activity, final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                if (!(activity instanceof FragmentActivity)) {
                    ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
                    return Observable.just(false);
                }
                // a headless fragment asks once added and hears the answer
                Asker asker = new Asker();
                asker.permissions = missing.toArray(new String[0]);
                ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(asker, "permissions").commitAllowingStateLoss();
                return asker.answer;
            }
        });
    }

    /** Asks for permissions and hands on the user's answer. */
    public static class Asker extends Fragment {
        final PublishSubject<Boolean> answer = PublishSubject.create();
        String[] permissions = new String[0];

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions.length > 0) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            answer.onNext(all);
            answer.onCompleted();
        }
    }

    /** Tells the user a permission is refused and offers the app's settings; finish closes the activity on cancel. */
    public static void showPermissionDeniedDialog(final Activity activity, final boolean finish) {
        new AlertDialog.Builder(activity)
                .setTitle("权限被拒绝")
                .setMessage("缺少所需的权限，请在设置中开启后重试。")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finish) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }
}
