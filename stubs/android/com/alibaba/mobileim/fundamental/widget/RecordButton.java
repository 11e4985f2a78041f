// Plain stand-in for the Alibaba IM (customer-service chat) SDK, an outside service:
// the chat page's voice record button.
package com.alibaba.mobileim.fundamental.widget;

import android.content.Context;
import android.widget.Button;

public class RecordButton extends Button {
    public RecordButton(Context context) {
        super(context);
    }
}
