package nsin.cwwangss.com.api.bean;

import java.util.List;

/**
 * One page of the gold (type "1") or change (type "2") ledger, with the wallet header texts.
 * All values are Strings, as they go to setText.
 */
public class WalletInitBean extends NetBaseBean {

    private List<WalList> list;
    private String balance;
    private String total_money;
    private String yesterday_gold;
    private String yesterday_money;
    private String change_scale_explain;
    private String change_prompt;
    /**
     * 金币说明 (HTML)
     */
    private String gold_explain;
    /**
     * The tab the page was asked for; the list fragment sets it before posting the bean.
     */
    private String type;

    public List<WalList> getList() {
        return list;
    }

    public String getBalance() {
        return balance;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getYesterday_gold() {
        return yesterday_gold;
    }

    public String getYesterday_money() {
        return yesterday_money;
    }

    public String getChange_scale_explain() {
        return change_scale_explain;
    }

    public String getChange_prompt() {
        return change_prompt;
    }

    public String getGold_explain() {
        return gold_explain;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One ledger line. money carries its sign, "+30" or "-10".
     */
    public static class WalList {
        private String source;
        private String remark;
        private String money;
        private String gmt_create;

        public String getSource() {
            return source;
        }

        public String getRemark() {
            return remark;
        }

        public String getMoney() {
            return money;
        }

        public String getGmt_create() {
            return gmt_create;
        }
    }
}
