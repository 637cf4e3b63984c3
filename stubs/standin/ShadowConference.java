package standin;

import com.huawei.mediaaux.data.Conference;

import org.robolectric.annotation.Implements;

/**
 * The engine's stand-in for the data conference's natives (com.huawei.mediaaux.data.Conference; README:
 * Stand-ins): each call is accepted and reports nothing (0, false or null).
 */
@Implements(Conference.class)
public class ShadowConference {
}
