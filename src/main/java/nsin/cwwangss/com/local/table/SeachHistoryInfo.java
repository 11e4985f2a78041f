/*
 * Entity that SeachHistoryInfoDao stores and loads. id stays null until the DAO inserts the row
 * and writes back the generated key, while name and time are stored as TEXT columns and may be
 * null.
 */
package nsin.cwwangss.com.local.table;

/**
 * 搜索历史：关键词及搜索时间
 */
public class SeachHistoryInfo {

    private Long id;
    private String name;
    private String time;

    public SeachHistoryInfo() {
    }

    public SeachHistoryInfo(Long id, String name, String time) {
        this.id = id;
        this.name = name;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
