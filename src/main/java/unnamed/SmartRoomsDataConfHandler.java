package unnamed;

import com.huawei.hwmconf.sdk.model.dataconf.entity.AnnotationType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;

/**
 * The data-conference handler of a SmartRooms client: render, annotation and screen-share methods
 * and the device type come from TupConfig, as SdkPreInit.initDataConf sets them for SmartRooms, and
 * the share background is 0 instead of 255.
 */
public class SmartRoomsDataConfHandler extends DataConfHandler {

	public SmartRoomsDataConfHandler(DataConfShareListener shareListener) {
		super(shareListener);
	}

	@Override
	public int getDefaultBgColor() {
		return 0;
	}

	@Override
	public int getRenderType() {
		return TupConfig.getRenderType() == null
				? DataConfRenderType.RENDER_TYPE_DATA_CONF.getValue() : TupConfig.getRenderType().getValue();
	}

	@Override
	public int getAnnotationType() {
		return TupConfig.getAnnotationType() == AnnotationType.MEETING_ANNOTATION ? 0 : 1;
	}

	@Override
	public int getScreenShareMethod() {
		return TupConfig.getScreenShareMethod();
	}

	@Override
	public int getDeviceType() {
		return TupConfig.getClientDeviceType();
	}
}
