/*
 * Hook for customising chat message notifications that keeps every parent default and only passes
 * the pointcut up.
 */
package nsin.cwwangss.com.widget.alichat;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;

/**
 * 聊天消息通知的个性化定制：沿用 SDK 默认的通知
 */
public class NotificationInitSampleHelper extends IMNotification {

    public NotificationInitSampleHelper(Pointcut pointcut) {
        super(pointcut);
    }
}
