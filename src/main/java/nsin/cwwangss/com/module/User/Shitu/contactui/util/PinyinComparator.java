package nsin.cwwangss.com.module.User.Shitu.contactui.util;

import java.util.Comparator;

import nsin.cwwangss.com.module.User.Shitu.contactui.ycontact.model.SortModel;

/**
 * Orders contacts by their index letter, A to Z, with "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
