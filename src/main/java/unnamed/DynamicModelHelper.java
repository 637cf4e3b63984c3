/*
 * Shows a progress dialog for dynamic model downloads when DynamicModelManager has an allowed
 * pending model. It wires the left button to CancelClickListener and the right one to
 * DismissClickListener. It also installs a download listener that posts progress, model-name and
 * finish updates to the main thread, where the dialog is changed.
 */
package unnamed;

import android.app.Activity;

import com.huawei.hwmlogger.HCLog;

public class DynamicModelHelper {
    public static final String TAG = "DynamicModelHelper";

    public static void showDownloadDialog(Activity activity) {
        // 检查模型下载情况若需要下载则弹出提示框显示模型下载进度
        if (!DynamicModelManager.getInstance().hasAllowedPendingModel()) {
            HCLog.info(TAG, "<DynamicModel> do not show dialog");
            return;
        }

        // 检查Activity是否可用
        if (activity == null) {
            return;
        }

        // Returns early while the mute-all flag is on; setMuteAll(true) is called just below,
        // before the dialog is built.
        if (ConfUIState.getInstance().isMuteAllEnabled()) {
            return;
        }

        HCLog.info(TAG, "show dynamic download dialog");
        ConfUIState.getInstance().setMuteAll(true);
        // 设置新的下载监听并显示进度提示框
        ProgressDialog progressDialog = new ProgressDialog(activity, false, null);
        progressDialog.setLeftButtonClickListener(new CancelClickListener(progressDialog));
        progressDialog.setRightButtonClickListener(new DismissClickListener(progressDialog));

        DynamicModelManager.getInstance().setDownloadListener(new DynamicModelManager.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                // The update is posted to MainThreadExecutor instead of touching the dialog from
                // the calling thread.
                MainThreadExecutor.getInstance().post(() -> progressDialog.setProgress(progress));
            }

            @Override
            public void onModelChanged(String modelName) {
                String downloadingApk = ResourceUtil.getLocalizedString(modelName, "com.huawei.CloudLink");
                MainThreadExecutor.getInstance().post(() -> progressDialog.setDownloadingFileName(downloadingApk));
            }

            @Override
            public void onFinished() {
                HCLog.info(getTag(), "<DynamicModel> pre meeting check onFinish");
                // On finish the listener detaches itself before the dialog is dismissed, as both
                // button listeners also do.
                DynamicModelManager.getInstance().setDownloadListener(null);
                MainThreadExecutor.getInstance().post(progressDialog::dismiss);
            }
        });

        progressDialog.show();
    }

    public static String getTag() {
        return TAG;
    }
}
