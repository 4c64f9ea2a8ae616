package hdv.iky.gpsv2.util;

import hdv.iky.gpsv2.data.model.PersonName;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class Common {

    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private static final String TIME_FORMAT = "HH:mm";
    private static final String DATE_TIME_FORMAT = "dd/MM/yyyy HH:mm:ss";
    /**
     * How the pay host sends dates. The quoted 'Z' is a literal letter, as in the services' Gson,
     * so the time is read in the device time zone.
     */
    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    // ten digits: 0, then a mobile prefix 3, 5, 7, 8 or 9, e.g. 0912345678
    private static final Pattern VN_MOBILE_NUMBER = Pattern.compile("0[35789]\\d{8}");

    public static boolean isValidVietnameseMobileNumber(String phone) {
        return phone != null && VN_MOBILE_NUMBER.matcher(phone).matches();
    }

    /**
     * At least 6 characters (the register screen's minimum) and no white space.
     */
    public static boolean passwordPayGpsValidation(String password) {
        return password != null && password.length() >= 6 && !password.matches(".*\\s.*");
    }

    /**
     * Upper-cases the first letter, e.g. "invalid code" gives "Invalid code". Null gives "".
     */
    public static String capitalizeString(String s) {
        if (s == null || s.isEmpty()) return "";
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * A Vietnamese full name puts the family name first: the last word is the first name, the
     * words before it the last name. "Nguyễn Văn An" gives first "An", last "Nguyễn Văn".
     */
    public static PersonName getPersonName(String fullName) {
        String name = fullName == null ? "" : fullName.trim();
        int space = name.lastIndexOf(' ');
        if (space < 0) return new PersonName(name, "");
        return new PersonName(name.substring(space + 1), name.substring(0, space).trim());
    }

    public static String date2DateString(Date date) {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    public static String date2TimeString(Date date) {
        return new SimpleDateFormat(TIME_FORMAT).format(date);
    }

    public static String date2DateTimeString(Date date) {
        return new SimpleDateFormat(DATE_TIME_FORMAT).format(date);
    }

    public static String getCurrentDateTime() {
        return date2DateTimeString(new Date());
    }

    /**
     * Reads date2DateString + "-" + date2TimeString back into epoch seconds; 0 if it cannot.
     */
    public static int string2Date(String dateTime) {
        try {
            Date date = new SimpleDateFormat(DATE_FORMAT + "-" + TIME_FORMAT).parse(dateTime);
            return (int) (date.getTime() / 1000);
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * PayDevice.date_exp as the pay host sends it, shown as a date; unreadable text is returned as
     * it came.
     */
    public static String convertDeviceDateExp(String dateExp) {
        try {
            return date2DateString(new SimpleDateFormat(SERVER_DATE_FORMAT).parse(dateExp));
        } catch (ParseException | NullPointerException e) {
            return dateExp;
        }
    }

    /**
     * A duration in seconds as days, hours and minutes, e.g. 5400 gives "1 Giờ 30 Phút". Under a
     * minute (or negative) gives "0 Phút".
     */
    public static String getTimeBikeStatus(long seconds) {
        if (seconds < 0) seconds = 0;
        long day = seconds / (3600 * 24);
        long hour = (seconds % (3600 * 24)) / 3600;
        long minute = (seconds % 3600) / 60;
        String time = "";
        if (day > 0) time += day + " Ngày ";
        if (hour > 0) time += hour + " Giờ ";
        if (minute > 0 || time.isEmpty()) time += minute + " Phút";
        return time.trim();
    }

    public static int getArrayIndex(int[] array, int value) {
        if (array == null) return -1;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) return i;
        }
        return -1;
    }

    /**
     * Money in VND with dots between thousands, e.g. ("Giá: ", 1500000) gives "Giá: 1.500.000 VNĐ".
     */
    public static String getPriceString(String prefix, long price) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator('.');
        return prefix + new DecimalFormat("#,##0", symbols).format(price) + " VNĐ";
    }

    public static String getPriceString(long price) {
        return getPriceString("", price);
    }
}
