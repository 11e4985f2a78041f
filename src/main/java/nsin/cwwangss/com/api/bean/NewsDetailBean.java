package nsin.cwwangss.com.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * An article or video opened for reading: its info, the recommended articles, the latest comments
 * and the share platforms. The nested row classes share one list, each with its own item type:
 * 1 recommendation (and a reply in the comment detail list), 2 comment, 3 section title, 4 "more".
 */
public class NewsDetailBean extends NetBaseBean {

    private Info info;
    private List<Recmend> recommend;
    private List<Comment> comment;
    private Config config;

    public Info getInfo() {
        return info;
    }

    public List<Recmend> getRecommend() {
        return recommend;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * content is the article HTML, or the play URL of a video. is_up, is_down and is_col are "1"
     * when the user has liked, disliked or collected it. read_id names this read for the reading
     * reports ("" = no reports); time_long is the seconds of reading that earn the reward.
     */
    public static class Info {
        private String title;
        private String name;
        private String publish_time;
        private String content;
        private int up_cnt;
        private String is_up;
        private String is_down;
        private String is_col;
        private int com_cnt;
        private String read_id;
        private int time_long;
        /**
         * Percentage of a video to play before it counts as watched
         */
        private int video_percent;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getContent() {
            return content;
        }

        public int getUp_cnt() {
            return up_cnt;
        }

        public void setUp_cnt(int up_cnt) {
            this.up_cnt = up_cnt;
        }

        public String getIs_up() {
            return is_up;
        }

        public String getIs_down() {
            return is_down;
        }

        public String getIs_col() {
            return is_col;
        }

        public int getCom_cnt() {
            return com_cnt;
        }

        public String getRead_id() {
            return read_id;
        }

        public int getTime_long() {
            return time_long;
        }

        public int getVideo_percent() {
            return video_percent;
        }
    }

    /**
     * Share platform codes of this article.
     */
    public static class Config {
        private List<String> android_share_path;

        public List<String> getAndroid_share_path() {
            return android_share_path;
        }
    }

    /**
     * A recommended article. show_type 3 is a video; a negative show_type is an ad whose page is
     * source.
     */
    public static class Recmend implements MultiItemEntity {
        private String id;
        private String title;
        private int show_type;
        private String gmt_create;
        private List<String> pic;
        private String source;

        @Override
        public int getItemType() {
            return 1;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getShow_type() {
            return show_type;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public List<String> getPic() {
            return pic;
        }

        public String getSource() {
            return source;
        }
    }

    /**
     * A top-level comment with the first of its replies. content is URL-encoded; zan_state "1" =
     * liked by the user; child_count is the number of all replies.
     */
    public static class Comment implements MultiItemEntity {
        private String id;
        private String uid;
        private String username;
        private String headpic;
        private String gmt_create;
        private String content;
        private String gps;
        private int thumbs_number;
        private int reply_number;
        private String zan_state;
        private int child_count;
        private List<CommentChild> child;

        @Override
        public int getItemType() {
            return 2;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getGmt_create() {
            return gmt_create;
        }

        public String getContent() {
            return content;
        }

        public String getGps() {
            return gps;
        }

        public int getThumbs_number() {
            return thumbs_number;
        }

        public void setThumbs_number(int thumbs_number) {
            this.thumbs_number = thumbs_number;
        }

        public int getReply_number() {
            return reply_number;
        }

        public String getZan_state() {
            return zan_state;
        }

        public void setZan_state(String zan_state) {
            this.zan_state = zan_state;
        }

        public int getChild_count() {
            return child_count;
        }

        public List<CommentChild> getChild() {
            return child;
        }
    }

    /**
     * A reply. replyname is the user answered when the reply answers another reply, else "".
     * childType is set by the app: 0 a reply, 1 the "more replies" row.
     */
    public static class CommentChild implements MultiItemEntity {
        private String id;
        private String uid;
        private String username;
        private String replyname;
        private String content;
        private int childType;

        @Override
        public int getItemType() {
            return 1;
        }

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getReplyname() {
            return replyname;
        }

        public String getContent() {
            return content;
        }

        public int getChildType() {
            return childType;
        }

        public void setChildType(int childType) {
            this.childType = childType;
        }
    }

    /**
     * Section title row, made by the app.
     */
    public static class DetailTitle implements MultiItemEntity {
        private String title;

        @Override
        public int getItemType() {
            return 3;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * "查看更多" row, made by the app.
     */
    public static class DetailCmtMore implements MultiItemEntity {
        private boolean haveComent;

        @Override
        public int getItemType() {
            return 4;
        }

        public boolean isHaveComent() {
            return haveComent;
        }

        public void setHaveComent(boolean haveComent) {
            this.haveComent = haveComent;
        }
    }
}
