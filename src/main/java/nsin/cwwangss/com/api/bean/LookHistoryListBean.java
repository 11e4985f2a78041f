package nsin.cwwangss.com.api.bean;

import java.util.List;

/**
 * Reading history, newest first.
 */
public class LookHistoryListBean extends NetBaseBean {

    private List<LookHistory> list;

    public List<LookHistory> getList() {
        return list;
    }

    /**
     * One article read. show_type 3 is a video; pic[0] is its thumbnail.
     */
    public static class LookHistory {
        private String id;
        private String title;
        private List<String> pic;
        private int show_type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getPic() {
            return pic;
        }

        public int getShow_type() {
            return show_type;
        }
    }
}
