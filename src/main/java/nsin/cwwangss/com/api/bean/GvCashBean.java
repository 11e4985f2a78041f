package nsin.cwwangss.com.api.bean;

/**
 * One amount in the withdraw grid. Built by the page from CashInitBean.choose_money, never read
 * from the server.
 */
public class GvCashBean {

    private String money;
    private boolean select;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
