package hdv.iky.gpsv2.util;

import java.util.Date;

/**
 * Room type converter for the fcmmessage timestamps: a Date is stored as epoch milliseconds, and
 * null stays null both ways.
 */
public class DateConverter {

    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
