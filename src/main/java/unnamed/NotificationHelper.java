/*
 * Keeps one app-wide notification state: the context, the NotificationManager, the current
 * notification and the two channel IDs it posts on. init must run first with a context. It stores
 * the context, deletes the IDs in channelIds, then creates a high-importance channel with sound,
 * lights and vibration and a low-importance one, and sets initialized only if that succeeds.
 * setNotification picks a channel from a level and stores the built notification; getNotification
 * returns it or a default, and release clears it. The channel ID fields are static, so init on any
 * instance changes them for all.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发送系统 Notification 的辅助类
 */
public class NotificationHelper {
    /**
     * debug
     */
    public static final String TAG = "HWNotificationManager";

    /**
     * 通知栏
     */
    public Notification notification;

    /**
     * 通知管理器
     */
    public NotificationManager notificationManager;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 常规渠道
     */
    public static String normalChannelId = "cloudlink_channelId_normal";

    /**
     * ID of the high-importance channel. init replaces it with the caller's ID, and getChannelId
     * returns it for levels 3 and up.
     */
    public static String channelId = "cloudlink_channelId";

    /**
     * 初始化时删除的渠道
     */
    public static String[] channelIds = new String[]{"HWNotificationManager_None", "my_channel_01",
            "HWNotificationManager_Default", "HWNotificationManager_Low"};

    /**
     * 高优先级渠道名称
     */
    public String title;

    /**
     * 常规渠道名称
     */
    public String text;

    /**
     * 避免在未初始化时调用
     */
    public boolean initialized = false;

    /**
     * 当前渠道ID，默认是不带声音的
     */
    public String currentChannelId;

    /**
     * Looks only at the high-importance channel; below O there are no channels, so the result is
     * true. The method needs init to have set notificationManager and the channel to exist,
     * because the channel's importance is read directly.
     */
    public boolean isChannelEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (NotificationManager.IMPORTANCE_NONE != notificationChannel.getImportance()) {
                HCLog.i(TAG, "notification channel is enable");
                return true;
            } else {
                HCLog.i(TAG, "notification channel is diable");
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * check init
     */
    public void ensureInitialized() {
        HCLog.i(TAG, "checkInit. hasInit:" + initialized + " context:" + context);
        // Retries init with the stored values only after a context has been stored, which happens
        // inside init itself. Before the first init call this does nothing, and after a failed
        // channel setup it tries again.
        if (!initialized && context != null) {
            init(context, title, text, channelId, normalChannelId);
        }
    }

    /**
     * 获取通知栏渠道
     */
    public final String getChannelId(int level) {
        HCLog.i(TAG, " getChannelId level == " + level + " ChannelId == " + currentChannelId);
        // Level 3 and above uses the high-importance channel and any lower level the normal one,
        // so level 3 gives channelId and level 2 gives normalChannelId. The log shows the previous
        // currentChannelId, not the result.
        return level >= 3 ?  channelId:normalChannelId;
    }

    /**
     * getDefaultNotification
     */
    public final Notification buildDefaultNotification() {
        HCLog.i(TAG, " getDefaultNotification ");
        ensureInitialized();
        // Returns null if init has never stored a context.
        if (context == null) {
            return null;
        }
        Notification.Builder builder = new Notification.Builder(context);
        // set notification
        builder.setContentTitle("WeLink");
        builder.setContentText("进行中");
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(context.getApplicationInfo().icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An empty channel is replaced by the normal channel, and that value is kept in
            // currentChannelId for later defaults.
            if (TextUtils.isEmpty(currentChannelId)) {
                currentChannelId = normalChannelId;
            }
            builder.setChannelId(currentChannelId);
        }
        Notification notification = builder.build();
        // Leaves sound as the only default; on O and later the channel's own settings govern
        // sound.
        notification.defaults = Notification.DEFAULT_SOUND;
        return notification;
    }

    /**
     * 获取指定渠道的默认通知
     */
    public final Notification buildDefaultNotificationForChannel(String channelId) {
        HCLog.i(TAG, " getDefaultNotification ");
        ensureInitialized();
        // Unlike buildDefaultNotification, this uses the given channel and leaves currentChannelId
        // untouched.
        Notification.Builder builder = new Notification.Builder(context);
        // set notification
        builder.setContentTitle("WeLink");
        builder.setContentText("进行中");
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(context.getApplicationInfo().icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        return notification;

    }

    /**
     * 获取通知
     */
    public final Notification buildNotification(NotificationInfo notificationInfo, String channelId) {
        // A null notificationInfo falls back to the generic default on the same channel.
        if (notificationInfo == null) {
            return buildDefaultNotificationForChannel(channelId);
        }
        HCLog.i(TAG, " getNotification message == " + notificationInfo.toString() + " channelId == " + channelId);
        Notification.Builder builder = new Notification.Builder(context);

        // set intent
        if ((notificationInfo.getPendingIntent()) != null) {
            builder.setContentIntent((notificationInfo.getPendingIntent()));
        }

        // set notification
        builder.setContentTitle(notificationInfo.getTitle());
        builder.setContentText(notificationInfo.getContent());
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(notificationInfo.getIconRes());
        // High priority matters only before O; from O on, the channel's importance decides how
        // prominently the notification shows.
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setCategory(Notification.CATEGORY_CALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        return notification;
    }

    /**
     * A notification of its own low-importance channel (created when missing), for a foreground
     * service; null without a context.
     */
    public static Notification createNotification(Context context, String channelId, String channelName,
            int iconRes, String title, String content) {
        // Independent of the singleton: it uses only its arguments and does not set DEFAULT_SOUND.
        // If the manager is unavailable, no channel is created, but the channel ID is still set on
        // the builder.
        if (context == null) {
            return null;
        }
        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && !NotificationUtils.hasChannel(manager, channelId)) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelName,
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder.setChannelId(channelId);
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(iconRes);
        builder.setWhen(System.currentTimeMillis());
        return builder.build();
    }

    /**
     * 创建通知栏渠道
     */
    public final void createChannels(
            NotificationManager notificationManager,
            String title,
            String text,
            String channelId,
            String normalChannelId) {
        // Each channel is created only when its ID is missing, so an existing channel keeps its
        // current settings. Null names become empty strings before they are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (title == null) {
                title = "";
            }
            if (!NotificationUtils.hasChannel(notificationManager, channelId)) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        title, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setLightColor(Color.GREEN);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            if (!NotificationUtils.hasChannel(notificationManager, normalChannelId)) {
                if (text == null) {
                    text = "";
                }
                notificationManager.createNotificationChannel(new NotificationChannel(normalChannelId, text, NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    /**
     * 初始化通知渠道
     */
    public void init(
            Context context,
            @NonNull String title,
            @NonNull String text,
            String channelId,
            String normalChannelId) {
        HCLog.i(TAG, "init start!");
        // Runs once per instance: after a success, later calls return at once, even with different
        // arguments.
        if (initialized) {
            HCLog.i(TAG, "init : hasInit == " + initialized);
            return;
        }
        if (context == null) {
            return;
        }
        this.context = context;
        this.title = title;
        this.text = text;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            HCLog.i(TAG, "init : the VERSION is after VERSION_CODES.O !");
            // When the caller's high-channel ID differs from the current static one, the two
            // built-in IDs join the deletion list so the default channels are removed. This
            // comparison must run before the static fields are overwritten below.
            if (!NotificationHelper.channelId.equals(channelId)) {
                List<String> list = new ArrayList<>(Arrays.asList(channelIds));
                list.add("cloudlink_channelId");
                list.add("cloudlink_channelId_normal");
                channelIds = list.toArray(new String[list.size()]);
                HCLog.i(TAG, "init : his" + channelIds.length);
            }
            NotificationHelper.channelId = channelId;
            NotificationHelper.normalChannelId = normalChannelId;
            try {
                // Old channels are deleted before the current pair is created. Any exception
                // leaves initialized false, so ensureInitialized can retry later.
                NotificationUtils.deleteChannels(notificationManager, channelIds);
                createChannels(notificationManager, title, text, channelId, normalChannelId);
            } catch (Exception e) {
                HCLog.e(TAG, "init channel error:" + e.toString());
                return;
            }
        }
        // Below O no channels are needed, so reaching this line counts as success.
        initialized = true;
    }

    /**
     * 释放
     */
    public void release() {
        HCLog.i(TAG, " release !");
        // Keeps the context and the initialized flag, so the next getNotification builds a fresh
        // default on the normal channel.
        notification = null;
        currentChannelId = null;
    }

    /**
     * 设置通知栏
     */
    public void setNotification(NotificationInfo notificationInfo, int level) {
        HCLog.i(TAG, " setNotification notification = " + notificationInfo + " level = " + level);
        ensureInitialized();
        // currentChannelId is updated before building, so the stored notification and the field
        // name the same channel.
        this.currentChannelId = getChannelId(level);
        notification = buildNotification(notificationInfo, currentChannelId);
    }

    /**
     * 获取通知栏
     */
    public Notification getNotification() {
        // The default is never stored, so each call made without a set notification builds a new
        // one with a fresh timestamp.
        return notification == null ? buildDefaultNotification() : notification;
    }

    /**
     * 保持单例
     */
    public static NotificationHelper instance;

    /**
     * 保证同步
     */
    public static NotificationHelper getInstance() {
        // Creation happens under the class lock, so concurrent first calls get one instance. The
        // constructor stays public, so other instances can exist, but they share the static
        // channel fields.
        synchronized (NotificationHelper.class) {
            if (instance == null) {
                instance = new NotificationHelper();
            }
        }
        return instance;
    }

    public NotificationHelper() {
    }
}
