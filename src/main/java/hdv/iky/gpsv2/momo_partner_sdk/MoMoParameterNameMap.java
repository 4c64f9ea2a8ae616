/*
 * Holds parameter key names, all spelled in lowercase, as shared string constants.
 */
package hdv.iky.gpsv2.momo_partner_sdk;

public interface MoMoParameterNameMap
{

	String PARTNER_CODE 	= "partnercode";
	String CLIENT_ID 		= "clientid";
	String USER_NAME 		= "username";
	String EXTRA 			= "extra";

}
