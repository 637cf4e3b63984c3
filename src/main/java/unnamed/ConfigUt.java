package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a MeetingConfig field whose use is reported: name is the setting's name, such as
 * "audioFirst", which the report turns into "setAudioFirst".
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigUt {
    String name();
}
