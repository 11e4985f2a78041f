package nsin.cwwangss.com.api.bean;

/**
 * Answer type of apprentsoftShareUrl, which nothing calls. Its path is the one of apprentsoftInfo,
 * whose answer is read as SoftiNFOBean.
 */
public class SoftShareUrlBean extends NetBaseBean {
}
