/*
 * Packs three kinds of settings objects into fixed-length byte lists: a 4-byte drop record, a
 * 48-byte IP filter rule and a 12-byte color threshold record. The two larger layouts are written
 * in order through a BitWriter over a preallocated array. The filter rule hands its two address
 * fields to the IPv4 and IPv6 writers, and each writer fills exactly 16 bytes so the port fields
 * that follow keep their offsets. Failures are logged through HaLog, and only an
 * InvalidFieldException from the filter rule reaches the caller.
 */
package unnamed;

import com.app.sdk.core.exception.ByteOverflowException;
import sdk.device.protocol.codec.exception.InvalidFieldException;

import java.util.ArrayList;

import lombok.SneakyThrows;

public class ByteArrayConverter {
    public static ArrayList<Byte> toDropExDataBytes(DropExDataSource source) {
        ArrayList<Byte> arrayList = new ArrayList<>();
        byte[] bytes = new byte[4];
        int index = 0;
        try {
            // Integer.valueOf(...).byteValue keeps only the low 8 bits, so a type of 300 is stored
            // as 44.
            bytes[0] = Integer.valueOf(source.getType()).byteValue();
            index = 1;
            for (int i = 0; i < 3; i++) {
                // The three values fill bytes 1 to 3, so type 5 with values {1, 2, 3} gives [5, 1,
                // 2, 3].
                byte byteValue = (byte) source.getValues()[i];
                int next = index + 1;
                if (next > 4) {
                    throw new ByteOverflowException("failed to write byte to bytes");
                }
                bytes[index] = byteValue;
                index = next;
            }
        } catch (Exception e) {
            HaLog.error(String.format("[DropExDataService] ConvertObjToBytes error: %s", e.getMessage()));
        }
        for (int i = 0; i < 4; i++) {
            arrayList.add(Byte.valueOf(bytes[i]));
        }
        return arrayList;
    }

    @SneakyThrows
    public static ArrayList<Byte> toIpFilterRuleBytes(IpFilterRule ipFilterRule) {
        ArrayList<Byte> arrayList = new ArrayList<>();
        // The 48 bytes are laid out as priority, flag byte, action, source mask, destination mask,
        // protocol and two reserved bytes, then a 16-byte source address, a 16-byte destination
        // address and four 2-byte port bounds (8 + 32 + 8).
        BitWriter bitWriter = new BitWriter(new byte[48]);
        HaLog.info("[SetRptThresholdService] ConvertObjToBytes enter: " + ipFilterRule.toString());
        try {
            bitWriter.writeByte(Integer.valueOf(ipFilterRule.getPriority()).byteValue());
            if (!BitValidator.isValidBit(ipFilterRule.getOpDscp())) {
                throw new InvalidFieldException("OpDscp is invalid bit value: " + ipFilterRule.getOpDscp());
            }
            // Each validated flag is appended as text; flags 1, 0, 1, 0, 1 build "00010101", which
            // parses in base 2 to 21.
            String dscpBits = "000" + ipFilterRule.getOpDscp();
            if (!BitValidator.isValidBit(ipFilterRule.getOpDstPort())) {
                throw new InvalidFieldException("OpDstPort is invalid bit value: " + ipFilterRule.getOpDstPort());
            }
            String dstPortBits = dscpBits + ipFilterRule.getOpDstPort();
            if (!BitValidator.isValidBit(ipFilterRule.getOpSrcPort())) {
                throw new InvalidFieldException("OpSrcPort is invalid bit value: " + ipFilterRule.getOpSrcPort());
            }
            String srcPortBits = dstPortBits + ipFilterRule.getOpSrcPort();
            if (!BitValidator.isValidBit(ipFilterRule.getOpDstIpAddr())) {
                throw new InvalidFieldException("OpDstIpAddr is invalid bit value: " + ipFilterRule.getOpDstIpAddr());
            }
            String dstIpBits = srcPortBits + ipFilterRule.getOpDstIpAddr();
            if (!BitValidator.isValidBit(ipFilterRule.getOpSrcIpAddr())) {
                throw new InvalidFieldException("OpSrcIpAddr is invalid bit value: " + ipFilterRule.getOpSrcIpAddr());
            }
            // Three zero bits followed by the five operation flags, parsed as one binary byte
            bitWriter.writeByte(Byte.valueOf(dstIpBits + ipFilterRule.getOpSrcIpAddr(), 2));
            bitWriter.writeByte(Integer.valueOf(ipFilterRule.getAction()).byteValue());
            bitWriter.writeByte(Integer.valueOf(ipFilterRule.getSrcIpMask()).byteValue());
            bitWriter.writeByte(Integer.valueOf(ipFilterRule.getDstIpMask()).byteValue());
            bitWriter.writeByte(Integer.valueOf(ipFilterRule.getProtocol()).byteValue());
            for (int i = 0; i < 2; i++) {
                bitWriter.writeByte((byte) ipFilterRule.getReserved()[i]);
            }
            String srcIpAddr = ipFilterRule.getSrcIpAddr();
            // A null or blank address is not an error, and the whole 16-byte field is padded.
            if (srcIpAddr == null || srcIpAddr.trim().equals("")) {
                BitWriter.pad(16, bitWriter);
            } else if (IpAddressValidator.isValidIpv4(srcIpAddr)) {
                writeIpv4Address(srcIpAddr, bitWriter);
            } else if (IpAddressValidator.isValidIpv6(srcIpAddr)) {
                writeIpv6Address(srcIpAddr, bitWriter);
            } else {
                throw new InvalidFieldException("srcIpAddr is invalid ipv4 or ipv6: " + srcIpAddr);
            }
            String dstIpAddr = ipFilterRule.getDstIpAddr();
            if (dstIpAddr == null || dstIpAddr.trim().equals("")) {
                BitWriter.pad(16, bitWriter);
            } else if (IpAddressValidator.isValidIpv4(dstIpAddr)) {
                writeIpv4Address(dstIpAddr, bitWriter);
            } else if (IpAddressValidator.isValidIpv6(dstIpAddr)) {
                writeIpv6Address(dstIpAddr, bitWriter);
            } else {
                throw new InvalidFieldException("dstIpAddr is invalid ipv4 or ipv6: " + dstIpAddr);
            }
            bitWriter.writeShort(ipFilterRule.getSrcPortStart());
            bitWriter.writeShort(ipFilterRule.getSrcPortEnd());
            bitWriter.writeShort(ipFilterRule.getDstPortStart());
            bitWriter.writeShort(ipFilterRule.getDstPortEnd());
        } catch (InvalidFieldException e) {
            throw e;
        } catch (Exception e) {
            HaLog.error(String.format("[IpFilterRulesService] ConvertObjToBytes error: %s", e.getMessage()));
            return arrayList;
        }
        for (byte value : bitWriter.buffer) {
            arrayList.add(Byte.valueOf(value));
        }
        return arrayList;
    }

    public static ArrayList<Byte> toRptThresholdBytes(HsbColor hsbColor) {
        ArrayList<Byte> arrayList = new ArrayList<>();
        // The 12 bytes are hue, three RGB bytes, then saturation and brightness as 4-byte ints.
        BitWriter bitWriter = new BitWriter(new byte[12]);
        try {
            bitWriter.writeByte(Integer.valueOf(hsbColor.getHue()).byteValue());
            for (int i = 0; i < 3; i++) {
                bitWriter.writeByte((byte) hsbColor.getRgb()[i]);
            }
            bitWriter.writeInt(hsbColor.getSaturation());
            bitWriter.writeInt(hsbColor.getBrightness());
        } catch (Exception e) {
            HaLog.error(String.format("[SetRptThresholdService] ConvertObjToBytes error: %s", e.getMessage()));
        }
        for (byte value : bitWriter.buffer) {
            arrayList.add(Byte.valueOf(value));
        }
        return arrayList;
    }

    // Writes the four IPv4 octets and pads the address field to 16 bytes
    public static void writeIpv4Address(String address, BitWriter bitWriter) {
        String[] split = address.split("\\.");
        try {
            if (split.length == 4) {
                for (int i = 0; i < split.length; i++) {
                    bitWriter.writeByte(Integer.valueOf(split[i]).byteValue());
                }
                BitWriter.pad(12, bitWriter);
            } else {
                // A string that does not split into four parts is padded as an empty address and
                // logged as a warning; the rule still goes on.
                BitWriter.pad(16, bitWriter);
                HaLog.warn(String.format("[SetRptThresholdService] ConvertObjToBytes error: data format %s is invalid", address));
            }
        } catch (Exception e) {
            HaLog.error(String.format("[SetRptThresholdService] transIpAddr error: %s %s", address, e.getMessage()));
        }
    }

    // Only the full eight-group IPv6 form is written; anything else leaves the field empty
    public static void writeIpv6Address(String address, BitWriter bitWriter) {
        String[] split = address.split(":");
        try {
            if (split.length == 8) {
                for (String part : split) {
                    // Each group is parsed as hex and narrowed to 16 bits, so "ffff" becomes -1,
                    // and eight groups make the 16-byte field.
                    bitWriter.writeShort((short) Integer.parseInt(part, 16));
                }
                return;
            }
            // Compressed forms such as "fe80::1" split into only three parts and end up here.
            BitWriter.pad(16, bitWriter);
            HaLog.warn(String.format("[SetRptThresholdService] ConvertObjToBytes error: data format %s is invalid", address));
        } catch (Exception e) {
            HaLog.error(String.format("[SetRptThresholdService] transIpAddr error: %s %s", address, e.getMessage()));
        }
    }
}
