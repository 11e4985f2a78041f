package nsin.cwwangss.com.api.bean;

import java.util.List;

/**
 * Withdraw page: change balance, explanations, the amounts offered and the past withdrawals.
 */
public class CashInitBean extends NetBaseBean {

    /**
     * 零钱余额. A number, because the page compares it with the chosen amount.
     */
    private double balance;
    private String cash_account_explain;
    private String cash_momey_explain;
    /**
     * 提现说明 (HTML)
     */
    private String cash_explain;
    /**
     * 可选提现金额, blank entries are skipped by the page
     */
    private List<String> choose_money;
    private List<CashList> list;

    public double getBalance() {
        return balance;
    }

    public String getCash_account_explain() {
        return cash_account_explain;
    }

    public String getCash_momey_explain() {
        return cash_momey_explain;
    }

    public String getCash_explain() {
        return cash_explain;
    }

    public List<String> getChoose_money() {
        return choose_money;
    }

    public List<CashList> getList() {
        return list;
    }

    /**
     * One withdrawal. state is HTML; gmt_create is "yyyy-MM-dd HH:mm:ss".
     */
    public static class CashList {
        private String money;
        private String account;
        private String state;
        private String remark;
        private String gmt_create;

        public String getMoney() {
            return money;
        }

        public String getAccount() {
            return account;
        }

        public String getState() {
            return state;
        }

        public String getRemark() {
            return remark;
        }

        public String getGmt_create() {
            return gmt_create;
        }
    }
}
