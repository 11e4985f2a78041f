/*
 * Holds a gold string and a list of RandomTask entries, each a flat set of string fields with
 * getters, setters and no logic. RandomTask repeats TaskInitBean.Child's fields without
 * title_pic_type and adds a reward string. It is a separate type, so code written for Child cannot
 * take a RandomTask. Strings and the list stay null until set.
 */
package nsin.cwwangss.com.api.bean;

import java.util.List;

/**
 * Inherits whatever NetBaseBean declares; only gold and randomTask are declared in this class.
 */
public class TaskSignBean extends NetBaseBean  {

    private String gold;
    /**
     * The getter returns this same list, not a copy; it is null if never set.
     */
    private List<RandomTask> randomTask;

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public List<RandomTask> getRandomTask() {
        return randomTask;
    }

    public void setRandomTask(List<RandomTask> randomTask) {
        this.randomTask = randomTask;
    }

    /**
     * Non-static inner class: building one needs an enclosing TaskSignBean (outer.new
     * RandomTask()), and each instance keeps a hidden reference to that outer object.
     */
    public class RandomTask {

        private String id;
        private String title;
        private String title_pic;
        private String place;
        private String category_id;
        /**
         * A string, as in Child, so compare parsed values when numeric order matters; "10" sorts
         * before "2" as text.
         */
        private String sort_order;
        private String title_describe;
        private String title_describe_color;
        private String title_describe_pic;
        private String task_describe;
        /**
         * number, gold and money are text; Integer.parseInt throws NumberFormatException on null,
         * "" or non-digits, so check before converting.
         */
        private String number;
        private String button_title;
        private String jump_address;
        /**
         * Per-entry value, separate from the outer bean's gold field; nothing here links or sums
         * the two.
         */
        private String gold;
        private String money;
        private String is_show;
        private String create_user_id;
        private String modified_user_id;
        /**
         * Only field with no counterpart in TaskInitBean.Child; its accessors sit between getId
         * and setId, and that placement has no effect on behaviour.
         */
        private String reward;

        public String getId() {
            return id;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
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
}
