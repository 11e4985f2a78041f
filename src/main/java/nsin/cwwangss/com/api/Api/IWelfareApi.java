/*
 * An empty interface with no endpoints, kept beside the other request interfaces.
 */
package nsin.cwwangss.com.api.Api;

public interface IWelfareApi {
}
