package unnamed;

public final class ClickDebounce {
    public static long lastCallTime;

    /**
     * 判断一个点击事件是否快速执行
     *
     * @param intervalMs 时间间隔 当前点击事件现在与上一次事件间的时间间隔
     * @return 是否快速执行 在设置的intervalMs时间间隔内 返回 `true`，otherwise `false`
     */
    public static boolean isWithinInterval(long intervalMs) {
        // One timestamp is shared by all callers, and every call updates it, even calls that
        // return true.
        boolean result = (System.currentTimeMillis() - lastCallTime) <= intervalMs;
        lastCallTime = System.currentTimeMillis();
        return result;
    }

    public static boolean isFastClick() {
        return isWithinInterval(500);
    }
}
