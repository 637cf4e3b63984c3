/*
 * Mutable value object describing a virtual background: mode, image name and path, and an on/off
 * flag. Unset fields stay null or false. Example chain: new
 * VirtualBackgroundParam().setMode(m).setImagePath(p).
 */
package unnamed;

import com.huawei.hwmsdk.enums.VirtualBackgroundMode;

public class VirtualBackgroundParam {
    // 虚拟背景模式
    public VirtualBackgroundMode mode;
    // 图片名字
    public String imageName;
    // 图片路径
    public String imagePath;
    // 是否开启虚拟背景
    public boolean enableVirtualBackground;

    public String getImageName() {
        return imageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public VirtualBackgroundMode getMode() {
        return mode;
    }

    public boolean isEnableVirtualBackground() {
        return enableVirtualBackground;
    }

    /**
     * Each setter returns this, which is what makes chaining work; the getters return the fields
     * as stored.
     */
    public VirtualBackgroundParam setEnableVirtualBackground(boolean enableVirtualBackground) {
        this.enableVirtualBackground = enableVirtualBackground;
        return this;
    }

    public VirtualBackgroundParam setImageName(String imageName) {
        this.imageName = imageName;
        return this;
    }

    public VirtualBackgroundParam setImagePath(String imagePath) {
        this.imagePath = imagePath;
        return this;
    }

    public VirtualBackgroundParam setMode(VirtualBackgroundMode mode) {
        this.mode = mode;
        return this;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes, and an unset one prints as 'null'.
        return "VirtualBackgroundParam{"
                + "mode=" + mode
                + ", imagePath='" + imagePath + '\''
                + ", imageName='" + imageName + '\''
                + ", enableVirtualBackground=" + enableVirtualBackground
                + '}';
    }
}
