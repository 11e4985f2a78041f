// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// a customer-service account (id and group) to chat with.
package com.alibaba.mobileim.conversation;

public class EServiceContact {
    private final String mUserId;
    private final int mGroupId;

    public EServiceContact(String userId, int groupId) {
        mUserId = userId;
        mGroupId = groupId;
    }

    public String getUserId() {
        return mUserId;
    }

    public int getGroupId() {
        return mGroupId;
    }
}
