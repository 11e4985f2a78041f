/*
 * View contract that receives a PersonCenterBean and redraws the screen from it.
 */
package nsin.cwwangss.com.module.Home.Four;

import nsin.cwwangss.com.api.bean.PersonCenterBean;
import nsin.cwwangss.com.module.base.IBaseView;

public interface IMainFourView extends IBaseView {
    void refreshView(PersonCenterBean bean);
}
