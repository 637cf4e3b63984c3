package com.huawei.sparkmedia.video.gip;

/**
 * 在独立GL线程上处理视频帧的接口
 */
public interface GLVideoProcess
{
    /**
     * 滤镜生命周期回调，均在GL线程上、EGL上下文为当前时调用
     */
    interface Callback
    {
        void onCreateFilters();

        void onDestroyFilters();

        void onResettingFilters();
    }

    /**
     * 设置输出大小；开始处理后大小变化会重建滤镜
     */
    void setOutputSize(int width, int height);

    void startProcess();

    void stopProcess();

    /**
     * 处理一帧NV21数据
     */
    void processNV21(byte[] data, int rotation);
}
