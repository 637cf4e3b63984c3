/*
 * Stand-in for the native conference engine's libraries (README: Stand-ins). The build compiles this file
 * under each name that the Java layer loads (hwm_sdk_ext, mmr_sdk_platform_cpp, FrameWorkSDK, spark_rtc_sdk,
 * mediasdk, tup_support), so that System.loadLibrary succeeds as on a device. It holds no engine: the
 * engine's answers come from the Robolectric shadows beside it (stubs/standin/*.java).
 */
int JNI_OnLoad(void *vm, void *reserved)
{
    (void) vm;
    (void) reserved;
    return 0x00010006; /* JNI_VERSION_1_6 */
}
