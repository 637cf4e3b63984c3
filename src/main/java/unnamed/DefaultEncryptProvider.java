package unnamed;

import com.huawei.cloudservice.mediasdk.common.encrypt.EncryptProvider;

/**
 * The encrypt provider ConferenceJoiner hands to the conference service when it creates one.
 * EncryptProvider declares no members, so this default adds none.
 */
public class DefaultEncryptProvider implements EncryptProvider {
}
