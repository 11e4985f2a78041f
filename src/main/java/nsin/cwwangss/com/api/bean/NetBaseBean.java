package nsin.cwwangss.com.api.bean;

import java.io.Serializable;

/**
 * Bean基类，实现Serializable接口
 */

public class NetBaseBean implements Serializable {
}
