/*
 * Customizes the instant-messaging chat screen by overriding hooks of IMChattingPageUI, which the
 * chat SDK calls while it builds and runs the page. Most hooks return fixed values or defer to the
 * superclass. A few carry logic: a custom title bar whose back arrow closes the host activity, a
 * name label shown only for shop and group conversations, a per-message long-press menu that
 * toasts the chosen item, and a flag read from the launching intent in onStart. The SDK hands over
 * its biz service through onInitFinished, and this class keeps it in a field.
 */
package nsin.cwwangss.com.widget.alichat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingBizService;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;
import com.alibaba.mobileim.kit.chat.presenter.ChattingDetailPresenter;
import com.alibaba.mobileim.utility.IMNotificationUtils;

import java.util.ArrayList;
import java.util.List;

import nsin.cwwangss.com.R;

/**
 * 聊天界面的个性化定制
 */
public class ChattingUICustomSample extends IMChattingPageUI{

    /**
     * Assigned in onInitFinished from the service the SDK passes in, and stays null until that
     * callback runs.
     */
    private IMChattingBizService chattingBizService;

    public ChattingUICustomSample(Pointcut pointCut) {
        super(pointCut);
    }

    @Override
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean self) {
        // Defers to the superclass, so message bubbles keep their default backgrounds.
        return super.getMsgBackgroundResId(conversation,message,self);
    }

    @Override
    public boolean needRoundChattingImage() {
        // Chat images are drawn without rounded corners.
        return false;
    }

    @Override
    public float getRoundRadiusDps() {
        return 12.6f;
    }

    @Override
    public int getChattingBackgroundResId() {
        return 0;
    }

    /* 以下是IMChattingPageUI相关接口 */

    @Override
    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return false;
    }

    //自定义标题栏：固定标题文字，返回按钮关闭当前页面
    @Override
    public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {

        // This layout serves only as the parent for inflate, so the title layout's XML layout
        // params resolve against a RelativeLayout. Passing false for attachToRoot returns the
        // inflated view unattached, so the caller can place it wherever it needs.
        RelativeLayout fl_common_title = new RelativeLayout(context);
        View viewTitleHelper = inflater.inflate(R.layout.common_title, fl_common_title,false);
        TextView tv_common_title = (TextView) viewTitleHelper.findViewById(R.id.tv_common_title);
        tv_common_title.setText("在线客服");
        tv_common_title.setTextColor(context.getResources().getColor(R.color.text_black));
        // TextView.setTextSize(float) reads the value as scaled pixels, so the title is 18sp and
        // follows the user's font scale.
        tv_common_title.setTextSize(18);

        ImageView iv_common_back = (ImageView) viewTitleHelper.findViewById(R.id.iv_common_back);
        iv_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole host activity, not just the chat fragment.
                fragment.getActivity().finish();
            }
        });

        return viewTitleHelper;
    }

    @Override
    public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage msg) {
        return false;
    }

    @Override
    public String getImageSavePath(Fragment fragment, YWMessage msg) {
        return null;
    }

    @Override
    public int getDefaultHeadImageResId() {
        // The app launcher icon stands in for contacts who have no avatar.
        return R.mipmap.ic_launcher;
    }

    @Override
    public boolean isNeedRoundRectHead() {
        // Avatars get rounded corners, with the radius returned by getRoundRectRadius.
        return true;
    }

    @Override
    public int getRoundRectRadius() {
        return 10;
    }

    /* 以下接口用来修改message对应View的属性值 */

    @Override
    public View getChattingFragmentCustomViewAdvice(Fragment fragment, Intent intent) {
        return null;
    }

    @Override
    public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent) {
        return false;
    }

    @Override
    public void modifyRightItemParentViewAfterSetValue(YWMessage message, RelativeLayout rightItemParentView, Fragment fragment, YWConversation conversation) {

    }

    @Override
    public void modifyLeftItemParentViewAfterSetValue(YWMessage message, RelativeLayout leftItemParentView, Fragment fragment, YWConversation conversation) {

    }

    /* 以下是聊天窗口(ChattingReplyBar)的通用属性设置 */

    @Override
    public boolean needHideChattingReplyBar() {
        return false;
    }

    @Override
    public boolean needHideChattingReplyBar(YWConversation mConversation) {
        return false;
    }

    @Override
    public boolean needHideFaceView() {
        return false;
    }

    @Override
    public boolean needHideVoiceView() {
        // Returning true hides the voice-input toggle, so users can only type.
        return true;
    }

    @Override
    public int getCustomChattingReplyBarHeight() {
        return 0;
    }

    @Override
    public int getCustomChattingInputEditTextHeight() {
        return 0;
    }

    @Override
    public int getFaceViewBgResId() {
        return 0;
    }

    /* 以下是聊天窗口(ChattingReplyBar)的子模块的属性设置 */
    @Override
    public int getExpandViewCheckedBgResId() {
        return 0;
    }

    @Override
    public int getExpandViewUnCheckedBgResId() {
        return 0;
    }

    @Override
    public int getSendButtonBgId() {
        return 0;
    }

    @Override
    public int getVoiceViewBgResId() {
        return 0;
    }

    @Override
    public int getKeyboardViewBgResId() {
        return 0;
    }

    @Override
    public boolean onlySupportAudio() {
        return false;
    }

    @Override
    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {

    }

    @Override
    public void onSetAudioContentImage(ImageView audioImageView, int duration, int type) {

    }

    /**
     * 输入栏插件不做调整，原样返回
     */
    @Override
    public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation yWConversation, List<YWInputViewPlugin> customInputViewPlugins) {
        // Returns the same list instance it receives, unchanged.
        return customInputViewPlugins;
    }

    @Override
    public void onInitFinished(IMChattingBizService bizService) {
        chattingBizService = bizService;
    }

    @Override
    public int getCustomTextColor(YWConversation conversation, boolean isSelf, int viewType) {
        return super.getCustomTextColor(conversation, isSelf, viewType);
    }

    @Override
    public boolean needShowName(YWConversation conversation, boolean self) {
        // The user's own messages never show a name label.
        if (self) {
            return false;
        }
        // For example, a Tribe conversation returns true, and any type other than SHOP or Tribe
        // returns false.
        YWConversationType type = conversation.getConversationType();
        //只有店铺和群会话显示对方名称
        return type == YWConversationType.SHOP || type == YWConversationType.Tribe;
    }

    @Override
    public boolean needAlignReplyBar() {
        return true;
    }

    /**
     * Set again on each onStart from the launching intent and exposed through isMyComputerConv. It
     * is false when the extra is absent.
     */
    private boolean mIsMyComputerConv;

    @Override
    public void onStart(Fragment fragment, Intent intent, ChattingDetailPresenter chattingDetailPresenter) {
        super.onStart(fragment, intent, chattingDetailPresenter);

        //是否是个人版聊天
       mIsMyComputerConv = intent.getBooleanExtra("extraMyComputer", false);
    }

    /**
     * 是否是个人版聊天
     */
    public boolean isMyComputerConv() {
        return mIsMyComputerConv;
    }

    @Override
    public List<String> getMenuList(IYWContact contact, YWMessage message) {
        // Builds a new single-item list on each call, so every message gets the same long-press
        // menu.
        List<String> list = new ArrayList<String>();
        list.add("保存到淘云盘");
        return list;
    }

    @Override
    public void onItemClick(IYWContact contact, YWMessage message, Bitmap message_bitmap, String item) {
        // The SDK passes the chosen menu string as item. The handler only shows it as a toast
        // through the application context from YWChannel, so no action is performed on the
        // message.
        IMNotificationUtils.getInstance().showToast(item, YWChannel.getApplication());
    }

}
