/*
 * Request path constants, each beginning with a slash and holding no host, so a base address must
 * be joined in front before use.
 */
package utility;

public interface EndPoint {
	String GET_COB_LOGIN = "/v1.0/authenticate/coblogin";
	String GET_USER_LOGIN = "/v1.0/jsonsdk/UserRegistration/register3";
	/**
	 * These two paths lack the /v1.0 prefix the others carry.
	 */
	String CONTENT_SERVICE_URL = "/jsonsdk/ItemManagement/addItemForContentService1";
	String CONTENT_SERVICE_LOGINFORM_URL = "/jsonsdk/ItemManagement/getLoginFormForContentService";
	String GET_REFRESH_URL ="/v1.0/jsonsdk/Refresh/getRefreshInfo1";
	String SITE_URL = "/v1.0/jsonsdk/SiteAccountManagement/addSiteAccount1";
	String SITE_LOGINFORM_URL = "/v1.0/jsonsdk/SiteAccountManagement/getSiteLoginForm";
	String SITE_REFRESH_URL = "/v1.0/jsonsdk/Refresh/getSiteRefreshInfo";
	String UNREGISTER_URL= "/v1.0/jsonsdk/UserRegistration/unregister";
}
