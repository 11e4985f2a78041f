/*
 * Shows the screen for inviting apprentices. Each time the activity resumes, loadDatas fetches a
 * ShituInitBean from IUserPersonApi.apprenticeWoker and stores it in mshituBean. It then fills the
 * invite code, gold and count labels, the HTML rules text, the grid of invite channels and the
 * task rows. The grid entries are rebuilt into shoutuList in the server's icon_tap_sort order, and
 * GridAdapter reads that same list instance, so clearing and refilling it and then calling
 * notifyDataSetChanged redraws the grid. The invite-code, rules and grid handlers read mshituBean
 * and skip their work while it is still null, which lasts until the first successful load. The QQ
 * and SMS channels also report the share through addShareApprenticeRecord.
 */
package nsin.cwwangss.com.module.User.Shitu;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nsin.cwwangss.com.AndroidApplication;
import nsin.cwwangss.com.R;
import nsin.cwwangss.com.api.Api.IUserPersonApi;
import nsin.cwwangss.com.api.BaseObserver;
import nsin.cwwangss.com.api.NewsUtils;
import nsin.cwwangss.com.api.RetrofitService;
import nsin.cwwangss.com.api.bean.BaseBean;
import nsin.cwwangss.com.api.bean.OnlyStateBean;
import nsin.cwwangss.com.api.bean.ShituInitBean;
import nsin.cwwangss.com.module.Login.login.LoginActivity;
import nsin.cwwangss.com.module.base.BaseActivity;
import nsin.cwwangss.com.module.base.MyGridView;
import nsin.cwwangss.com.utils.IntentParseUtil;
import nsin.cwwangss.com.utils.SharePreferenceUtil;
import nsin.cwwangss.com.utils.StringUtils;
import nsin.cwwangss.com.utils.ToastUtils;
import nsin.cwwangss.com.widget.CustomWebviewDialog;
import nsin.cwwangss.com.widget.StCopyDialog;
import nsin.cwwangss.com.widget.StRuanwenDialog;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import rx.functions.Action0;

public class ShituActivity extends BaseActivity {
    @BindView(R.id.gv_type)
    MyGridView gv_type;
    /**
     * Created once in initGridView over shoutuList; because the adapter keeps that reference,
     * loadDatas must change the list in place rather than assign a new one.
     */
    GridAdapter madapter;
    /**
     * Reassigned in loadDatas just before each task row is inflated.
     */
    LayoutInflater layoutInflater;

    @BindView(R.id.lt_listarticle)
    public LinearLayout lt_listarticle;//文章列表
    @BindView(R.id.tv_info)
    HtmlTextView tv_info;//规则说明
    @BindView(R.id.tv_yqma)
    public TextView tv_yqma;//邀请码
    @BindView(R.id.tv_righttitle)
    public TextView tv_righttitle;//奖励规则
    @BindView(R.id.tv_jinbi)
    public TextView tv_jinbi;//汇贡金币
    @BindView(R.id.tv_tudi)
    public TextView tv_tudi;//徒弟人数

    /**
     * Grid entries in display order, shared by reference with GridAdapter; the grid click listener
     * indexes it by position, so a click position matches the adapter row.
     */
    private List<ShituInitBean.ShowTuItem> shoutuList = new ArrayList<>();
    /**
     * Payload of the latest successful load; null until loadDatas succeeds, then replaced whole on
     * each success.
     */
    private ShituInitBean mshituBean = null;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shitu2;
    }

    @Override
    protected void initViews() {
        setTitleWithBack("师徒");
        // The right-hand title view is hidden by default; once shown, tapping it opens the reward
        // rules via ontv_righttitleClick.
        tv_righttitle.setVisibility(View.VISIBLE);
        tv_righttitle.setText("奖励规则");
        // Binds the adapter while shoutuList is still empty; the entries only arrive later from
        // loadDatas.
        initGridView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so returning from ShitujliActivity or
        // ShituListActivity fetches the screen data again.
        loadDatas(true);
    }

    @OnClick(R.id.tv_righttitle)
    public void ontv_righttitleClick() {
        // The rules content comes from the loaded bean and is shown in a CustomWebviewDialog; a
        // tap before the first load does nothing.
        if (mshituBean != null) {
            CustomWebviewDialog customWebviewDialog = new CustomWebviewDialog(mcontext, mshituBean.getReward_rule(), "奖励规则");
            customWebviewDialog.show();
        }
    }

    @OnClick(R.id.lt_jingong)
    public void onlt_jingongClick() {
        Intent mintent = new Intent(this, ShitujliActivity.class);
        BaseStartAct(mintent);
    }

    @OnClick(R.id.lt_leiji)
    public void onlt_leijiClick() {
        Intent mintent = new Intent(this, ShituListActivity.class);
        BaseStartAct(mintent);
    }

    @OnClick(R.id.tv_yqma)
    public void ontv_yqmaClick() {
        // Clipboard failures are caught and printed, so in that case no toast appears.
        try {
            // Copies only when a non-empty invite code has been loaded; otherwise the tap is
            // silently ignored.
            if (mshituBean != null && StringUtils.isNotEmpty(mshituBean.getInvite_code())) {
                ClipboardManager cm = (ClipboardManager) mcontext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(mshituBean.getInvite_code());
                ToastUtils.showToast("已成功复制邀请码");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets up grid tap dispatch by the tapped entry's type, which loadDatas set from the server
     * codes. Type 1 opens ShoutuWeixinActivity with the wechat url and title, 2 records the share
     * and sends a web link to QQ, 3 and 6 show dialogs, 4 opens ShoutuQrcodeActivity, and 5
     * records the share and opens InviteContactActivityActivity with the message text.
     */
    private void initGridView() {
        // item_shoutu_type
        madapter = new GridAdapter(mcontext, shoutuList);
        gv_type.setAdapter(madapter);
        gv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mshituBean != null) {
                    // position indexes shoutuList directly, which holds because GridAdapter's rows
                    // are this same list in the same order.
                    if (shoutuList.get(position).getType() == 1) {
                        // Every value the next screen needs must be present; if any one is
                        // missing, the tap does nothing.
                        if (mshituBean != null && mshituBean.getWechat() != null && StringUtils.isNotEmpty(mshituBean.getWechat().getUrl()) && StringUtils.isNotEmpty(mshituBean.getApprentice_title())) {
                            Intent intent = new Intent(mcontext, ShoutuWeixinActivity.class);
                            intent.putExtra("url", mshituBean.getWechat().getUrl());
                            intent.putExtra("title", mshituBean.getApprentice_title());
                            // If ShoutuWeixinActivity is already in the task, the activities above
                            // it are closed instead of a second copy being stacked.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        }
                    } else if (shoutuList.get(position).getType() == 2) {
                        if (mshituBean != null && mshituBean.getQq() != null && StringUtils.isNotEmpty(mshituBean.getQq().getUrl()) && StringUtils.isNotEmpty(mshituBean.getApprentice_title())) {
                            // The record is sent as source "3" before the share starts, so it is
                            // posted whether the user completes or cancels the share.
                            addShareApprenticeRecord("3", mshituBean.getQq().getUrl());
                            UMWeb web = new UMWeb(mshituBean.getQq().getUrl());
                            web.setTitle(mshituBean.getApprentice_title());
                            // The app launcher icon is used as the link thumbnail.
                            UMImage image = new UMImage(mcontext, R.mipmap.ic_launcher);
                            web.setThumb(image);
                            web.setDescription(mshituBean.getApprentice_title());
                            new ShareAction(mcontext).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {

                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {

                                        }
                                    }).share();
                        }
                    } else if (shoutuList.get(position).getType() == 3) {
                        StRuanwenDialog sDialogw = new StRuanwenDialog(ShituActivity.this);
                        sDialogw.show();
                    } else if (shoutuList.get(position).getType() == 4) {
                        //二维码
                        Intent intent = new Intent(mcontext, ShoutuQrcodeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("shtuUrl", mshituBean.getQrcode().getUrl());
                        // The apprentice title is passed both as the title and as the description.
                        intent.putExtra("shtuTitle", mshituBean.getApprentice_title());
                        intent.putExtra("shtuDes", mshituBean.getApprentice_title());
                        intent.putExtra("shtuCode", mshituBean.getInvite_code());
                        startActivity(intent);

                    } else if (shoutuList.get(position).getType() == 5) {
                        //短信
                        if (mshituBean != null && !StringUtils.isEmpty(mshituBean.getMessage_content())) {
                            // Reports the SMS channel as source "6" with the message url, then
                            // opens InviteContactActivityActivity with the message text.
                            addShareApprenticeRecord("6", mshituBean.getMessage().getUrl());
                            Intent intent = new Intent(mcontext, InviteContactActivityActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("content", mshituBean.getMessage_content());
                            startActivity(intent);
                        } else {
                            // Shown when the loaded bean has no message content.
                            ToastUtils.showToast("获取短信内容错误，请稍后再试~");
                        }

                    } else if (shoutuList.get(position).getType() == 6) {
                        StCopyDialog sDialog = new StCopyDialog(ShituActivity.this);
                        sDialog.show();
                    }
                }
            }
        });
    }


    /**
     * Adapter over the list passed in; it keeps the reference, so changes made by the activity to
     * shoutuList appear after notifyDataSetChanged.
     */
    public class GridAdapter extends BaseAdapter {
        private Context context;
        private List<ShituInitBean.ShowTuItem> mList;

        public GridAdapter(Context context, List<ShituInitBean.ShowTuItem> itemList) {
            this.context = context;
            mList = itemList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they follow the current list order and change when a
            // reload reorders the entries.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a new item_shoutu_type row and fills its icon and name from the
            // entry at position.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shoutu_type, null);
            ImageView iv_cion = (ImageView) convertView.findViewById(R.id.iv_cion);
            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            iv_cion.setImageResource(mList.get(position).getImgResouce());
            tv_name.setText(mList.get(position).getName());
            return convertView;
        }
    }

    /**
     * 添加分享师徒记录
     */
    private void addShareApprenticeRecord(String type, String url) {
        // Ordered form parameters: source is the channel code chosen by the caller ("3" for QQ and
        // "6" for SMS in this class), share_os is fixed at "2", and url is the shared link.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("source", type);
        paramsMap.put("share_os", "2");
        paramsMap.put("url", url);
        // The result is not used: both callbacks are empty, so a failed record is neither retried
        // nor shown. Unlike loadDatas, this chain applies no bindToLife.
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).addShareApprenticeRecord(paramsMap)
                .compose(NewsUtils.<BaseBean<OnlyStateBean>>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new BaseObserver<OnlyStateBean>() {
                    @Override
                    protected void onSuccees(BaseBean<OnlyStateBean> t) {
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {

                    }
                });
    }

    @Override
    protected void loadDatas(final boolean isEmpty) {
        // The init request is sent with an empty parameter map.
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // NewsUtils.netSetThread sets the threads, and this activity's bindToLife is applied
        // before subscribe; the callbacks below update views directly.
        RetrofitService.getsBaseRetrofit().create(IUserPersonApi.class).apprenticeWoker(paramsMap)
                .compose(NewsUtils.<BaseBean<ShituInitBean>>netSetThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(this.<BaseBean<ShituInitBean>>bindToLife())
                .subscribe(new BaseObserver<ShituInitBean>() {
                    @Override
                    protected void onSuccees(BaseBean<ShituInitBean> t) {
                        // The loading state is cleared on both outcomes, here before parsing, so
                        // it is cleared even if the block below throws.
                        hideLoading();
                        // Any exception while filling the views, such as a missing field in the
                        // payload, is caught and printed; this leaves the screen partly filled,
                        // with mshituBean holding whatever was assigned first.
                        try {
                            mshituBean = t.getServiceData();
                            tv_yqma.setText("邀请码 " + mshituBean.getInvite_code() + "（点击复制）");
                            // Both counters are shown as the raw server value followed by a fixed
                            // unit suffix.
                            tv_jinbi.setText(mshituBean.getTribute_gold() + "/金币");
                            tv_tudi.setText(mshituBean.getInvite_count() + "/人");
                            // Renders the rules HTML into tv_info; HtmlHttpImageGetter loads any
                            // images it references over HTTP.
                            tv_info.setHtml(mshituBean.getTribute_explain(), new HtmlHttpImageGetter(tv_info));

                            // Cleared in place rather than replaced, because GridAdapter holds
                            // this list instance.
                            shoutuList.clear();
                            // Each icon_tap_sort code is trimmed and mapped to an entry with type,
                            // icon and label. Codes other than "1" to "6" are dropped and repeated
                            // codes give repeated tiles, so the server decides both order and
                            // count. For example, [" 4", "1", "9"] gives two tiles: the QR code
                            // tile, then the wechat tile.
                            for (int i = 0; i < mshituBean.getIcon_tap_sort().size(); i++) {
                                ShituInitBean.ShowTuItem mitem = new ShituInitBean.ShowTuItem();
                                if (mshituBean.getIcon_tap_sort().get(i).trim().equals("1")) {
                                    mitem.setType(1);
                                    mitem.setImgResouce(R.mipmap.invite_friend_wechat);
                                    mitem.setName("微信邀请");
                                    shoutuList.add(mitem);
                                } else if (mshituBean.getIcon_tap_sort().get(i).trim().equals("2")) {
                                    mitem.setType(2);
                                    mitem.setImgResouce(R.mipmap.invite_friend_qq);
                                    mitem.setName("QQ邀请");
                                    shoutuList.add(mitem);
                                } else if (mshituBean.getIcon_tap_sort().get(i).trim().equals("3")) {
                                    mitem.setType(3);
                                    mitem.setImgResouce(R.mipmap.invite_friend_copy);
                                    mitem.setName("软文推广");
                                    shoutuList.add(mitem);
                                } else if (mshituBean.getIcon_tap_sort().get(i).trim().equals("4")) {
                                    mitem.setType(4);
                                    mitem.setImgResouce(R.mipmap.invite_face_to_face);
                                    mitem.setName("二维码收徒");
                                    shoutuList.add(mitem);
                                } else if (mshituBean.getIcon_tap_sort().get(i).trim().equals("5")) {
                                    mitem.setType(5);
                                    mitem.setImgResouce(R.mipmap.invite_sms);
                                    mitem.setName("短信邀请");
                                    shoutuList.add(mitem);
                                } else if (mshituBean.getIcon_tap_sort().get(i).trim().equals("6")) {
                                    mitem.setType(6);
                                    mitem.setImgResouce(R.mipmap.invite_friend_plun);
                                    mitem.setName("复制推广语");
                                    shoutuList.add(mitem);
                                }
                            }
                            // Redraws the grid from the rebuilt list.
                            madapter.notifyDataSetChanged();

                            // Removes the old task rows first, so repeated resumes don't append
                            // duplicates.
                            lt_listarticle.removeAllViews();
                            for (int i = 0; i < mshituBean.getTask_list().size(); i++) {
                                // A final copy of i, because the anonymous click listener can only
                                // capture final locals and runs after the loop has ended.
                                final int pos = i;
                                layoutInflater = LayoutInflater.from(mcontext);
                                View view = layoutInflater.inflate(R.layout.item_teaskshitu_content, null);
                                TextView mcontent = (TextView) view.findViewById(R.id.mcontent);
                                TextView mtime = (TextView) view.findViewById(R.id.mtime);

                                TextView tv_dati = (TextView) view.findViewById(R.id.tv_dati);

                                mcontent.setText(mshituBean.getTask_list().get(i).getTask_describe());

                                // The time line is hidden when empty, so the row collapses to the
                                // description.
                                if (StringUtils.isNotEmpty(mshituBean.getTask_list().get(i).getTime())) {
                                    mtime.setText(mshituBean.getTask_list().get(i).getTime());
                                    mtime.setVisibility(View.VISIBLE);
                                } else {
                                    mtime.setText("");
                                    mtime.setVisibility(View.GONE);
                                }

                                // The action label is shown only when the task has a button title.
                                if (StringUtils.isEmpty(mshituBean.getTask_list().get(i).getButton_title())) {
                                    tv_dati.setVisibility(View.GONE);
                                } else {
                                    tv_dati.setVisibility(View.VISIBLE);
                                    tv_dati.setText(mshituBean.getTask_list().get(i).getButton_title());
                                }
                                LinearLayout lt_item = (LinearLayout) view.findViewById(R.id.lt_item);
                                lt_item.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // When IntentParseUtil reports that the jump address needs
                                        // login and no uid is stored, LoginActivity opens;
                                        // otherwise the address and task title go to
                                        // parseIntentUri. mshituBean is read at click time, so the
                                        // click uses whatever bean the latest load stored.
                                        if (IntentParseUtil.isIntentUriLogin(mshituBean.getTask_list().get(pos).getSecond_jump_address()) &&
                                                StringUtils.isEmpty(SharePreferenceUtil.getSharedStringData(AndroidApplication.getContext(),
                                                        "uid"))) {
                                            startActivity(new Intent(mcontext, LoginActivity.class));
                                        } else {
                                            IntentParseUtil.parseIntentUri(mcontext, mshituBean.getTask_list().get(pos).getSecond_jump_address(), mshituBean.getTask_list().get(pos).getTitle());
                                        }
                                    }
                                });
                                lt_listarticle.addView(view);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(BaseBean basebean, int errorType) {
                        // On failure only the loading state is cleared; the views and mshituBean
                        // from any earlier load stay as they were.
                        hideLoading();
                    }
                });
    }

}
