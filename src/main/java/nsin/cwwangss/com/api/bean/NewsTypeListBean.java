/*
 * Category payload two levels deep: a list of groups, each holding its own second list of
 * NewsTypeInfo entries. Either level may be null when the response omits it, so iterate with null
 * checks.
 */
package nsin.cwwangss.com.api.bean;

import java.util.List;

import nsin.cwwangss.com.local.table.NewsTypeInfo;

public class NewsTypeListBean extends NetBaseBean {

    private List<NewsTypeList> list;

    public List<NewsTypeList> getList() {
        return list;
    }

    public void setList(List<NewsTypeList> list) {
        this.list = list;
    }

    public class NewsTypeList {
        private List<NewsTypeInfo> second;

        public List<NewsTypeInfo> getSecond() {
            return second;
        }

        public void setSecond(List<NewsTypeInfo> second) {
            this.second = second;
        }
    }
}
