/*
 * Holds payment parameter key names; casing varies between constants (partnerCode versus
 * merchantname), so use the constant rather than retyping the key.
 */
package hdv.iky.gpsv2.momo_partner_sdk;

public interface MoMoParameterNamePayment
{

	String PARTNER_CODE = "partnerCode";
	String MERCHANT_NAME_LABEL = "merchantnamelabel";
	String MERCHANT_NAME = "merchantname";
	String MERCHANT_CODE = "merchantcode";
	String AMOUNT = "amount";
	String FEE = "fee";
	String REQUEST_TYPE = "requestType";
	String REQUEST_ID = "requestId";
	String EXTRA = "extra";
	String DESCRIPTION = "description";
	String LANGUAGE = "language";
	String EXTRA_DATA = "extraData";

}
