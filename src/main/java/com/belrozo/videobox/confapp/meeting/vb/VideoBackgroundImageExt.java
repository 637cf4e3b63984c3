/*
 * Copies the image files bundled in an asset folder into a folder of the same name under the app's
 * external files directory, then, if the video background image manager holds no items, converts
 * each copied image and registers it with that manager. The constructor looks up the manager
 * through the conference's video session, and initVideoBackground reports false at once when that
 * lookup failed. Otherwise the copying and registering run on AsyncTask's default executor. The
 * callback gets true only when images were imported, and false when a copy fails, an exception
 * occurs or the manager already had items.
 */
package com.belrozo.videobox.confapp.meeting.vb;

import android.content.Context;
import android.os.AsyncTask;

import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.util.ImageFileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.LogFileManager;

import us.zoom.androidlib.utils.ZmFileUtils;

/**
 * 加载 内置的虚拟背景图片资源包
 * use like:
 * VideoBackgroundImageExt videoBackgroundImageExt = new VideoBackgroundImageExt();
 * videoBackgroundImageExt.initVideoBackground(this, new ICheckVideoBackgroundCallback() {
 *             @Override public void checkVBEnd(boolean changed) {
 *                 // 检查 虚拟背景图片资源包 加载情况
 *             }
 *         });
 */
public class VideoBackgroundImageExt {

    /**
     * The same name serves as the asset folder and as the subfolder of the external files
     * directory, so getVirtualBackgroundName can turn an asset entry name into the path of its
     * copy.
     */
    private static final String PATH_ASSETS_FILE = "welinkmeeting";

    private static final String TAG = "VideoBackgroundImageExt";

    public interface ICheckVideoBackgroundCallback {
        /**
         * The flag is true only if every listed asset went through copyBKImage without an
         * exception being thrown.
         */
        void checkVBEnd(boolean changed);
    }

    /**
     * Set only from the constructor; it stays null when there is no video session or the session
     * returns a zero handle.
     */
    private VideoBackgroundImageMgr videoBgImageMgr;

    public VideoBackgroundImageExt() {
        initVBImageMgr();
    }

    /**
     * Refreshing first makes the count reflect the manager's current contents; a count above zero
     * means backgrounds already exist and the import is skipped.
     */
    private boolean checkIsVirtualBkgnd() {
        videoBgImageMgr.refreshData();
        return videoBgImageMgr.getItemCount() > 0;
    }

    /**
     * 关闭流
     * @param closeable
     */
    private void closeCloseable(Closeable closeable) {
        // Close failures are only logged, so each later close call in the caller's finally block
        // still runs.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            LogFileManager.logError(TAG, "Progress get an IOException.");
        }
    }

    /**
     * 从 asset 路径复制到 特定路径
     * @param context
     * @param srcPath asset文件相对路径
     * @param desPath 复制目标路径
     */
    private void copyAssetsFile(Context context, String srcPath, String desPath) {
        InputStream in = null;
        FileOutputStream out = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // 创建源文件 建立输入流
            in = context.getAssets().open(srcPath);
            // 创建目标文件
            File destFile = new File(desPath);
            //文件存在或创建成功
            if (destFile.exists() || destFile.createNewFile()) {
                bufferedInputStream = new BufferedInputStream(in);
                out = new FileOutputStream(destFile);
                bufferedOutputStream = new BufferedOutputStream(out);

                // Copies in chunks of up to 8 KB; the last read may fill less than the buffer,
                // hence writing only len bytes.
                byte[] buffer = new byte[8 * 1024];
                int len = 0;
                boolean hasRead = (len = bufferedInputStream.read(buffer)) != -1;
                int loopCount = 0;
                while (hasRead) {
                    loopCount++;
                    // 写入到要写入的文件
                    bufferedOutputStream.write(buffer, 0, len);
                    // Pauses 20 ms after every 64 chunks, that is about every 64 × 8 KB = 512 KB;
                    // an interrupted sleep is logged and copying carries on.
                    if (loopCount == 64) {
                        loopCount = 0;
                        // 暂停20毫秒
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            LogFileManager.logError(TAG, "thread error.");
                        }
                    }
                    hasRead = (len = bufferedInputStream.read(buffer)) != -1;
                }
                // 刷新缓冲区
                bufferedOutputStream.flush();
            }
        } catch (IOException e) {
            LogFileManager.logError(TAG, "Progress get an IOException.");
            // Removing the partial file makes the caller's exists check fail, so the copy is
            // retried on a later run instead of a truncated image being kept.
            new File(desPath).delete();
        } finally {
            closeCloseable(bufferedOutputStream);
            closeCloseable(out);
            closeCloseable(bufferedInputStream);
            closeCloseable(in);
        }
    }

    /**
     * Converts the copied image into a temporary file, hands that file to the manager and deletes
     * it afterwards; the manager's return value is only logged.
     */
    private void copyBKImage(String imageFile) {
        LogFileManager.logDebug(TAG, "copyBKImage, before copy");
        final String zmvbFile = ImageFileUtil.convertToZmvb(imageFile, "zmvb", 2 * 1024 * 1024, 1228800);
        LogFileManager.logDebug(TAG, "copyBKImage, java copy finished zmvbFile:" + zmvbFile);
        LogFileManager.logDebug(TAG, "copyBKImage, cpp copy finished item:" + videoBgImageMgr.addCustomImage(zmvbFile));
        //delete the temp file
        ZmFileUtils.deleteFile(zmvbFile);
        LogFileManager.logDebug(TAG, "copyBKImage, temp file deleted");
    }

    /**
     * 拷贝asset文件到外部路径
     * @param context 上下文
     * @return bool值
     */
    private boolean copyVBAssets2WelinkMeeting(Context context) {
        try {
            LogFileManager.logInfo(TAG, "copyVBAssets2WelinkMeeting .");
            File bgFilePath = new File(context.getExternalFilesDir(null)
                    + File.separator + PATH_ASSETS_FILE + "/");
            if (!bgFilePath.exists()) {
                bgFilePath.mkdir();
            }

            // Lists the entry names directly inside the asset folder; the same list is read again
            // in initVideoBackground.
            String[] lists = context.getAssets().list(PATH_ASSETS_FILE);
            File destFile = null;
            for (int i = 0; i < lists.length; i++) {
                destFile = new File(bgFilePath.getCanonicalPath()
                        + File.separator + lists[i]);
                // Files left by an earlier run are kept as they are. The first asset whose copy
                // still does not exist ends the method with false, and the remaining assets are
                // not copied.
                if (!destFile.exists()) {
                    copyAssetsFile(context, PATH_ASSETS_FILE + File.separator + lists[i], destFile.getCanonicalPath());
                    if (!destFile.exists()) {
                        return false;
                    }
                }
            }
            return true;
        } catch (IOException e) {
            LogFileManager.logError(TAG, "copyVBAssets2WelinkMeeting IOException.");
            return false;
        }
    }

    /**
     * A zero handle leaves the manager null, which initVideoBackground treats as unavailable.
     */
    private void initVBImageMgr() {
        if (videoBgImageMgr == null) {
            VideoSessionMgr videoSessionMgr = ConfMgr.getInstance().getVideoObj();
            if (videoSessionMgr != null) {
                long vbidHandle= videoSessionMgr.getVideoBgImageMgrHandle();
                if (vbidHandle != 0) {
                    videoBgImageMgr = new VideoBackgroundImageMgr(vbidHandle);
                }
            }
        }
    }
    /**
     * 初始化 并复制 离线虚拟背景文件到特定路径
     * @param context 上下文
     * @param callback 结果的回调
     */
    public void initVideoBackground(final Context context, final ICheckVideoBackgroundCallback callback) {
        // In this case the callback runs on the caller's thread; in every other case it runs on
        // the background thread.
        if (videoBgImageMgr == null) {
            callback.checkVBEnd(false);
            return;
        }
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                if (copyVBAssets2WelinkMeeting(context)) {
                    try {
                        if (!checkIsVirtualBkgnd()) {
                            //拷贝
                            LogFileManager.logInfo(TAG, "initVideoBackground copyBKImage .");
                            // Each asset name maps to the file just copied. An exception partway
                            // through leads to false, and images registered before it stay
                            // registered.
                            String[] lists = context.getAssets().list(PATH_ASSETS_FILE);
                            for (int i = 0; i < lists.length; i++) {
                                String bkImage = getVirtualBackgroundName(context, lists[i]);
                                copyBKImage(bkImage);
                            }
                            callback.checkVBEnd(true);
                            return;
                        }
                        // Reached when the manager already had items, so the callback below
                        // reports false.
                        LogFileManager.logDebug(TAG, "copyBKImage end...");
                    } catch (Exception e) {
                        LogFileManager.logError(TAG, "initVideoBackground Exception.");
                    }
                }
                callback.checkVBEnd(false);
            }
        });
    }

    private String getVirtualBackgroundName(Context context, String fileName) {
        return context.getExternalFilesDir(null)
                + File.separator + PATH_ASSETS_FILE + File.separator + fileName;
    }
}
