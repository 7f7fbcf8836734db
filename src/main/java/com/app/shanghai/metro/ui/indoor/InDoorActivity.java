/*
 * Full-screen activity that, on creation, asks for storage read and write permission if write
 * access is missing, hides the title bar and shows the activity_main layout. It finishes itself
 * whenever it is paused. Clicks only show a toast while dataLoaded is false. The other lifecycle
 * overrides just defer to the superclass.
 */
package com.app.shanghai.metro.ui.indoor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.shanghai.metro.R;

public class InDoorActivity extends Activity {
    /**
     * Both permissions are requested together, but the check before requesting tests only the
     * write permission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Assigned in onCreate, so it stays null until the activity has been created.
     */
    Context context = null;
    /**
     * Gates onClick; while false, a click shows the toast and returns.
     */
    boolean dataLoaded = false;

    public InDoorActivity() {
        // The handler is created but never kept or used
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };
    }

    /**
     * Does nothing when write access is already granted; otherwise prompts for both storage
     * permissions with request code 1, which identifies this request in the permission result
     * callback.
     */
    public static void requestStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1);
        }
    }

    public void onClick(View v) {
        if (!dataLoaded) {
            Toast.makeText(context, "数据加载不成功", Toast.LENGTH_SHORT).show();
            return;
        }
        v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestStoragePermission(this);

        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title-feature request just above must come before this call, because Android rejects
        // window feature requests once content has been set.
        setContentView(R.layout.activity_main);
        context = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Closes the screen as soon as it leaves the foreground
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
