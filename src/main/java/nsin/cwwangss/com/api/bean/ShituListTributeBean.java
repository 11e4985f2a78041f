/*
 * Payload for the apprentice tribute list: a list of Tribute rows, each with a user id, value,
 * sort order and nickname, plus a link, a title and explanation text for inviting apprentices.
 * Every field is a String or a list and stays null when the response omits it.
 */
package nsin.cwwangss.com.api.bean;

import java.util.List;

public class ShituListTributeBean extends NetBaseBean {
    /**
     * Rows stay in the order received; nothing here sorts them by sort_order.
     */
    private List<Tribute> list;

    public List<Tribute> getList() {
        return list;
    }

    public void setList(List<Tribute> list) {
        this.list = list;
    }

    //徒弟链接
    private String apprentice_url;

    public String getApprentice_url() {
        return apprentice_url;
    }

    public void setApprentice_url(String apprentice_url) {
        this.apprentice_url = apprentice_url;
    }

    public String getApprentice_title() {
        return apprentice_title;
    }

    public void setApprentice_title(String apprentice_title) {
        this.apprentice_title = apprentice_title;
    }

    /**
     * 徒弟标题
     */
    private String apprentice_title;

    public String getInvite_apprentice_explain() {
        return invite_apprentice_explain;
    }

    public void setInvite_apprentice_explain(String invite_apprentice_explain) {
        this.invite_apprentice_explain = invite_apprentice_explain;
    }

    private String invite_apprentice_explain;

    /**
     * Non-static inner class, so each row holds a reference to its enclosing bean.
     */
    public class Tribute {
        private String uid;
        private String value;
        /**
         * Sort order arrives as a String, so comparing rows as text puts "10" before "2"; parse it
         * before sorting by number.
         */
        private String sort_order;
        private String nickname;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSort_order() {
            return sort_order;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
