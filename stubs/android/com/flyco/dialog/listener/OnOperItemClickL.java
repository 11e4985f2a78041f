// Stands in for FlycoDialog's listener.OnOperItemClickL (com.flyco.dialog): an item of a sheet
// dialog's list was clicked.
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
