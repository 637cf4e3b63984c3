/*
 * Checks strings as IPv4 dotted-quad or fully written IPv6 addresses using anchored regular
 * expressions, with extra numeric checks for IPv4.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * IP 地址验证器
 *
 */
public class IpAddressValidator {
    public static final Pattern IPV4_PATTERN = Pattern.compile(
            "^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");

    public static final Pattern IPV6_PATTERN = Pattern.compile(
            "^([a-fA-F0-9]{4}:){7}[a-fA-F0-9]{4}$");

    /**
     * isValidIpv4
     *
     * @return 是否是合法的IP
     */
    public static boolean isValidIpv4(String ip) {
        // Null, empty or all-blank input is rejected before any matching.
        if (ip == null || ip.trim().isEmpty()) {
            return false;
        }
        if (!IPV4_PATTERN.matcher(ip).matches()) {
            return false;
        }
        // The pattern has already ensured exactly four groups of one to three digits.
        String[] parts = ip.split("\\.");
        try {
            for (String part : parts) {
                int value = Integer.parseInt(part);
                if (value > 255) {
                    return false;
                }
                if (part.length() > 1 && part.startsWith("0")) {
                    return false;
                }
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * isValidIpv6
     *
     * @return 是否是合法的IPv6地址
     */
    public static boolean isValidIpv6(String ip) {
        if (ip == null || ip.trim().isEmpty()) {
            return false;
        }
        // Only the eight-group form with four hex digits per group matches; compressed forms such
        // as "::1" and groups with fewer than four digits are rejected.
        return IPV6_PATTERN.matcher(ip).matches();
    }
}
