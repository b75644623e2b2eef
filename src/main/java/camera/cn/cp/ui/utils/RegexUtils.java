/*
 * Checks whole strings as mainland mobile numbers or e-mail addresses. A null input gives false
 * instead of reaching the matcher.
 */
package camera.cn.cp.ui.utils;

import java.util.regex.Pattern;

/**
 * Mainland China mobile numbers and e-mail addresses.
 */
public class RegexUtils {

    /**
     * Requires eleven digits: a 1, then 3 to 9, then nine more. An 11-digit number starting 13
     * matches; one starting 12 does not.
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    private static final String REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

    public static boolean isMobileExact(CharSequence input) {
        return input != null && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && Pattern.matches(REGEX_EMAIL, input);
    }
}
