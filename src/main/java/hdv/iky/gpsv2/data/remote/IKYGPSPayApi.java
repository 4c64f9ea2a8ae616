/*
 * Groups bank-transfer details (bank name, account number, account holder and branch) with a
 * client id and secret, all as public static, non-final strings.
 */
package hdv.iky.gpsv2.data.remote;

public class IKYGPSPayApi {
    public  static String bankName="Vietinbank";
    public  static String bankAccountNumber="000000000000";
    public  static String bankAccount="Trần Văn An";
    public  static String bankBranch="Chi nhánh 4, Hồ Chí Minh";

    public static String clientId = "YOUR_CLIENT_ID";
    public static String clientSecret = "YOUR_CLIENT_SECRET";

}
