/*
 * Shows an update dialog with version text and release notes from the launching intent. On a
 * button press it downloads an APK with OkDownload and hands the file to the system installer.
 * onDownloadClick drives the flow: prepareTargetFile clears the target in external storage, then
 * createDownloadTask enqueues a task with the listener from createDownloadListener. That
 * listener's callbacks toggle the progress bar and button until completed calls installApk. The
 * click handler and the listener share the binding and progressBar, so onCreate must have run
 * first.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.liulishuo.okdownload.DownloadTask;
import app.ad.host.BaseActivity;
import app.ui.binding.DiaVersionBinding;
import app.manager.AppManager;
import app.loading.util.AppLog;

import com.my.yykd.R;

import java.io.File;
import java.util.Objects;

public final class VersionDialogActivity extends BaseActivity {
    public final String TAG = "VersionDialogActivity";
    public DiaVersionBinding binding;
    public String downloadUrl;
    public String content;
    public String version;

    public ProgressBar progressBar;
    /**
     * Left empty so the back key cannot dismiss the dialog. Together with
     * setFinishOnTouchOutside(false) in onCreate, the user can only go forward through the
     * download button.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dia_version);
        // The binding's root replaces the layout set just above, so every view used later comes
        // from this binding.
        this.binding = DiaVersionBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // The three extras are read under the keys url, content and version; a missing one comes
        // back as null.
        this.downloadUrl = getIntent().getStringExtra("url");
        this.content = getIntent().getStringExtra("content");
        this.version = getIntent().getStringExtra("version");
        this.progressBar = this.binding.progress;
        this.binding.version.setText(this.version);
        this.binding.content.setText(this.content);
        this.binding.send.setOnClickListener((v) -> this.onDownloadClick());
        setFinishOnTouchOutside(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void onDownloadClick() {
        AppLog.debug(TAG, "版本更新 downloadUrl = " + downloadUrl);

        String parentPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        // Prepares the target apk file.
        File parentFile = prepareTargetFile("mus.apk", parentPath);

        // parentFile is the apk file itself. Its name, mus.apk, becomes the task filename and its
        // parent directory becomes the download folder, so the download lands exactly where
        // prepareTargetFile removed the old copy.
        String taskName = parentFile.getName();
        String url = this.downloadUrl;
        File parentDir = parentFile.getParentFile();

        // Create the download task here.
        createDownloadTask(taskName, url, parentDir);

        // Hiding the button stops a second tap from starting another task while this one runs; the
        // listener shows it again on cancel, error or warn.
        this.progressBar.setVisibility(View.VISIBLE);
        this.binding.send.setVisibility(View.INVISIBLE);
    }

    public final DownloadTask createDownloadTask(String taskName, String url, File parentDir) {
        // Progress callbacks arrive at most every 30 ms and on the UI thread, so the listener may
        // touch views directly. setPassIfAlreadyCompleted(false) forces a fresh download even when
        // a completed task for the same URL and file exists.
        DownloadTask task = new DownloadTask.Builder(url, parentDir)
                .setFilename(taskName)
                .setMinIntervalMillisCallbackProcess(30)
                .setAutoCallbackToUIThread(true)
                .setPassIfAlreadyCompleted(false)
                .build();
        // Set a callback method to listen to the download result.
        task.enqueue(createDownloadListener());
        return task;
    }

    public final File prepareTargetFile(String fileName, String parentPath) {
        // An empty parentPath skips directory creation; otherwise missing directories are created
        // first.
        if (!TextUtils.isEmpty(parentPath)) {
            File parentFile = new File(parentPath);
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        File file = new File(parentPath, fileName);
        // Deleting an earlier copy makes the download start from an empty file rather than resume
        // or reuse a stale one.
        if (file.exists()) {
            file.delete();
        }
        return file;
    }

    public final com.liulishuo.okdownload.core.listener.DownloadListener3 createDownloadListener() {
        return new com.liulishuo.okdownload.core.listener.DownloadListener3() {
            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                // The arithmetic is done in long before the int cast. The +1 keeps the division
                // defined when totalLength is 0 and keeps the result just under 100, e.g. 50 of 99
                // bytes gives 5000 / 100 = 50.
                int progress = (int) (currentOffset * 100 / (totalLength + 1));
                progressBar.setProgress(progress);
            }

            @Override
            public void retry(DownloadTask task, com.liulishuo.okdownload.core.cause.ResumeFailedCause cause) {
            }

            @Override
            public void canceled(DownloadTask task) {
                // canceled, error and warn all bring the button back so the user can retry the
                // download.
                progressBar.setVisibility(View.INVISIBLE);
                binding.send.setVisibility(View.VISIBLE);
            }

            @Override
            public void completed(DownloadTask task) {
                // Download complete. Then install the apk.
                installApk(task);
            }

            @Override
            public void error(DownloadTask task, Exception e) {
                e.printStackTrace();
                progressBar.setVisibility(View.INVISIBLE);
                binding.send.setVisibility(View.VISIBLE);
            }

            @Override
            public void started(DownloadTask task) {
                progressBar.setVisibility(View.VISIBLE);
                binding.send.setVisibility(View.INVISIBLE);
            }

            @Override
            public void warn(DownloadTask task) {
                progressBar.setVisibility(View.INVISIBLE);
                binding.send.setVisibility(View.VISIBLE);
            }
        };
    }

    public final Uri getFileUri(File file) {
        Objects.requireNonNull(file);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(this.getApplicationContext(), "com.my.yykd.fileProvider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI, and NEW_TASK starts
     * it in its own task. After the installer is started, AppManager's finishAll is called.
     */
    public final void installApk(DownloadTask task) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        File file = task.getFile();
        Objects.requireNonNull(file);
        Uri data = getFileUri(file);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
        AppManager.getInstance().finishAll();
    }
}
