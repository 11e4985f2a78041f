package nsin.cwwangss.com.api.bean;

import java.util.List;

/**
 * One page of the user's apprentices, with the page size.
 */
public class ShituListBean extends NetBaseBean {

    private List<Tudi> list;
    private int limit;

    public List<Tudi> getList() {
        return list;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * One apprentice and the gold he has paid as tribute.
     */
    public static class Tudi {
        private String id;
        private String nickname;
        private String tribute_number;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTribute_number() {
            return tribute_number;
        }
    }
}
