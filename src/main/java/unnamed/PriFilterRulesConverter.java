/*
 * Serializes filter-rule settings into a byte list: a rule-count byte, three reserved bytes, the
 * encoded rules, then zero padding up to six rule slots. Errors other than InvalidFieldException
 * are logged, and the bytes built so far are returned. InvalidFieldException reaches the caller
 * unchanged.
 */
package unnamed;

import java.util.ArrayList;

import sdk.device.protocol.codec.exception.InvalidFieldException;

public class PriFilterRulesConverter {
    private static final String TAG = "[SetPriFilterRulesService]";
    private static final int MAX_ROLE_NUM = 6;

    public static ArrayList<Byte> convertToBytes(SetPriFilterRulesInfo setPriFilterRulesInfo) {
        ArrayList<Byte> arrayList = new ArrayList<>();
        String rulesInfoText = "validRulesNum: " + setPriFilterRulesInfo;
        HaLog.d(TAG + " ConvertObjToBytes enter");
        try {
            int validRulesNum = setPriFilterRulesInfo.getValidRulesNum();
            // Counts above six are capped before the count byte is written, so that byte never
            // exceeds six.
            if (validRulesNum > MAX_ROLE_NUM) {
                HaLog.d(String.format(TAG + " ConvertObjToBytes warning: %s exceed max validNum (%d), use {%d} instead", rulesInfoText, Integer.valueOf(MAX_ROLE_NUM), Integer.valueOf(MAX_ROLE_NUM)));
                validRulesNum = MAX_ROLE_NUM;
            }
            HaLog.d(String.format(TAG + " ConvertObjToBytes validNum = %d", Integer.valueOf(validRulesNum)));
            arrayList.add(Byte.valueOf((byte) validRulesNum));
            for (int i = 0; i < 3; i++) {
                // getRsv must hold at least three values, each narrowed to its low eight bits by
                // the cast; a shorter array ends in the logged-error path with a partial list.
                arrayList.add(Byte.valueOf((byte) setPriFilterRulesInfo.getRsv()[i]));
            }
            IpFilterRule[] ipFilterRules = setPriFilterRulesInfo.getIpFilterRulesInfo();
            // This second cap comes after the count byte is written. With a count of 4 and an
            // array of 2 rules, the byte says 4, two rules are encoded, and padding covers 4
            // slots, 192 bytes.
            if (validRulesNum > ipFilterRules.length) {
                validRulesNum = ipFilterRules.length;
            }
            for (int i2 = 0; i2 < validRulesNum; i2++) {
                arrayList.addAll(ByteArrayConverter.toIpFilterRuleBytes(ipFilterRules[i2]));
            }
            // each unused rule slot is padded with 48 zero bytes
            for (int i3 = 0; i3 < (MAX_ROLE_NUM - validRulesNum) * 4 * 12; i3++) {
                arrayList.add(Byte.valueOf((byte) 0));
            }
        } catch (Exception e) {
            // field errors are passed on unchanged instead of being logged
            if (e instanceof InvalidFieldException) {
                throw PriFilterRulesConverter.<RuntimeException>sneakyThrow(e);
            }
            HaLog.error(String.format(TAG + " ConvertObjToBytes error: %s", e.getMessage()));
        }
        HaLog.d(TAG + " ConvertObjToBytes out, length = " + arrayList.size());
        return arrayList;
    }

    // Rethrows the given throwable as it is, also when it is a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
