package nsin.cwwangss.com.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of a news feed, of search results or of collected articles. cacheId and node are the
 * search cursor, sent back for the next page; limit is the page size.
 */
public class NewsListBean extends NetBaseBean {

    private List<News> list;
    private String cacheId;
    private String node;
    private int limit;

    public List<News> getList() {
        return list;
    }

    public String getCacheId() {
        return cacheId;
    }

    public String getNode() {
        return node;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * One list row. Its item type is show_type: 1 one picture, 2 three pictures, 3 picture on the
     * right (video), 4 text only, 6 video in the video tab, negative an ad opening url; 5 is the
     * "refresh" row the list adds itself.
     */
    public static class News implements MultiItemEntity {
        private String id;
        private String title;
        private String source;
        private String gmt_create;
        private String com_cnt;
        private List<String> pic;
        private String video_length;
        private int show_type;
        private String url;

        @Override
        public int getItemType() {
            return show_type;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSource() {
            return source;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public String getCom_cnt() {
            return com_cnt;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getVideo_length() {
            return video_length;
        }

        public int getShow_type() {
            return show_type;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public String getUrl() {
            return url;
        }
    }
}
