/*
 * Initial data for the apprentice invitation screen: four share entries (wechat, qq, qrcode,
 * message), each a url and source pair, plus an invite code, an invite count, tribute and reward
 * texts, an icon order list, invitation copy and a task list. ShowTuItem stands apart from the
 * response fields: it is a Serializable static class pairing a channel type constant with a name,
 * an id and an image resource, and no field here has that type. Task_list entries carry display
 * text, a color, times and two jump addresses. Count-like values such as invite_count and
 * tribute_gold are Strings, so parsing is left to callers.
 */
package nsin.cwwangss.com.api.bean;

import java.io.Serializable;
import java.util.List;

public class ShituInitBean extends NetBaseBean {

    /**
     * Four fields share one type, and any channel the response leaves out stays null, so each
     * getter's result needs a null check.
     */
    private ShareUrlTerm wechat, qq, qrcode, message;

    public ShareUrlTerm getWechat() {
        return wechat;
    }

    public void setWechat(ShareUrlTerm wechat) {
        this.wechat = wechat;
    }

    public ShareUrlTerm getQq() {
        return qq;
    }

    public void setQq(ShareUrlTerm qq) {
        this.qq = qq;
    }

    public ShareUrlTerm getMessage() {
        return message;
    }

    public void setMessage(ShareUrlTerm message) {
        this.message = message;
    }

    public ShareUrlTerm getQrcode() {
        return qrcode;
    }

    public void setQrcode(ShareUrlTerm qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * Non-static inner class, so instances need an enclosing ShituInitBean; url and source are
     * both kept as raw Strings.
     */
    public class ShareUrlTerm {
        /**
         * url
         * source : 安卓专属
         */

        private String url;
        /**
         * A plain String; this class gives it no special handling.
         */
        private String source;


        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * 获取微信/QQ邀请徒弟统计
     */
    private String invite_count;

    /**
     * 奉茶规则 标题
     */
    private String tribute_explain;
    /**
     * 出师规则 标题
     */
    private String reward_rule;
    /**
     * 奉茶天数
     */
    private String tribute_gold;
    /**
     * 奉茶规则NUM
     */
    private String tribute_rule;
    /**
     * 邀请码
     */
    private String invite_code;
    /**
     * 师图显示项
     */
    private List<String> icon_tap_sort;
    /**
     * 邀请徒弟说明
     */
    private String apprentice_title;

    public String getInvite_count() {
        return invite_count;
    }

    public void setInvite_count(String invite_count) {
        this.invite_count = invite_count;
    }

    public String getTribute_explain() {
        return tribute_explain;
    }

    public void setTribute_explain(String tribute_explain) {
        this.tribute_explain = tribute_explain;
    }

    public String getReward_rule() {
        return reward_rule;
    }

    public void setReward_rule(String reward_rule) {
        this.reward_rule = reward_rule;
    }

    /**
     * A count-like value kept as a String; callers must parse it and handle null or non-numeric
     * text before doing arithmetic.
     */
    public String getTribute_gold() {
        return tribute_gold;
    }

    public void setTribute_gold(String tribute_gold) {
        this.tribute_gold = tribute_gold;
    }

    public String getTribute_rule() {
        return tribute_rule;
    }

    public void setTribute_rule(String tribute_rule) {
        this.tribute_rule = tribute_rule;
    }

    /**
     * Entries are plain Strings, not ShowTuItem constants, and are kept in the order received;
     * nothing here sorts, filters or removes duplicates.
     */
    public List<String> getIcon_tap_sort() {
        return icon_tap_sort;
    }

    public void setIcon_tap_sort(List<String> icon_tap_sort) {
        this.icon_tap_sort = icon_tap_sort;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getApprentice_title() {
        return apprentice_title;
    }

    public void setApprentice_title(String apprentice_title) {
        this.apprentice_title = apprentice_title;
    }

    /**
     * 邀请的文案
     */

    private String message_content;

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    /**
     * 师图渠道
     */
    public static class ShowTuItem implements Serializable {
        /**
         * Channel type ids run from 1 to 6. The type field starts at -1, outside this range, so an
         * item whose type was never set matches none of them.
         */
        public static final int WEIXIN = 1;
        public static final int QQ = 2;
        public static final int RUANWEN = 3;
        public static final int QRCODE = 4;
        public static final int MESG = 5;
        public static final int COPY = 6;

        /**
         * An int resource id; it stays 0 when never set.
         */
        private int imgResouce;

        public int getImgResouce() {
            return imgResouce;
        }

        public void setImgResouce(int imgResouce) {
            this.imgResouce = imgResouce;
        }

        private String name;//标题
        /**
         * The default of -1 marks an unset type; compare against the constants above rather than
         * testing for 0.
         */
        private int type = -1;     //类型
        private String id; //id标记

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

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

    }

    /**
     * 任务信息
     * [
     * {
     * "id":"1",
     * "title":"世界杯",
     * "title_describe":"进行中",
     * "title_describe_color":"#323232",
     * "task_describe":"世界杯怎么看",
     * "time":"" 为空不显示任何时间信息 ，非空则 在title_describe_color 停留时间
     * "button_title":"提交",
     * "jump_address":"http://www.baidu.com"
     * },
     */
    /**
     * 任务列表
     */
    private List<Task_list> task_list;

    public List<Task_list> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<Task_list> task_list) {
        this.task_list = task_list;
    }

    /**
     * Non-static inner class storing each task as plain Strings, including the color and the
     * times. Nothing here checks their format.
     */
    public class Task_list {
        private String id;
        /**
         * 活动标题
         */
        private String title;
        /**
         * 标题描述
         */
        private String title_describe;
        /**
         * 标题描述颜色
         */
        private String title_describe_color;
        /**
         * 任务描述
         */
        private String task_describe;
        /**
         * 停留时间
         */
        private String time;
        /**
         * 按钮标题
         */
        private String button_title;
        /**
         * 跳转地址
         */
        private String jump_address;

        /**
         * 第二个  按钮跳转地址
         */
        private String second_jump_address;

        /**
         * Start and end kept as raw Strings; no parsing or ordering between them is checked here.
         */
        private String start_time;
        private String end_time;

        /**
         * Stored independently of jump_address, so either may be null without the other.
         */
        public String getSecond_jump_address() {
            return second_jump_address;
        }

        public void setSecond_jump_address(String second_jump_address) {
            this.second_jump_address = second_jump_address;
        }

        /**
         * By the task format above, an empty string means no time is shown. Callers must treat
         * null the same way, since an absent field leaves null.
         */
        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public String getTask_describe() {
            return task_describe;
        }

        public void setTask_describe(String task_describe) {
            this.task_describe = task_describe;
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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

    }
}
