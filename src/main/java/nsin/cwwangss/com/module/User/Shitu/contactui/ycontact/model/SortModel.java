package nsin.cwwangss.com.module.User.Shitu.contactui.ycontact.model;

/**
 * One phone contact in the invite list: name, number, its index letter and whether it is chosen.
 * id is the entry's index in the full sorted list.
 */
public class SortModel {
    private int id;
    private String name;
    private String phone;
    private String sortLetters;
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
