package standin;

import com.huawei.imsdk.log.Logger;

import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the IM client's log natives (README: Stand-ins): each accepts the call and
 * writes nothing.
 */
@Implements(Logger.class)
public class ShadowLogger {
}
