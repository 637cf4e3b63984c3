/*
 * Splits a created token at its dots and checks each part: the decoded header, the decoded payload
 * with its key and timestamps, and a signature recomputed here with the same secret.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The token that HWMeetingManagerActivity hands to the outside meeting SDK. */
@RunWith(RobolectricTestRunner.class)
public class JwtUtilsTest {

    @Test
    public void signsHeaderAndPayloadWithTheAppSecret() throws Exception {
        String token = JwtUtils.createToken("app-key", "app-secret");
        String[] parts = token.split("\\.");
        assertEquals(3, parts.length);

        // Base64.DEFAULT decodes both the padded and unpadded forms, so the test does not depend
        // on how the header was encoded.
        JSONObject header = new JSONObject(new String(Base64.decode(parts[0], Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("HS256", header.getString("alg"));
        assertEquals("JWT", header.getString("typ"));
        JSONObject payload = new JSONObject(new String(Base64.decode(parts[1], Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("app-key", payload.getString("appKey"));
        // The timestamps are in seconds: three days is 259,200, with one second of slack for a
        // clock tick between the two reads.
        assertEquals(3 * 24 * 3600L, payload.getLong("exp") - payload.getLong("iat"), 1);
        assertEquals(payload.getLong("exp"), payload.getLong("tokenExp"));

        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("app-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The signature is HMAC-SHA256 over the encoded header and payload joined by a dot,
        // compared in NO_WRAP form so no line break enters the text.
        byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
        assertEquals(Base64.encodeToString(expected, Base64.NO_WRAP), parts[2]);
    }

    @Test
    public void aMissingSecretLeavesTheSignatureEmpty() {
        String token = JwtUtils.createToken("app-key", null);
        // The last character is checked instead of splitting, because String.split drops a
        // trailing empty part and would report two parts.
        assertEquals('.', token.charAt(token.length() - 1));
    }
}
