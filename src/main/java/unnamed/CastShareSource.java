/*
 * Describes one video source for casting: a name, a client id, a cast type, a camera device type
 * and a resolution. The four-argument constructor leaves the resolution at 0x0. Two sources are
 * equal when their client id, cast type and camera device type match, whatever their names or
 * resolutions.
 */
package unnamed;

import android.util.Size;

import com.huawei.hwmsdk.enums.CastType;

import java.util.Objects;

public class CastShareSource {

    public final String name;

    public final long clientId;

    public final CastType castType;

    public byte cameraDeviceType;

    public Size resolution = new Size(0, 0);

    public CastShareSource(String name, long clientId, CastType castType, byte cameraDeviceType) {
        this.name = name;
        this.clientId = clientId;
        this.castType = castType;
        this.cameraDeviceType = cameraDeviceType;
    }

    /**
     * 构造
     *
     * @param name             名称
     * @param clientId         客户id
     * @param castType         视频源类型
     * @param cameraDeviceType 相机设备类型
     * @param resolution       分辨率
     */
    public CastShareSource(String name, long clientId, CastType castType, byte cameraDeviceType, Size resolution) {
        this(name, clientId, castType, cameraDeviceType);
        this.resolution = resolution;
    }

    public CastType getCastType() {
        return castType;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CastShareSource{" + "name=" + name + ", clientId=" + clientId + ", castType=" + castType + ", cameraDeviceType=" + cameraDeviceType + ", resolution=" + resolution + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        CastShareSource that = (CastShareSource) obj;

        return clientId == that.clientId && castType == that.castType && cameraDeviceType == that.cameraDeviceType;
    }

    @Override
    public int hashCode() {
        // Hashes only clientId and castType, a subset of what equals compares, so equal sources
        // always share a hash. Changing cameraDeviceType does not change the hash.
        return Objects.hash(clientId, castType);
    }
}
