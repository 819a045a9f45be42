/*
 * Plays a bundled splash video while background tasks fetch the skin catalog and a settings
 * payload. The catalog is inserted into the database, after which a file in app storage named by
 * the app_file_name string is deleted. When the video ends, startNext sends purchasers to
 * MainActivity, and others to TrialActivity for their first two launches, then to MainActivity
 * with the app-open ad flag. Download errors are ignored, so navigation depends only on the video
 * finishing.
 */
package com.braverio.animal.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.braverio.animal.R;
import com.braverio.animal.async.DataDownloadTask;
import com.braverio.animal.async.FileDeleteTask;
import com.braverio.animal.async.UtilsDownloadTask;
import com.braverio.animal.billing.BillingManager;
import com.braverio.animal.items.SkinData;
import com.braverio.animal.preference.PreferenceManager;
import com.braverio.animal.sql.SQLiteHelper;
import com.braverio.animal.sql.data.InsertDataTask;
import com.braverio.animal.utils.AppProvider;

import java.io.File;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    private VideoView videoView;

    private BillingManager billingManager;
    private SQLiteHelper databaseHelper;
    private PreferenceManager preferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        billingManager = new BillingManager(this);
        databaseHelper = AppProvider.getDataBaseHelper(this);
        preferenceManager = AppProvider.getPreferenceManager(this);
        downloadData();
        downloadUtils();
        setVideo();
    }

    private void setVideo(){
        videoView = findViewById(R.id.video_splash);

        int video_res_id = getRawResIdByName(this, "skins");
        // Builds an android.resource URI from the package name and the numeric resource id.
        Uri video_uri = Uri.parse("android.resource://" + getPackageName() + File.separator + video_res_id);
        videoView.setVideoURI(video_uri);
        // Navigation happens only when playback completes; playback itself starts once the player
        // is prepared.
        videoView.setOnCompletionListener(mediaPlayer -> startNext());
        videoView.setOnPreparedListener(mediaPlayer -> {
            videoView.start();
        });
    }

    private void downloadData(){
        new DataDownloadTask(new DataDownloadTask.OnResponseListener() {
            @Override
            public void onResponse(List<SkinData> list) {
                insertData(list);
            }

            @Override
            public void onError() {

            }
        }).execute();
    }

    private void downloadUtils(){
        new UtilsDownloadTask(preferenceManager).execute();
    }

    private void insertData(List<SkinData> list){
        // The file is deleted only after the insert reports back.
        new InsertDataTask(list, aBoolean -> fileDelete()).execute(databaseHelper);
    }

    private void fileDelete(){
        String name = getString(R.string.app_file_name);
        String appPath = new File(getFilesDir(), name).getAbsolutePath();
        new FileDeleteTask(() -> {
        }).execute(appPath);
    }

    private void startNext(){
        if (billingManager.isPurchased()){
            MainActivity.start(this, false);
            finish();
        } else {
            // Launch counter: stored 0 or 1 becomes 1 or 2 and opens the trial screen; at 2 the
            // sum 3 exceeds 2, the count stays 2 and MainActivity opens with its app-open ad.
            int count = preferenceManager.getCount();
            int add = count + 1;
            if (add <= 2){
                preferenceManager.setCount(add);
                TrialActivity.start(this, true, false, false);
            } else {
                MainActivity.start(this, true);
            }
            finish();
        }
    }

    public static int getRawResIdByName(Context context, String resName) {
        String pkgName = context.getPackageName();

        // getIdentifier returns 0 when no raw resource has that name.
        return context.getResources().getIdentifier(resName, "raw", pkgName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (billingManager != null){
            billingManager.destroy();
        }
    }
}
