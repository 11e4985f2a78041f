/*
 * Serializable data holder for one channel entry: string ids, a display name, a Long typeid, a
 * channel type, a shield value and a server position. Instances sort by server_pos through
 * compareTo, so sorting a list puts entries in server order. The constructors and setters only
 * store values and do no checking.
 */
package nsin.cwwangss.com.local.table;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class NewsTypeInfo implements Serializable,Comparable<NewsTypeInfo>
{


    /**
     * id and typeId are separate String fields, and typeid below is a third, Long-typed field that
     * differs from typeId only by letter case.
     */
    private String id;
    private String name;
    private String typeId;

    private Long typeid;

    /**
     * Both constant pairs reuse the values 0 and 1, so a bare int cannot show which pair it was
     * taken from.
     */
    public static final int TYPE_EDIT = 0;
    public static final int TYPE_UNEDIT = 1;

    public static final int TYPE_CHANEL_MINE = 0;
    public static final int TYPE_CHANEL_OTHER = 1;

    private int chanelType;
    private int shield;
    private int server_pos;

    public int getChanelType() {
        return chanelType;
    }

    public void setChanelType(int chanelType) {
        this.chanelType = chanelType;
    }

    public int getShield() {
        return shield;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    public int getServer_pos() {
        return server_pos;
    }

    public void setServer_pos(int server_pos) {
        this.server_pos = server_pos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public NewsTypeInfo() {
    }

    public NewsTypeInfo(Long typeid, String id, String name, String typeId, int chanelType, int shield, int server_pos) {
        this.typeid = typeid;
        this.id = id;
        this.name = name;
        this.typeId = typeId;
        this.chanelType = chanelType;
        this.shield = shield;
        this.server_pos = server_pos;
    }

    public Long getTypeid() {
        return typeid;
    }

    public void setTypeid(Long typeid) {
        this.typeid = typeid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Only id, name and typeId are printed; typeid, chanelType, shield and server_pos are left
        // out of the text.
        return "NewsTypeBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", typeId='" + typeId + '\'' +
                '}';
    }


    @Override
    public int compareTo(@NonNull NewsTypeInfo o) {
        // Ascending by server_pos, using comparisons rather than subtraction so extreme values
        // cannot overflow; e.g. 3 against 7 gives -1 and 7 against 7 gives 0, even when other
        // fields differ.
        return getServer_pos() < o.getServer_pos() ? -1 : (getServer_pos() == o.getServer_pos() ? 0 : 1);
    }

    public String getId() {
        return id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
