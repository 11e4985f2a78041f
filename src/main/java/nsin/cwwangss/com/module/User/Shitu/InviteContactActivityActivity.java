/*
 * Lets the user pick phone contacts and send them one SMS invitation. It checks or requests the
 * contacts permission, then reads phone rows on a worker thread into sortModelList. The worker
 * then posts REFRESHDATA to myHandler, which sorts the list by pinyin letter, numbers each entry
 * and builds the SortAdapter. List taps, bulk select and the search box all change the selection
 * flags or the shown subset. The send button gathers the selected numbers into an "smsto:" intent
 * that carries the text passed in as the "content" extra.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import nsin.cwwangss.com.R;
import nsin.cwwangss.com.module.User.Shitu.contactui.util.PinYinKit;
import nsin.cwwangss.com.module.User.Shitu.contactui.util.PinyinComparator;
import nsin.cwwangss.com.module.User.Shitu.contactui.view.adapter.SortAdapter;
import nsin.cwwangss.com.module.User.Shitu.contactui.views.SearchEditText;
import nsin.cwwangss.com.module.User.Shitu.contactui.views.SideBar;
import nsin.cwwangss.com.module.User.Shitu.contactui.ycontact.model.SortModel;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;

/**
 * 邀请联系人
 */
@SuppressLint("ValidFragment")
public class InviteContactActivityActivity extends BaseActivity {
    /**
     * Butter Knife fills these from the layout; linear_cannot_access_contact is shown when loading
     * yields no contacts, and the other three panels only when it yields some.
     */
    @BindView(R.id.linear_cannot_access_contact)
    LinearLayout linear_cannot_access_contact;
    @BindView(R.id.linear_top)
    LinearLayout linear_top;
    @BindView(R.id.fram_content)
    FrameLayout fram_content;
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;

    /**
     * Views of the bottom selection bar: a checkbox and label that toggle bulk selection, and two
     * counters shown as "selected/total）".
     */
    @BindView(R.id.cb_multi_choose)
    CheckBox cb_multi_choose;
    @BindView(R.id.lt_multi_choose)
    LinearLayout lt_multi_choose;
    @BindView(R.id.text_multi_choose)
    TextView text_multi_choose;
    @BindView(R.id.text_complete)
    TextView text_complete;
    @BindView(R.id.text_already_choose)
    TextView text_already_choose;
    @BindView(R.id.text_all_num)
    TextView text_all_num;

    /**
     * Created only when REFRESHDATA is handled, so it is null until the first load finishes.
     */
    private SortAdapter adapter;// 对汉字列表进行排序的适配器
    private SideBar sideBar;// 右边触摸后的字母显示
    private TextView dialogTxt;// 触摸字母列表时显示的字母
    private SearchEditText mSearchEditText;
    private ListView sortListView;
    /**
     * Every contact loaded by the worker thread; after the load message each entry's id equals its
     * index here, which the tap and bulk-select code rely on to reach the master entry from a
     * filtered one.
     */
    private List<SortModel> sortModelList = new ArrayList<>();
    public PinyinComparator comparator = new PinyinComparator();

    /**
     * Sent unchanged as the SMS body; stays null if the starting intent had no "content" extra.
     */
    private String content = "";///邀请短信的内容

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invite_contact;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("联系人列表");
        content = getIntent().getStringExtra("content");
        initView();
        // Loading starts right away when the permission is already held; otherwise it starts from
        // onRequestPermissionsResult.
        checkAndRequest();

    }

    @Override
    protected void loadDatas(boolean isEmpty) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 适配权限
     */

    private void checkAndRequest() {
        try {
            int hasReadContactsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
            if (hasReadContactsPermission != PackageManager.PERMISSION_GRANTED) {//没有读取联系人权限
                // Below Android M no runtime request is made, so nothing is loaded if the check
                // fails there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 100 must match the case handled in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 100);
                }
            } else {
                fetchContactInformation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 100:
                // Only one permission is requested, so the first result decides; an interrupted
                // request has none. A denial shows a toast and asks again while Android still
                // shows its dialog (after "don't ask again" it would deny each request at once).
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchContactInformation();
                } else {
                    Toast.makeText(mcontext, "同意权限才能读取联系人哦~", Toast.LENGTH_SHORT).show();
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                        checkAndRequest();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }


    private void initView() {
        sideBar = (SideBar) findViewById(R.id.sild_bar);
        dialogTxt = (TextView) findViewById(R.id.txt_dialog);
        // The side bar shows the touched letter in dialogTxt while a finger is on it.
        sideBar.setmTextDialog(dialogTxt);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps to the first row of the touched letter's section; -1 means no row has that
                // letter, so the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView = (ListView) findViewById(R.id.list_view_user_list);
        sortListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                hideSoft();
                // The rows currently shown, which may be a filtered subset of sortModelList, so
                // position indexes this list and not the master list.
                List<SortModel> shownModels = adapter.getList();

                int selectNum = 0;

                // The count covers the whole master list, so selections hidden by the search
                // filter still count toward the limit.
                for (int k = 0; k < sortModelList.size(); k++) {
                    if (sortModelList.get(k).isSelect()) {
                        selectNum++;
                    }
                }

                if (shownModels.get(position).isSelect()) {
                    shownModels.get(position).setSelect(false);
                    // Clears the flag on the master entry too, found by the id set at load time;
                    // this matters when the shown list is a separate filtered copy.
                    sortModelList.get(shownModels.get(position).getId()).setSelect(false);
                    selectNum--;
                } else {
                    // With 50 already selected, tapping an unselected row only shows the toast and
                    // changes nothing.
                    if (selectNum >= MAX_SELECT_NUM) {
                        Toast.makeText(getApplicationContext(), "一次最多只能选择" + MAX_SELECT_NUM + "人哦", Toast.LENGTH_SHORT).show();
                    } else {
                        shownModels.get(position).setSelect(true);
                        sortModelList.get(shownModels.get(position).getId()).setSelect(true);
                        selectNum++;
                    }
                }

                text_already_choose.setText("" + selectNum);
                text_all_num.setText("/" + sortModelList.size() + "）");

                // Any selection puts the bulk checkbox into its "cancel" state, so the next bulk
                // click clears everything.
                if (selectNum > 0) {
                    cb_multi_choose.setChecked(true);
                    text_multi_choose.setText("取消选择");
                } else {
                    cb_multi_choose.setChecked(false);
                    text_multi_choose.setText("批量选择");
                }

                // Redraws the rows so their selection marks match the new flags.
                adapter.notifyDataSetChanged();

            }
        });
        mSearchEditText = (SearchEditText) findViewById(R.id.txt_filter_edit);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The text_complete button is shown only while the box holds non-blank text.
                    if (s.toString().trim().equals("")) {
                        text_complete.setVisibility(View.GONE);
                    } else {
                        text_complete.setVisibility(View.VISIBLE);
                    }

                    filterData(s.toString());
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * The only message code myHandler handles; the worker thread sends it once the contact list is
     * filled.
     */
    final private int REFRESHDATA = 1;

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and can touch views after the worker has finished writing sortModelList.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESHDATA:
                    if (sortModelList != null && sortModelList.size() > 0) {
                        linear_cannot_access_contact.setVisibility(View.GONE);
                        linear_top.setVisibility(View.VISIBLE);
                        fram_content.setVisibility(View.VISIBLE);
                        linear_bottom.setVisibility(View.VISIBLE);

                        // Sorts by the comparator before ids are set, so each id equals the
                        // entry's final index; a later reorder of sortModelList would break that
                        // link.
                        Collections.sort(sortModelList, comparator);

                        for (int j = 0; j < sortModelList.size(); j++) {
                            sortModelList.get(j).setId(j);
                        }

                        adapter = new SortAdapter(getApplicationContext(), sortModelList);
                        sortListView.setAdapter(adapter);
                        // Selection always starts at zero after a load, because new entries are
                        // created with default flags.
                        text_already_choose.setText("0");
                        text_all_num.setText("/" + sortModelList.size() + "）");

                    } else {
                        linear_cannot_access_contact.setVisibility(View.VISIBLE);
                        linear_top.setVisibility(View.GONE);
                        fram_content.setVisibility(View.GONE);
                        linear_bottom.setVisibility(View.GONE);
                    }

                    // Ends the loading state begun by onLoading in fetchContactInformation,
                    // whether or not any contacts were found.
                    onLoadComplete();
            }
            super.handleMessage(msg);
        }
    };


    /**
     * The most contacts one invitation may target, enforced both on single taps and in bulk
     * selection.
     */
    final private int MAX_SELECT_NUM = 50;///最多选择50个


    /**
     * Toggles bulk selection. When it is checked, this clears every flag in both lists and resets
     * the counter. When it is unchecked, this selects the first 50 shown rows, clears the rest of
     * the shown rows, and leaves rows hidden by the filter unchanged.
     */
    @OnClick(R.id.lt_multi_choose)
    public void onlt_multi_chooseClick(View view) {
        hideSoft();
        if (cb_multi_choose.isChecked()) {
            cb_multi_choose.setChecked(false);
            text_multi_choose.setText("批量选择");
            text_already_choose.setText("0");
            text_all_num.setText("/" + sortModelList.size() + "）");

            // Clears the shown list first; when it is a filtered copy, its entries are the same
            // objects as the master list's, and the loop below then covers hidden ones.
            for (int i = 0; i < adapter.getList().size(); i++) {
                adapter.getList().get(i).setSelect(false);
            }
            for (int i = 0; i < sortModelList.size(); i++) {
                sortModelList.get(i).setSelect(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            cb_multi_choose.setChecked(true);
            text_multi_choose.setText("撤销选择");

            int selectNum = 0;
            for (int i = 0; i < adapter.getList().size(); i++) {
                // With 70 rows shown, rows 0 to 49 are selected and rows 50 to 69 are cleared, so
                // the counter reads 50.
                if (i < MAX_SELECT_NUM) {
                    selectNum++;
                    adapter.getList().get(i).setSelect(true);
                    sortModelList.get(adapter.getList().get(i).getId()).setSelect(true);
                } else {
                    adapter.getList().get(i).setSelect(false);
                    sortModelList.get(adapter.getList().get(i).getId()).setSelect(false);
                }
            }

            // The counter reflects only rows selected in the shown list during this pass.
            text_already_choose.setText("" + selectNum);
            text_all_num.setText("/" + sortModelList.size() + "）");

            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Collects every selected number from the master list, filtered or not, and opens the
     * messaging app with them.
     */
    @OnClick(R.id.text_invite_for_msg)
    public void ontext_invite_for_msgClick(View view) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sortModelList.size(); i++) {
            if (sortModelList.get(i).isSelect()) {
                sb.append(sortModelList.get(i).getPhone()).append(";");
            }
        }

        String sendPhoneStr = sb.toString().trim();

        if (StringUtils.isEmpty(sendPhoneStr)) {
            ToastUtils.showToast("您还没有选择联系人哦~");
        } else {
            // Removes the trailing separator, so two numbers A and B give "A;B;" and then "A;B".
            sendPhoneStr = sendPhoneStr.substring(0, sendPhoneStr.length() - 1);

            // ACTION_SENDTO with an "smsto:" URI hands off to an SMS app; "sms_body" pre-fills the
            // message text.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + sendPhoneStr));
            intent.putExtra("sms_body", content);
            startActivity(intent);

            // The activity closes as soon as the SMS screen is launched.
            finish();
        }
    }

    @OnClick(R.id.text_complete)
    public void ontext_completeClick(View view) {
        hideSoft();
        // Clearing the text triggers onTextChanged, which hides this button and restores the full
        // list through filterData.
        mSearchEditText.setText("");
    }


    /**
     * 隐藏软件盘
     */
    private void hideSoft() {
        // Any failure while hiding the keyboard is ignored, since the keyboard is only a
        // convenience here.
        try {
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
    }



    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) throws BadHanyuPinyinOutputFormatCombination {
        List<SortModel> filterDataList = new ArrayList<SortModel>();

        // Empty input reuses the master list itself, so the sort below reorders sortModelList with
        // the same comparator used at load time.
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = sortModelList;
        } else {
            filterDataList.clear();
            for (SortModel sortModel : sortModelList) {
                String name = sortModel.getName();
                // A contact matches if its name contains the input, or its pinyin starts with the
                // input as typed or uppercased. Typing "zh" therefore matches pinyin that starts
                // with "zh" or "ZH".
                if (name.indexOf(filterStr.toString()) != -1 || PinYinKit.getPinYin(name).startsWith(filterStr.toString())
                        || PinYinKit.getPinYin(name).startsWith(filterStr.toUpperCase().toString())) {
                    filterDataList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDataList, comparator);
        // Only the adapter's list is replaced; selection flags live on the shared SortModel
        // objects and survive filtering.
        adapter.updateListView(filterDataList);
    }


    /**
     * Runs the contacts query off the main thread, fills sortModelList, then signals myHandler;
     * onLoading here pairs with onLoadComplete in the handler.
     */
    private void fetchContactInformation() {
        onLoading("正在加载通讯录...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] mContactsProjection = new String[]{
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                        , ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                };

                ContentResolver cr = mcontext.getContentResolver();

                // Queries phone rows rather than contacts, so a contact with two numbers gives two
                // list entries under the same name.
                Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, mContactsProjection, null, null, null);
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String contactsId = cursor.getString(0);
                        String phoneNum = cursor.getString(1);
                        String name = cursor.getString(2);
                        // A row without a number cannot be invited by SMS.
                        if (phoneNum == null) {
                            continue;
                        }

                        // Strips a leading "+86" or "86" country code, then all dashes and spaces:
                        // "8613800000000" becomes "13800000000", and "138-0000 0000" becomes
                        // "13800000000".
                        phoneNum = phoneNum.replaceAll("^(\\+86)","").replaceAll("^(86)","").replaceAll("-","").replaceAll(" ", "").trim();

                        SortModel sortModel = new SortModel();
                        sortModel.setName(name);
                        sortModel.setPhone(phoneNum);
                        Logger.w("--------------==id===" + contactsId + "=======" + phoneNum);

                        try {
                            // The section letter is the first character of the name's pinyin,
                            // uppercased; anything outside A to Z, such as a digit, falls into the
                            // "#" section.
                            String sortString = PinYinKit.getPinYin(name).substring(0, 1).toUpperCase();
                            if (sortString.matches("[A-Z]")) {
                                sortModel.setSortLetters(sortString.toUpperCase());
                            } else {
                                sortModel.setSortLetters("#");
                            }

                            // Adding happens inside the try, so a name whose pinyin conversion
                            // throws is left out of the list.
                            sortModelList.add(sortModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                cursor.close();

                // Sent even when no rows were read, so the handler can show the no-contacts panel.
                myHandler.sendEmptyMessage(REFRESHDATA);
            }
        }).start();
    }


}
