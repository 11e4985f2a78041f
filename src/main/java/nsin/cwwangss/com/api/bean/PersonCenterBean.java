/*
 * Response model for the member centre, built as a tree of plain holders. The top level holds the
 * user strings and two nested objects: MemberCacheArray groups four PersonItem lists and one
 * Banner list, and PopupContent holds one dialog. Every field is private and has only a getter,
 * with no setter or constructor, so only a reflection-based mapper can fill these fields. Any key
 * the server leaves out stays null.
 */
package nsin.cwwangss.com.api.bean;

import java.util.List;

/**
 * Member centre (tab 4): the user's name, picture and balances, the badges, the menu sections, the
 * pop-up and the floating activity picture. An empty nickname means not logged in.
 */
public class PersonCenterBean extends NetBaseBean {

    private String nickname;
    private String head_pic;
    /**
     * Balances stay Strings exactly as sent, so parse them before doing arithmetic; a missing key
     * leaves null, not "0".
     */
    private String remainder_gold;
    private String remainder_change;
    /**
     * Badges of the invite card and of the message entry, "0" hides them
     */
    private String apprentice_corner;
    private String msg_corner;
    /**
     * activity_pic and activity_url belong together: the picture is what is shown, and the url is
     * what it points to.
     */
    private String activity_pic;
    private String activity_url;
    /**
     * Null when the response has no popup object, so check it before reading title or content.
     */
    private PopupContent popup_content;
    /**
     * Null when absent, and each list inside it may also be null or empty, so guard both levels
     * before iterating.
     */
    private MemberCacheArray member_cache_array;

    public String getNickname() {
        return nickname;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getRemainder_gold() {
        return remainder_gold;
    }

    public String getRemainder_change() {
        return remainder_change;
    }

    public String getApprentice_corner() {
        return apprentice_corner;
    }

    public String getMsg_corner() {
        return msg_corner;
    }

    public String getActivity_pic() {
        return activity_pic;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public PopupContent getPopup_content() {
        return popup_content;
    }

    public MemberCacheArray getMember_cache_array() {
        return member_cache_array;
    }

    /**
     * Pop-up shown on refresh when content (HTML) is not empty.
     */
    public static class PopupContent {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * The menu sections and the banner slides.
     */
    public static class MemberCacheArray {
        /**
         * Four independent sections (top, apprentice, middle, lower), all of the same PersonItem
         * shape; a missing section is null rather than an empty list.
         */
        private List<PersonItem> top;
        private List<PersonItem> apprentice;
        private List<PersonItem> middle;
        private List<PersonItem> lower;
        private List<Banner> banner;

        public List<PersonItem> getTop() {
            return top;
        }

        public List<PersonItem> getApprentice() {
            return apprentice;
        }

        public List<PersonItem> getMiddle() {
            return middle;
        }

        public List<PersonItem> getLower() {
            return lower;
        }

        public List<Banner> getBanner() {
            return banner;
        }
    }

    /**
     * One menu entry. title and the two describes are HTML.
     */
    public static class PersonItem {
        private String id;
        private String title;
        private String pic;
        /**
         * Returned exactly as received, with no check on its form; whatever opens it must cope
         * with an empty or null value.
         */
        private String jump_address;
        private String app_title_describe;
        private String app_text_describe;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getJump_address() {
            return jump_address;
        }

        public String getApp_title_describe() {
            return app_title_describe;
        }

        public String getApp_text_describe() {
            return app_text_describe;
        }
    }

    /**
     * One banner slide: a picture and the address it opens, the same shape as PersonItem without
     * the text fields.
     */
    public static class Banner {
        private String id;
        private String pic;
        private String jump_address;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getJump_address() {
            return jump_address;
        }
    }
}
