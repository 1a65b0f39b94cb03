/*
 * Holds the relative endpoint path that FindAppRelationList returns from getUrl().
 */
package net.zenvotro.rely.protocol;

public class RelyConstants {
    public static final String FIND_APP_RELATION_LIST = "api-customer/api/customer/security/11901/v1/findAppRelationList";
}
