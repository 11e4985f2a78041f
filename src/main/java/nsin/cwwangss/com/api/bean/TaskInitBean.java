/*
 * Holds a nested set of values with plain mutable fields: top-level strings, a Sign_gold holder of
 * seven numbered strings, a list of strings, and a list of Tasklist groups that each hold a list
 * of Child entries. Nothing is computed or checked. Each getter returns the stored reference, each
 * setter overwrites it, and any list that is never set stays null. Values that look numeric, such
 * as gold, sort_order and number, are kept as strings and must be parsed by the caller. Only
 * sign_days is an int, and it starts at -1.
 */
package nsin.cwwangss.com.api.bean;

import java.util.List;

public class TaskInitBean extends NetBaseBean {

    private String domain;
    private String token;
    /**
     * One object with seven separate numbered strings rather than an array, so code that picks a
     * value by number must map 1..7 to the matching getter itself.
     */
    private Sign_gold sign_gold;
    /**
     * Null until set; the getter hands back this same list, not a copy, so changes a caller makes
     * to it show in this bean.
     */
    private List<String> scrollSar;
    private String sign_rule;
    /**
     * A plain string at this level; nothing here derives it from the gold values of the Child
     * entries or keeps it in step with them.
     */
    private String gold;
    private String sign_state;
    /**
     * Starts at -1 rather than 0, so a reader can tell a value that was never set (still -1) from
     * a real 0; any path that skips setSign_days leaves -1.
     */
    private int sign_days = -1;
    private String firend_url;
    private String firend_content;
    /**
     * Two levels deep: tasklist.get(i).getChild().get(j) reaches one Child, and either level can
     * be null if it was never set.
     */
    private List<Tasklist> tasklist;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }


    public String getFirend_content() {
        return firend_content;
    }

    public void setFirend_content(String firend_content) {
        this.firend_content = firend_content;
    }

    public String getFirend_url() {
        return firend_url;
    }

    public void setFirend_url(String firend_url) {
        this.firend_url = firend_url;
    }

    public Sign_gold getSign_gold() {
        return sign_gold;
    }

    public void setSign_gold(Sign_gold sign_gold) {
        this.sign_gold = sign_gold;
    }

    public List<String> getScrollSar() {
        return scrollSar;
    }

    public void setScrollSar(List<String> scrollSar) {
        this.scrollSar = scrollSar;
    }


    public String getSign_rule() {
        return sign_rule;
    }

    public void setSign_rule(String sign_rule) {
        this.sign_rule = sign_rule;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getSign_state() {
        return sign_state;
    }

    public void setSign_state(String sign_state) {
        this.sign_state = sign_state;
    }

    /**
     * Returns -1 when nothing has assigned a value, so callers that add to or show this number
     * should check for -1 first.
     */
    public int getSign_days() {
        return sign_days;
    }

    public void setSign_days(int sign_days) {
        this.sign_days = sign_days;
    }


    public List<Tasklist> getTasklist() {
        return tasklist;
    }

    public void setTasklist(List<Tasklist> tasklist) {
        this.tasklist = tasklist;
    }


    /**
     * Inner (non-static) class, so each instance is tied to an enclosing TaskInitBean and is
     * created as outer.new Tasklist(); Child below is static and needs no outer instance.
     */
    public class Tasklist {
        private String id;
        private String name;
        private String color;
        private String pic;
        /**
         * Held as a String, so sorting on it directly is lexicographic: "10" sorts before "9".
         * Parse it to a number first if numeric order is needed.
         */
        private String sort_order;
        /**
         * Kept as raw text with no allowed values checked here; any test on it is up to the
         * caller.
         */
        private String is_show;
        private String create_user_id;
        private String modified_user_id;
        /**
         * Entries are of the static Child type declared below; null until setChild is called.
         */
        private List<Child> child;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSort_order() {
            return sort_order;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(String create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getModified_user_id() {
            return modified_user_id;
        }

        public void setModified_user_id(String modified_user_id) {
            this.modified_user_id = modified_user_id;
        }

        public List<Child> getChild() {
            return child;
        }

        public void setChild(List<Child> child) {
            this.child = child;
        }

    }



    /**
     * Static nested class, so it can be built without a TaskInitBean instance. It shares most
     * field names with TaskSignBean.RandomTask, but the two types are unrelated, so moving values
     * between them means copying field by field.
     */
    public static class Child {

        private String id;
        private String title;
        private String title_pic;
        private String place;
        private String category_id;
        private String sort_order;
        private String title_describe;
        private String title_describe_color;
        private String title_describe_pic;
        private String task_describe;
        /**
         * number, gold and money hold text. Integer.parseInt throws NumberFormatException on null,
         * "" or "abc", so guard any conversion; for example, parseInt("5") gives 5.
         */
        private String number;
        private String button_title;
        private String jump_address;
        private String gold;
        private String money;
        private String is_show;
        private String create_user_id;
        private String modified_user_id;
        /**
         * Declared only on Child; TaskSignBean.RandomTask has no such field, and it has reward
         * instead.
         */
        private String title_pic_type;

        public String getTitle_pic_type() {
            return title_pic_type;
        }

        public void setTitle_pic_type(String title_pic_type) {
            this.title_pic_type = title_pic_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_pic() {
            return title_pic;
        }

        public void setTitle_pic(String title_pic) {
            this.title_pic = title_pic;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getSort_order() {
            return sort_order;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public String getTitle_describe() {
            return title_describe;
        }

        public void setTitle_describe(String title_describe) {
            this.title_describe = title_describe;
        }

        public String getTitle_describe_color() {
            return title_describe_color;
        }

        public void setTitle_describe_color(String title_describe_color) {
            this.title_describe_color = title_describe_color;
        }

        public String getTitle_describe_pic() {
            return title_describe_pic;
        }

        public void setTitle_describe_pic(String title_describe_pic) {
            this.title_describe_pic = title_describe_pic;
        }

        public String getTask_describe() {
            return task_describe;
        }

        public void setTask_describe(String task_describe) {
            this.task_describe = task_describe;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getButton_title() {
            return button_title;
        }

        public void setButton_title(String button_title) {
            this.button_title = button_title;
        }

        public String getJump_address() {
            return jump_address;
        }

        public void setJump_address(String jump_address) {
            this.jump_address = jump_address;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getCreate_user_id() {
            return create_user_id;
        }

        public void setCreate_user_id(String create_user_id) {
            this.create_user_id = create_user_id;
        }

        public String getModified_user_id() {
            return modified_user_id;
        }

        public void setModified_user_id(String modified_user_id) {
            this.modified_user_id = modified_user_id;
        }
    }

    /**
     * Inner (non-static) class like Tasklist, so an instance needs an enclosing TaskInitBean. Its
     * seven fields are independent and each may be null on its own.
     */
    public class Sign_gold {
        private String sign_gold_1;
        private String sign_gold_2;
        private String sign_gold_3;
        private String sign_gold_4;
        private String sign_gold_5;
        private String sign_gold_6;
        private String sign_gold_7;

        public String getSign_gold_1() {
            return sign_gold_1;
        }

        public void setSign_gold_1(String sign_gold_1) {
            this.sign_gold_1 = sign_gold_1;
        }

        public String getSign_gold_2() {
            return sign_gold_2;
        }

        public void setSign_gold_2(String sign_gold_2) {
            this.sign_gold_2 = sign_gold_2;
        }

        public String getSign_gold_3() {
            return sign_gold_3;
        }

        public void setSign_gold_3(String sign_gold_3) {
            this.sign_gold_3 = sign_gold_3;
        }

        public String getSign_gold_4() {
            return sign_gold_4;
        }

        public void setSign_gold_4(String sign_gold_4) {
            this.sign_gold_4 = sign_gold_4;
        }

        public String getSign_gold_5() {
            return sign_gold_5;
        }

        public void setSign_gold_5(String sign_gold_5) {
            this.sign_gold_5 = sign_gold_5;
        }

        public String getSign_gold_6() {
            return sign_gold_6;
        }

        public void setSign_gold_6(String sign_gold_6) {
            this.sign_gold_6 = sign_gold_6;
        }

        public String getSign_gold_7() {
            return sign_gold_7;
        }

        public void setSign_gold_7(String sign_gold_7) {
            this.sign_gold_7 = sign_gold_7;
        }
    }
}
