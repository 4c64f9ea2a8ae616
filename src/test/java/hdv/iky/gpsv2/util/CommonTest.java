/*
 * Checks the string helpers in Common by feeding fixed inputs and asserting exact outputs. The
 * helpers covered are mobile number validation, VND price labels, date labels and their parsing
 * back, duration labels, name splitting and the payment password rule. Robolectric runs the tests
 * on the JVM.
 */
package hdv.iky.gpsv2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hdv.iky.gpsv2.data.model.PersonName;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonTest {

    @Test
    public void phone_isTenDigitVietnameseMobile() {
        // Accepted numbers are exactly ten digits, start with 0 and use the mobile prefixes 09,
        // 03, 05, 07 and 08.
        for (String ok : new String[]{"0912345678", "0351234567", "0561234567", "0771234567", "0861234567"}) {
            assertTrue(ok, Common.isValidVietnameseMobileNumber(ok));
        }
        // Rejected inputs are null, empty, an 02 prefix, nine or eleven digits, the +84 form, a
        // letter, a leading space and a leading 1, so the check neither trims nor converts a
        // country code.
        for (String bad : new String[]{null, "", "0212345678", "091234567", "09123456789", "+84912345678",
                "09a2345678", " 0912345678", "1912345678"}) {
            assertFalse(bad, Common.isValidVietnameseMobileNumber(bad));
        }
    }

    @Test
    public void price_isVndWithDotsBetweenThousands() {
        // The prefix goes first as given, the thousands are split by dots and " VNĐ" is appended,
        // so 1500000 becomes "1.500.000 VNĐ".
        assertEquals("1.500.000 VNĐ", Common.getPriceString("", 1500000L));
        assertEquals("Giá: 0 VNĐ", Common.getPriceString("Giá: ", 0));
        // The single-argument form has no prefix.
        assertEquals("999 VNĐ", Common.getPriceString(999));
        // vnp_Amount comes in hundredths
        assertEquals("400.000 VNĐ", Common.getPriceString("", 40000000 / 100));
    }

    @Test
    public void dates_readBackAndShowAsTheScreensExpect() {
        Calendar cal = Calendar.getInstance();
        cal.set(2024, Calendar.MARCH, 5, 23, 59, 41);
        Date date = cal.getTime();
        assertEquals("05/03/2024", Common.date2DateString(date));
        assertEquals("05/03/2024 23:59:41", Common.date2DateTimeString(date));

        // the route range is read back from the two labels, to the minute
        cal.set(Calendar.SECOND, 0);
        // Calendar.getInstance keeps the current milliseconds after set, so both seconds and
        // milliseconds are zeroed to match a label read back to the whole minute.
        cal.set(Calendar.MILLISECOND, 0);
        // string2Date returns epoch seconds as an int, so 23:59:41 reads back as 23:59:00 of the
        // same day.
        int seconds = Common.string2Date(Common.date2DateString(date) + "-" + Common.date2TimeString(date));
        assertEquals(cal.getTimeInMillis() / 1000, seconds);
        // Unparseable text yields 0 rather than an exception.
        assertEquals(0, Common.string2Date("not a date"));

        // An ISO timestamp becomes day/month/year, and text that does not parse comes back
        // unchanged.
        assertEquals("05/03/2024", Common.convertDeviceDateExp("2024-03-05T10:20:30.000Z"));
        assertEquals("soon", Common.convertDeviceDateExp("soon"));

        // The argument is in seconds: 59 s shows 0 minutes, 5400 s is 1 hour 30 minutes and 90000
        // s is 1 day 1 hour.
        assertEquals("0 Phút", Common.getTimeBikeStatus(59));
        assertEquals("1 Giờ 30 Phút", Common.getTimeBikeStatus(5400));
        assertEquals("1 Ngày 1 Giờ", Common.getTimeBikeStatus(90000));
    }

    @Test
    public void nameAndPasswordRules() {
        // The input is trimmed, the last word becomes the first name and the words before it the
        // last name; a single word leaves the last name empty.
        PersonName name = Common.getPersonName(" Nguyễn Văn An ");
        assertEquals("An", name.getFirst_name());
        assertEquals("Nguyễn Văn", name.getLast_name());
        assertEquals("An", Common.getPersonName("An").getFirst_name());
        assertEquals("", Common.getPersonName("An").getLast_name());

        // Six characters pass, while five characters, an inner space and null all fail.
        assertTrue(Common.passwordPayGpsValidation("abc123"));
        assertFalse(Common.passwordPayGpsValidation("abc12"));
        assertFalse(Common.passwordPayGpsValidation("abc 123"));
        assertFalse(Common.passwordPayGpsValidation(null));

        // Only the first letter is upper-cased, and null gives an empty string.
        assertEquals("Mã không đúng", Common.capitalizeString("mã không đúng"));
        assertEquals("", Common.capitalizeString(null));
        assertEquals(2, Common.getArrayIndex(new int[]{1, 2, 3}, 3));
        assertTrue(Common.getArrayIndex(new int[]{1, 2, 3}, 4) < 0);
    }
}
